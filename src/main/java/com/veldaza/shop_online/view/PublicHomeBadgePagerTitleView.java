/*
 * Tab title with a badge that hides its badge while the tab at index 1 is selected and shows it
 * again when that tab is deselected; badges on other tabs are left alone.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 公共主页徽章
 */
public class PublicHomeBadgePagerTitleView extends BadgePagerTitleView {
    public PublicHomeBadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        View view = getBadgeView();
        // The null check covers titles that were given no badge view; the base class handling runs
        // afterwards in every case.
        if (view != null && index == 1) {
            view.setVisibility(GONE);
        }
        super.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {

        View view = getBadgeView();
        if (view != null && index == 1) {
            view.setVisibility(VISIBLE);
        }
        super.onDeselected(index, totalCount);

    }
}
