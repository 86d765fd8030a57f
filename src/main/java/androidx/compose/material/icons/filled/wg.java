package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class wg {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToY, float lineToRelativeY, float lineToY1, float lineToRelativeY1) {
        // t is called twice, with lineToRelativeY and lineToRelativeY1; d() is always the final
        // call.
        addPath.i(lineToY);
        addPath.t(lineToRelativeY);
        addPath.h(lineToY1);
        addPath.t(lineToRelativeY1);
        addPath.d();
    }
}
