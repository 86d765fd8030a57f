/*
 * Calls four methods on the given composer in fixed order, then returns the static result of z.g0.
 */
package unnamed;

import androidx.compose.runtime.w;
import androidx.compose.runtime.z;

public final class ComposeTracingKt {
    public static boolean isComposeTracing(w handler) {
        handler.e0();
        handler.A();
        handler.e0();
        handler.e0();
        return z.g0();
    }
}
