/*
 * Collects a flow into the activity's bottom-nav handler while the owner is at least in the given
 * lifecycle state.
 */
package net.zenvatra.novaplus.main.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the owner is destroyed, and restarts collection each time the owner re-enters the
 * state.
 */
internal suspend fun <T> BottomNavLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    activity: MainActivity,
) = owner.repeatOnLifecycle(state) { activity.collectBottomNavItems(flow) }
