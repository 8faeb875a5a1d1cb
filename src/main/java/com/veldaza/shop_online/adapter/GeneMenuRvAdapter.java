/*
 * Lists gene report entries in a RecyclerView, one row per ResultInfoBean, using the inflater and
 * list from BaseRvAdapter. Each row shows the user name and sample code, tinted and given a
 * different arrow when the entry is marked selected. When the entry's status is "0", the row shows
 * only the unbind label instead.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.HealthyGeneReportBean;

import java.util.ArrayList;

public class GeneMenuRvAdapter extends BaseRvAdapter<HealthyGeneReportBean.ResultInfoBean, GeneMenuRvAdapter.GeneMenuRvHolder> {

    public GeneMenuRvAdapter(@NonNull Activity activity, @NonNull ArrayList<HealthyGeneReportBean.ResultInfoBean> objects) {
        super(activity, objects);
    }

    @NonNull
    @Override
    protected GeneMenuRvHolder createHolder(ViewGroup parent, int viewType) {
        return new GeneMenuRvHolder(mInflater.inflate(R.layout.item_gene_menu_layout, parent, false));
    }

    @Override
    protected void bindHolder(GeneMenuRvHolder holder, int position) {
        // mList and mInflater are inherited from BaseRvAdapter. Every view property below is set
        // in both branches because a holder may be reused for an entry in the other state.
        HealthyGeneReportBean.ResultInfoBean resultInfoBean = mList.get(position);

        holder.tvName.setText(resultInfoBean.userName);
        holder.tvGeneCode.setText(resultInfoBean.sampleCode);
        holder.tvName.setTextColor(Color.parseColor(resultInfoBean.isSelect ? "#92c94a" : "#000000"));
        holder.tvGeneCode.setTextColor(Color.parseColor(resultInfoBean.isSelect ? "#92c94a" : "#000000"));
        holder.ivArrow.setImageResource(resultInfoBean.isSelect ? R.drawable.arrow_gene_green_right : R.drawable.arrow_gene_dark_right);
        holder.tvUnBind.setTextColor(Color.parseColor(resultInfoBean.isSelect ? "#92c94a" : "#000000"));
        // "0".equals keeps a null status from throwing. Status "0" shows only tvUnBind and hides
        // the name and code. Any other value, null included, shows the name and code and hides
        // tvUnBind.
        holder.tvUnBind.setVisibility("0".equals(resultInfoBean.status) ? View.VISIBLE : View.GONE);
        holder.tvName.setVisibility("0".equals(resultInfoBean.status) ? View.GONE : View.VISIBLE);
        holder.tvGeneCode.setVisibility("0".equals(resultInfoBean.status) ? View.GONE : View.VISIBLE);
    }

    public class GeneMenuRvHolder extends BaseRvHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivArrow)
        ImageView ivArrow;
        @Bind(R.id.tvGeneCode)
        TextView tvGeneCode;
        @Bind(R.id.tvUnBind)
        TextView tvUnBind;

        public GeneMenuRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
