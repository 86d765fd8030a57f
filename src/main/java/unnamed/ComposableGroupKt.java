package unnamed;

import androidx.compose.runtime.w;
import androidx.compose.runtime.y2;

import kotlin.jvm.functions.q;

/**
 * Invokes the content with the given value and composer, then starts a group
 * keyed by {@code i2}.
 */
public final class ComposableGroupKt {
    public static void invokeInGroup(int i, q content, y2 value, w handler, int i2) {
        // content receives i as its last argument; i2 goes only to handler.I, after content
        // returns.
        content.invoke(value, handler, i);
        handler.I(i2);
    }
}
