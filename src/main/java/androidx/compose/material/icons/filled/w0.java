package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class w0 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float moveToX, float moveToY, float arcToX1) {
        // A null addPath throws NullPointerException at j, before u or d.
        addPath.j(moveToX, moveToY);
        addPath.u(arcToX1);
        addPath.d();
    }
}
