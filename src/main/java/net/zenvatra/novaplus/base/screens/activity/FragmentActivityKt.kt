package net.zenvatra.novaplus.base.screens.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * Starts [T] with the intent built by [FragmentActivity.createIntent].
 */
inline fun <reified T : FragmentActivity> Context.startFragment(
    fragmentName: String? = null,
    fragmentArgs: Bundle? = null,
    activityBundle: Bundle? = null,
    provideToolbar: Boolean = true
) = startActivity(FragmentActivity.createIntent(this, T::class.java, fragmentName, fragmentArgs, activityBundle, provideToolbar))

/**
 * Starts [T] with the intent built by [FragmentActivity.createIntent].
 */
inline fun <reified T : FragmentActivity> Fragment.startFragment(
    fragmentName: String? = null,
    fragmentArgs: Bundle? = null,
    activityBundle: Bundle? = null,
    provideToolbar: Boolean = true
) = startActivity(FragmentActivity.createIntent(activity, T::class.java, fragmentName, fragmentArgs, activityBundle, provideToolbar))

/**
 * Starts [T] for a result with the intent built by [FragmentActivity.createIntent].
 */
inline fun <reified T : FragmentActivity> Activity.startFragmentForResult(
    fragmentName: String? = null,
    fragmentArgs: Bundle? = null,
    activityBundle: Bundle? = null,
    provideToolbar: Boolean = true,
    requestCode: Int
) = startActivityForResult(
    FragmentActivity.createIntent(this, T::class.java, fragmentName, fragmentArgs, activityBundle, provideToolbar),
    requestCode
)

/**
 * Starts [T] for a result with the intent built by [FragmentActivity.createIntent].
 */
inline fun <reified T : FragmentActivity> Fragment.startFragmentForResult(
    fragmentName: String? = null,
    fragmentArgs: Bundle? = null,
    activityBundle: Bundle? = null,
    provideToolbar: Boolean = true,
    requestCode: Int
) = startActivityForResult(
    FragmentActivity.createIntent(activity, T::class.java, fragmentName, fragmentArgs, activityBundle, provideToolbar),
    requestCode
)

/**
 * Launches [T] with the intent built by [FragmentActivity.createIntent].
 */
inline fun <reified T : FragmentActivity> ActivityResultLauncher<Intent>.launchFragment(
    context: Context,
    fragmentName: String? = null,
    fragmentArgs: Bundle? = null,
    activityBundle: Bundle? = null,
    provideToolbar: Boolean = true,
) = launch(FragmentActivity.createIntent(context, T::class.java, fragmentName, fragmentArgs, activityBundle, provideToolbar))
