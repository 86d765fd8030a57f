/*
 * Carries the two navigation arguments of the post-login message screen, a required message and a
 * deep link that may be null, and moves them to and from a Bundle or a SavedStateHandle under the
 * keys "message" and "deeplink". The instance methods write the values, picking the Parcelable or
 * Serializable form by checking the argument types at runtime. The companion methods read them
 * back under the same keys. Reading fails unless both keys are present, and only deeplink may hold
 * null.
 */
package net.zenvatra.novaplus.login.screens.message

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.login.screens.onboarding.login.PostLoginMessage
import java.io.Serializable

data class PostLoginMessageFragmentArgs(
  val message: PostLoginMessage,
  val deeplink: DeepLink?
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type that implements both is stored as
    // Parcelable; a type implementing neither makes the whole call throw before anything is
    // returned.
    if (Parcelable::class.java.isAssignableFrom(PostLoginMessage::class.java)) {
      result.putParcelable("message", this.message as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PostLoginMessage::class.java)) {
      result.putSerializable("message", this.message as Serializable)
    } else {
      throw UnsupportedOperationException(PostLoginMessage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(DeepLink::class.java)) {
      // The nullable cast lets a null deeplink be written; the key is still put into the bundle,
      // which fromBundle needs because it rejects a missing "deeplink" key.
      result.putParcelable("deeplink", this.deeplink as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DeepLink::class.java)) {
      result.putSerializable("deeplink", this.deeplink as Serializable?)
    } else {
      throw UnsupportedOperationException(DeepLink::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type checks and keys as toBundle, so fromSavedStateHandle can read the handle it
   * returns.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PostLoginMessage::class.java)) {
      result.set("message", this.message as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PostLoginMessage::class.java)) {
      result.set("message", this.message as Serializable)
    } else {
      throw UnsupportedOperationException(PostLoginMessage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(DeepLink::class.java)) {
      result.set("deeplink", this.deeplink as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DeepLink::class.java)) {
      result.set("deeplink", this.deeplink as Serializable?)
    } else {
      throw UnsupportedOperationException(DeepLink::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PostLoginMessageFragmentArgs {
      // Points the bundle at this class's loader before any value is read, so Parcelable values of
      // app classes can be rebuilt when the bundle unparcels them.
      bundle.classLoader = PostLoginMessageFragmentArgs::class.java.classLoader
      val __message : PostLoginMessage?
      if (bundle.containsKey("message")) {
        if (Parcelable::class.java.isAssignableFrom(PostLoginMessage::class.java) ||
            Serializable::class.java.isAssignableFrom(PostLoginMessage::class.java)) {
          // Bundle.get returns the value in whichever form it was stored, so one cast covers both
          // the Parcelable and the Serializable case.
          __message = bundle.get("message") as PostLoginMessage?
        } else {
          throw UnsupportedOperationException(PostLoginMessage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected here, separately from the missing-key case below,
        // so the non-null message property is always satisfied.
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      val __deeplink : DeepLink?
      if (bundle.containsKey("deeplink")) {
        if (Parcelable::class.java.isAssignableFrom(DeepLink::class.java) ||
            Serializable::class.java.isAssignableFrom(DeepLink::class.java)) {
          // No null check follows, so a "deeplink" key holding null gives args with a null
          // deeplink, while an absent key throws below.
          __deeplink = bundle.get("deeplink") as DeepLink?
        } else {
          throw UnsupportedOperationException(DeepLink::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
      }
      return PostLoginMessageFragmentArgs(__message, __deeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PostLoginMessageFragmentArgs {
      val __message : PostLoginMessage?
      if (savedStateHandle.contains("message")) {
        if (Parcelable::class.java.isAssignableFrom(PostLoginMessage::class.java) ||
            Serializable::class.java.isAssignableFrom(PostLoginMessage::class.java)) {
          // The indexed get infers PostLoginMessage from the declared type of __message; unlike
          // fromBundle, no class loader is set first.
          __message = savedStateHandle["message"]
        } else {
          throw UnsupportedOperationException(PostLoginMessage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      val __deeplink : DeepLink?
      if (savedStateHandle.contains("deeplink")) {
        if (Parcelable::class.java.isAssignableFrom(DeepLink::class.java) ||
            Serializable::class.java.isAssignableFrom(DeepLink::class.java)) {
          // As in fromBundle, null is accepted here, and only an absent key is an error.
          __deeplink = savedStateHandle["deeplink"]
        } else {
          throw UnsupportedOperationException(DeepLink::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
      }
      return PostLoginMessageFragmentArgs(__message, __deeplink)
    }
  }
}
