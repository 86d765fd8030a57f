package unnamed;

import androidx.compose.runtime.w;
import androidx.compose.ui.platform.y0;

/**
 * Starts a group with the given key on the composer, then reads the value
 * supplied by {@code y0.i()}.
 */
public final class CurrentContextKt {
    /**
     * Returns the untyped result of handler.v; callers must cast it themselves.
     */
    public static Object readLocalContext(w handler, int key) {
        handler.I(key);
        return handler.v(y0.i());
    }
}
