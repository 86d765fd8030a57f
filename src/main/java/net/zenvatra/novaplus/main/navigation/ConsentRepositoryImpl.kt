/*
 * Declares an implementation of ConsentRepository that has no body of its own.
 */
package net.zenvatra.novaplus.main.navigation

import net.zenvatra.novaplus.navigation.ConsentRepository

class ConsentRepositoryImpl : ConsentRepository
