package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class w1 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float arcToRelativeX, float lineToY1, float arcToRelativeX1) {
        // u runs twice, around i: arcToRelativeX, then lineToY1, then arcToRelativeX1.
        addPath.u(arcToRelativeX);
        addPath.i(lineToY1);
        addPath.u(arcToRelativeX1);
        addPath.d();
    }
}
