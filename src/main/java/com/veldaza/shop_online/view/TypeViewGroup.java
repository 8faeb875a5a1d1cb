/*
 * A titled group of TagViews laid out in a FlowLayout that acts as a single choice. Clicking an
 * enabled, unchecked tag checks it, unchecks every other TagView child and then notifies the
 * listener. getParams reports the checked tag as "standardItemId-standardId". Tags come only from
 * setTags, which replaces the FlowLayout's children.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.veldaza.shop_online.R;

import java.util.ArrayList;

public class TypeViewGroup extends FrameLayout {
    private FlowLayout flGroup;
    private TextView tvTitleName;
    /**
     * The list last passed to setTags; getParams reads this list, not the FlowLayout's children.
     */
    ArrayList<TagView> tagViews;

    public interface OnTagChangedListener {
        void onTagChanged();
    }

    private OnTagChangedListener onTagChangedListener;

    public TypeViewGroup(@NonNull Context context) {
        this(context, null);
    }

    public TypeViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypeViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.type_view_group_layout, this);
        tvTitleName = (TextView) view.findViewById(R.id.tvTitleName);
        flGroup = (FlowLayout) view.findViewById(R.id.flGroup);
    }


    public void setTags(ArrayList<TagView> tagViews) {
        // A null or empty list changes nothing, so the previous tags stay shown.
        if (tagViews == null || tagViews.size() == 0) {
            return;
        }
        this.tagViews = tagViews;
        flGroup.removeAllViewsInLayout();
        for (TagView tagView : tagViews) {
            flGroup.addView(tagView);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a tag that is already checked does nothing, so a click can't clear
                    // the choice; disabled tags are ignored.
                    if (tagView.isEnabled() && !tagView.isChecked()) {
                        // 选中
                        tagView.setChecked(true);
                        // Others are cleared after this tag is checked and before the listener
                        // runs, so the listener sees exactly one checked tag.
                        initCheckedStatus(tagView);
                        if (onTagChangedListener != null) {
                            onTagChangedListener.onTagChanged();
                        }
                    }
                }
            });
        }
    }


    private void initCheckedStatus(TagView tagView) {
        // Walks the FlowLayout's children and skips anything that is not a TagView.
        for (int i = 0; i < flGroup.getChildCount(); i++) {
            View childAt = flGroup.getChildAt(i);
            if (childAt instanceof TagView) {
                // 排除 其他的所有的选择
                if (childAt != tagView) {
                    ((TagView) childAt).setChecked(false);
                }
            }
        }
    }

    public void setTvTitleName(String tvTitleName) {
        this.tvTitleName.setText(tvTitleName);
    }

    public void setOnTagChangedListener(OnTagChangedListener onTagChangedListener) {
        this.onTagChangedListener = onTagChangedListener;
    }

    public String getParams() {
        if (tagViews == null) {
            return "";
        }
        // 返回 规格项Id-规格Id
        for (TagView tagView : tagViews) {
            if (tagView.isChecked()) {
                return tagView.getStandardItemId() + "-" + tagView.getStandardId();
            }
        }
        return "";
    }

}
