/*
 * Read-only row of product stars. It reads a star count and a size flag from XML attributes,
 * inflates a container and fills it with that many star images. setRatingNumber replaces the count
 * and rebuilds the row.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 用于显示商品的可见的星级
 */
public class RatingView extends FrameLayout {
    private int mRatingNumber;
    private boolean isLarge;
    private LinearLayout llStarGroup;

    public RatingView(@NonNull Context context) {
        this(context, null);
    }

    public RatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingView);
        // When the attributes are absent, the row has zero stars and uses the small star image.
        mRatingNumber = typedArray.getInt(R.styleable.RatingView_ratingNumber, 0);
        isLarge=typedArray.getBoolean(R.styleable.RatingView_isLarge,false);
        typedArray.recycle();

        View view = View.inflate(context, R.layout.rating_view_layout, this);

        llStarGroup = view.findViewById(R.id.llStarGroup);
        // Must follow the llStarGroup lookup, since initRating adds the stars to it.
        setRatingNumber(mRatingNumber);
    }

    public int getmRatingNumber() {
        return mRatingNumber;
    }

    public void setRatingNumber(int ratingNumber) {
        this.mRatingNumber = ratingNumber;
        initRating();
    }

    private void initRating() {
        // Old stars are cleared first so repeated calls don't append; a count of zero or less
        // leaves the row empty.
        llStarGroup.removeAllViews();
        for (int i = 0; i< mRatingNumber; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(isLarge?R.drawable.star_store_large:R.drawable.star_store);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Every star but the last gets a right gap of 5dp for large stars or 3dp for small
            // ones; e.g. three small stars get margins of 3, 3 and 0 dp.
            if (i!= mRatingNumber -1) {
                layoutParams.rightMargin= UIUtils.dip2px(isLarge?5:3);
            }else{
                layoutParams.rightMargin=0;
            }
            imageView.setLayoutParams(layoutParams);

            llStarGroup.addView(imageView);
        }
    }
}
