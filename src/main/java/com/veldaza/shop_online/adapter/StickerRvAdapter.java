/*
 * Shows StickerBean entries as image-only rows on top of BaseRvAdapter. The base class receives
 * the activity, list and orientation and supplies mInflater and mList. This class only inflates
 * the sticker row layout in createHolder and loads each entry's picUrl into it in bindHolder.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.StickerBean;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.ArrayList;

public class StickerRvAdapter extends BaseRvAdapter<StickerBean.ResultInfoBean, StickerRvAdapter.StickerRvHolder> {

    public StickerRvAdapter(@NonNull Activity activity, @NonNull ArrayList<StickerBean.ResultInfoBean> list, int orientation) {
        super(activity, list, orientation);
    }

    @NonNull
    @Override
    protected StickerRvHolder createHolder(ViewGroup parent, int viewType) {
        return new StickerRvHolder(mInflater.inflate(R.layout.item_sticker_layout, parent, false));
    }

    @Override
    protected void bindHolder(StickerRvHolder holder, int position) {
        // Unlike the other adapters here, this uses the position passed in rather than the
        // holder's layout position.
        StickerBean.ResultInfoBean bean = mList.get(position);
        // 0 is not a valid Android resource id, so no drawable resource is given here, where the
        // other adapters pass a wait drawable.
        ImageLoader.display(holder.ivImg, bean.picUrl, 0);
    }

    static class StickerRvHolder extends BaseRvHolder {
        @Bind(R.id.ivImg)
        ImageView ivImg;

        public StickerRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
