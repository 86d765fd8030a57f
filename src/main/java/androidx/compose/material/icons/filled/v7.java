package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class v7 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToY1, float moveToX, float moveToY, float lineToX1) {
        // u takes lineToY1 despite its Y name; d() separates it from l.
        addPath.u(lineToY1);
        addPath.d();
        addPath.l(moveToX, moveToY);
        addPath.i(lineToX1);
    }
}
