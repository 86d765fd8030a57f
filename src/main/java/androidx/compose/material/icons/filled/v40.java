package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class v40 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToRelativeX, float lineToRelativeX1, float lineToRelativeX2, float lineToRelativeX3) {
        // Despite the lineToRelative names, calls go h, u, h, t and d() comes last.
        addPath.h(lineToRelativeX);
        addPath.u(lineToRelativeX1);
        addPath.h(lineToRelativeX2);
        addPath.t(lineToRelativeX3);
        addPath.d();
    }
}
