package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class wb {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToRelativeX, float lineToRelativeX1, float lineToRelativeX2, float lineToRelativeY) {
        // Calls run h, u, i, t, then d(); each float is used exactly once, in order.
        addPath.h(lineToRelativeX);
        addPath.u(lineToRelativeX1);
        addPath.i(lineToRelativeX2);
        addPath.t(lineToRelativeY);
        addPath.d();
    }
}
