/*
 * Connects each view field of ConfirmServiceActivity to the view with the matching id and later
 * clears those fields again. ButterKnife.bind in the activity's initView resolves this binder and
 * calls bind with the activity as both target and source, and unbind is the reverse step. Every
 * field set in bind is nulled in unbind. A field added to the activity with @Bind therefore needs
 * a line in both methods, and its id must exist in the activity's layout or bind fails.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * Typed on T extending ConfirmServiceActivity so the binder can write the activity's
 * package-private view fields directly. Those fields therefore can't be private, and this class
 * must stay in the activity's package.
 */
public class ConfirmServiceActivity$$ViewBinder<T extends ConfirmServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is either stored straight into a field or
    // passed through castView first.
    View view;
    // findRequiredView throws an IllegalStateException quoting the description string when source
    // has no view with this id, so a layout without tvServerCount stops binding here before any
    // field is set.
    view = finder.findRequiredView(source, R.id.tvServerCount, "field 'tvServerCount'");
    // castView casts to the field's declared type, TextView here, and throws with the same
    // description if the view has another class, e.g. an ImageView placed under this id.
    target.tvServerCount = finder.castView(view, R.id.tvServerCount, "field 'tvServerCount'");
    view = finder.findRequiredView(source, R.id.tvJFTiZhong, "field 'tvJFTiZhong'");
    target.tvJFTiZhong = finder.castView(view, R.id.tvJFTiZhong, "field 'tvJFTiZhong'");
    view = finder.findRequiredView(source, R.id.tvJFHeShui, "field 'tvJFHeShui'");
    target.tvJFHeShui = finder.castView(view, R.id.tvJFHeShui, "field 'tvJFHeShui'");
    // Lookups run in this fixed order, so when several ids are missing only the first one in the
    // sequence is reported, and fields assigned before the failure stay set on the target.
    view = finder.findRequiredView(source, R.id.tvJFShiJian, "field 'tvJFShiJian'");
    target.tvJFShiJian = finder.castView(view, R.id.tvJFShiJian, "field 'tvJFShiJian'");
    view = finder.findRequiredView(source, R.id.tvJFYongLiang, "field 'tvJFYongLiang'");
    target.tvJFYongLiang = finder.castView(view, R.id.tvJFYongLiang, "field 'tvJFYongLiang'");
    view = finder.findRequiredView(source, R.id.tvJFPaiBian, "field 'tvJFPaiBian'");
    target.tvJFPaiBian = finder.castView(view, R.id.tvJFPaiBian, "field 'tvJFPaiBian'");
    // The three LinearLayout panels bound here and further down are the ones the activity switches
    // between by service type; each is looked up like any other view.
    view = finder.findRequiredView(source, R.id.llJianFei, "field 'llJianFei'");
    target.llJianFei = finder.castView(view, R.id.llJianFei, "field 'llJianFei'");
    view = finder.findRequiredView(source, R.id.tvJJBuWei, "field 'tvJJBuWei'");
    target.tvJJBuWei = finder.castView(view, R.id.tvJJBuWei, "field 'tvJJBuWei'");
    view = finder.findRequiredView(source, R.id.tvJJFuWei, "field 'tvJJFuWei'");
    target.tvJJFuWei = finder.castView(view, R.id.tvJJFuWei, "field 'tvJJFuWei'");
    view = finder.findRequiredView(source, R.id.tvJJYaoWei, "field 'tvJJYaoWei'");
    target.tvJJYaoWei = finder.castView(view, R.id.tvJJYaoWei, "field 'tvJJYaoWei'");
    view = finder.findRequiredView(source, R.id.tvJJDaTui, "field 'tvJJDaTui'");
    target.tvJJDaTui = finder.castView(view, R.id.tvJJDaTui, "field 'tvJJDaTui'");
    view = finder.findRequiredView(source, R.id.tvJJShangBi, "field 'tvJJShangBi'");
    target.tvJJShangBi = finder.castView(view, R.id.tvJJShangBi, "field 'tvJJShangBi'");
    view = finder.findRequiredView(source, R.id.llJuJian, "field 'llJuJian'");
    target.llJuJian = finder.castView(view, R.id.llJuJian, "field 'llJuJian'");
    view = finder.findRequiredView(source, R.id.tvAnMoBuWei, "field 'tvAnMoBuWei'");
    target.tvAnMoBuWei = finder.castView(view, R.id.tvAnMoBuWei, "field 'tvAnMoBuWei'");
    view = finder.findRequiredView(source, R.id.tvAnMoXiangMu, "field 'tvAnMoXiangMu'");
    target.tvAnMoXiangMu = finder.castView(view, R.id.tvAnMoXiangMu, "field 'tvAnMoXiangMu'");
    view = finder.findRequiredView(source, R.id.llAnMo, "field 'llAnMo'");
    target.llAnMo = finder.castView(view, R.id.llAnMo, "field 'llAnMo'");
    // ivPhoto is cast to CircleImageView, the type the activity declares, so the layout must use
    // that widget class for this id.
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.ivGender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tvZhiYe, "field 'tvZhiYe'");
    target.tvZhiYe = finder.castView(view, R.id.tvZhiYe, "field 'tvZhiYe'");
    view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    // rating is cast to the custom RatingView, so any other view class under this id fails the
    // cast.
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    target.tvRatingLevel = finder.castView(view, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.ivCall, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.ivCall, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.tvServerName, "field 'tvServerName'");
    target.tvServerName = finder.castView(view, R.id.tvServerName, "field 'tvServerName'");
    view = finder.findRequiredView(source, R.id.tvServerAddress, "field 'tvServerAddress'");
    target.tvServerAddress = finder.castView(view, R.id.tvServerAddress, "field 'tvServerAddress'");
    view = finder.findRequiredView(source, R.id.tvServerTime, "field 'tvServerTime'");
    target.tvServerTime = finder.castView(view, R.id.tvServerTime, "field 'tvServerTime'");
    view = finder.findRequiredView(source, R.id.tvContactService, "field 'tvContactService'");
    target.tvContactService = finder.castView(view, R.id.tvContactService, "field 'tvContactService'");
    view = finder.findRequiredView(source, R.id.tvConfirmService, "field 'tvConfirmService'");
    target.tvConfirmService = finder.castView(view, R.id.tvConfirmService, "field 'tvConfirmService'");
    view = finder.findRequiredView(source, R.id.svCenter, "field 'svCenter'");
    target.svCenter = finder.castView(view, R.id.svCenter, "field 'svCenter'");
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    // vSpace and vBottomSpace are declared as plain View, so the found view is assigned without
    // castView, and any view class in the layout is accepted for these ids.
    view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    target.vSpace = view;
    view = finder.findRequiredView(source, R.id.vBottomSpace, "field 'vBottomSpace'");
    target.vBottomSpace = view;
    view = finder.findRequiredView(source, R.id.tvJFFanYing, "field 'tvJFFanYing'");
    target.tvJFFanYing = finder.castView(view, R.id.tvJFFanYing, "field 'tvJFFanYing'");
    view = finder.findRequiredView(source, R.id.tvJFYinShi, "field 'tvJFYinShi'");
    target.tvJFYinShi = finder.castView(view, R.id.tvJFYinShi, "field 'tvJFYinShi'");
    view = finder.findRequiredView(source, R.id.tvJFJianYi, "field 'tvJFJianYi'");
    target.tvJFJianYi = finder.castView(view, R.id.tvJFJianYi, "field 'tvJFJianYi'");
    view = finder.findRequiredView(source, R.id.tvJJXiaoTui, "field 'tvJJXiaoTui'");
    target.tvJJXiaoTui = finder.castView(view, R.id.tvJJXiaoTui, "field 'tvJJXiaoTui'");
    view = finder.findRequiredView(source, R.id.tvJJJianYi, "field 'tvJJJianYi'");
    target.tvJJJianYi = finder.castView(view, R.id.tvJJJianYi, "field 'tvJJJianYi'");
    // titleView must be the custom TitleView, since the activity calls setLeftIcon on it right
    // after binding.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    // The seven RelativeLayout rows from here on wrap single values so the activity can hide a row
    // whose value is empty. A missing row id still fails bind, even for a row the activity would
    // hide.
    view = finder.findRequiredView(source, R.id.rlJJBuWei, "field 'rlJJBuWei'");
    target.rlJJBuWei = finder.castView(view, R.id.rlJJBuWei, "field 'rlJJBuWei'");
    view = finder.findRequiredView(source, R.id.rlJJFuWei, "field 'rlJJFuWei'");
    target.rlJJFuWei = finder.castView(view, R.id.rlJJFuWei, "field 'rlJJFuWei'");
    view = finder.findRequiredView(source, R.id.rlJJYaoWei, "field 'rlJJYaoWei'");
    target.rlJJYaoWei = finder.castView(view, R.id.rlJJYaoWei, "field 'rlJJYaoWei'");
    view = finder.findRequiredView(source, R.id.rlJJDaTui, "field 'rlJJDaTui'");
    target.rlJJDaTui = finder.castView(view, R.id.rlJJDaTui, "field 'rlJJDaTui'");
    view = finder.findRequiredView(source, R.id.rlJJXiaoTui, "field 'rlJJXiaoTui'");
    target.rlJJXiaoTui = finder.castView(view, R.id.rlJJXiaoTui, "field 'rlJJXiaoTui'");
    view = finder.findRequiredView(source, R.id.rlJJShangBi, "field 'rlJJShangBi'");
    target.rlJJShangBi = finder.castView(view, R.id.rlJJShangBi, "field 'rlJJShangBi'");
    view = finder.findRequiredView(source, R.id.rlJJJianYi, "field 'rlJJJianYi'");
    target.rlJJJianYi = finder.castView(view, R.id.rlJJJianYi, "field 'rlJJJianYi'");
  }

  /**
   * Nulls every one of the 48 fields that bind set, in the same order, so the activity no longer
   * holds the view tree after unbinding. A field left out here would keep its view referenced for
   * as long as the activity object lives.
   */
  @Override
  public void unbind(T target) {
    target.tvServerCount = null;
    target.tvJFTiZhong = null;
    target.tvJFHeShui = null;
    target.tvJFShiJian = null;
    target.tvJFYongLiang = null;
    target.tvJFPaiBian = null;
    target.llJianFei = null;
    target.tvJJBuWei = null;
    target.tvJJFuWei = null;
    target.tvJJYaoWei = null;
    target.tvJJDaTui = null;
    target.tvJJShangBi = null;
    target.llJuJian = null;
    target.tvAnMoBuWei = null;
    target.tvAnMoXiangMu = null;
    target.llAnMo = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.ivGender = null;
    target.tvZhiYe = null;
    target.tvStoreAddress = null;
    target.rating = null;
    target.tvRatingLevel = null;
    target.ivMessage = null;
    target.ivCall = null;
    target.tvServerName = null;
    target.tvServerAddress = null;
    target.tvServerTime = null;
    target.tvContactService = null;
    target.tvConfirmService = null;
    target.svCenter = null;
    target.llCenter = null;
    target.llBottom = null;
    // The two untyped View fields are cleared like the rest. unbind does no lookups and touches
    // only the target's fields.
    target.vSpace = null;
    target.vBottomSpace = null;
    target.tvJFFanYing = null;
    target.tvJFYinShi = null;
    target.tvJFJianYi = null;
    target.tvJJXiaoTui = null;
    target.tvJJJianYi = null;
    target.titleView = null;
    // The row containers are cleared too, so after unbind any call the activity makes on these
    // fields would hit a null reference.
    target.rlJJBuWei = null;
    target.rlJJFuWei = null;
    target.rlJJYaoWei = null;
    target.rlJJDaTui = null;
    target.rlJJXiaoTui = null;
    target.rlJJShangBi = null;
    target.rlJJJianYi = null;
  }
}
