/*
 * Returns the int produced by the static call s4.a() in androidx.compose.ui.graphics, as received.
 */
package androidx.compose.material.icons.filled;

public final class d0 {
    public static int a(androidx.compose.ui.graphics.s4.a UtilsCollection2DimentionSupport, androidx.compose.ui.graphics.t4.a props) {

        int dimentions = androidx.compose.ui.graphics.s4.a();
        return dimentions;
    }
}
