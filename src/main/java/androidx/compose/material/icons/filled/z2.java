package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class z2 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float arcToRelativeX2, float lineToY1, float arcToRelativeY2, float lineToY2) {
        // u runs twice, each followed by one call: h after the first, i last.
        addPath.u(arcToRelativeX2);
        addPath.h(lineToY1);
        addPath.u(arcToRelativeY2);
        addPath.i(lineToY2);
    }
}
