/*
 * On the given e, calls u(value1), i(value2), u(value3), i(value4), and ends with d().
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class p3 {
    public static void a(e path, float value1, float value2, float value3, float value4) {
        path.u(value1);
        path.i(value2);
        path.u(value3);
        path.i(value4);
        path.d();
    }
}
