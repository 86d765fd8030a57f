/*
 * Calls h, u, i and t on the given androidx.compose.ui.graphics.vector.e object with its four
 * floats, in that order.
 */
package androidx.compose.material.icons.filled;

public final class e {
    public static void a(androidx.compose.ui.graphics.vector.e builder, float x, float y, float x1, float y1) {
        builder.h(x);
        builder.u(y);
        builder.i(x1);
        builder.t(y1);
    }
}
