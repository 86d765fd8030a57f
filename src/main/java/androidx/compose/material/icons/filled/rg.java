/*
 * On the given e, calls u(value1), h(value2), t(value3), then h(value4), in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class rg {
    public static void a(e path, float value1, float value2, float value3, float value4) {
        path.u(value1);
        path.h(value2);
        path.t(value3);
        path.h(value4);
    }
}
