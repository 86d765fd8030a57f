/*
 * On the given e, calls h(value1), u(value2), h(value3), then t(value4), in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class qi {
    public static void a(e path, float value1, float value2, float value3, float value4) {
        path.h(value1);
        path.u(value2);
        path.h(value3);
        path.t(value4);
    }
}
