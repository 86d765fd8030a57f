package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class z {
    // Starts a new path builder at the given point.
    public static e a(float moveToX, float moveToY) {
        // A new e per call, with only l applied before return.
        e path = new e();
        path.l(moveToX, moveToY);
        return path;
    }
}
