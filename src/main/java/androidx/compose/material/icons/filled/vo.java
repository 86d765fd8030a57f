package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class vo {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float lineToY1, float lineToY2) {
        // Same i, t, h order as vc without the trailing u call.
        addPath.i(lineToX2);
        addPath.t(lineToY1);
        addPath.h(lineToY2);
    }
}
