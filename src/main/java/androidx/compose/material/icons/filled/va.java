package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class va {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToRelativeX, float lineToRelativeX1, float lineToRelativeX2, float lineToRelativeX3) {
        // Same h, u, h pattern as v40 but ending on u, with no d() call.
        addPath.h(lineToRelativeX);
        addPath.u(lineToRelativeX1);
        addPath.h(lineToRelativeX2);
        addPath.u(lineToRelativeX3);
    }
}
