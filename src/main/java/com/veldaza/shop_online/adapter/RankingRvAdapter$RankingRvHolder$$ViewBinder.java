/*
 * Connects the five view fields of a RankingRvAdapter.RankingRvHolder to the views in its item
 * layout, and clears them again. bind is reached from ButterKnife.bind in the holder's
 * constructor, and unbind sets every field back to null.
 */
package com.veldaza.shop_online.adapter;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class RankingRvAdapter$RankingRvHolder$$ViewBinder<T extends RankingRvAdapter.RankingRvHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.ivPhoto = finder.castView(finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'"), R.id.ivPhoto, "field 'ivPhoto'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        // vLine is kept as a plain View, so unlike the other four fields it needs no cast.
        target.vLine = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.ivPhoto = null;
        target.tvName = null;
        target.tvContent = null;
        target.vLine = null;
    }
}
