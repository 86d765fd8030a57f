/*
 * Calls j(x1, y1), i(value2), then t(value3) on the caller's e, changing it in place.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class o {
    public static void a(e path, float x1, float y1, float value2, float value3) {
        path.j(x1, y1);
        path.i(value2);
        path.t(value3);
    }
}
