package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class y31 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX1, float lineToX2, float lineToY1, float lineToY2) {
        // k sits between i and t, taking lineToX2 and lineToY1 together.
        addPath.i(lineToX1);
        addPath.k(lineToX2, lineToY1);
        addPath.t(lineToY2);
    }
}
