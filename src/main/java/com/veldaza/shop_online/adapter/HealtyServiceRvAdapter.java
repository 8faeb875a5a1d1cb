/*
 * Lists health service products in a RecyclerView. Each row shows a banner, the formatted price
 * after a currency sign, a participant count and a row of overlapping round avatars built on each
 * bind from the entry's image list. Tapping a row opens ProductActivity with a ProductBean
 * ListBean carrying the entry's type and product id.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.bean.HealthyServiceBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HealtyServiceRvAdapter extends RecyclerView.Adapter<HealtyServiceRvAdapter.HealthyServiceRvHolder>{

    private Activity mActivity;
    private List<HealthyServiceBean.ResultInfoBean> mList;
    private LayoutInflater mInflater;

    public HealtyServiceRvAdapter(Activity mActivity, ArrayList<HealthyServiceBean.ResultInfoBean> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public HealthyServiceRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HealthyServiceRvHolder(mInflater.inflate(R.layout.item_healthy_service_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(HealthyServiceRvHolder holder, int position) {
        final HealthyServiceBean.ResultInfoBean data = mList.get(position);

        ImageLoader.display(holder.ivImg, data.productBannerPic, R.drawable.banner_default);
        holder.tvPrice.setText("¥" + StringUtils.formatPrice(data.preferentialPrice));
        holder.tvJoinCount.setText(data.salesCount + "人已参与");
        // The avatar row is hidden when imgs is null or empty. In that case a recycled holder
        // never shows a previous entry's avatars, even though its old children stay in place.
        holder.rlPhotos.setVisibility(data.imgs == null || data.imgs.size() <= 0 ? View.GONE : View.VISIBLE);
        if (data.imgs != null && data.imgs.size() > 0) {
            // Clears avatars added when the holder was bound to an earlier entry; without it, each
            // rebind would append to them.
            holder.rlPhotos.removeAllViewsInLayout();
            for (int i = 0; i < data.imgs.size(); i++) {
                // The inflated layout's root must be a CircleImageView, or the cast throws.
                CircleImageView civPhotos = (CircleImageView) UIUtils.inflate(R.layout.healthy_photo_layout);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(20), UIUtils.dip2px(20));
                // Each 20dp avatar starts 12dp right of the previous one, so neighbours overlap by
                // 8dp: i = 0, 1 and 2 sit at 0, 12 and 24dp.
                layoutParams.leftMargin = UIUtils.dip2px(12) * i;
                civPhotos.setLayoutParams(layoutParams);
                ImageLoader.display(civPhotos, data.imgs.get(i), R.drawable.head48);
                holder.rlPhotos.addView(civPhotos);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                bean.type = data.type;
                bean.skuId = data.productId;
                // Both skuId and id take productId. The bean goes in as the "bean" extra, which
                // needs ListBean to be Serializable or Parcelable for putExtra to accept it.
                bean.id = data.productId;
                intent.putExtra("bean", bean);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == mList ? 0 : mList.size();
    }

    class HealthyServiceRvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivImg)
        ImageView ivImg;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvJoinCount)
        TextView tvJoinCount;
        @Bind(R.id.rlPhotos)
        RelativeLayout rlPhotos;

        HealthyServiceRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
