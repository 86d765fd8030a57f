package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class x3 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float moveToX, float moveToY) {
        // d() sits between u and l; l takes the last two floats.
        addPath.u(lineToX2);
        addPath.d();
        addPath.l(moveToX, moveToY);
    }
}
