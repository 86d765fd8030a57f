package net.zenvatra.novaplus.main.model.consent;

import com.google.android.ump.e;

/**
 * Listener that hands the reported form error over to {@link ConsentFormLoader}.
 */
public final class ConsentDismissListener implements com.google.android.ump.c.b {
  public ConsentDismissListener() {}

  @Override // com.google.android.ump.c.b
  public final void a(e error) {
    // Keeps no state and passes each error to ConsentFormLoader's update logger.
    ConsentFormLoader.logConsentUpdateError(error);
  }

  /**
   * The argument is unused.
   */
  public ConsentDismissListener(int dummy) {}
}
