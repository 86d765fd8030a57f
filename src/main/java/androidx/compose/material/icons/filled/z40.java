package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class z40 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToY2, float lineToX1, float lineToY3, float lineToX2) {
        // t runs twice, split by i; h takes the final float, lineToX2.
        addPath.t(lineToY2);
        addPath.i(lineToX1);
        addPath.t(lineToY3);
        addPath.h(lineToX2);
    }
}
