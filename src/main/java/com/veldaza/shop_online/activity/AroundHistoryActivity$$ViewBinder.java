/*
 * Generated view-binding glue for AroundHistoryActivity: bind looks up each view by its resource
 * id in the source and assigns it to the activity's matching package-private field, and unbind
 * clears those same fields. The activity calls ButterKnife.bind(this) right after setContentView,
 * so every listed id must exist in that layout before any field is used.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AroundHistoryActivity$$ViewBinder<T extends AroundHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails here rather than leaving a null
   * field; the quoted field name is the text used in that failure message, and castView converts
   * the found view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRightNumber, "field 'tvRightNumber'");
    target.tvRightNumber = finder.castView(view, R.id.tvRightNumber, "field 'tvRightNumber'");
    view = finder.findRequiredView(source, R.id.rvDate, "field 'rvDate'");
    target.rvDate = finder.castView(view, R.id.rvDate, "field 'rvDate'");
    view = finder.findRequiredView(source, R.id.ivGenderPicture, "field 'ivGenderPicture'");
    target.ivGenderPicture = finder.castView(view, R.id.ivGenderPicture, "field 'ivGenderPicture'");
    view = finder.findRequiredView(source, R.id.tvBiWei, "field 'tvBiWei'");
    target.tvBiWei = finder.castView(view, R.id.tvBiWei, "field 'tvBiWei'");
    view = finder.findRequiredView(source, R.id.tvTunWei, "field 'tvTunWei'");
    target.tvTunWei = finder.castView(view, R.id.tvTunWei, "field 'tvTunWei'");
    view = finder.findRequiredView(source, R.id.tvXiaoTuiWei, "field 'tvXiaoTuiWei'");
    target.tvXiaoTuiWei = finder.castView(view, R.id.tvXiaoTuiWei, "field 'tvXiaoTuiWei'");
    view = finder.findRequiredView(source, R.id.tvXiongWei, "field 'tvXiongWei'");
    target.tvXiongWei = finder.castView(view, R.id.tvXiongWei, "field 'tvXiongWei'");
    view = finder.findRequiredView(source, R.id.tvYaoWei, "field 'tvYaoWei'");
    target.tvYaoWei = finder.castView(view, R.id.tvYaoWei, "field 'tvYaoWei'");
    view = finder.findRequiredView(source, R.id.tvDaTuiWei, "field 'tvDaTuiWei'");
    target.tvDaTuiWei = finder.castView(view, R.id.tvDaTuiWei, "field 'tvDaTuiWei'");
    // vRFMLine is declared as a plain View in the activity, so it is assigned directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.vRFMLine, "field 'vRFMLine'");
    target.vRFMLine = view;
    view = finder.findRequiredView(source, R.id.tvRFMValue, "field 'tvRFMValue'");
    target.tvRFMValue = finder.castView(view, R.id.tvRFMValue, "field 'tvRFMValue'");
    view = finder.findRequiredView(source, R.id.ivRFMHint, "field 'ivRFMHint'");
    target.ivRFMHint = finder.castView(view, R.id.ivRFMHint, "field 'ivRFMHint'");
  }

  /**
   * Nulls exactly the fourteen fields that bind assigned, so the activity no longer holds its
   * views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightNumber = null;
    target.rvDate = null;
    target.ivGenderPicture = null;
    target.tvBiWei = null;
    target.tvTunWei = null;
    target.tvXiaoTuiWei = null;
    target.tvXiongWei = null;
    target.tvYaoWei = null;
    target.tvDaTuiWei = null;
    target.vRFMLine = null;
    target.tvRFMValue = null;
    target.ivRFMHint = null;
  }
}
