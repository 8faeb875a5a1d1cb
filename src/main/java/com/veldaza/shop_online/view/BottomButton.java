/*
 * A checkable bottom-bar button that shows an icon, a label and a badge dot from an inflated
 * layout. XML attributes supply the normal and pressed icons and the label. Each checked-state
 * change goes through changeStatus, which swaps the icon and recolors the label.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class BottomButton extends SingleButton{

    @Bind(R.id.ivIcon)
    ImageView ivIcon;
    @Bind(R.id.tvText)
    TextView tvText;
    @Bind(R.id.tvPoint)
    TextView tvPoint;

    private int iconNormal;
    private int iconPressed;
    private String bottomText;

    public BottomButton(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes and sets the initial label and look; the one-argument
     * constructor leaves both unset.
     */
    public BottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing icon reads as 0.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomButton);
        iconNormal = array.getResourceId(R.styleable.BottomButton_iconNormal, 0);
        iconPressed = array.getResourceId(R.styleable.BottomButton_iconPressed, 0);
        bottomText = array.getString(R.styleable.BottomButton_bottomText);

        // tvText is assigned by ButterKnife.bind in getView and must already be non-null here.
        tvText.setText(bottomText);
        changeStatus(isChecked());

        array.recycle();
    }

    @Override
    protected View getView(Context context, AttributeSet attrs, int themeIndex) {
        View v = View.inflate(context, R.layout.bottom_button_layout, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        changeStatus(isChecked);
    }

    private void changeStatus(boolean isChecked) {
        // Icons switch only when both attributes were given; otherwise the image set by the layout
        // or by setIcon stays. The label color is updated in every case.
        if (iconPressed != 0 && iconNormal != 0) {
            ivIcon.setImageResource(isChecked ? iconPressed : iconNormal);
        }

        tvText.setTextColor(getResources().getColor(isChecked ? R.color.bottomTextPressed : R.color.bottomTextNormal));
    }

    public void showPoint(boolean show){
        // INVISIBLE rather than GONE keeps the dot's layout space reserved.
        tvPoint.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setIcon(int icon){
        ivIcon.setImageResource(icon);
    }

    public void setTextColor(String color){
        // Expects hex digits without '#'; for example, "ff0000" becomes "#ff0000". A string
        // Color.parseColor cannot read throws IllegalArgumentException.
        tvText.setTextColor(Color.parseColor("#" + color));
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        tvText.setText(bottomText);
    }


}
