/*
 * Grid view that can report its full content height to its parent, and draws divider lines over
 * its cells after the children are drawn. While hasScrollBar is true, onMeasure ignores the
 * parent's height limit so every row is laid out. dispatchDraw then derives the column count from
 * the first child's width and strokes right and bottom cell edges in the contentBackground colour.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.veldaza.shop_online.R;

/**
 * 自定义GridView
 */
public class MyGridView extends GridView {

    /**
     * 是否以前有滚动条
     */
    public boolean hasScrollBar = true;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits
        // store the mode. AT_MOST with that size lets GridView measure every row, as a scrolling
        // parent needs. Setting hasScrollBar to false restores normal measuring.
        if (hasScrollBar) {
            // 设置大小
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 绘制子View
        super.dispatchDraw(canvas);
        // 然后开始画线,首先要判断有有子View
        if (getChildCount() > 0) {
            // 每行的列数
            View child = getChildAt(0);
            // The column count comes from the first cell's width. A 700-pixel grid with 100-pixel
            // cells gives 7 columns.
            int cloumns = getWidth() / child.getWidth();
            int childCount = getChildCount();
            // 画笔的设置
            Paint paint = new Paint();
            // 设置画笔风格
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.00f);
            paint.setColor(getContext().getResources().getColor(R.color.contentBackground));
            // 逐个单元格画分割线
            for (int i = 0; i < childCount; i++) {
                View cellView = getChildAt(i);
                // With 10 cells and 7 columns, cell 6 ends a row and gets only a bottom line.
                // Cells 7 to 9 lie past 10 - 3 = 7, in the short last row, and get only a right
                // line. Every other cell gets both a right and a bottom line.
                if ((i + 1) % cloumns == 0) {
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
                } else if ((i + 1) > (childCount - (childCount % cloumns))) {
                    if (i == childCount-1) {
                        canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
                    } else {
                        canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
                    }

                } else {
                    canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
                }
            }
        }
    }

}
