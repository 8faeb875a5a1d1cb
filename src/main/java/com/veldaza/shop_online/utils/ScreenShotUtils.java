package com.veldaza.shop_online.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws views into bitmaps for sharing and saving.
 */
public class ScreenShotUtils {

    /**
     * Draws the view at its laid-out size over a white background; null when it has no size yet.
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the whole list, headers and every expanded row included, one below the other, not
     * only the part on screen. Null when the list is empty or has no width yet.
     */
    public static Bitmap shotExListView(ExpandableListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        int width = listView == null ? 0 : listView.getWidth();
        if (adapter == null || adapter.getCount() == 0 || width <= 0) {
            return null;
        }
        List<View> rows = new ArrayList<>();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            rows.add(row);
            totalHeight += row.getMeasuredHeight();
        }
        if (totalHeight <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View row : rows) {
            row.draw(canvas);
            canvas.translate(0, row.getMeasuredHeight());
        }
        // Header views belong to the list too; lay it out again after measuring them here.
        listView.requestLayout();
        return bitmap;
    }
}
