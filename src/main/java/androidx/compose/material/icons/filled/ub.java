package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class ub {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX1, float moveToX, float moveToY, float arcToX1) {
        // The four floats are used left to right: h, then l's pair, then u.
        addPath.h(lineToX1);
        addPath.d();
        addPath.l(moveToX, moveToY);
        addPath.u(arcToX1);
    }
}
