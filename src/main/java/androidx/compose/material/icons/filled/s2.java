/*
 * Calls h(value1), t(value2), then d() on the given e.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class s2 {
    public static void a(e path, float value1, float value2) {
        path.h(value1);
        path.t(value2);
        path.d();
    }
}
