/*
 * Clickable five-star rating row with a text label. It inflates five star images and a label,
 * starts at five stars, and maps each star click to setRating with that star's position. setRating
 * both redraws the stars and label and stores the value that getRating returns.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaza.shop_online.R;

/**
 * 用户评论用的星级,可点击
 */
public class RatingTextView extends LinearLayout implements View.OnClickListener {

    private ImageView ivRating1;
    private ImageView ivRating2;
    private ImageView ivRating3;
    private ImageView ivRating4;
    private ImageView ivRating5;
    private TextView tvText;

    /**
     * Last accepted rating, always 1 to 5, and 5 right after construction because init calls
     * setRating with the default.
     */
    private int mCurrentRating;
    private static final int DEFAULT_RATING=5;

    public RatingTextView(Context context) {
        super(context);
        init();
    }

    public RatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Inflated with this as the parent, so the star and text views looked up below are
        // children of this LinearLayout.
        View view = View.inflate(getContext(), R.layout.rating_text_view_layout, this);
        ivRating1 = (ImageView)view.findViewById(R.id.ivRating1);
        ivRating2 = (ImageView)view.findViewById(R.id.ivRating2);
        ivRating3 = (ImageView)view.findViewById(R.id.ivRating3);
        ivRating4 = (ImageView)view.findViewById(R.id.ivRating4);
        ivRating5 = (ImageView)view.findViewById(R.id.ivRating5);
        tvText = (TextView)view.findViewById(R.id.tvText);

        // Must follow the lookups above, because setRating writes to the image and text views.
        setRating(DEFAULT_RATING);

        ivRating1.setOnClickListener(this);
        ivRating2.setOnClickListener(this);
        ivRating3.setOnClickListener(this);
        ivRating4.setOnClickListener(this);
        ivRating5.setOnClickListener(this);

    }

    public void setRating(int number){
        // Values outside 1..5 are ignored, so the stars, the label and the stored rating all stay
        // as they were.
        if (number>0&&number<=5){
            mCurrentRating=number;
            // Star k is checked when number is above k-1; e.g. number 3 checks stars 1 to 3 and
            // leaves stars 4 and 5 normal.
            ivRating1.setImageResource(number>0?R.drawable.rating_check:R.drawable.rating_normal);
            ivRating2.setImageResource(number>1?R.drawable.rating_check:R.drawable.rating_normal);
            ivRating3.setImageResource(number>2?R.drawable.rating_check:R.drawable.rating_normal);
            ivRating4.setImageResource(number>3?R.drawable.rating_check:R.drawable.rating_normal);
            ivRating5.setImageResource(number>4?R.drawable.rating_check:R.drawable.rating_normal);
            String text;
            // The label follows the level: 5 gives 非常好, 4 好, 3 一般, 2 差 and 1 非常差.
            if (number>4){
                text="非常好";
            }else if (number>3){
                text="好";
            }else if (number>2){
                text="一般";
            }else if (number>1){
                text="差";
            }else{
                text="非常差";
            }

            tvText.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked star's id to its 1-based position; any other id leaves the rating
        // unchanged.
        switch (view.getId()) {
            case R.id.ivRating1:
                setRating(1);
                break;
            case R.id.ivRating2:
                setRating(2);
                break;
            case R.id.ivRating3:
                setRating(3);
                break;
            case R.id.ivRating4:
                setRating(4);
                break;
            case R.id.ivRating5:
                setRating(5);
                break;
        }
    }

    public int getRating() {
        return mCurrentRating;
    }


}
