// Stand-in for the Carto engine under the Neshan map SDK (not to be had here).
package com.carto.styles;

public enum AnimationType {
    ANIMATION_TYPE_SMOOTHSTEP,
    ANIMATION_TYPE_SPRING
}
