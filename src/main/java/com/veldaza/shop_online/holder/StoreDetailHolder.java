/*
 * Holds the views of one store detail item in a RecyclerView: a banner with its indicator, name,
 * rating, counts, call icon, address, introduction, technician block, evaluation block and service
 * row. The constructor fills every field from itemView through ButterKnife, so each field is set
 * once construction returns.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.RatingView;

public class StoreDetailHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.vpBanner)
    public ConvenientBanner vpBanner;
    @Bind(R.id.tvIndicator)
    public TextView tvIndicator;
    @Bind(R.id.tvStoreName)
    public TextView tvStoreName;
    @Bind(R.id.rating)
    public RatingView rating;
    @Bind(R.id.tvRatingLevel)
    public TextView tvRatingLevel;
    @Bind(R.id.tvServerCount)
    public TextView tvServerCount;
    @Bind(R.id.tvEvaluateCount)
    public TextView tvEvaluateCount;
    @Bind(R.id.ivCallPhone)
    public ImageView ivCallPhone;
    @Bind(R.id.tvAddress)
    public TextView tvAddress;
    @Bind(R.id.tvStoreIntroduce)
    public TextView tvStoreIntroduce;
    @Bind(R.id.tvTechnicianCount)
    public TextView tvTechnicianCount;
    @Bind(R.id.llTechnicianGroup)
    public LinearLayout llTechnicianGroup;
    @Bind(R.id.llTechnician)
    public LinearLayout llTechnician;
    @Bind(R.id.tvEvaluateCenter)
    public TextView tvEvaluateCenter;
    @Bind(R.id.tvEvaluatePercent)
    public TextView tvEvaluatePercent;
    @Bind(R.id.llEvaluateGroup)
    public LinearLayout llEvaluateGroup;
    @Bind(R.id.llEvaluateData)
    public LinearLayout llEvaluateData;
    @Bind(R.id.llStoreDetailHead)
    public LinearLayout llStoreDetailHead;
    @Bind(R.id.llGoTechnician)
    public LinearLayout llGoTechnician;
    @Bind(R.id.llGoAllEvaluate)
    public LinearLayout llGoAllEvaluate;
    @Bind(R.id.tvResetTime)
    public TextView tvResetTime;
    @Bind(R.id.llMyService)
    public LinearLayout llMyService;

    /**
     * Binding happens here and nowhere else, so the adapter can read any field as soon as the
     * holder exists.
     */
    public StoreDetailHolder(View itemView, Activity activity) {
        super(itemView);
        // Looks up StoreDetailHolder$$ViewBinder and calls its bind with itemView as the source.
        // The lookup works only because that class sits in the same package with the same name
        // plus the suffix.
        ButterKnife.bind(this, itemView);
    }
}
