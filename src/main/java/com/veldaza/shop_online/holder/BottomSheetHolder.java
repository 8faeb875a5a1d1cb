/*
 * Displays one string option of a bottom sheet list and highlights the row whose position matches
 * the selectPosition given at construction.
 */
package com.veldaza.shop_online.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 底部选择项目
 */

public class BottomSheetHolder extends BaseListHolder<String> {
    @Bind(R.id.tvContent)
    TextView tvContent;

    private int selectPosition;

    public BottomSheetHolder(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_bottom_sheet_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        String content = getData();
        tvContent.setText(content);
        // Both branches set a color, so each row is recolored on every bind; with selectPosition
        // 2, row 2 gets colorTextPressed and every other row colorBlack.
        tvContent.setTextColor(UIUtils.getApplicationContext().getResources().getColor(selectPosition == getPosition() ? R.color.colorTextPressed : R.color.colorBlack));
    }
}
