package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class v2 {
    // Starts a new path builder and appends a fixed sequence of commands.
    public static e a(float moveToX, float moveToY, float lineToX, float lineToX1, float lineToY1) {
        // New e each call; the three trailing floats go to t, h, u in turn.
        e path = new e();
        path.l(moveToX, moveToY);
        path.t(lineToX);
        path.h(lineToX1);
        path.u(lineToY1);
        return path;
    }
}
