package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class v1 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX, float moveToX, float moveToY) {
        // A null addPath fails at i, so no call reaches d or l.
        addPath.i(lineToX);
        addPath.d();
        addPath.l(moveToX, moveToY);
    }
}
