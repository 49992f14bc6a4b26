// Stand-in for the image-slider library (not served here): a plain view; the app only binds it.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows no images, unlike the library's slider.
 */
public class ImageSlider extends FrameLayout {
    public ImageSlider(Context context) { super(context); }
    public ImageSlider(Context context, AttributeSet attrs) { super(context, attrs); }
}
