/*
 * Looks up each view that the product detail fragment needs in its inflated layout and stores it
 * in the matching field of that fragment. It can also clear those fields again. The fragment
 * passes itself as target and its root view as source by calling ButterKnife.bind in initView, and
 * ButterKnife routes ButterKnife.unbind calls for the fragment to unbind here. The binder writes
 * the fields directly, so they must not be private. The two methods must stay in step: each field
 * set in bind is set back to null in unbind, and each name, id and Java type must match the
 * declarations in ProductFragment.
 */
package com.veldaza.shop_online.fragment.product;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * Binds ProductFragment or any subclass of it; the type parameter lets the same field assignments
 * serve every subtype, and castView takes its return type from the field it is assigned to.
 */
public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks the view up under source and throws an exception naming
   * the quoted field if the id is absent. castView then casts the view to the field's declared
   * type and fails the same way if the types differ. The pairs run one after another, so the first
   * missing or wrongly typed view stops the bind and leaves each later field unset. One local view
   * variable is reused for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Review summary header: the count caption, the good-rating percentage, the row and the link
    // that both switch the activity to the full review page, and the text shown when there are no
    // reviews.
    view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tvEvaluateCenter, "field 'tvEvaluateCenter'");
    target.tvEvaluateCenter = finder.castView(view, R.id.tvEvaluateCenter, "field 'tvEvaluateCenter'");
    view = finder.findRequiredView(source, R.id.tvEvaluatePercent, "field 'tvEvaluatePercent'");
    target.tvEvaluatePercent = finder.castView(view, R.id.tvEvaluatePercent, "field 'tvEvaluatePercent'");
    view = finder.findRequiredView(source, R.id.llGoAllEvaluate, "field 'llGoAllEvaluate'");
    target.llGoAllEvaluate = finder.castView(view, R.id.llGoAllEvaluate, "field 'llGoAllEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluateEmpty, "field 'tvEvaluateEmpty'");
    target.tvEvaluateEmpty = finder.castView(view, R.id.tvEvaluateEmpty, "field 'tvEvaluateEmpty'");
    view = finder.findRequiredView(source, R.id.tvSeeAllEvaluate, "field 'tvSeeAllEvaluate'");
    target.tvSeeAllEvaluate = finder.castView(view, R.id.tvSeeAllEvaluate, "field 'tvSeeAllEvaluate'");
    // Main product text: name and price, then three info lines whose meaning setData switches by
    // product type, then the spec row and the icon that opens the spec dialog.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvSaleNumber, "field 'tvSaleNumber'");
    target.tvSaleNumber = finder.castView(view, R.id.tvSaleNumber, "field 'tvSaleNumber'");
    // The spec text and its container are filled and shown by setData only for type "4" products;
    // the icon is the tap target.
    view = finder.findRequiredView(source, R.id.tvSelectType, "field 'tvSelectType'");
    target.tvSelectType = finder.castView(view, R.id.tvSelectType, "field 'tvSelectType'");
    view = finder.findRequiredView(source, R.id.ivSelectType, "field 'ivSelectType'");
    target.ivSelectType = finder.castView(view, R.id.ivSelectType, "field 'ivSelectType'");
    view = finder.findRequiredView(source, R.id.llSelectType, "field 'llSelectType'");
    target.llSelectType = finder.castView(view, R.id.llSelectType, "field 'llSelectType'");
    // Outer refresh layout; the fragment turns off its pull-down refresh and uses only its pull-up
    // gesture.
    view = finder.findRequiredView(source, R.id.rlProduct, "field 'rlProduct'");
    target.rlProduct = finder.castView(view, R.id.rlProduct, "field 'rlProduct'");
    // First of three fixed review slots: container, circular avatar, name, time, rating, text and
    // thumbnail row, followed by a divider.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.iv_headview, "field 'iv_headview'");
    target.iv_headview = finder.castView(view, R.id.iv_headview, "field 'iv_headview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // Rating widget of the first slot; processEvaluate passes it the review score parsed as an
    // int.
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.tvEvaluateContent, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = finder.castView(view, R.id.tvEvaluateContent, "field 'tvEvaluateContent'");
    view = finder.findRequiredView(source, R.id.llGroupImage, "field 'llGroupImage'");
    target.llGroupImage = finder.castView(view, R.id.llGroupImage, "field 'llGroupImage'");
    // The divider is declared as a plain View, so it needs no castView; the same holds for mView1.
    view = finder.findRequiredView(source, R.id.mView, "field 'mView'");
    target.mView = view;
    // Second review slot, with the same shape and the same divider pattern as the first.
    view = finder.findRequiredView(source, R.id.ll_layout1, "field 'll_layout1'");
    target.ll_layout1 = finder.castView(view, R.id.ll_layout1, "field 'll_layout1'");
    view = finder.findRequiredView(source, R.id.iv_headview1, "field 'iv_headview1'");
    target.iv_headview1 = finder.castView(view, R.id.iv_headview1, "field 'iv_headview1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'");
    target.tv_name1 = finder.castView(view, R.id.tv_name1, "field 'tv_name1'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time1'");
    target.tv_time1 = finder.castView(view, R.id.tv_time1, "field 'tv_time1'");
    view = finder.findRequiredView(source, R.id.star1, "field 'star1'");
    target.star1 = finder.castView(view, R.id.star1, "field 'star1'");
    view = finder.findRequiredView(source, R.id.tvEvaluateContent1, "field 'tvEvaluateContent1'");
    target.tvEvaluateContent1 = finder.castView(view, R.id.tvEvaluateContent1, "field 'tvEvaluateContent1'");
    view = finder.findRequiredView(source, R.id.llGroupImage1, "field 'llGroupImage1'");
    target.llGroupImage1 = finder.castView(view, R.id.llGroupImage1, "field 'llGroupImage1'");
    view = finder.findRequiredView(source, R.id.mView1, "field 'mView1'");
    target.mView1 = view;
    // Third review slot; no divider follows it.
    view = finder.findRequiredView(source, R.id.ll_layout2, "field 'll_layout2'");
    target.ll_layout2 = finder.castView(view, R.id.ll_layout2, "field 'll_layout2'");
    view = finder.findRequiredView(source, R.id.iv_headview2, "field 'iv_headview2'");
    target.iv_headview2 = finder.castView(view, R.id.iv_headview2, "field 'iv_headview2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'");
    target.tv_name2 = finder.castView(view, R.id.tv_name2, "field 'tv_name2'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
    target.tv_time2 = finder.castView(view, R.id.tv_time2, "field 'tv_time2'");
    view = finder.findRequiredView(source, R.id.star2, "field 'star2'");
    target.star2 = finder.castView(view, R.id.star2, "field 'star2'");
    view = finder.findRequiredView(source, R.id.tvEvaluateContent2, "field 'tvEvaluateContent2'");
    target.tvEvaluateContent2 = finder.castView(view, R.id.tvEvaluateContent2, "field 'tvEvaluateContent2'");
    view = finder.findRequiredView(source, R.id.llGroupImage2, "field 'llGroupImage2'");
    target.llGroupImage2 = finder.castView(view, R.id.llGroupImage2, "field 'llGroupImage2'");
    // Row and text that report how many buyers left the default good rating, shown only when no
    // written review came back.
    view = finder.findRequiredView(source, R.id.rl_defultGood, "field 'rl_defultGood'");
    target.rl_defultGood = finder.castView(view, R.id.rl_defultGood, "field 'rl_defultGood'");
    view = finder.findRequiredView(source, R.id.tv_defultGood, "field 'tv_defultGood'");
    target.tv_defultGood = finder.castView(view, R.id.tv_defultGood, "field 'tv_defultGood'");
    // Buyer notes text and its tappable row, then the optional subtitle line.
    view = finder.findRequiredView(source, R.id.tvEnsure, "field 'tvEnsure'");
    target.tvEnsure = finder.castView(view, R.id.tvEnsure, "field 'tvEnsure'");
    view = finder.findRequiredView(source, R.id.llEnsure, "field 'llEnsure'");
    target.llEnsure = finder.castView(view, R.id.llEnsure, "field 'llEnsure'");
    view = finder.findRequiredView(source, R.id.tvSubTitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tvSubTitle, "field 'tvSubTitle'");
    // Group-buy section: the entry that opens the full list, the section container, the inner
    // group that gets one row per open group, and the participant count text.
    view = finder.findRequiredView(source, R.id.llSeeGroupon, "field 'llSeeGroupon'");
    target.llSeeGroupon = finder.castView(view, R.id.llSeeGroupon, "field 'llSeeGroupon'");
    view = finder.findRequiredView(source, R.id.llGrouponList, "field 'llGrouponList'");
    target.llGrouponList = finder.castView(view, R.id.llGrouponList, "field 'llGrouponList'");
    view = finder.findRequiredView(source, R.id.llGrouponListGroup, "field 'llGrouponListGroup'");
    target.llGrouponListGroup = finder.castView(view, R.id.llGrouponListGroup, "field 'llGrouponListGroup'");
    view = finder.findRequiredView(source, R.id.tvGrouponCount, "field 'tvGrouponCount'");
    target.tvGrouponCount = finder.castView(view, R.id.tvGrouponCount, "field 'tvGrouponCount'");
    // Countdown price area with its unit, price, old price, label, day counters and containers.
    view = finder.findRequiredView(source, R.id.tvCountDownUnit, "field 'tvCountDownUnit'");
    target.tvCountDownUnit = finder.castView(view, R.id.tvCountDownUnit, "field 'tvCountDownUnit'");
    view = finder.findRequiredView(source, R.id.tvCountDownPrice, "field 'tvCountDownPrice'");
    target.tvCountDownPrice = finder.castView(view, R.id.tvCountDownPrice, "field 'tvCountDownPrice'");
    view = finder.findRequiredView(source, R.id.tvCountDownOldPrice, "field 'tvCountDownOldPrice'");
    target.tvCountDownOldPrice = finder.castView(view, R.id.tvCountDownOldPrice, "field 'tvCountDownOldPrice'");
    view = finder.findRequiredView(source, R.id.tvGroupLable, "field 'tvGroupLable'");
    target.tvGroupLable = finder.castView(view, R.id.tvGroupLable, "field 'tvGroupLable'");
    view = finder.findRequiredView(source, R.id.tvRemainderDay, "field 'tvRemainderDay'");
    target.tvRemainderDay = finder.castView(view, R.id.tvRemainderDay, "field 'tvRemainderDay'");
    view = finder.findRequiredView(source, R.id.llCountMoreDay, "field 'llCountMoreDay'");
    target.llCountMoreDay = finder.castView(view, R.id.llCountMoreDay, "field 'llCountMoreDay'");
    view = finder.findRequiredView(source, R.id.llDay, "field 'llDay'");
    target.llDay = finder.castView(view, R.id.llDay, "field 'llDay'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    // The fragment registers itself as the end listener of this CountDownView, so its end callback
    // reaches onEnd.
    view = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.countDownView, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.llCountOneDay, "field 'llCountOneDay'");
    target.llCountOneDay = finder.castView(view, R.id.llCountOneDay, "field 'llCountOneDay'");
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    target.llCountDown = finder.castView(view, R.id.llCountDown, "field 'llCountDown'");
    // Containers for the price block and the pairing section.
    view = finder.findRequiredView(source, R.id.llPriceGroup, "field 'llPriceGroup'");
    target.llPriceGroup = finder.castView(view, R.id.llPriceGroup, "field 'llPriceGroup'");
    view = finder.findRequiredView(source, R.id.llCollocationGroup, "field 'llCollocationGroup'");
    target.llCollocationGroup = finder.castView(view, R.id.llCollocationGroup, "field 'llCollocationGroup'");
    view = finder.findRequiredView(source, R.id.llCollocation, "field 'llCollocation'");
    target.llCollocation = finder.castView(view, R.id.llCollocation, "field 'llCollocation'");
    // Banner area whose height is set to the screen width, the video and image tags that switch
    // pages, the pager that holds them, and the tag row.
    view = finder.findRequiredView(source, R.id.rlBanner, "field 'rlBanner'");
    target.rlBanner = finder.castView(view, R.id.rlBanner, "field 'rlBanner'");
    view = finder.findRequiredView(source, R.id.tvTagVideo, "field 'tvTagVideo'");
    target.tvTagVideo = finder.castView(view, R.id.tvTagVideo, "field 'tvTagVideo'");
    view = finder.findRequiredView(source, R.id.tvTagImg, "field 'tvTagImg'");
    target.tvTagImg = finder.castView(view, R.id.tvTagImg, "field 'tvTagImg'");
    view = finder.findRequiredView(source, R.id.vpBannerOut, "field 'vpBannerOut'");
    target.vpBannerOut = finder.castView(view, R.id.vpBannerOut, "field 'vpBannerOut'");
    view = finder.findRequiredView(source, R.id.llTagGroup, "field 'llTagGroup'");
    target.llTagGroup = finder.castView(view, R.id.llTagGroup, "field 'llTagGroup'");
    // Scroll view whose offset drives the banner video visibility events in onScrollChanged.
    view = finder.findRequiredView(source, R.id.svRoot, "field 'svRoot'");
    target.svRoot = finder.castView(view, R.id.svRoot, "field 'svRoot'");
    // Row of up to three product labels, then the second struck-through old price, which replaces
    // tvOldPrice when labels exist.
    view = finder.findRequiredView(source, R.id.llMarkGroup, "field 'llMarkGroup'");
    target.llMarkGroup = finder.castView(view, R.id.llMarkGroup, "field 'llMarkGroup'");
    view = finder.findRequiredView(source, R.id.tvMark1, "field 'tvMark1'");
    target.tvMark1 = finder.castView(view, R.id.tvMark1, "field 'tvMark1'");
    view = finder.findRequiredView(source, R.id.tvMark2, "field 'tvMark2'");
    target.tvMark2 = finder.castView(view, R.id.tvMark2, "field 'tvMark2'");
    view = finder.findRequiredView(source, R.id.tvMark3, "field 'tvMark3'");
    target.tvMark3 = finder.castView(view, R.id.tvMark3, "field 'tvMark3'");
    view = finder.findRequiredView(source, R.id.tvBackupOldPrice, "field 'tvBackupOldPrice'");
    target.tvBackupOldPrice = finder.castView(view, R.id.tvBackupOldPrice, "field 'tvBackupOldPrice'");
    // Promotion rows and gift list containers; setData removes and rebuilds their child rows.
    view = finder.findRequiredView(source, R.id.llPromotionGroup, "field 'llPromotionGroup'");
    target.llPromotionGroup = finder.castView(view, R.id.llPromotionGroup, "field 'llPromotionGroup'");
    view = finder.findRequiredView(source, R.id.llPromotionMarks, "field 'llPromotionMarks'");
    target.llPromotionMarks = finder.castView(view, R.id.llPromotionMarks, "field 'llPromotionMarks'");
    view = finder.findRequiredView(source, R.id.llProductGiftGroup, "field 'llProductGiftGroup'");
    target.llProductGiftGroup = finder.castView(view, R.id.llProductGiftGroup, "field 'llProductGiftGroup'");
    view = finder.findRequiredView(source, R.id.tvProductGiftName, "field 'tvProductGiftName'");
    target.tvProductGiftName = finder.castView(view, R.id.tvProductGiftName, "field 'tvProductGiftName'");
    view = finder.findRequiredView(source, R.id.llProductGifts, "field 'llProductGifts'");
    target.llProductGifts = finder.castView(view, R.id.llProductGifts, "field 'llProductGifts'");
    // Event banner image, then the honour image and title pairs for the three review slots, in
    // slot order.
    view = finder.findRequiredView(source, R.id.ivBannerMark, "field 'ivBannerMark'");
    target.ivBannerMark = finder.castView(view, R.id.ivBannerMark, "field 'ivBannerMark'");
    view = finder.findRequiredView(source, R.id.ivHat, "field 'ivHat'");
    target.ivHat = finder.castView(view, R.id.ivHat, "field 'ivHat'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.ivHat1, "field 'ivHat1'");
    target.ivHat1 = finder.castView(view, R.id.ivHat1, "field 'ivHat1'");
    view = finder.findRequiredView(source, R.id.tvLabel1, "field 'tvLabel1'");
    target.tvLabel1 = finder.castView(view, R.id.tvLabel1, "field 'tvLabel1'");
    view = finder.findRequiredView(source, R.id.ivHat2, "field 'ivHat2'");
    target.ivHat2 = finder.castView(view, R.id.ivHat2, "field 'ivHat2'");
    view = finder.findRequiredView(source, R.id.tvLabel2, "field 'tvLabel2'");
    target.tvLabel2 = finder.castView(view, R.id.tvLabel2, "field 'tvLabel2'");
  }

  /**
   * Drops each reference taken in bind, so the fragment no longer holds the layout's views once
   * unbound. Any field that bind sets and this method skips would keep its view reachable. After
   * this runs, fragment code that touches these fields before the next bind gets null.
   */
  @Override
  public void unbind(T target) {
    // The order here follows bind, which makes it easy to check that no field was left out.
    target.tvOldPrice = null;
    target.tvEvaluateCenter = null;
    target.tvEvaluatePercent = null;
    target.llGoAllEvaluate = null;
    target.tvEvaluateEmpty = null;
    target.tvSeeAllEvaluate = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvSaleNumber = null;
    target.tvSelectType = null;
    target.ivSelectType = null;
    target.llSelectType = null;
    target.rlProduct = null;
    target.ll_layout = null;
    target.iv_headview = null;
    target.tv_name = null;
    target.tv_time = null;
    target.star = null;
    target.tvEvaluateContent = null;
    target.llGroupImage = null;
    target.mView = null;
    target.ll_layout1 = null;
    target.iv_headview1 = null;
    target.tv_name1 = null;
    target.tv_time1 = null;
    target.star1 = null;
    target.tvEvaluateContent1 = null;
    target.llGroupImage1 = null;
    target.mView1 = null;
    target.ll_layout2 = null;
    target.iv_headview2 = null;
    target.tv_name2 = null;
    target.tv_time2 = null;
    target.star2 = null;
    target.tvEvaluateContent2 = null;
    target.llGroupImage2 = null;
    target.rl_defultGood = null;
    target.tv_defultGood = null;
    target.tvEnsure = null;
    target.llEnsure = null;
    target.tvSubTitle = null;
    target.llSeeGroupon = null;
    target.llGrouponList = null;
    target.llGrouponListGroup = null;
    target.tvGrouponCount = null;
    target.tvCountDownUnit = null;
    target.tvCountDownPrice = null;
    target.tvCountDownOldPrice = null;
    target.tvGroupLable = null;
    target.tvRemainderDay = null;
    target.llCountMoreDay = null;
    target.llDay = null;
    target.tvDay = null;
    target.countDownView = null;
    target.llCountOneDay = null;
    target.llCountDown = null;
    target.llPriceGroup = null;
    target.llCollocationGroup = null;
    target.llCollocation = null;
    target.rlBanner = null;
    target.tvTagVideo = null;
    target.tvTagImg = null;
    target.vpBannerOut = null;
    target.llTagGroup = null;
    target.svRoot = null;
    target.llMarkGroup = null;
    target.tvMark1 = null;
    target.tvMark2 = null;
    target.tvMark3 = null;
    target.tvBackupOldPrice = null;
    target.llPromotionGroup = null;
    target.llPromotionMarks = null;
    target.llProductGiftGroup = null;
    target.tvProductGiftName = null;
    target.llProductGifts = null;
    target.ivBannerMark = null;
    target.ivHat = null;
    target.tvLabel = null;
    target.ivHat1 = null;
    target.tvLabel1 = null;
    target.ivHat2 = null;
    target.tvLabel2 = null;
  }
}
