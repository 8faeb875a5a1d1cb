/*
 * Shows a list of ordered products, one row per element, from either shopping-cart entries or
 * order-detail entries. onCreateViewHolder inflates item_product_list_layout for every row, and
 * the holder binds its views through ButterKnife. onBindViewHolder then chooses which bean fields
 * to show from the element's runtime class. The adapter keeps the caller's list itself, so the
 * caller must notify the adapter after changing that list.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.OrderDetailBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.ArrayList;

/**
 * 描述：商品列表（购物车商品或订单商品）
 */
public class ProductListRvAdapter extends RecyclerView.Adapter<ProductListRvAdapter.ProductListRvHolder> {
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * This is a raw list, and nothing checks its elements when it is passed in. Rows only get
     * filled for ShoppingCartBean.ResultInfoBean or OrderDetailBean.ResultInfoBean.CommMsgsBean
     * elements.
     */
    private ArrayList mList;

    public ProductListRvAdapter(Activity activity, ArrayList list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public ProductListRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductListRvHolder(mInflater.inflate(R.layout.item_product_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductListRvHolder holder, int position) {
        // An element of any other type falls through both branches, so a recycled row keeps the
        // image and text of whatever it showed before.
        Object object = mList.get(holder.getLayoutPosition());
        if (object instanceof ShoppingCartBean.ResultInfoBean) {
            ShoppingCartBean.ResultInfoBean bean = (ShoppingCartBean.ResultInfoBean) object;
            ImageLoader.display(holder.ivProduct, bean.coverUrl, R.drawable.wait90);
            holder.tvProductName.setText(bean.name);
            holder.tvType.setText(bean.spec);
            holder.tvPrice.setText(StringUtils.formatPrice(bean.sellPrice));
            // The count is shown with a prefix and suffix; a count of 3 gives "x 3件".
            holder.tvOrderNumber.setText("x " + bean.count + "件");
        } else if (object instanceof OrderDetailBean.ResultInfoBean.CommMsgsBean) {
            OrderDetailBean.ResultInfoBean.CommMsgsBean bean = (OrderDetailBean.ResultInfoBean.CommMsgsBean) object;
            ImageLoader.display(holder.ivProduct, bean.url, R.drawable.wait90);
            holder.tvProductName.setText(bean.name);
            holder.tvType.setText(bean.specifications);
            holder.tvPrice.setText(StringUtils.formatPrice(bean.discountFee));
            holder.tvOrderNumber.setText("x " + bean.commNum + "件");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ProductListRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivProduct)
        ImageView ivProduct;
        @Bind(R.id.tvProductName)
        TextView tvProductName;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvColor)
        TextView tvColor;
        @Bind(R.id.tvSpec)
        TextView tvSpec;
        @Bind(R.id.tvUnits)
        TextView tvUnits;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvOrderNumber)
        TextView tvOrderNumber;

        public ProductListRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
