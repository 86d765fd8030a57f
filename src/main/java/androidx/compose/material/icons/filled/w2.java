package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class w2 {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float lineToY1, float lineToY2) {
        // Example: a(p, 4f, 5f) calls i(4), t(5), then d().
        addPath.i(lineToY1);
        addPath.t(lineToY2);
        addPath.d();
    }
}
