package net.zenvatra.novaplus.navigation

/**
 * The privacy consent's place in the navigation, which the main screen's navigators bind.
 */
interface ConsentRepository
