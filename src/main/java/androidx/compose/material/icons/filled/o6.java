/*
 * Calls l(x1, y1), i(value2), then t(value3) on the e passed in; nothing is returned.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class o6 {
    public static void a(e path, float x1, float y1, float value2, float value3) {
        path.l(x1, y1);
        path.i(value2);
        path.t(value3);
    }
}
