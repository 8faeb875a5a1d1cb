/*
 * Lists coupons in a mode chosen by `mType`, which is compared with `CouponBean` constants. In
 * `TYPE_ORDER_YES` rows can be checked and unchecked, and every change asks
 * `CalculateUtils.canUseCoupon` to check the selection against the checked cart items.
 * `mCartCheckedList` is then replaced with the list from `CalculateUtils.getCopyedList()`, which
 * callers read back through `getCartCheckedList`. In `TYPE_ME_1` a row tap navigates to the mall
 * or to a product. In `TYPE_ME_2` a use-status icon is shown. A cart list must be set before
 * `setCheckedIds` or any selection, since both pass it to the calculation.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.bean.CouponBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.utils.CalculateUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Extends RecyclerView's adapter directly and keeps its own activity, list and inflater rather
 * than using `BaseRvAdapter`.
 */
public class CouponRvAdapter extends RecyclerView.Adapter<CouponRvAdapter.CouponRvHolder> {
    private Activity mActivity;
    private ArrayList<CouponBean.CouponListBean> mList;
    private LayoutInflater mInflater;
    /**
     * 显示状态
     * <p>
     * 10 正常状态，可选中
     * 12 只显示，点击可跳转
     * 13 不可选中，只显示
     */
    private int mType;
    /**
     * Cart items the coupons are checked against; it is replaced after each successful
     * calculation, so earlier references handed out by the getter may be stale.
     */
    private ArrayList<ShoppingCartBean.ResultInfoBean> mCartCheckedList;
    private String[] mCheckedIds;

    /**
     * Returns the list stored by the most recent calculation, not necessarily the one passed to
     * `setCheckedDataList`.
     */
    public ArrayList<ShoppingCartBean.ResultInfoBean> getCartCheckedList() {
        return mCartCheckedList;
    }

    // 设置优惠券显示类型
    public CouponRvAdapter(int type, Activity activity, ArrayList<CouponBean.CouponListBean> list) {
        this.mType = type;
        this.mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * Call this before `setCheckedIds` or any tap selection, because both hand this list to
     * `canUseCoupon`.
     */
    public void setCheckedDataList(ArrayList<ShoppingCartBean.ResultInfoBean> cartList) {
        mCartCheckedList = cartList;
    }

    /**
     * Marks the first coupon whose `ccouId` equals each given id; unknown ids are skipped and
     * coupons already checked stay checked. With null or no ids nothing is marked and no
     * calculation runs.
     */
    public void setCheckedIds(String... uids) {
        mCheckedIds = uids;
        if (mCheckedIds != null && mCheckedIds.length > 0) {
            for (String id : mCheckedIds) {
                for (CouponBean.CouponListBean bean : mList) {
                    if (TextUtils.equals(id, bean.ccouId)) {
                        bean.isChecked = true;
                        break;
                    }
                }
            }
            // Passing null as the candidate recomputes against the coupons now checked, and the
            // copied list it produces becomes the stored cart list.
            CalculateUtils.canUseCoupon(null, mCartCheckedList, mList);
            mCartCheckedList = CalculateUtils.getCopyedList();
        }
    }

    @Override
    public CouponRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponRvHolder(mInflater.inflate(R.layout.item_coupon_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final CouponRvHolder holder, int position) {
        // The row is read through the holder's layout position; `data` and `holder` are captured
        // by the listeners set below.
        final CouponBean.CouponListBean data = mList.get(holder.getLayoutPosition());
        // A coupon with `couponMold` "3" and `couponType` "2" shows the single-coupon label and
        // hides the top mark and the threshold text. The threshold text is also hidden when
        // `couponThresholdFlag` is "1". For example, mold "3", type "1", flag "0" shows the mark
        // and "满… 可使用" and hides the label.
        holder.tvSingleCoupon.setVisibility("3".equals(data.couponMold) && "2".equals(data.couponType) ? View.VISIBLE : View.GONE);
        holder.llMarkTop.setVisibility("3".equals(data.couponMold) && "2".equals(data.couponType) ? View.GONE : View.VISIBLE);
        holder.tvMoneyUseInstruction.setVisibility("1".equals(data.couponThresholdFlag) || ("3".equals(data.couponMold) && "2".equals(data.couponType)) ? View.GONE : View.VISIBLE);
        holder.tvTitle.setText(data.couponName);
        holder.tvMoney.setText(StringUtils.formatPrice(data.couponMoney));
        holder.tvMoneyUseInstruction.setText("满" + data.couponThreshold + "可使用");
        holder.tvDate.setText("有效期:" + data.validTimeStart + "-" + data.validTimeEnd);
        holder.tvInstruction.setText(data.useRemark);
        // INVISIBLE rather than GONE keeps the toggle's space in the row when there is no remark.
        holder.tvOpenInstruction.setVisibility(StringUtils.isEmpty(data.useRemark) ? View.INVISIBLE : View.VISIBLE);
        // Every bind starts collapsed with a down arrow, so an expanded state from a recycled
        // holder does not carry over.
        holder.tvInstruction.setVisibility(View.GONE);
        holder.tvOpenInstruction.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.coupon_arrow_down, 0);
        holder.ivCheckStatus.setImageResource(data.isChecked ? R.drawable.coupon_checked : R.drawable.coupon_unchecked);
        // The check box shows only in order-selection mode, and the use-status icon only in
        // `TYPE_ME_2`.
        holder.ivCheckStatus.setVisibility(mType == CouponBean.TYPE_ORDER_YES ? View.VISIBLE : View.GONE);
        holder.ivUseStatus.setVisibility(mType == CouponBean.TYPE_ME_2 ? View.VISIBLE : View.GONE);
        holder.tvTitleLeft.setText(data.couponTypeName);

        // 已选中或可用时显示可用样式
        boolean isEnable = data.isChecked || canUse(data);
        holder.tvTitleLeft.setBackgroundResource(isEnable ? R.drawable.shape_coupon_text_bg_enable : R.drawable.shape_coupon_text_bg_unenable);
        holder.llTopLeft.setBackgroundResource(isEnable ? R.drawable.coupon_orange_left : R.drawable.coupon_dark_left);
        holder.tvOpenInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips only the remark's visibility, then picks the arrow from the new state: up
                // when shown, down when hidden.
                holder.tvInstruction.setVisibility(holder.tvInstruction.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                holder.tvOpenInstruction.setCompoundDrawablesWithIntrinsicBounds(0, 0, holder.tvInstruction.getVisibility() == View.VISIBLE ? R.drawable.coupon_arrow_up : R.drawable.coupon_arrow_down, 0);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order mode toggles the selection; in `TYPE_ME_1` `ifClick` "1" opens the mall
                // screen and "2" opens a product. Any other type or `ifClick` value does nothing.
                if (mType == CouponBean.TYPE_ORDER_YES) {
                    toggleSelect(holder);
                } else if (mType == CouponBean.TYPE_ME_1) {
                    if ("1".equals(data.ifClick)) {
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.putExtra("isShopMall", true);
                        mActivity.startActivity(intent);
                    } else if ("2".equals(data.ifClick)) {
                        // The product bean carries only `type`, `id` and `skuId` taken from the
                        // coupon's target fields, so the detail screen gets nothing else from this
                        // path.
                        ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
                        Intent intent = new Intent(mActivity, ProductActivity.class);
                        bean.type = data.commType;
                        bean.id = data.direSpuCommId;
                        bean.skuId = data.direSkuCommId;
                        intent.putExtra("bean", bean);
                        mActivity.startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * 切换选择
     */
    private void toggleSelect(CouponRvHolder holder) {
        // Unchecking always succeeds and recomputes with no candidate. Checking asks
        // `canUseCoupon` with this coupon: a non-empty message is toasted and the coupon stays
        // unchecked with the list unchanged, while an empty result checks it and adopts the copied
        // list.
        CouponBean.CouponListBean checkedBean = mList.get(holder.getLayoutPosition());
        if (checkedBean.isChecked) {
            checkedBean.isChecked = false;
            // 取消勾选此项
            CalculateUtils.canUseCoupon(null, mCartCheckedList, mList);
            mCartCheckedList = CalculateUtils.getCopyedList();
        } else {
            String alert = CalculateUtils.canUseCoupon(checkedBean, mCartCheckedList, mList);
            if (!StringUtils.isEmpty(alert)) {
                ToastUtils.show(alert);
            } else {
                checkedBean.isChecked = true;
                mCartCheckedList = CalculateUtils.getCopyedList();
            }
        }
        // A full refresh is needed because one selection can change whether every other row is
        // styled as usable.
        notifyDataSetChanged();
    }

    /**
     * 优惠券是否可用
     *
     * @return true 可用，false 不可用
     */
    private boolean canUse(CouponBean.CouponListBean bean) {
        if (mType == CouponBean.TYPE_ME_1) {
            return true;
        }
        if (mType == CouponBean.TYPE_ORDER_YES) {
            if (bean.isChecked) {
                return true;
            } else {
                String alert = CalculateUtils.canUseCoupon(bean, mCartCheckedList, mList);
                return StringUtils.isEmpty(alert);
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    class CouponRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvInstruction)
        TextView tvInstruction;
        @Bind(R.id.tvMoney)
        TextView tvMoney;
        @Bind(R.id.tvMoneyUseInstruction)
        TextView tvMoneyUseInstruction;
        @Bind(R.id.llTopLeft)
        LinearLayout llTopLeft;
        @Bind(R.id.tvTitleLeft)
        TextView tvTitleLeft;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvOpenInstruction)
        TextView tvOpenInstruction;
        @Bind(R.id.llTopRight)
        LinearLayout llTopRight;
        @Bind(R.id.llTop)
        LinearLayout llTop;
        @Bind(R.id.ivCheckStatus)
        ImageView ivCheckStatus;
        @Bind(R.id.ivUseStatus)
        ImageView ivUseStatus;
        @Bind(R.id.tvSingleCoupon)
        TextView tvSingleCoupon;
        @Bind(R.id.llMarkTop)
        LinearLayout llMarkTop;

        public CouponRvHolder(View inflate) {
            super(inflate);
            // Fills the `@Bind` fields at construction, so they are set before `onBindViewHolder`
            // first uses them.
            ButterKnife.bind(this, inflate);
        }
    }
}
