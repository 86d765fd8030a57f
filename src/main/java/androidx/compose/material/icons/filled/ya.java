package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class ya {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX, float moveToX, float moveToY) {
        // The moveTo pair reaches j after h; d() is last.
        addPath.h(lineToX);
        addPath.j(moveToX, moveToY);
        addPath.d();
    }
}
