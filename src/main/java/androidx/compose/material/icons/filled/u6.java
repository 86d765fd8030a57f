package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class u6 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float moveToX, float moveToY, float arcToX1) {
        // Example: a(p, 1f, 2f, 3f) calls k(1, 2), then u(3), then d().
        addPath.k(moveToX, moveToY);
        addPath.u(arcToX1);
        addPath.d();
    }
}
