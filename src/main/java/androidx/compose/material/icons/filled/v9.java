package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class v9 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToY2, float moveToX, float moveToY) {
        // moveToX and moveToY go to j as a pair, not to l.
        addPath.t(lineToY2);
        addPath.j(moveToX, moveToY);
        addPath.d();
    }
}
