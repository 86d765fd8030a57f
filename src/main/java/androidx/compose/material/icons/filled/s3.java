/*
 * Calls h(value1), then d(), then l(x3, y3) on the given e.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class s3 {
    public static void a(e path, float value1, float x3, float y3) {
        path.h(value1);
        path.d();
        path.l(x3, y3);
    }
}
