/*
 * Lists coupons in a RecyclerView and, in the order-selection mode, returns the checked coupons to
 * the hosting activity. newInstance packs the arguments into a Bundle. initView unpacks them,
 * inflates and binds the layout, and shows the confirm button only for TYPE_ORDER_YES. initData
 * builds the adapter over mList, which the host later refills through setDate, or it calls
 * showErrorPager, whose retry button asks the host to request data again. Tapping confirm sums the
 * checked coupon amounts, may ask about the invoice through a dialog, then puts the selection in a
 * result intent and finishes the activity.
 */
package com.veldaza.shop_online.fragment.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.CouponActivity;
import com.veldaza.shop_online.activity.OrderCouponActivity;
import com.veldaza.shop_online.adapter.CouponRvAdapter;
import com.veldaza.shop_online.bean.CouponBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.CalculateUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.rvCoupon)
    RecyclerView rvCoupon;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.tvOrangeHint)
    TextView tvOrangeHint;
    private CouponRvAdapter mAdapter;
    //界面类型
    private int mType;
    //用来接收勾选优惠券的界面传过来的可用券列表
    private ArrayList<CouponBean.CouponListBean> mList;
    //用于发送至上一个界面
    private ArrayList<CouponBean.CouponListBean> mCheckedList = new ArrayList<>();
    //订单界面传过来的总价
    private String mTotalPrice;
    //单品券需要从上个界面传购物车数据
    private ArrayList<ShoppingCartBean.ResultInfoBean> mCartCheckedList;
    /**
     * Product detail used to build the cart list in initData when no cart list was passed in.
     */
    private ProductDetailBean mDetailBean;
    /**
     * Quantity written into the detail bean's productCount before that bean is transformed into a
     * cart list.
     */
    private int mCount;
    //记录用户勾选的券的信息
    private String[] mCheckedIds;
    //是否需要发票
    private boolean needInvoice;

    /**
     * Only the type is set, so the total price, checked ids and cart data stay null and
     * needInvoice stays false. dealSingleQuan then returns early, and confirm never shows the
     * invoice dialog.
     */
    public static CouponFragment newInstance(int type) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * checkedIds is varargs, so a call that passes no ids stores an empty array rather than null.
     */
    public static CouponFragment newInstance(ArrayList<ShoppingCartBean.ResultInfoBean> cartCheckedList, ProductDetailBean detailBean, int count, int type, String totalPrice, boolean needInvoice, String... checkedIds) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("totalPrice", totalPrice);
        bundle.putStringArray("checkedIds", checkedIds);
        bundle.putBoolean("needInvoice", needInvoice);
        bundle.putSerializable("cartCheckedList", cartCheckedList);
        bundle.putSerializable("detailBean", detailBean);
        bundle.putInt("count", count);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // The keys read here must match those written in newInstance, and mType must be set before
        // the tvConfirm visibility check below.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mTotalPrice = getArguments().getString("totalPrice");
            mCheckedIds = getArguments().getStringArray("checkedIds");
            needInvoice = getArguments().getBoolean("needInvoice");
            mCartCheckedList = (ArrayList<ShoppingCartBean.ResultInfoBean>) getArguments().getSerializable("cartCheckedList");
            mDetailBean = (ProductDetailBean) getArguments().getSerializable("detailBean");
            mCount = getArguments().getInt("count");
        }
        View view = UIUtils.inflate(R.layout.fragment_coupon_layout);
        // Binding must come before the tvConfirm call below; otherwise the field is still null.
        ButterKnife.bind(this, view);
        //类型10为可用券界面，显示确认按钮
        tvConfirm.setVisibility(mType == CouponBean.TYPE_ORDER_YES ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * 首次进入界面需要刷新的数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvConfirm.setOnClickListener(this);
        // mList is the very instance handed to the adapter; setDate refills it in place and
        // notifies the adapter, so it must not be reassigned later.
        mList = new ArrayList<>();
        rvCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CouponRvAdapter(mType, mActivity, mList);
        //没有购物车数据时，由商品详情转换得到
        if (mCartCheckedList == null || mCartCheckedList.size() == 0) {
            if (mDetailBean != null) {
                mDetailBean.result_info.productCount = mCount;
                mCartCheckedList = CalculateUtils.transform(mDetailBean.result_info);
            }
        }
        mAdapter.setCheckedDataList(mCartCheckedList);
        rvCoupon.setAdapter(mAdapter);
    }

    /////////////////////////////////////////////////////////////////初始化/////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////设置数据///////////////////////////////////////////////////////////////////////

    public void setDate(List<CouponBean.CouponListBean> list) {
        // For a null or empty list, only the empty view is shown; mList keeps whatever it held
        // before.
        if (list == null || list.size() == 0) {
            showEmptyPager();
        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            mList.clear();
            mList.addAll(list);
            // Prices are rewritten before the notify so that the adapter draws the adjusted
            // amounts.
            dealSingleQuan(mList, mCartCheckedList);
            mAdapter.notifyDataSetChanged();
        }
        // Checked ids reach the adapter in both branches, so earlier selections are restored even
        // when the list is empty.
        mAdapter.setCheckedIds(mCheckedIds);
    }

    /**
     * 对于可用优惠券进行处理
     *
     * @param list
     */
    private void dealSingleQuan(ArrayList<CouponBean.CouponListBean> list, ArrayList<ShoppingCartBean.ResultInfoBean> cartCheckedList) {
        // Amounts are adjusted only in the order-selection mode, and only when both lists exist.
        if (mType != CouponBean.TYPE_ORDER_YES) return;
        if (list == null || cartCheckedList == null) return;
        for (CouponBean.CouponListBean couponListBean : list) {
            // For coupons with couponMold "3" and couponType "2", any cart item whose skuId equals
            // direSpuCommId or direSkuCommId sets couponMoney to that item's sellPrice. If cart
            // items A (sellPrice "20") and B (sellPrice "35") both match, the loop leaves "35",
            // from the last match. These beans are the same objects later returned in the result
            // intent.
            if ("3".equals(couponListBean.couponMold)
                    && "2".equals(couponListBean.couponType)) {
                for (ShoppingCartBean.ResultInfoBean resultInfo : cartCheckedList) {
                    if (TextUtils.equals(couponListBean.direSpuCommId, resultInfo.skuId)
                            ||
                            TextUtils.equals(couponListBean.direSkuCommId, resultInfo.skuId)) {
                        couponListBean.couponMoney = resultInfo.sellPrice;
                    }
                }
            }
        }
    }
    //////////////////////////////////////////////////////////////设置数据///////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////界面切换///////////////////////////////////////////////////////////////////

    /**
     * 空界面
     */
    public void showEmptyPager() {
        // Exceptions, such as a null field when this runs before the views are bound, are printed
        // and not rethrown.
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_coupon);
            tvEmpty.setText("暂无优惠券");
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络错误
     */
    public void showErrorPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            // Each call installs a fresh listener. Retry reaches requestData only when the host is
            // an OrderCouponActivity or a CouponActivity; other hosts get no action.
            tvEmptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity != null && mActivity instanceof OrderCouponActivity) {
                        ((OrderCouponActivity) mActivity).requestData();
                    } else if (mActivity != null && mActivity instanceof CouponActivity) {
                        ((CouponActivity) mActivity).requestData();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /////////////////////////////////////////////////////////////////结束///////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Cleared first, so repeated taps do not add the same coupons again.
                mCheckedList.clear();
                double total = 0;
                for (CouponBean.CouponListBean bean : mList) {
                    if (bean.isChecked) {
                        mCheckedList.add(bean);
                        // An empty couponMoney counts as 0. A non-numeric value makes parseDouble
                        // throw.
                        total += StringUtils.isEmpty(bean.couponMoney) ? 0 : Double.parseDouble(bean.couponMoney);
                    }
                }
                //选中的优惠券总金额不小于订单实付金额
                if (needInvoice && total >= (StringUtils.isEmpty(mTotalPrice) ? 0 : Double.parseDouble(mTotalPrice))) {
                    showHintDialog();
                } else {
                    confirm(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Continue confirms with the invoice flag set. Cancel does nothing, leaving the user on this
     * screen with the selection intact.
     */
    private void showHintDialog() {
        DialogController dialog = new DialogController();
        dialog.createDialog(mActivity,
                "您的实付金额为0元，无需开具发票，是否继续？",
                "取消",
                "继续",
                new DialogController.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        confirm(true);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }
        );
    }

    /**
     * Relies on onClick having filled mCheckedList. The receiving screen reads the flag under the
     * key "cleanInvoice" and the adapter's cart list under "cartCheckedList". setResult must come
     * before finish for the result to reach the caller.
     */
    private void confirm(boolean clearInvoice) {
        Intent intent=new Intent();
        intent.putExtra("list", mCheckedList);
        intent.putExtra("cleanInvoice", clearInvoice);
        intent.putExtra("cartCheckedList", mAdapter.getCartCheckedList());
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    public void showHint(String result) {

    }
}
