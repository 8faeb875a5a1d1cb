/* Small working dialog showing a given content view with the given theme. */
package com.veldaza.shop_online.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 自定义内容的对话框
 */
public class MyDialog extends Dialog {

    /**
     * @param width  window width in px; 0 or less keeps the theme's width
     * @param height window height in px; 0 or less keeps the theme's height
     */
    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null && width > 0 && height > 0) {
            window.setLayout(width, height);
        }
    }
}
