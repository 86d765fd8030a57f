/*
 * Declares the contract for styling text tracks: each visual property has a setter and a matching
 * getter, covering font, size, colors, margins, the window color and the edge effect, and reset()
 * is also part of it.
 */
package com.valsafen.android.api.player.track.texttrack;

import androidx.annotation.o0;
import androidx.annotation.q0;

public interface TextTrackStyle {

    void reset();

    void setFontSize(int fontSize);

    void setFontColor(int fontColor);

    void setBackgroundColor(int backgroundColor);

    /**
     * The two setFont overloads differ only in how the family is given, as a FontFamily constant
     * or as a string; both take a FontStyle alongside it.
     */
    void setFont(@o0 FontFamily fontFamily, FontStyle fontStyle);

    void setFont(@o0 String fontFamily, FontStyle fontStyle);

    void setMarginLeft(int marginLeft);

    void setMarginTop(int marginTop);

    void setWindowColor(int windowColor);

    void setEdgeType(EdgeType edgeType);

    void setEdgeColor(int edgeColor);

    String getFontFile();

    int getFontSize();

    int getFontColor();

    int getBackgroundColor();

    @q0
    FontFamily getFontFamily();

    @q0
    FontStyle getFontStyle();

    int getMarginLeft();

    int getMarginTop();

    int getWindowColor();

    EdgeType getEdgeType();

    int getEdgeColor();

    /**
     * EdgeType selects the kind of edge effect around the text; its color is set separately
     * through setEdgeColor.
     */
    enum EdgeType {
        EDGE_TYPE_NONE,
        EDGE_TYPE_DEPRESSED,
        EDGE_TYPE_OUTLINE,
        EDGE_TYPE_RAISED,
        EDGE_TYPE_DROP_SHADOW
    }

    enum FontFamily {
        DEFAULT,
        DEFAULT_BOLD,
        MONOSPACE,
        SANS_SERIF,
        SERIF;
    }

    enum FontStyle {
        NORMAL,
        BOLD,
        ITALIC,
        BOLD_ITALIC
    }
}
