/*
 * Connects SelfReplyFragment's six annotated view fields to the views of its inflated layout
 * through ButterKnife's Finder, and clears them again in unbind.
 */
package com.veldaza.shop_online.fragment.selfhome;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SelfReplyFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.selfhome.SelfReplyFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: if the id is missing from source, findRequiredView fails with
        // an exception that names the quoted field. castView then gives the found view the field's
        // declared type.
        target.rvReply = finder.castView((View) finder.findRequiredView(source, R.id.rvReply, "field 'rvReply'"), R.id.rvReply, "field 'rvReply'");
        target.rlReply = finder.castView((View) finder.findRequiredView(source, R.id.rlReply, "field 'rlReply'"), R.id.rlReply, "field 'rlReply'");
        target.ivEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
        target.tvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmptyButton = finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'"), R.id.tvEmptyButton, "field 'tvEmptyButton'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the fragment's references to its views, so bind must run again
        // before any of them is used.
        target.rvReply = null;
        target.rlReply = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyButton = null;
        target.llEmpty = null;
    }
}
