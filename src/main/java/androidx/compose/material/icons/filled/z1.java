package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class z1 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float lineToX3, float arcToX2, float lineToY1) {
        // j comes last and takes arcToX2 and lineToY1 as its pair.
        addPath.i(lineToX2);
        addPath.u(lineToX3);
        addPath.j(arcToX2, lineToY1);
    }
}
