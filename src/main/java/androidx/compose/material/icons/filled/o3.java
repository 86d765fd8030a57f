/*
 * On the given e, calls u(value1), i(value2), d(), then l(x4, y4), so d() comes before l.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class o3 {
    public static void a(e path, float value1, float value2, float x4, float y4) {
        path.u(value1);
        path.i(value2);
        path.d();
        path.l(x4, y4);
    }
}
