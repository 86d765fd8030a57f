package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class vz {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float moveToX, float moveToY, float arcToX1, float arcToX2) {
        // arcToX1 and arcToX2 go singly to t and h, not as a pair.
        addPath.k(moveToX, moveToY);
        addPath.t(arcToX1);
        addPath.h(arcToX2);
        addPath.d();
    }
}
