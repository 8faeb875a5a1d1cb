/*
 * Binds the fourteen widgets of MoreEditImageActivity from an inflated layout into its
 * package-visible fields, and nulls them on unbind. The preview image, the three action rows with
 * their marker texts, the previous and next controls, the sticker panel with its list and finish
 * button, and the sticker canvas all come through the same find-then-cast steps.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.StickerGroupView;
import com.veldaza.shop_online.view.TitleView;

/**
 * Binder for MoreEditImageActivity or a subclass; all state it touches is on the target, and it
 * keeps none itself.
 */
public class MoreEditImageActivity$$ViewBinder<T extends MoreEditImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For every field, findRequiredView fetches the view by id and throws, with the quoted field
   * text in the message, if the layout lacks it. castView then converts the view to the field's
   * type. The explicit type argument on each castView call names the field's declared type, so a
   * view of the wrong class in the layout fails at this point rather than later in the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.<TitleView>castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.ivShowing, "field 'ivShowing'");
    target.ivShowing = finder.<ImageView>castView(view, R.id.ivShowing, "field 'ivShowing'");
    view = finder.findRequiredView(source, R.id.tvMark1, "field 'tvMark1'");
    target.tvMark1 = finder.<TextView>castView(view, R.id.tvMark1, "field 'tvMark1'");
    view = finder.findRequiredView(source, R.id.rlXuanZhuan, "field 'rlXuanZhuan'");
    target.rlXuanZhuan = finder.<RelativeLayout>castView(view, R.id.rlXuanZhuan, "field 'rlXuanZhuan'");
    view = finder.findRequiredView(source, R.id.tvMark2, "field 'tvMark2'");
    target.tvMark2 = finder.<TextView>castView(view, R.id.tvMark2, "field 'tvMark2'");
    view = finder.findRequiredView(source, R.id.rlFengMian, "field 'rlFengMian'");
    target.rlFengMian = finder.<RelativeLayout>castView(view, R.id.rlFengMian, "field 'rlFengMian'");
    view = finder.findRequiredView(source, R.id.tvMark3, "field 'tvMark3'");
    target.tvMark3 = finder.<TextView>castView(view, R.id.tvMark3, "field 'tvMark3'");
    view = finder.findRequiredView(source, R.id.rlTiezhi, "field 'rlTiezhi'");
    target.rlTiezhi = finder.<RelativeLayout>castView(view, R.id.rlTiezhi, "field 'rlTiezhi'");
    view = finder.findRequiredView(source, R.id.tvPre, "field 'tvPre'");
    target.tvPre = finder.<TextView>castView(view, R.id.tvPre, "field 'tvPre'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = finder.<TextView>castView(view, R.id.tvNext, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.llSticker, "field 'llSticker'");
    target.llSticker = finder.<LinearLayout>castView(view, R.id.llSticker, "field 'llSticker'");
    view = finder.findRequiredView(source, R.id.tvStickerComplete, "field 'tvStickerComplete'");
    target.tvStickerComplete = finder.<TextView>castView(view, R.id.tvStickerComplete, "field 'tvStickerComplete'");
    view = finder.findRequiredView(source, R.id.rvSticker, "field 'rvSticker'");
    target.rvSticker = finder.<RecyclerView>castView(view, R.id.rvSticker, "field 'rvSticker'");
    // flStickerGroup is bound as the app's own StickerGroupView type, so the layout must declare
    // that class at this id.
    view = finder.findRequiredView(source, R.id.flStickerGroup, "field 'flStickerGroup'");
    target.flStickerGroup = finder.<StickerGroupView>castView(view, R.id.flStickerGroup, "field 'flStickerGroup'");
  }

  /**
   * Nulls all fourteen fields set in bind, so the target drops its references to the old view
   * tree.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.ivShowing = null;
    target.tvMark1 = null;
    target.rlXuanZhuan = null;
    target.tvMark2 = null;
    target.rlFengMian = null;
    target.tvMark3 = null;
    target.rlTiezhi = null;
    target.tvPre = null;
    target.tvNext = null;
    target.llSticker = null;
    target.tvStickerComplete = null;
    target.rvSticker = null;
    target.flStickerGroup = null;
  }
}
