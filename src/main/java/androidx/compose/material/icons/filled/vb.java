package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class vb {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float arcToRelativeX2, float lineToRelativeX2, float lineToRelativeX3, float moveToX) {
        // l's pair is lineToRelativeX3 then moveToX, the third and fourth floats.
        addPath.u(arcToRelativeX2);
        addPath.h(lineToRelativeX2);
        addPath.d();
        addPath.l(lineToRelativeX3, moveToX);
    }
}
