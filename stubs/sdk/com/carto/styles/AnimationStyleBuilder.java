// Stand-in for the Carto engine under the Neshan map SDK (not to be had here).
package com.carto.styles;

public class AnimationStyleBuilder {
    private AnimationType fadeType, sizeType;
    private float phaseIn, phaseOut;

    public void setFadeAnimationType(AnimationType type) { fadeType = type; }
    public void setSizeAnimationType(AnimationType type) { sizeType = type; }
    public void setPhaseInDuration(float seconds) { phaseIn = seconds; }
    public void setPhaseOutDuration(float seconds) { phaseOut = seconds; }

    public AnimationStyle buildStyle() {
        return new AnimationStyle(fadeType, sizeType, phaseIn, phaseOut);
    }
}
