/*
 * Binds the fifteen views of the image editing screen to the activity's fields by resource id, and
 * releases them on unbind. bind fetches each view with findRequiredView, so a missing id raises an
 * error naming the field, and casts it with castView to the type the activity declares. The views
 * are the title bar, an empty hint, the preview list, the large image and its group, and five
 * action rows (rlShangYi, rlXiaYi, rlChaRu, rlYiChu, rlGaoJi), each paired with a tvMark text
 * view. unbind nulls all fifteen fields in the same order they are bound.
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
import com.veldaza.shop_online.view.TitleView;

public class EditImageActivity$$ViewBinder<T extends EditImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view into the following
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tvEmptyHint, "field 'tvEmptyHint'");
    target.tvEmptyHint = finder.castView(view, R.id.tvEmptyHint, "field 'tvEmptyHint'");
    // Cast to RecyclerView; the activity later gives it a layout manager and adapter.
    view = finder.findRequiredView(source, R.id.rvImgPre, "field 'rvImgPre'");
    target.rvImgPre = finder.castView(view, R.id.rvImgPre, "field 'rvImgPre'");
    view = finder.findRequiredView(source, R.id.ivShowing, "field 'ivShowing'");
    target.ivShowing = finder.castView(view, R.id.ivShowing, "field 'ivShowing'");
    view = finder.findRequiredView(source, R.id.llImgGroup, "field 'llImgGroup'");
    target.llImgGroup = finder.castView(view, R.id.llImgGroup, "field 'llImgGroup'");
    // Each tvMark view is bound just before the action row it sits next to in this list, from
    // tvMark1 with rlShangYi to tvMark5 with rlGaoJi.
    view = finder.findRequiredView(source, R.id.tvMark1, "field 'tvMark1'");
    target.tvMark1 = finder.castView(view, R.id.tvMark1, "field 'tvMark1'");
    // The action rows are cast to RelativeLayout; the activity registers itself as their click
    // listener.
    view = finder.findRequiredView(source, R.id.rlShangYi, "field 'rlShangYi'");
    target.rlShangYi = finder.castView(view, R.id.rlShangYi, "field 'rlShangYi'");
    view = finder.findRequiredView(source, R.id.tvMark2, "field 'tvMark2'");
    target.tvMark2 = finder.castView(view, R.id.tvMark2, "field 'tvMark2'");
    view = finder.findRequiredView(source, R.id.rlXiaYi, "field 'rlXiaYi'");
    target.rlXiaYi = finder.castView(view, R.id.rlXiaYi, "field 'rlXiaYi'");
    view = finder.findRequiredView(source, R.id.tvMark3, "field 'tvMark3'");
    target.tvMark3 = finder.castView(view, R.id.tvMark3, "field 'tvMark3'");
    view = finder.findRequiredView(source, R.id.rlChaRu, "field 'rlChaRu'");
    target.rlChaRu = finder.castView(view, R.id.rlChaRu, "field 'rlChaRu'");
    view = finder.findRequiredView(source, R.id.tvMark4, "field 'tvMark4'");
    target.tvMark4 = finder.castView(view, R.id.tvMark4, "field 'tvMark4'");
    view = finder.findRequiredView(source, R.id.rlYiChu, "field 'rlYiChu'");
    target.rlYiChu = finder.castView(view, R.id.rlYiChu, "field 'rlYiChu'");
    view = finder.findRequiredView(source, R.id.tvMark5, "field 'tvMark5'");
    target.tvMark5 = finder.castView(view, R.id.tvMark5, "field 'tvMark5'");
    view = finder.findRequiredView(source, R.id.rlGaoJi, "field 'rlGaoJi'");
    target.rlGaoJi = finder.castView(view, R.id.rlGaoJi, "field 'rlGaoJi'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here. When a view is added or removed, both methods must
    // change together, or a stale reference is left behind after unbind.
    target.titleView = null;
    target.tvEmptyHint = null;
    target.rvImgPre = null;
    target.ivShowing = null;
    target.llImgGroup = null;
    target.tvMark1 = null;
    target.rlShangYi = null;
    target.tvMark2 = null;
    target.rlXiaYi = null;
    target.tvMark3 = null;
    target.rlChaRu = null;
    target.tvMark4 = null;
    target.rlYiChu = null;
    target.tvMark5 = null;
    target.rlGaoJi = null;
  }
}
