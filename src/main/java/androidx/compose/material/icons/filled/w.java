package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class w {
    // Appends a fixed sequence of commands to an existing path builder.
    public static void a(e addPath, float moveToX, float moveToY, float lineToX, float lineToY) {
        // k runs twice: first with the moveTo pair, then the lineTo pair.
        addPath.k(moveToX, moveToY);
        addPath.k(lineToX, lineToY);
        addPath.d();
    }
}
