package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class z0 {
    // Starts a new path builder and appends a fixed sequence of commands.
    public static e a(float moveToX, float moveToY, float arcToX2) {
        // New e per call; arcToX2 goes to h after l.
        e path = new e();
        path.l(moveToX, moveToY);
        path.h(arcToX2);
        return path;
    }
}
