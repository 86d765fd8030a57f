/*
 * On the given e, alternates i and t: i(value1), t(value2), i(value3), t(value4).
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class t3 {
    public static void a(e path, float value1, float value2, float value3, float value4) {
        path.i(value1);
        path.t(value2);
        path.i(value3);
        path.t(value4);
    }
}
