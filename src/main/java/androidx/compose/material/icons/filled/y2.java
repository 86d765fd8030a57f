package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class y2 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float moveToX, float moveToY, float arcToX1, float lineToY1) {
        // d() precedes every call that takes an argument; then l, u and h follow.
        addPath.d();
        addPath.l(moveToX, moveToY);
        addPath.u(arcToX1);
        addPath.h(lineToY1);
    }
}
