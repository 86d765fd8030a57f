/*
 * On the given e, calls u(value1), i(value2), j(x3, y3), and ends with d().
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class t1 {
    public static void a(e path, float value1, float value2, float x3, float y3) {
        path.u(value1);
        path.i(value2);
        path.j(x3, y3);
        path.d();
    }
}
