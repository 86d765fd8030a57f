package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class xy {
    // Starts a new path builder and appends a fixed sequence of commands.
    public static e a(float moveToX, float moveToY, float arcToX1, float lineToX2, float lineToY1) {
        // Fresh e per call; arcToX1, lineToX2 and lineToY1 go to h, t, h in order.
        e path = new e();
        path.l(moveToX, moveToY);
        path.h(arcToX1);
        path.t(lineToX2);
        path.h(lineToY1);
        return path;
    }
}
