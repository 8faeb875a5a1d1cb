/*
 * Connects a MeFragment to its layout: bind looks up every view the fragment uses by resource id
 * in the given source and stores it in the matching field, casting it to that field's type, and
 * unbind sets the same fields back to null. The two methods must list the same fields, so a view
 * field added to or removed from MeFragment needs a matching line in each. bind has to run before
 * the fragment touches any of these fields, and after unbind every one of them reads null.
 */
package com.veldaza.shop_online.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * Generic over T so one binder serves MeFragment or any subclass of it; it writes the fields
 * directly, which requires them to be non-private and visible from this package.
 */
public class MeFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.MeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Finder abstracts over where views are looked up, and source is the root to search, such as the
   * layout inflated in MeFragment.initView and passed to ButterKnife.bind. Lookups run in field
   * declaration order, and the first id that cannot be found throws, leaving the fields after it
   * unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable holding the most recent lookup, so each field costs one find and one cast.
    View view;
    // The quoted field name only describes the failure when the id is missing from the layout or
    // the view has the wrong type; it has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    // castView converts the found view to the declared type of ivPhoto, a CircleImageView; if the
    // layout puts a different widget under this id, the cast fails at bind time rather than at
    // first use.
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.rlPhoto, "field 'rlPhoto'");
    target.rlPhoto = finder.castView(view, R.id.rlPhoto, "field 'rlPhoto'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvJiFen, "field 'tvJiFen'");
    target.tvJiFen = finder.castView(view, R.id.tvJiFen, "field 'tvJiFen'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.llMeOrder, "field 'llMeOrder'");
    target.llMeOrder = finder.castView(view, R.id.llMeOrder, "field 'llMeOrder'");
    view = finder.findRequiredView(source, R.id.ivHeadIcon1, "field 'ivHeadIcon1'");
    target.ivHeadIcon1 = finder.castView(view, R.id.ivHeadIcon1, "field 'ivHeadIcon1'");
    view = finder.findRequiredView(source, R.id.tvCount1, "field 'tvCount1'");
    target.tvCount1 = finder.castView(view, R.id.tvCount1, "field 'tvCount1'");
    view = finder.findRequiredView(source, R.id.rlHead1, "field 'rlHead1'");
    target.rlHead1 = finder.castView(view, R.id.rlHead1, "field 'rlHead1'");
    view = finder.findRequiredView(source, R.id.ivHeadIcon2, "field 'ivHeadIcon2'");
    target.ivHeadIcon2 = finder.castView(view, R.id.ivHeadIcon2, "field 'ivHeadIcon2'");
    view = finder.findRequiredView(source, R.id.tvCount2, "field 'tvCount2'");
    target.tvCount2 = finder.castView(view, R.id.tvCount2, "field 'tvCount2'");
    view = finder.findRequiredView(source, R.id.rlHead2, "field 'rlHead2'");
    target.rlHead2 = finder.castView(view, R.id.rlHead2, "field 'rlHead2'");
    view = finder.findRequiredView(source, R.id.ivHeadIcon3, "field 'ivHeadIcon3'");
    target.ivHeadIcon3 = finder.castView(view, R.id.ivHeadIcon3, "field 'ivHeadIcon3'");
    view = finder.findRequiredView(source, R.id.tvCount3, "field 'tvCount3'");
    target.tvCount3 = finder.castView(view, R.id.tvCount3, "field 'tvCount3'");
    view = finder.findRequiredView(source, R.id.rlHead3, "field 'rlHead3'");
    target.rlHead3 = finder.castView(view, R.id.rlHead3, "field 'rlHead3'");
    view = finder.findRequiredView(source, R.id.ivHeadIcon4, "field 'ivHeadIcon4'");
    target.ivHeadIcon4 = finder.castView(view, R.id.ivHeadIcon4, "field 'ivHeadIcon4'");
    view = finder.findRequiredView(source, R.id.tvCount4, "field 'tvCount4'");
    target.tvCount4 = finder.castView(view, R.id.tvCount4, "field 'tvCount4'");
    view = finder.findRequiredView(source, R.id.rlHead4, "field 'rlHead4'");
    target.rlHead4 = finder.castView(view, R.id.rlHead4, "field 'rlHead4'");
    view = finder.findRequiredView(source, R.id.llHealthyReport, "field 'llHealthyReport'");
    target.llHealthyReport = finder.castView(view, R.id.llHealthyReport, "field 'llHealthyReport'");
    view = finder.findRequiredView(source, R.id.llFuWu, "field 'llFuWu'");
    target.llFuWu = finder.castView(view, R.id.llFuWu, "field 'llFuWu'");
    view = finder.findRequiredView(source, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
    target.ivTechnicianPhoto = finder.castView(view, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
    view = finder.findRequiredView(source, R.id.tvTechnicianName, "field 'tvTechnicianName'");
    target.tvTechnicianName = finder.castView(view, R.id.tvTechnicianName, "field 'tvTechnicianName'");
    view = finder.findRequiredView(source, R.id.ivTechnicianArrow, "field 'ivTechnicianArrow'");
    target.ivTechnicianArrow = finder.castView(view, R.id.ivTechnicianArrow, "field 'ivTechnicianArrow'");
    view = finder.findRequiredView(source, R.id.llGuWen, "field 'llGuWen'");
    target.llGuWen = finder.castView(view, R.id.llGuWen, "field 'llGuWen'");
    view = finder.findRequiredView(source, R.id.llJiangLi, "field 'llJiangLi'");
    target.llJiangLi = finder.castView(view, R.id.llJiangLi, "field 'llJiangLi'");
    view = finder.findRequiredView(source, R.id.tvCouponCount, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.tvCouponCount, "field 'tvCouponCount'");
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.llCoupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.llGouWuChe, "field 'llGouWuChe'");
    target.llGouWuChe = finder.castView(view, R.id.llGouWuChe, "field 'llGouWuChe'");
    view = finder.findRequiredView(source, R.id.llPrizeDraw, "field 'llPrizeDraw'");
    target.llPrizeDraw = finder.castView(view, R.id.llPrizeDraw, "field 'llPrizeDraw'");
    view = finder.findRequiredView(source, R.id.llShouCang, "field 'llShouCang'");
    target.llShouCang = finder.castView(view, R.id.llShouCang, "field 'llShouCang'");
    view = finder.findRequiredView(source, R.id.llCustomerService, "field 'llCustomerService'");
    target.llCustomerService = finder.castView(view, R.id.llCustomerService, "field 'llCustomerService'");
    view = finder.findRequiredView(source, R.id.svMe, "field 'svMe'");
    target.svMe = finder.castView(view, R.id.svMe, "field 'svMe'");
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    // vState is declared as a plain View, so the found view is assigned without castView;
    // vTitleLine below is handled the same way.
    target.vState = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.tvUnreadCount, "field 'tvUnreadCount'");
    target.tvUnreadCount = finder.castView(view, R.id.tvUnreadCount, "field 'tvUnreadCount'");
    view = finder.findRequiredView(source, R.id.vTitleLine, "field 'vTitleLine'");
    target.vTitleLine = view;
    view = finder.findRequiredView(source, R.id.llMeTitle, "field 'llMeTitle'");
    target.llMeTitle = finder.castView(view, R.id.llMeTitle, "field 'llMeTitle'");
    view = finder.findRequiredView(source, R.id.vpBanner, "field 'vpBanner'");
    // vpBanner must resolve to a ConvenientBanner; its pages are only set up later, when
    // MeFragment receives the banner response.
    target.vpBanner = finder.castView(view, R.id.vpBanner, "field 'vpBanner'");
  }

  /**
   * Clears every reference set in bind so the fragment stops holding views of a layout that is
   * being discarded; the order matches bind, which makes a missing pair easy to spot.
   */
  @Override
  public void unbind(T target) {
    // Fragment code that may run after this point has to null-check the field it uses, as
    // updateMessagePoint does for tvUnreadCount.
    target.ivPhoto = null;
    target.rlPhoto = null;
    target.tvNumber = null;
    target.tvJiFen = null;
    target.rlHead = null;
    target.llMeOrder = null;
    target.ivHeadIcon1 = null;
    target.tvCount1 = null;
    target.rlHead1 = null;
    target.ivHeadIcon2 = null;
    target.tvCount2 = null;
    target.rlHead2 = null;
    target.ivHeadIcon3 = null;
    target.tvCount3 = null;
    target.rlHead3 = null;
    target.ivHeadIcon4 = null;
    target.tvCount4 = null;
    target.rlHead4 = null;
    target.llHealthyReport = null;
    target.llFuWu = null;
    target.ivTechnicianPhoto = null;
    target.tvTechnicianName = null;
    target.ivTechnicianArrow = null;
    target.llGuWen = null;
    target.llJiangLi = null;
    target.tvCouponCount = null;
    target.llCoupon = null;
    target.llGouWuChe = null;
    target.llPrizeDraw = null;
    target.llShouCang = null;
    target.llCustomerService = null;
    target.svMe = null;
    target.vState = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.ivMessage = null;
    target.tvUnreadCount = null;
    target.vTitleLine = null;
    target.llMeTitle = null;
    target.vpBanner = null;
  }
}
