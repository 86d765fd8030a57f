package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class v5 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float moveToX, float moveToY, float lineToX3) {
        // i is called twice, with lineToX2 before k and lineToX3 after it.
        addPath.i(lineToX2);
        addPath.k(moveToX, moveToY);
        addPath.i(lineToX3);
        addPath.d();
    }
}
