/*
 * Shows a list of product rows, each with an image, name, current price, an optional
 * struck-through old price, and sales and review counts. Tapping a row opens `ProductActivity`
 * with the row's bean. Tapping the cart icon posts that product to the add-to-cart endpoint. On a
 * successful reply it shows a toast and sets `RESULT_OK` on the hosting activity so the caller can
 * refresh. Inflation and the backing list come from `BaseRvAdapter`, which calls `createHolder`
 * and `bindHolder`.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class CouDanRvAdapter extends BaseRvAdapter<ProductBean.ResultInfoBean.ListBean, CouDanRvAdapter.CouDanRvHolder> {
    public CouDanRvAdapter(@NonNull Activity activity, @NonNull ArrayList<ProductBean.ResultInfoBean.ListBean> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    protected CouDanRvHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates against `parent` without attaching, so layout params come from the parent type
        // while RecyclerView adds the view itself.
        return new CouDanRvHolder(mInflater.inflate(R.layout.item_cou_dan_layout, parent, false));
    }

    @Override
    protected void bindHolder(CouDanRvHolder holder, int position) {
        // The bean is final because both click listeners below capture it; each rebind replaces
        // them with listeners for the new row.
        final ProductBean.ResultInfoBean.ListBean bean = mList.get(position);
        ImageLoader.display(holder.ivProduct, bean.coverUrl, R.drawable.wait115);
        holder.tvName.setText(bean.name);
        holder.tvPrice.setText(StringUtils.formatPrice(bean.preferentialPrice));
        // `setFlags` replaces the whole flag set, so anti-aliasing is passed again along with
        // strike-through.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvOldPrice.setText("¥" + StringUtils.formatPrice(bean.totalPrice));
        // The old price is hidden when both prices format to the same text, e.g. preferential and
        // total price both 99, leaving only the current price shown.
        holder.tvOldPrice.setVisibility(
                TextUtils.equals(
                        StringUtils.formatPrice(bean.preferentialPrice),
                        StringUtils.formatPrice(bean.totalPrice)) ?
                        View.GONE : View.VISIBLE);
        holder.tvSalesCount.setText("销量 " + bean.salesCount);
        holder.tvCommentCount.setText("评价 " + bean.commentCount);

        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开商品详情
                Intent intent = new Intent(mActivity, ProductActivity.class);
                // The whole row bean is passed under the key "bean" for the detail screen to read.
                intent.putExtra("bean", bean);
                mActivity.startActivity(intent);
            }
        });

        //加入购物车
        holder.ivAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap sends a new request, so repeated taps add the product again each time.
                addCart(bean);
            }
        });
    }

    /**
     * 加入购物车
     */
    private void addCart(ProductBean.ResultInfoBean.ListBean bean) {
        // The request always adds exactly one unit of the product, identified by its `id` (sent as
        // `skuId`) and its `type`.
        HashMap<String, String> map = new HashMap<>();
        map.put("skuId", bean.id);
        map.put("count", "1");// 数量
        map.put("type", bean.type);
        NetUtils.post("https://api.shop.example/comm/addShopcart_n", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Network or HTTP failures only show a toast; nothing else is changed.
                ToastUtils.show("加入购物车失败");

            }

            @Override
            public void onResponse(String response, int i) {
                // A reply that fails the JSON check is dropped silently, with no toast.
                if (!JsonUtils.isJsonRight(response)) {
                    // json报错
                    return;
                }
                ToastUtils.show("加入购物车成功");
                // 通知调用页面刷新
                if (mActivity != null) {
                    // Marking the host activity `RESULT_OK` tells whatever started it for a result
                    // that the cart changed; the null check guards a missing activity.
                    mActivity.setResult(Activity.RESULT_OK);
                }
            }
        });
    }

    class CouDanRvHolder extends BaseRvHolder {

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
        @Bind(R.id.ivAddCart)
        ImageView ivAddCart;

        public CouDanRvHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before `bindHolder` first runs
            // for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
