/*
 * A checkable button that shows a title and a number. getView inflates its layout and binds the
 * two TextViews. The attribute constructor fills them from evaluateTitle and evaluateNumber. Each
 * change of checked state switches both texts between bold light orange and plain black.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.StringUtils;

/**
 * 为评价定制
 */

public class EvaluateSingleButton extends SingleButton {

    /**
     * These hold the raw XML attribute values. getString returns null when an attribute is absent,
     * so they may be null after the two-argument constructor.
     */
    private String title = "";
    private String number = "";

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvNumber)
    TextView tvNumber;

    public EvaluateSingleButton(Context context) {
        super(context);
    }

    public EvaluateSingleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EvaluateSingleButton);
        title = arr.getString(R.styleable.EvaluateSingleButton_evaluateTitle);
        number = arr.getString(R.styleable.EvaluateSingleButton_evaluateNumber);
        arr.recycle();

        // tvTitle and tvNumber are only assigned by ButterKnife.bind in getView, so these lines
        // rely on the superclass constructor having already called getView.
        tvTitle.setText(title);
        tvNumber.setText(number);
        // Applies the styling for the starting checked state right away, so the first draw matches
        // isChecked().
        changeStatus(isChecked());
    }

    @Override
    protected View getView(Context context, AttributeSet attrs, int defStyleRes) {
        View view = View.inflate(context, R.layout.evaluate_single_button_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        changeStatus(isChecked);
    }

    private void changeStatus(boolean isChecked) {
        tvTitle.getPaint().setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvNumber.getPaint().setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvTitle.setTextColor(isChecked ? getResources().getColor(R.color.colorOrangeLight) : Color.BLACK);
        tvNumber.setTextColor(isChecked ? getResources().getColor(R.color.colorOrangeLight) : Color.BLACK);
    }

    public void setNumber(String number) {
        // An empty string shows as "0", while "12" shows unchanged.
        tvNumber.setText(StringUtils.isEmpty(number) ? "0" : number);
    }

}
