/*
 * On the given e, calls i(value1), j(x2, y2), i(value3), and ends with d().
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class se {
    public static void a(e path, float value1, float x2, float y2, float value3) {
        path.i(value1);
        path.j(x2, y2);
        path.i(value3);
        path.d();
    }
}
