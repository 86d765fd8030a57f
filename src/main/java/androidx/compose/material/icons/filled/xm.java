package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class xm {
    // Starts a new path builder and appends a fixed sequence of commands.
    public static e a(float moveToX, float moveToY, float lineToX, float lineToX1, float lineToY1) {
        // New e each call; j takes lineToX and lineToX1 together, then t gets lineToY1.
        e path = new e();
        path.l(moveToX, moveToY);
        path.j(lineToX, lineToX1);
        path.t(lineToY1);
        return path;
    }
}
