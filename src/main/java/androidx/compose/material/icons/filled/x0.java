package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class x0 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX, float moveToX, float moveToY, float arcToX1) {
        // i runs on both sides of d(): lineToX before, arcToX1 after l.
        addPath.i(lineToX);
        addPath.d();
        addPath.l(moveToX, moveToY);
        addPath.i(arcToX1);
    }
}
