/*
 * Fills seven view fields of a MainActivity by looking each id up in the given source, casting the
 * found view to the field's type and assigning it on the target. unbind clears the same seven
 * fields to null, so bind has to run before any of them is read.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.BottomButton;
import com.veldaza.shop_online.view.NoScrollViewPager;
import com.veldaza.shop_online.view.SingleButtonGroup;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in any error the finder reports for this id. The cast that
    // follows checks that the view really is the declared widget type.
    view = (View) finder.findRequiredView(source, R.id.vpMain, "field 'vpMain'");
    target.vpMain = (NoScrollViewPager) finder.castView(view, R.id.vpMain, "field 'vpMain'");
    view = (View) finder.findRequiredView(source, R.id.sbgMain, "field 'sbgMain'");
    target.sbgMain = (SingleButtonGroup) finder.castView(view, R.id.sbgMain, "field 'sbgMain'");
    view = (View) finder.findRequiredView(source, R.id.bbShopMall, "field 'bbShopMall'");
    target.bbShopMall = (BottomButton) finder.castView(view, R.id.bbShopMall, "field 'bbShopMall'");
    view = (View) finder.findRequiredView(source, R.id.bbAppointment, "field 'bbAppointment'");
    target.bbAppointment = (BottomButton) finder.castView(view, R.id.bbAppointment, "field 'bbAppointment'");
    view = (View) finder.findRequiredView(source, R.id.bbRecord, "field 'bbRecord'");
    target.bbRecord = (BottomButton) finder.castView(view, R.id.bbRecord, "field 'bbRecord'");
    view = (View) finder.findRequiredView(source, R.id.bbMe, "field 'bbMe'");
    target.bbMe = (BottomButton) finder.castView(view, R.id.bbMe, "field 'bbMe'");
    view = (View) finder.findRequiredView(source, R.id.bbBeautifulAct, "field 'bbBeautifulAct'");
    target.bbBeautifulAct = (BottomButton) finder.castView(view, R.id.bbBeautifulAct, "field 'bbBeautifulAct'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so after unbind the target keeps no references into
    // the view tree.
    target.vpMain = null;
    target.sbgMain = null;
    target.bbShopMall = null;
    target.bbAppointment = null;
    target.bbRecord = null;
    target.bbMe = null;
    target.bbBeautifulAct = null;
  }
}
