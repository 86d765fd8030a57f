package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class zo {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float lineToY1, float lineToY2, float lineToY3) {
        // j takes lineToY1 and lineToY2 together, between i and t.
        addPath.i(lineToX2);
        addPath.j(lineToY1, lineToY2);
        addPath.t(lineToY3);
        addPath.d();
    }
}
