/*
 * Koin bindings for notifications: one topics manager shared by the whole app, and a new channel
 * provider built with the Android context on each lookup.
 */
package net.zenvatra.novaplus.notifications.di

import net.zenvatra.novaplus.notifications.data.NotificationChannelsProvider
import net.zenvatra.novaplus.notifications.data.NotificationTopicsManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val notificationsModule = module {
    single { NotificationTopicsManager() }
    factory { NotificationChannelsProvider(androidContext()) }
}
