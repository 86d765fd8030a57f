package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class z9 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float arcToX2, float lineToY1) {
        // Example: a(p, 8f, 9f) calls u(8), h(9), then d().
        addPath.u(arcToX2);
        addPath.h(lineToY1);
        addPath.d();
    }
}
