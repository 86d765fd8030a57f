/*
 * On the given e, calls h(value1), then d(), then l(x3, y3), and finally t(value4).
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class p1 {
    public static void a(e path, float value1, float x3, float y3, float value4) {
        path.h(value1);
        path.d();
        path.l(x3, y3);
        path.t(value4);
    }
}
