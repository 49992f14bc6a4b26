// Stand-in for the Carto engine under the Neshan map SDK (not to be had here).
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyleBuilder {
    private float size;
    private Bitmap bitmap;
    private AnimationStyle animationStyle;

    public void setSize(float size) { this.size = size; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public void setAnimationStyle(AnimationStyle style) { animationStyle = style; }

    public MarkerStyle buildStyle() {
        return new MarkerStyle(size, bitmap, animationStyle);
    }
}
