/*
 * Shows one sticker image that can be dragged, resized and closed. Dragging the sticker itself
 * moves it by changing its margins in the parent. Dragging the scale handle changes its width and
 * height, with a 60dp minimum. The close button removes it from its parent. setEditStatus shows or
 * hides the two handles and enables or disables the image.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;

public class StickerView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    private float downY;
    private float downX;
    private ImageView ivClose;
    private ImageView ivSticker;
    private ImageView ivScale;
    /**
     * Written by setEditStatus; nothing in this class reads it back.
     */
    private boolean isEditStatus;

    public StickerView(@NonNull Context context) {
        this(context, null);
    }

    public StickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sticker_view_layout, this);
        ivSticker = (ImageView) findViewById(R.id.ivSticker);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivScale = (ImageView) findViewById(R.id.ivScale);
        ivClose.setOnClickListener(this);
        ivScale.setOnTouchListener(this);
        isEditStatus = true;
        // New stickers start in edit mode with both handles visible.
        setEditStatus(isEditStatus);
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
        // INVISIBLE keeps the handles' layout space, so hiding them does not remeasure or shift
        // the sticker.
        ivClose.setVisibility(editStatus ? VISIBLE : INVISIBLE);
        ivScale.setVisibility(editStatus ? VISIBLE : View.INVISIBLE);
        ivSticker.setEnabled(editStatus);
    }

    public void setShowUrl(String showUrl) {
        ImageLoader.display(ivSticker, showUrl, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are relative to this view and mark where the drag began.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds the finger's distance from the down point to the margins. A down
                // at (50, 40) followed by a move at (58, 43) adds 8 to leftMargin and 3 to
                // topMargin.
                int offsetLeft = (int) (event.getX() - downX + 0.5f);
                int offsetTop = (int) (event.getY() - downY + 0.5f);
                // The cast needs the parent to supply MarginLayoutParams; the FrameLayout params
                // given by StickerGroupView.addSticker qualify.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                params.leftMargin += offsetLeft;
                params.topMargin += offsetTop;
                setLayoutParams(params);
                break;
        }
        // Consuming every event keeps the move events of the gesture coming to this view.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                ViewParent parent = getParent();
                // The sticker removes itself from whatever ViewGroup holds it.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this);
                }
                break;

        }
    }

    private float scaleDownX;
    private float scaleDownY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // These coordinates are relative to the scale handle, not to the sticker.
                scaleDownX = event.getX();
                scaleDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int spanX = (int) (event.getX() - scaleDownX + 0.5f);
                int spanY = (int) (event.getY() - scaleDownY + 0.5f);
                ViewGroup.LayoutParams params = getLayoutParams();
                // The handle's drag distance grows or shrinks both sides in pixels; a 10px drag
                // right and 5px down adds 10 to the width and 5 to the height.
                params.width += spanX;
                params.height += spanY;
                //最小宽高为60dp
                if (params.width < UIUtils.dip2px(60))
                    params.width = UIUtils.dip2px(60);
                if (params.height < UIUtils.dip2px(60))
                    params.height = UIUtils.dip2px(60);
                setLayoutParams(params);
                //缩放效果是通过改变本布局的LayoutParams达到的，所以把ImageView的LayoutParams的宽高还原为填满父布局
                ViewGroup.LayoutParams ivParams = ivSticker.getLayoutParams();
                ivParams.width = LayoutParams.MATCH_PARENT;
                ivParams.height = LayoutParams.MATCH_PARENT;
                ivSticker.setLayoutParams(ivParams);
                break;
        }
        // Consuming the events keeps the drag on the handle from also moving the sticker through
        // onTouchEvent.
        return true;
    }
}
