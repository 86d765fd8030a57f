package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class z5 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float arcToX3, float arcToX4, float lineToX1, float lineToY1) {
        // j takes the arcTo pair, k the lineTo pair; d() runs last.
        addPath.j(arcToX3, arcToX4);
        addPath.k(lineToX1, lineToY1);
        addPath.d();
    }
}
