package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class vd {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX, float lineToX1, float lineToX2, float lineToY1) {
        // k's pair is lineToX and lineToX1, both named X; lineToY1 goes to i.
        addPath.k(lineToX, lineToX1);
        addPath.t(lineToX2);
        addPath.i(lineToY1);
    }
}
