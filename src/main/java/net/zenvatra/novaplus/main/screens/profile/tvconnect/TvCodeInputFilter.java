/*
 * An Android input filter for entering a TV code. It passes each edit's arguments unchanged to
 * TvCodeSanitizer.sanitize and returns that result as the replacement text.
 */
package net.zenvatra.novaplus.main.screens.profile.tvconnect;

import android.text.InputFilter;
import android.text.Spanned;

public final class TvCodeInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                     int dend) {
        return TvCodeSanitizer.sanitize(source, start, end, dest, dstart, dend);
    }
}
