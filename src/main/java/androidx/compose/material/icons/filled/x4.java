package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class x4 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX, float moveToX, float moveToY) {
        // The moveTo pair is passed to j, not l, before d().
        addPath.u(lineToX);
        addPath.j(moveToX, moveToY);
        addPath.d();
    }
}
