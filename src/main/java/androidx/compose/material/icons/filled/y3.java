package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class y3 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float moveToX, float moveToY, float lineToX, float lineToY) {
        // d() first, then l with the moveTo pair and k with the lineTo pair.
        addPath.d();
        addPath.l(moveToX, moveToY);
        addPath.k(lineToX, lineToY);
    }
}
