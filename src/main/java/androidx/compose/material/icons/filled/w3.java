package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class w3 {
    // Starts a new path builder and appends a fixed sequence of commands.
    public static e a(float moveToX, float moveToY, float lineToX, float moveToX2, float moveToY2) {
        // l takes the first pair, i takes lineToX, j takes the second pair.
        e path = new e();
        path.l(moveToX, moveToY);
        path.i(lineToX);
        path.j(moveToX2, moveToY2);
        return path;
    }
}
