package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class x7 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToRelativeX, float lineToRelativeX1, float lineToRelativeY, float moveToX) {
        // l's pair is lineToRelativeY then moveToX, the third and fourth floats, after d().
        addPath.h(lineToRelativeX);
        addPath.t(lineToRelativeX1);
        addPath.d();
        addPath.l(lineToRelativeY, moveToX);
    }
}
