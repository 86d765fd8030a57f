package net.zenvatra.novaplus.main.model.consent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

/**
 * An interface defining the contract for requesting a user consent.
 */
@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\b`\u0018\u00002\u00020\u0001J!\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\b\b\u0002\u0010\u0005\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lnet/zenvatra/novaplus/main/model/consent/a;", "", "Landroidx/appcompat/app/c;", "activity", "", "force", "", "a", "(Landroidx/appcompat/app/c;Z)V", "main_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface ConsentRequester {
  /**
   * Requests a user consent.
   *
   * @param activity the activity
   * @param force    force consent update
   */
  void requestConsent(@NotNull AppCompatActivity activity, boolean force);

  @Metadata(k = 3, mv = {1, 9, 0}, xi = 48)
  final class RequestConsentDefaults {
    // Applies the default value of force when bit 2 of the mask is set.
    public static void requestConsent(ConsentRequester consentRequester, AppCompatActivity activity, boolean force, int defaultsMask, Object marker) {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestConsent");
      }
      if ((defaultsMask & 2) != 0) {
        force = false;
      }
      consentRequester.requestConsent(activity, force);
    }
  }
}
