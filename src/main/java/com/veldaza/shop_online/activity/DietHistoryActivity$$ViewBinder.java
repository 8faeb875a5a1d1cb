/*
 * Binds the view fields of DietHistoryActivity to their layout views by resource id, and clears
 * them again afterwards. bind asks the Finder for each id as a required view and then casts it to
 * the field's type. The quoted field name is passed with each call so that the error for a missing
 * or mistyped view can name the field. unbind sets the same ten fields back to null, so it mirrors
 * bind field for field.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

/**
 * Used by ButterKnife.bind(this) in DietHistoryActivity.initView, which fills the fields before
 * initData reads them.
 */
public class DietHistoryActivity$$ViewBinder<T extends DietHistoryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks up the view, then casts it to the field's declared type, using the same
        // id and description in both calls.
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.rvDate = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvDate, "field 'rvDate'"), R.id.rvDate, "field 'rvDate'");
        target.rlRecord = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlRecord, "field 'rlRecord'"), R.id.rlRecord, "field 'rlRecord'");
        target.rvRecord = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvRecord, "field 'rvRecord'"), R.id.rvRecord, "field 'rvRecord'");
        target.rlZaoCan = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlZaoCan, "field 'rlZaoCan'"), R.id.rlZaoCan, "field 'rlZaoCan'");
        target.rlWuCan = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlWuCan, "field 'rlWuCan'"), R.id.rlWuCan, "field 'rlWuCan'");
        target.rlWanCan = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlWanCan, "field 'rlWanCan'"), R.id.rlWanCan, "field 'rlWanCan'");
        target.rlJiaCan = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlJiaCan, "field 'rlJiaCan'"), R.id.rlJiaCan, "field 'rlJiaCan'");
        target.rlYunDong = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlYunDong, "field 'rlYunDong'"), R.id.rlYunDong, "field 'rlYunDong'");
    }

    @Override
    public void unbind(T target) {
        // After this, any use of these fields throws a NullPointerException, so nothing may touch
        // them once the target is unbound.
        target.ivBack = null;
        target.tvTitle = null;
        target.rvDate = null;
        target.rlRecord = null;
        target.rvRecord = null;
        target.rlZaoCan = null;
        target.rlWuCan = null;
        target.rlWanCan = null;
        target.rlJiaCan = null;
        target.rlYunDong = null;
    }
}
