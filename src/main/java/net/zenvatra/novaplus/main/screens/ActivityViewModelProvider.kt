/*
 * Wraps one activity as a Koin ViewModelOwner, passing it both as store owner and as state owner.
 */
package net.zenvatra.novaplus.main.screens

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

internal fun ActivityViewModelProvider(component: ComponentActivity): ViewModelOwner =
    ViewModelOwner.from(component, component)
