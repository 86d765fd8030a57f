package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class v {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX, float lineToY, float arcToX1, float arcToX2) {
        // k takes lineToX and lineToY as a pair; d() always runs last.
        addPath.k(lineToX, lineToY);
        addPath.j(arcToX1, arcToX2);
        addPath.d();
    }
}
