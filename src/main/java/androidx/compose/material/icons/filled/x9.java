package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class x9 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float lineToX3, float lineToY1, float arcToX1) {
        // u runs twice, with j in between taking lineToX3 and lineToY1.
        addPath.u(lineToX2);
        addPath.j(lineToX3, lineToY1);
        addPath.u(arcToX1);
    }
}
