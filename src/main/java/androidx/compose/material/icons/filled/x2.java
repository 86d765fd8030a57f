package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class x2 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToY, float lineToY1) {
        // Example: a(p, 6f, 7f) calls t(6), h(7), then d().
        addPath.t(lineToY);
        addPath.h(lineToY1);
        addPath.d();
    }
}
