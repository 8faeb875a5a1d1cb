/*
 * A title bar that inflates title_view_layout into itself and configures it from the TitleView
 * attributes: title text and color, a custom back icon, and whether the back icon shows. Tapping
 * the back icon finishes the hosting Activity when the view's context is an Activity. Setters
 * change the title, the icon and its visibility at runtime, and setRightText fills the right-hand
 * text and makes it visible.
 */
package com.veldaza.shop_online.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;

public class TitleView extends FrameLayout implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRightNumber;
    private boolean canBack;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        String title = typedArray.getString(R.styleable.TitleView_titleName);
        Drawable left = typedArray.getDrawable(R.styleable.TitleView_leftImage);
        int titleTextColor = typedArray.getColor(R.styleable.TitleView_titleNameColor, Color.BLACK);
        // Back icon is visible unless the canBack attribute is false.
        canBack = typedArray.getBoolean(R.styleable.TitleView_canBack, true);
        typedArray.recycle();

        // Passing this as root attaches the layout as a child, so the returned view is this
        // FrameLayout and the lookups below search its children.
        View view = inflate(context, R.layout.title_view_layout, this);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        if (left != null) {
            ivBack.setImageDrawable(left);
        }
        tvTitle.setTextColor(titleTextColor);
        // A null or empty title attribute becomes an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // INVISIBLE instead of GONE keeps the icon's space in the layout.
        ivBack.setVisibility(canBack ? VISIBLE : INVISIBLE);

        tvRightNumber = (TextView) view.findViewById(R.id.tvRightNumber);
        ivBack.setOnClickListener(this);
        // The primary-dark color is applied only when XML or a style gave no background.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            // 返回
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    }


    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String mRightNumber) {
        tvRightNumber.setText(mRightNumber);
        tvRightNumber.setVisibility(VISIBLE);
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
        ivBack.setVisibility(canBack ? VISIBLE : INVISIBLE);
    }

    public void setLeftIcon(@DrawableRes int drawableId) {
        ivBack.setImageResource(drawableId);
    }
}
