/*
 * Calls u(value1), h(value2), t(value3), and finally d() on the given e.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class sc {
    public static void a(e path, float value1, float value2, float value3) {
        path.u(value1);
        path.h(value2);
        path.t(value3);
        path.d();
    }
}
