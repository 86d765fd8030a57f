package net.zenvatra.novaplus.main.model.consent;

import com.google.android.ump.e;

/**
 * Listener that hands the reported form error over to {@link ConsentFormLoader}.
 */
public final class ConsentLoadListener implements com.google.android.ump.f.a {
  public ConsentLoadListener() {}

  @Override // com.google.android.ump.f.a
  public final void a(e exception) {
    // Keeps no state and passes each error to ConsentFormLoader's form-show logger.
    ConsentFormLoader.logFormShowError(exception);
  }

  /**
   * The argument is unused.
   */
  public ConsentLoadListener(int dummy) {}
}
