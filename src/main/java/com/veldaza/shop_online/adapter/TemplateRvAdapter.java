/*
 * Shows TemplateBean.ResultInfoBean records as cards with a background image and a name, building
 * on BaseRvAdapter, which supplies the mInflater and mList fields used here. createHolder inflates
 * the card and TemplateRvHolder binds its two views; bindHolder fills them from the record at the
 * given position.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rainy.ytextviewlib.YTextView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.TemplateBean;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.ArrayList;

public class TemplateRvAdapter extends BaseRvAdapter<TemplateBean.ResultInfoBean, TemplateRvAdapter
        .TemplateRvHolder> {
    public TemplateRvAdapter(@NonNull Activity activity, @NonNull ArrayList<TemplateBean
            .ResultInfoBean> list) {
        super(activity, list);
    }

    @Override
    @NonNull
    protected TemplateRvHolder createHolder(ViewGroup parent, int viewType) {
        return new TemplateRvHolder(mInflater.inflate(R.layout.item_template_layout, parent,
                false));
    }

    @Override
    protected void bindHolder(TemplateRvHolder holder, int position) {
        TemplateBean.ResultInfoBean bean = mList.get(position);
        // R.drawable.shape_wait is the default drawable passed to ImageLoader along with bean.img.
        ImageLoader.display(holder.ivBackground, bean.img, R.drawable.shape_wait);
        holder.tvName.setText(bean.name);
    }

    class TemplateRvHolder extends BaseRvHolder {
        @Bind(R.id.ivBackground)
        RoundedImageView ivBackground;
        @Bind(R.id.tvName)
        YTextView tvName;

        public TemplateRvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
