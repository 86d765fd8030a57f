package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class vc {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float lineToY1, float lineToY2, float arcToRelativeX2) {
        // Each float feeds one call in order: i, t, h, then u.
        addPath.i(lineToX2);
        addPath.t(lineToY1);
        addPath.h(lineToY2);
        addPath.u(arcToRelativeX2);
    }
}
