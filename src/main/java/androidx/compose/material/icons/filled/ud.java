package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class ud {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToX2, float lineToX3, float lineToX4) {
        // lineToX3 goes to t, not h, despite sharing the lineToX naming.
        addPath.h(lineToX2);
        addPath.t(lineToX3);
        addPath.h(lineToX4);
    }
}
