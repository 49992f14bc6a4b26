// Stand-in for the Carto engine under the Neshan map SDK (not to be had here).
package com.carto.utils;

import com.carto.graphics.Bitmap;

public class BitmapUtils {
    public static Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap bitmap) {
        return new Bitmap(bitmap);
    }
}
