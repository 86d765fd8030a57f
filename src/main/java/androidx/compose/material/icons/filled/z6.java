package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class z6 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX1, float arcToX2, float lineToY1, float moveToX) {
        // After d(), l takes lineToY1 then moveToX, the last two floats.
        addPath.i(lineToX1);
        addPath.u(arcToX2);
        addPath.d();
        addPath.l(lineToY1, moveToX);
    }
}
