/* Stand-in for the video player library's OrientationUtils: the screen orientation is left unchanged. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.view.View;

public class OrientationUtils {

    public OrientationUtils(Activity activity, View player) {
    }

    public void resolveByClick() {
    }

    public void backToProtVideo() {
    }

    public void releaseListener() {
    }
}
