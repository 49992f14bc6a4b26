// Stand-in for the Carto engine under the Neshan map SDK (not to be had here): a built animation.
package com.carto.styles;

public class AnimationStyle {
    final AnimationType fadeType, sizeType;
    final float phaseIn, phaseOut;

    AnimationStyle(AnimationType fadeType, AnimationType sizeType, float phaseIn, float phaseOut) {
        this.fadeType = fadeType;
        this.sizeType = sizeType;
        this.phaseIn = phaseIn;
        this.phaseOut = phaseOut;
    }
}
