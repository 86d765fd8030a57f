/*
 * Calls t(value1), h(value2), then t(value3) again on the given e, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class oq {
    public static void a(e path, float value1, float value2, float value3) {
        path.t(value1);
        path.h(value2);
        path.t(value3);
    }
}
