package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Starts a group with the given key on the composer, then reads the value
 * supplied by {@code LocalContext}.
 */
public final class CurrentContextKt {
    /**
     * Returns the untyped result of handler.consume; callers must cast it themselves.
     */
    public static Object readLocalContext(Composer handler, int key) {
        handler.startReplaceableGroup(key);
        return handler.consume(AndroidCompositionLocals_androidKt.getLocalContext());
    }
}
