// Stand-in for the Carto engine under the Neshan map SDK (not to be had here): a point on screen.
package com.carto.core;

public class ScreenPos {
    private final float x;
    private final float y;

    public ScreenPos(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
