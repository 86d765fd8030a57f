package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class xn {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float lineToY1, float lineToY2, float moveToX) {
        // k's pair is lineToY2 then moveToX, the third and fourth floats.
        addPath.i(lineToX2);
        addPath.t(lineToY1);
        addPath.k(lineToY2, moveToX);
    }
}
