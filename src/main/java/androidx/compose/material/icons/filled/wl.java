package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class wl {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float moveToX, float moveToY, float lineToY1) {
        // d() comes first, so it runs before l receives the point.
        addPath.d();
        addPath.l(moveToX, moveToY);
        addPath.t(lineToY1);
    }
}
