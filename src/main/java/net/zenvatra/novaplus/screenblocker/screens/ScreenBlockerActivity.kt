package net.zenvatra.novaplus.screenblocker.screens

import net.zenvatra.novaplus.base.screens.activity.FragmentActivity

/**
 * Hosts a screen that stands before the rest of the app (a notice, an account to verify); the
 * manifest opens it single top, so a second request reuses the one shown.
 */
class ScreenBlockerActivity : FragmentActivity()
