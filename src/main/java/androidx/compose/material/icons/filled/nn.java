/*
 * Calls l(x1, y1), then t(value2), then h(value3) on the e passed in; nothing is returned.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class nn {
    public static void a(e path, float x1, float y1, float value2, float value3) {
        path.l(x1, y1);
        path.t(value2);
        path.h(value3);
    }
}
