/*
 * Tab title for MagicIndicator's common navigator that bolds and recolours itself when selected
 * and scales between 1.0 and 1.3 as the pager moves. The content bounds it reports are the text's
 * measured width and the font's height, centred in the view, for indicators that follow the text
 * rather than the whole tab.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/*
 * 带缩放效果的IPagerTitleView
 * 1. 实现选中时高亮，未选中时变暗
 * 2. 实现进入时放大，离开时缩小
 */
public class ScaleIndicatorTextView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Both colours are 0 until set, which setTextColor treats as fully transparent.
     */
    protected int mSelectedColor;
    protected int mNormalColor;


    public ScaleIndicatorTextView(Context context) {
        this(context, null);
    }

    public ScaleIndicatorTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleIndicatorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centred single-line text with 17dp of side padding, cut with an ellipsis at the end when
        // it is too long.
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 17);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);//高亮
        setTypeface(Typeface.DEFAULT_BOLD);//加粗
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);//变暗
        setTypeface(Typeface.DEFAULT);//变细
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Shrinks from 1.3 at 0 to 1.0 at 1; e.g. a leavePercent of 0.5 gives 1.15.
        float scale=1.3f-leavePercent*0.3f;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Grows from 1.0 at 0 to 1.3 at 1, the mirror of onLeave, so two tabs halfway through a
        // swipe both sit at 1.15.
        float scale=1f+enterPercent*0.3f;
        setScaleX(scale);
        setScaleY(scale);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }


    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        // Left edge of the centred text in the parent's coordinates through getLeft; e.g. left
        // 100, width 200 and text width 80 give 160.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Measured from the view's own top rather than the parent's, unlike the horizontal bounds,
        // and uses the font's full top-to-bottom height instead of the glyph bounds.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        // Mirrors getContentLeft; the scale set by onEnter and onLeave is not included in these
        // bounds.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }
}
