package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class vf {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX1, float lineToX2, float lineToY1, float arcToRelativeX2) {
        // lineToX2 and lineToY1 are passed together to k, between i and u.
        addPath.i(lineToX1);
        addPath.k(lineToX2, lineToY1);
        addPath.u(arcToRelativeX2);
    }
}
