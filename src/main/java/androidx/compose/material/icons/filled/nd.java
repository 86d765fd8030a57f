/*
 * Calls t(value1), i(value2), u(value3) and h(value4) in order on the caller's e, ending with d();
 * returns nothing.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class nd {
    public static void a(e path, float value1, float value2, float value3, float value4) {
        path.t(value1);
        path.i(value2);
        path.u(value3);
        path.h(value4);
        path.d();
    }
}
