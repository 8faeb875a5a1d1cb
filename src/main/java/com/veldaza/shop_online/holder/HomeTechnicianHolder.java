/*
 * Keeps the seven views of a technician card in public fields, bound from itemView in the
 * constructor, so that an adapter can fill the name, job, three counts, background and photo
 * directly.
 */
package com.veldaza.shop_online.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述：技术员
 */
public class HomeTechnicianHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tvName) public TextView tvName;
    @Bind(R.id.tvJob) public TextView tvJob;
    @Bind(R.id.tvCount1) public TextView tvCount1;
    @Bind(R.id.tvCount2) public TextView tvCount2;
    @Bind(R.id.tvCount3) public TextView tvCount3;
    @Bind(R.id.rvBackground) public RelativeLayout rvBackground;
    @Bind(R.id.ivPhoto) public CircleImageView ivPhoto;

    public HomeTechnicianHolder(View itemView) {
        super(itemView);
        // Binding here means every field is set before the holder is used.
        ButterKnife.bind(this, itemView);
    }
}
