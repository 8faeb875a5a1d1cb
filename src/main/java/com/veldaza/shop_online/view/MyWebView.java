/* Small working WebView that tells its owner when a page has finished loading and its content has a height. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 科普详情的WebView，加载完成后回调，以便量取网页高度
 */
public class MyWebView extends WebView {

    public interface OnLoadFinishListener {
        void onLoadFinish();
    }

    private OnLoadFinishListener mListener;
    /** Content height reported last; a new height after a finished load reports again. */
    private int mReportedHeight;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadFinishListener(OnLoadFinishListener listener) {
        mListener = listener;
    }

    /**
     * The owner sets its own WebViewClient, so the end of a load is seen here instead: once the
     * progress is 100 and the content has a height that was not reported yet, the listener is
     * called (again when later content, such as images, changes the height).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getContentHeight();
        if (mListener != null && getProgress() == 100 && height > 0 && height != mReportedHeight) {
            mReportedHeight = height;
            mListener.onLoadFinish();
        }
    }
}
