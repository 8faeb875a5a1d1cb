/*
 * Holds the views of one technician detail item in a RecyclerView: photo, name, ratings, counts,
 * introduction, an image flow container, the evaluation block and related rows. Every public field
 * is filled from itemView in the constructor through ButterKnife, so all of them are set once
 * construction returns.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.RatingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TechnicianDetailHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are public so the binder class can assign them directly. A missing or wrongly
     * typed id in the layout makes the constructor throw.
     */
    @Bind(R.id.ivFlagTitle)
    public ImageView ivFlagTitle;
    /**
     * CircleImageView comes from the de.hdodenhof library, so the layout must declare that class
     * for this id.
     */
    @Bind(R.id.ivPhoto)
    public CircleImageView ivPhoto;
    @Bind(R.id.tvName)
    public TextView tvName;
    @Bind(R.id.tvZhiYe)
    public TextView tvZhiYe;
    @Bind(R.id.tvDianPu)
    public TextView tvDianPu;
    @Bind(R.id.llFlagAddress)
    public LinearLayout llFlagAddress;
    @Bind(R.id.rvRating)
    public RatingView rvRating;
    @Bind(R.id.tvRatingLevel)
    public TextView tvRatingLevel;
    @Bind(R.id.llFlagRating)
    public LinearLayout llFlagRating;
    /**
     * Declared as a plain View, so the layout may use any view type for this id.
     */
    @Bind(R.id.vFlagLine)
    public View vFlagLine;
    @Bind(R.id.tvServerCount)
    public TextView tvServerCount;
    @Bind(R.id.tvEvaluateCount)
    public TextView tvEvaluateCount;
    @Bind(R.id.tvJieShao)
    public TextView tvJieShao;
    /**
     * FlowLayout comes from the com.zhy flowlayout library. The layout must use it for this id, or
     * the cast at bind time fails.
     */
    @Bind(R.id.flImgContainer)
    public FlowLayout flImgContainer;
    @Bind(R.id.tvEvaluateCenter)
    public TextView tvEvaluateCenter;
    @Bind(R.id.tvEvaluatePercent)
    public TextView tvEvaluatePercent;
    @Bind(R.id.llEvaluateData)
    public LinearLayout llEvaluateData;
    @Bind(R.id.llEvaluateGroup)
    public LinearLayout llEvaluateGroup;
    @Bind(R.id.llGoAllEvaluate)
    public LinearLayout llGoAllEvaluate;
    @Bind(R.id.llJieShao)
    public LinearLayout llJieShao;
    @Bind(R.id.tvReset)
    public TextView tvReset;
    @Bind(R.id.tvInReset)
    public TextView tvInReset;
    @Bind(R.id.llMyService)
    public LinearLayout llMyService;
    @Bind(R.id.ivHuiZhang)
    public ImageView ivHuiZhang;

    /**
     * Binding happens only here, so every field is ready as soon as the adapter gets the holder.
     */
    public TechnicianDetailHolder(View itemView, Activity activity) {
        super(itemView);
        // Looks up TechnicianDetailHolder$$ViewBinder in this package and calls its bind, with
        // itemView as the source.
        ButterKnife.bind(this, itemView);
    }
}
