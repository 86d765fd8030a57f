package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class x1 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX1, float lineToX2, float lineToY1, float arcToX1) {
        // i runs twice; j between them takes lineToX2 and lineToY1 as a pair.
        addPath.i(lineToX1);
        addPath.j(lineToX2, lineToY1);
        addPath.i(arcToX1);
    }
}
