package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class w4 {
    // Starts a new path builder and appends a fixed sequence of commands.
    public static e a(float moveToX, float moveToY, float arcToX1, float moveToX2, float moveToY2) {
        // Like w3, but arcToX1 goes to u instead of i between the pairs.
        e path = new e();
        path.l(moveToX, moveToY);
        path.u(arcToX1);
        path.j(moveToX2, moveToY2);
        return path;
    }
}
