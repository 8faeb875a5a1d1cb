/*
 * Wires each widget field of a PointActivity to the view with the matching resource id inside the
 * given source, and clears those same fields on unbind. bind looks up every id through the Finder,
 * which throws for a required view that is absent and names the quoted field in its message, then
 * casts the view to the field's declared type. unbind sets each field back to null, so the
 * activity stops holding its views. bind must run before the activity reads any field, and after
 * unbind the fields stay null until bind runs again.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * T is bounded by PointActivity so subclasses can be bound too; the target's fields must be
 * visible in this package because they are assigned directly.
 */
public class PointActivity$$ViewBinder<T extends PointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView overwrites it before the
    // matching cast reads it.
    View view;
    // viewLine is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tvContent1, "field 'tvContent1'");
    // castView converts the found view to the field's type; if the layout puts a different widget
    // type under this id, it fails with the same field description.
    target.tvContent1 = finder.castView(view, R.id.tvContent1, "field 'tvContent1'");
    view = finder.findRequiredView(source, R.id.tvComplete1, "field 'tvComplete1'");
    target.tvComplete1 = finder.castView(view, R.id.tvComplete1, "field 'tvComplete1'");
    view = finder.findRequiredView(source, R.id.tvContent2, "field 'tvContent2'");
    target.tvContent2 = finder.castView(view, R.id.tvContent2, "field 'tvContent2'");
    view = finder.findRequiredView(source, R.id.tvComplete2, "field 'tvComplete2'");
    target.tvComplete2 = finder.castView(view, R.id.tvComplete2, "field 'tvComplete2'");
    view = finder.findRequiredView(source, R.id.tvTitle3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.tvTitle3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.tvContent3, "field 'tvContent3'");
    target.tvContent3 = finder.castView(view, R.id.tvContent3, "field 'tvContent3'");
    view = finder.findRequiredView(source, R.id.tvComplete3, "field 'tvComplete3'");
    target.tvComplete3 = finder.castView(view, R.id.tvComplete3, "field 'tvComplete3'");
    view = finder.findRequiredView(source, R.id.tvContent4, "field 'tvContent4'");
    target.tvContent4 = finder.castView(view, R.id.tvContent4, "field 'tvContent4'");
    view = finder.findRequiredView(source, R.id.tvComplete4, "field 'tvComplete4'");
    target.tvComplete4 = finder.castView(view, R.id.tvComplete4, "field 'tvComplete4'");
    view = finder.findRequiredView(source, R.id.tvTitle5, "field 'tvTitle5'");
    target.tvTitle5 = finder.castView(view, R.id.tvTitle5, "field 'tvTitle5'");
    view = finder.findRequiredView(source, R.id.tvContent5, "field 'tvContent5'");
    target.tvContent5 = finder.castView(view, R.id.tvContent5, "field 'tvContent5'");
    view = finder.findRequiredView(source, R.id.tvComplete5, "field 'tvComplete5'");
    target.tvComplete5 = finder.castView(view, R.id.tvComplete5, "field 'tvComplete5'");
    view = finder.findRequiredView(source, R.id.tvGuiZe, "field 'tvGuiZe'");
    target.tvGuiZe = finder.castView(view, R.id.tvGuiZe, "field 'tvGuiZe'");
    view = finder.findRequiredView(source, R.id.tvJiFenDetail, "field 'tvJiFenDetail'");
    target.tvJiFenDetail = finder.castView(view, R.id.tvJiFenDetail, "field 'tvJiFenDetail'");
    view = finder.findRequiredView(source, R.id.tvPointNumber, "field 'tvPointNumber'");
    target.tvPointNumber = finder.castView(view, R.id.tvPointNumber, "field 'tvPointNumber'");
    view = finder.findRequiredView(source, R.id.tvQianDao, "field 'tvQianDao'");
    target.tvQianDao = finder.castView(view, R.id.tvQianDao, "field 'tvQianDao'");
    // The seven day cells are bound as triples (count background, check icon, date); suffixes 1 to
    // 7 line up with dataList indexes 0 to 6 in PointActivity.setSignDayData.
    view = finder.findRequiredView(source, R.id.tvPointCountBg1, "field 'tvPointCountBg1'");
    target.tvPointCountBg1 = finder.castView(view, R.id.tvPointCountBg1, "field 'tvPointCountBg1'");
    view = finder.findRequiredView(source, R.id.ivPointSelect1, "field 'ivPointSelect1'");
    // The check icons are the only ImageView fields; castView yields ImageView here because it
    // infers the type from the assignment target.
    target.ivPointSelect1 = finder.castView(view, R.id.ivPointSelect1, "field 'ivPointSelect1'");
    view = finder.findRequiredView(source, R.id.tvPointDate1, "field 'tvPointDate1'");
    target.tvPointDate1 = finder.castView(view, R.id.tvPointDate1, "field 'tvPointDate1'");
    view = finder.findRequiredView(source, R.id.tvPointCountBg2, "field 'tvPointCountBg2'");
    target.tvPointCountBg2 = finder.castView(view, R.id.tvPointCountBg2, "field 'tvPointCountBg2'");
    view = finder.findRequiredView(source, R.id.ivPointSelect2, "field 'ivPointSelect2'");
    target.ivPointSelect2 = finder.castView(view, R.id.ivPointSelect2, "field 'ivPointSelect2'");
    view = finder.findRequiredView(source, R.id.tvPointDate2, "field 'tvPointDate2'");
    target.tvPointDate2 = finder.castView(view, R.id.tvPointDate2, "field 'tvPointDate2'");
    view = finder.findRequiredView(source, R.id.tvPointCountBg3, "field 'tvPointCountBg3'");
    target.tvPointCountBg3 = finder.castView(view, R.id.tvPointCountBg3, "field 'tvPointCountBg3'");
    view = finder.findRequiredView(source, R.id.ivPointSelect3, "field 'ivPointSelect3'");
    target.ivPointSelect3 = finder.castView(view, R.id.ivPointSelect3, "field 'ivPointSelect3'");
    view = finder.findRequiredView(source, R.id.tvPointDate3, "field 'tvPointDate3'");
    target.tvPointDate3 = finder.castView(view, R.id.tvPointDate3, "field 'tvPointDate3'");
    view = finder.findRequiredView(source, R.id.tvPointCountBg4, "field 'tvPointCountBg4'");
    target.tvPointCountBg4 = finder.castView(view, R.id.tvPointCountBg4, "field 'tvPointCountBg4'");
    view = finder.findRequiredView(source, R.id.ivPointSelect4, "field 'ivPointSelect4'");
    target.ivPointSelect4 = finder.castView(view, R.id.ivPointSelect4, "field 'ivPointSelect4'");
    view = finder.findRequiredView(source, R.id.tvPointDate4, "field 'tvPointDate4'");
    target.tvPointDate4 = finder.castView(view, R.id.tvPointDate4, "field 'tvPointDate4'");
    view = finder.findRequiredView(source, R.id.tvPointCountBg5, "field 'tvPointCountBg5'");
    target.tvPointCountBg5 = finder.castView(view, R.id.tvPointCountBg5, "field 'tvPointCountBg5'");
    view = finder.findRequiredView(source, R.id.ivPointSelect5, "field 'ivPointSelect5'");
    target.ivPointSelect5 = finder.castView(view, R.id.ivPointSelect5, "field 'ivPointSelect5'");
    view = finder.findRequiredView(source, R.id.tvPointDate5, "field 'tvPointDate5'");
    target.tvPointDate5 = finder.castView(view, R.id.tvPointDate5, "field 'tvPointDate5'");
    view = finder.findRequiredView(source, R.id.tvPointCountBg6, "field 'tvPointCountBg6'");
    target.tvPointCountBg6 = finder.castView(view, R.id.tvPointCountBg6, "field 'tvPointCountBg6'");
    view = finder.findRequiredView(source, R.id.ivPointSelect6, "field 'ivPointSelect6'");
    target.ivPointSelect6 = finder.castView(view, R.id.ivPointSelect6, "field 'ivPointSelect6'");
    view = finder.findRequiredView(source, R.id.tvPointDate6, "field 'tvPointDate6'");
    target.tvPointDate6 = finder.castView(view, R.id.tvPointDate6, "field 'tvPointDate6'");
    view = finder.findRequiredView(source, R.id.tvPointCountBg7, "field 'tvPointCountBg7'");
    target.tvPointCountBg7 = finder.castView(view, R.id.tvPointCountBg7, "field 'tvPointCountBg7'");
    view = finder.findRequiredView(source, R.id.ivPointSelect7, "field 'ivPointSelect7'");
    target.ivPointSelect7 = finder.castView(view, R.id.ivPointSelect7, "field 'ivPointSelect7'");
    view = finder.findRequiredView(source, R.id.tvPointDate7, "field 'tvPointDate7'");
    target.tvPointDate7 = finder.castView(view, R.id.tvPointDate7, "field 'tvPointDate7'");
    // The sixth task's title, content and button come after the day cells; order matters only for
    // which fields are already set when a lookup fails.
    view = finder.findRequiredView(source, R.id.tvTitle6, "field 'tvTitle6'");
    target.tvTitle6 = finder.castView(view, R.id.tvTitle6, "field 'tvTitle6'");
    view = finder.findRequiredView(source, R.id.tvContent6, "field 'tvContent6'");
    target.tvContent6 = finder.castView(view, R.id.tvContent6, "field 'tvContent6'");
    view = finder.findRequiredView(source, R.id.tvComplete6, "field 'tvComplete6'");
    target.tvComplete6 = finder.castView(view, R.id.tvComplete6, "field 'tvComplete6'");
  }

  @Override
  public void unbind(T target) {
    target.viewLine = null;
    target.tvContent1 = null;
    target.tvComplete1 = null;
    target.tvContent2 = null;
    target.tvComplete2 = null;
    target.tvTitle3 = null;
    target.tvContent3 = null;
    target.tvComplete3 = null;
    target.tvContent4 = null;
    target.tvComplete4 = null;
    target.tvTitle5 = null;
    target.tvContent5 = null;
    target.tvComplete5 = null;
    target.tvGuiZe = null;
    target.tvJiFenDetail = null;
    target.tvPointNumber = null;
    target.tvQianDao = null;
    target.tvPointCountBg1 = null;
    target.ivPointSelect1 = null;
    target.tvPointDate1 = null;
    target.tvPointCountBg2 = null;
    target.ivPointSelect2 = null;
    target.tvPointDate2 = null;
    target.tvPointCountBg3 = null;
    target.ivPointSelect3 = null;
    target.tvPointDate3 = null;
    target.tvPointCountBg4 = null;
    target.ivPointSelect4 = null;
    target.tvPointDate4 = null;
    target.tvPointCountBg5 = null;
    target.ivPointSelect5 = null;
    target.tvPointDate5 = null;
    target.tvPointCountBg6 = null;
    target.ivPointSelect6 = null;
    target.tvPointDate6 = null;
    target.tvPointCountBg7 = null;
    target.ivPointSelect7 = null;
    target.tvPointDate7 = null;
    target.tvTitle6 = null;
    target.tvContent6 = null;
    target.tvComplete6 = null;
  }
}
