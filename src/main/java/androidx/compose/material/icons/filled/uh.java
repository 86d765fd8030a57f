package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class uh {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX1, float arcToX1, float arcToX2, float lineToX2) {
        // Both arcTo parameters form the single j call's two arguments, in order.
        addPath.i(lineToX1);
        addPath.j(arcToX1, arcToX2);
        addPath.h(lineToX2);
    }
}
