/*
 * Binds the time, feedback and reply text views of a feedback row to the holder fields by id, and
 * nulls them on unbind. A missing id or a view of the wrong type fails during bind.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class MyFanKuiRvAdapter$MyFanKuiRvHolder$$ViewBinder<T extends MyFanKuiRvAdapter.MyFanKuiRvHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
      target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
      view = finder.findRequiredView(source, R.id.tvFanKui, "field 'tvFanKui'");
      target.tvFanKui = finder.castView(view, R.id.tvFanKui, "field 'tvFanKui'");
      view = finder.findRequiredView(source, R.id.tvHuiFu, "field 'tvHuiFu'");
      target.tvHuiFu = finder.castView(view, R.id.tvHuiFu, "field 'tvHuiFu'");
    }

    @Override public void unbind(T target) {
      target.tvTime = null;
      target.tvFanKui = null;
      target.tvHuiFu = null;
    }
  }
