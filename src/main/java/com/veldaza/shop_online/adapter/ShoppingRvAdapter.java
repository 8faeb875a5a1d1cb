/*
 * Shows product cards in a RecyclerView and opens the product screen when one is tapped.
 * onCreateViewHolder inflates the card layout, and the holder resizes the image to a square of
 * about half the screen width. onBindViewHolder fills price, old price, counts and up to three
 * labels from the ListBean at that position. The click handler passes that bean to ProductActivity
 * as an extra named bean. Item types come from each bean's itemType, and a null list yields no
 * rows.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;

public class ShoppingRvAdapter extends RecyclerView.Adapter<ShoppingRvAdapter.ShoppingRvHolder> {

    private Activity                           mActivity;
    private ArrayList<ProductBean.ResultInfoBean.ListBean> mList;
    private LayoutInflater                     mInflater;

    public ShoppingRvAdapter(Activity activity, ArrayList<ProductBean.ResultInfoBean.ListBean> list) {
        this.mActivity = activity;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public ShoppingRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The card is inflated through UIUtils rather than mInflater. The Activity is passed on so
        // the holder can read the screen width.
        ShoppingRvHolder holder = new ShoppingRvHolder(UIUtils.inflate(R.layout.home_product_layout), mActivity);

        return holder;
    }

    @Override
    public void onBindViewHolder(ShoppingRvHolder holder, final int position) {

        final ProductBean.ResultInfoBean.ListBean bean = mList.get(position);
        ImageLoader.display(holder.ivProduct, bean.coverUrl, R.drawable.wait115);
        // Labels fill the three mark slots in order. With two labels, tvMark1 and tvMark2 show
        // them and tvMark3 is cleared and INVISIBLE; with none, the whole group is INVISIBLE.
        // INVISIBLE keeps the space, so cards keep the same height, and labels past the third are
        // not shown.
        holder.llMarkGroup.setVisibility(bean.erpProductLabels != null && bean.erpProductLabels.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.tvMark1.setText(bean.erpProductLabels != null && bean.erpProductLabels.size() > 0 ? bean.erpProductLabels.get(0).label : "");
        holder.tvMark2.setText(bean.erpProductLabels != null && bean.erpProductLabels.size() > 1 ? bean.erpProductLabels.get(1).label : "");
        holder.tvMark3.setText(bean.erpProductLabels != null && bean.erpProductLabels.size() > 2 ? bean.erpProductLabels.get(2).label : "");
        holder.tvMark1.setVisibility(bean.erpProductLabels != null && bean.erpProductLabels.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.tvMark2.setVisibility(bean.erpProductLabels != null && bean.erpProductLabels.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        holder.tvMark3.setVisibility(bean.erpProductLabels != null && bean.erpProductLabels.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        holder.tvName.setText(bean.name);
        holder.tvPrice.setText(StringUtils.formatPrice(bean.preferentialPrice));
        // Draws the old price struck through. setFlags replaces the paint's flags, which is why
        // ANTI_ALIAS_FLAG is included alongside the strike-through flag.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvOldPrice.setText("¥" + StringUtils.formatPrice(bean.totalPrice));
        // The comparison is made on the formatted text, not the raw values, so two prices that
        // format to the same string count as equal and the old price is hidden.
        holder.tvOldPrice.setVisibility(TextUtils.equals(StringUtils.formatPrice(bean.preferentialPrice), StringUtils.formatPrice(bean.totalPrice)) ? View.GONE : View.VISIBLE);
        holder.tvSalesCount.setText("销量 " + StringUtils.formatNumber(bean.salesCount));
        holder.tvCommentCount.setText("评价 " + StringUtils.formatNumber(bean.commentCount));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read again at click time, using the position captured when this row
                // was bound.
                Intent intent = new Intent(mActivity, ProductActivity.class);
                // The bean goes into the intent as a Serializable extra.
                intent.putExtra("bean", mList.get(position));
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's itemType. onCreateViewHolder builds the same card layout for every
        // type.
        return mList.get(position).itemType;
    }

    static class ShoppingRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivProduct)
        public ImageView ivProduct;
        @Bind(R.id.tvName)
        public TextView tvName;
        @Bind(R.id.tvPrice)
        public TextView tvPrice;
        @Bind(R.id.tvSalesCount)
        public TextView tvSalesCount;
        @Bind(R.id.tvCommentCount)
        public TextView tvCommentCount;
        @Bind(R.id.llMarkGroup)
        public LinearLayout llMarkGroup;
        @Bind(R.id.tvMark1)
        public TextView tvMark1;
        @Bind(R.id.tvMark2)
        public TextView tvMark2;
        @Bind(R.id.tvMark3)
        public TextView tvMark3;
        @Bind(R.id.tvOldPrice)
        public TextView tvOldPrice;

        /**
         * Runs ButterKnife.bind first so ivProduct is set, then sizes the image. Width and height
         * both become (screen width minus 25dp) / 2; for example, 1080 px at 3x density gives
         * (1080 - 75) / 2 = 502 px.
         */
        public ShoppingRvHolder(View itemView, Activity activity) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (ivProduct != null) {
                // The parameters object is changed in place before the view is laid out, so no
                // setLayoutParams call follows. The cast requires ivProduct's layout params to be
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivProduct.getLayoutParams();
                params.width = (UIUtils.getScreenWidth(activity) - UIUtils.dip2px(25)) / 2;
                params.height = (UIUtils.getScreenWidth(activity) - UIUtils.dip2px(25)) / 2;
            }
        }
    }
}
