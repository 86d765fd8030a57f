package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class u9 {
    // Starts a new path builder and appends a fixed sequence of commands.
    public static e a(float moveToX, float moveToY, float lineToX, float lineToX1) {
        // A fresh e on every call, so returned builders are never shared.
        e path = new e();
        path.l(moveToX, moveToY);
        path.u(lineToX);
        path.i(lineToX1);
        return path;
    }
}
