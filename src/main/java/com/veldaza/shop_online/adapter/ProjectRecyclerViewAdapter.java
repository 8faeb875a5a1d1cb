/*
 * Shows a mixed list of product cards and recommend rows, and opens ProductActivity when a product
 * card is tapped. getItemViewType takes each element's itemType, and onCreateViewHolder turns it
 * into a ProjectHolder or a SimpleHolder. onBindViewHolder fills product cards from
 * ProductBean.ResultInfoBean.ListBean and attaches the click handler. The isCollection flag is
 * read only when a card is tapped, and makes the tap rewrite the bean's ids before the bean is
 * sent on.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.holder.SimpleHolder;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.ArrayList;

/**
 * 描述：商品列表适配器（也用于收藏商品列表）
 */
public class ProjectRecyclerViewAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private ArrayList<BaseHomeBean> mList;
    /**
     * Defaults to false. It may change after rows are bound, because the click handler reads the
     * current value rather than one captured at bind time.
     */
    private boolean isCollection;

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public ProjectRecyclerViewAdapter(Activity activity, ArrayList<BaseHomeBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row type comes from each element's itemType: TYPE_PRODUCT is a product card, TYPE_RECOMMEND the recommend
        // layout; any other value gets no holder.
        switch (viewType) {
            case BaseHomeBean.TYPE_PRODUCT:
                return new ProjectHolder(mInflater.inflate(R.layout.item_singel_project_layout, parent, false));
            case BaseHomeBean.TYPE_RECOMMEND:
                return new SimpleHolder(mInflater.inflate(R.layout.type_recommend_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only product cards are bound; the TYPE_RECOMMEND layout has nothing to fill.
        if (holder.getItemViewType() == BaseHomeBean.TYPE_PRODUCT) {
            // This cast holds because onCreateViewHolder creates TYPE_PRODUCT rows only as
            // ProjectHolder.
            final ProjectHolder projectHolder = (ProjectHolder) holder;
            final BaseHomeBean bean = mList.get(holder.getLayoutPosition());
            // A TYPE_PRODUCT element that is not a ListBean leaves the recycled card as it was.
            if (bean instanceof ProductBean.ResultInfoBean.ListBean) {
                final ProductBean.ResultInfoBean.ListBean bean1 = (ProductBean.ResultInfoBean.ListBean) bean;
                ImageLoader.display(projectHolder.ivProduct, bean1.coverUrl, R.drawable.wait115);
                projectHolder.tvName.setText(bean1.name);
                projectHolder.tvPrice.setText(StringUtils.formatPrice(bean1.preferentialPrice));
                // setFlags replaces the paint's whole flag set, leaving only strike-through and
                // anti-alias. Setting it on every bind keeps recycled cards consistent.
                projectHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                projectHolder.tvOldPrice.setText("¥" + StringUtils.formatPrice(bean1.totalPrice));
                // Compares the formatted price strings. When preferentialPrice and totalPrice
                // format to the same text, the old price is hidden; otherwise the "¥"-prefixed
                // totalPrice shows next to the sale price.
                projectHolder.tvOldPrice.setVisibility(TextUtils.equals(StringUtils.formatPrice(bean1.preferentialPrice),
                        StringUtils.formatPrice(bean1.totalPrice)) ? View.GONE : View.VISIBLE);
                projectHolder.tvSalesCount.setText("销量 " + bean1.salesCount);
                projectHolder.tvCommentCount.setText("评价 " + bean1.commentCount);
                // A new listener is set on each bind and replaces the one left on a recycled card
                // by its previous item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ProductActivity.class);
                        // Looks the bean up again at click time by the holder's current layout
                        // position instead of using bean1. It therefore uses whatever element sits
                        // there when tapped, and the cast needs that element to be a ListBean.
                        ProductBean.ResultInfoBean.ListBean b = (ProductBean.ResultInfoBean.ListBean) mList.get(holder.getLayoutPosition());
                        // 收藏列表中的商品以 commId 作为商品 id
                        if (isCollection) {
                            // This writes into the element stored in mList, so the changed skuId
                            // and id stay on it after the tap.
                            b.skuId = b.commId;
                            b.id = b.commId;
                        }
                        // The bean travels under the extra key "bean"; the receiving screen must
                        // read it with that same key.
                        intent.putExtra("bean", b);
                        mActivity.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each element's itemType must be TYPE_PRODUCT or TYPE_RECOMMEND to match onCreateViewHolder.
        return mList.get(position).itemType;
    }

    public class ProjectHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivProduct)
        ImageView ivProduct;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvSalesCount)
        TextView tvSalesCount;
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.tvOldPrice)
        TextView tvOldPrice;

        public ProjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
