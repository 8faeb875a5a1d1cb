/*
 * Shows the shopping cart: it loads the cart list from the server, lets the user check items, and
 * keeps the bottom bar's total, saving and checkout button in step with those checks. Every cart
 * load (first load, pull-to-refresh, and the reload after the discount screen) goes through
 * onPostResponse, which fills mList, calls refreshUI and then always fetches freight, whose
 * callback dismisses the loading view. refreshUI recomputes a local total from the checked items
 * and asks the server for the payable fee and discount hints. Row check toggles and removals
 * arrive as EventBus events on the main thread, between registration in initView and
 * unregistration in onDestroy.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.BaseListAdapter;
import com.veldaza.shop_online.bean.FreightBean;
import com.veldaza.shop_online.bean.PriceBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.bean.event.CartCheckEvent;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.ShoppingCartHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.EmptyFooter;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The first three codes tag cart requests sent through post, so that onPostResponse and
     * onPostError can tell a first load, a reload after the discount screen and a pull-to-refresh
     * apart.
     */
    private static final int CODE_GET_SHOP_CART = 100;
    private static final int CODE_COU_DAN_REFRESH = 101;
    private static final int CODE_REFRESH = 102;
    /**
     * Request codes for startActivityForResult. Only CODE_START_COU_DAN is acted on in
     * onActivityResult.
     */
    private static final int CODE_START_COU_DAN = 10;
    private static final int CODE_START_CART_ORDER_WRITE = 20;

    @Bind(R.id.rlShoppingCart)
    TwinklingRefreshLayout rlShoppingCart;
    @Bind(R.id.lvShoppingCart)
    ListView lvShoppingCart;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvSelectAll)
    TextView tvSelectAll;
    @Bind(R.id.tvAllPrice)
    TextView tvAllPrice;
    @Bind(R.id.tvPay)
    TextView tvPay;
    @Bind(R.id.llCartBottom)
    LinearLayout llCartBottom;
    @Bind(R.id.tvSavePrice)
    TextView tvSavePrice;
    @Bind(R.id.llCouDanHint)
    LinearLayout llCouDanHint;
    @Bind(R.id.tvCouDanHint)
    TextView tvCouDanHint;
    @Bind(R.id.llCouDan)
    LinearLayout llCouDan;
    @Bind(R.id.tvCouDan)
    TextView tvCouDan;

    /**
     * Rows shown by mAdapter. The same list instance is cleared and refilled on each load, so the
     * adapter always holds a reference to it.
     */
    private ArrayList<ShoppingCartBean.ResultInfoBean> mList;
    private ShoppingCartAdapter mAdapter;
    private ShoppingCartBean mBean;
    /**
     * Sum of count times hidePrice over the checked rows with status "1", recomputed by refreshUI.
     * The payable-fee callback compares it with the server's amount to get the saving.
     */
    private double mTotalPrice;
    /**
     * True only when every row with status "1" is checked and at least one is. toggleSelectAll
     * reads it to decide whether to check or uncheck all.
     */
    private boolean isCheckAll;
    /**
     * Static, so it is shared by all instances of this activity. It is rebuilt from the checked
     * rows each time the pay button is pressed.
     */
    private static ArrayList<ShoppingCartBean.ResultInfoBean> mCheckedList = new ArrayList<>();
    /**
     * 优惠方案选择后，刷新时的选中项
     */
    private ArrayList<String> mCheckedIdList = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // Needed before any event can reach the onMessageEvent handlers. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        // The refresh layout is used only for pull-to-refresh.
        rlShoppingCart.setHeaderView(new RefreshHeader());
        rlShoppingCart.setBottomView(new EmptyFooter());
        rlShoppingCart.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // There is no paging, so a load-more gesture is ended at once.
                rlShoppingCart.finishLoadmore();
            }
        });

        mList = new ArrayList<>();
        mAdapter = new ShoppingCartAdapter(mList);
        lvShoppingCart.setAdapter(mAdapter);

        tvSelectAll.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        llCouDan.setOnClickListener(this);

        // The loading view shown here is dismissed by the getFreight callback or by onPostError.
        showLoading();
        requestData(CODE_GET_SHOP_CART);
    }

    /**
     * All three cart request codes hit the same endpoint with no parameters. Only the code changes
     * how the response is handled.
     */
    private void requestData(int requestCode) {
        post("https://api.shop.example/comm/shopcart", null, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        // A failed CODE_COU_DAN_REFRESH only dismisses loading and keeps the current list. A
        // failed refresh must also stop the refresh header.
        switch (requestCode) {
            case CODE_GET_SHOP_CART:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlShoppingCart.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        switch (requestCode) {
            case CODE_REFRESH:
            case CODE_COU_DAN_REFRESH:
            case CODE_GET_SHOP_CART:
                try {
                    // The header is stopped before the JSON check, so an invalid reply still ends
                    // the pull-to-refresh animation.
                    if (requestCode == CODE_REFRESH) {
                        rlShoppingCart.finishRefreshing();
                    }
                    if (!JsonUtils.isJsonRight(response)) {
                        // Even on this early return, the finally block still calls getFreight.
                        return;
                    }
                    mBean = JsonParseUtil.parseObject(response, ShoppingCartBean.class);
                    // An empty or unparsable cart clears the rows so the adapter shows nothing,
                    // and switches to the empty page.
                    if (mBean == null || mBean.result_info == null || mBean.result_info.size() <= 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmptyPager();
                        return;
                    }

                    // Undoes any earlier empty or error page, since a list is now available.
                    llCartBottom.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.INVISIBLE);
                    mList.clear();
                    mList.addAll(mBean.result_info);

                    //优惠时，重新选中
                    if (requestCode == CODE_COU_DAN_REFRESH) {
                        // Only after a return from the discount screen: the freshly parsed rows
                        // get back the checks saved in mCheckedIdList.
                        initCheckedStatus();
                    }

                    refreshUI();
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                } finally {
                    // Runs after every cart reply, including empty, invalid or failed ones. Its
                    // callbacks are what dismiss the loading view on those paths.
                    getFreight();
                }
                break;
        }
    }

    /**
     * 一同加载运费数据
     */
    private void getFreight() {
        NetUtils.post("https://api.shop.example/comm/getRuleData", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestCode) {
                dismissLoading();
                ToastUtils.show("获取运费失败");
            }

            @Override
            public void onResponse(String response, int requestCode) {
                dismissLoading();
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                // Every row gets the same freight value, maxPrice from the rule data. Nothing
                // changes if the cart is empty or the reply has no result_info.
                FreightBean bean = JsonParseUtil.parseObject(response, FreightBean.class);
                // 判断运费
                if (bean != null && bean.result_info != null && mList != null && mList.size() > 0) {
                    for (ShoppingCartBean.ResultInfoBean resultInfoBean : mList) {
                        resultInfoBean.freight = bean.result_info.maxPrice;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showEmptyPager() {
        llCartBottom.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_shopping);
        tvEmpty.setText("购物车是空的");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("去逛逛");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isProduct extra is passed to MainActivity, and this cart screen is closed.
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("isProduct", true);
                startActivity(intent);
                finish();
            }
        });
    }

    private void showErrorPager() {
        llCartBottom.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the first-load code, so an error here shows the error page again.
                requestData(CODE_GET_SHOP_CART);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击优惠方案
            case R.id.llCouDan:
                // Saves which rows are checked before leaving, so that onActivityResult's reload
                // can restore them.
                initCheckedIdList();
                startActivityForResult(new Intent(this, CouDanActivity.class), CODE_START_COU_DAN);
                break;
            case R.id.tvSelectAll:
                toggleSelectAll();
                break;
            case R.id.tvPay:
                // Collects every checked row regardless of status, then hands the list to the
                // order screen.
                mCheckedList.clear();
                for (ShoppingCartBean.ResultInfoBean resultInfoBean : mList) {
                    if (resultInfoBean.isChecked) {
                        mCheckedList.add(resultInfoBean);
                    }
                }
                if (mCheckedList.size() == 0) {
                    ToastUtils.show("请选择购买的商品");
                    return;
                }
                goOrderWrite(mCheckedList);
                break;
        }
    }

    private void goOrderWrite(ArrayList<ShoppingCartBean.ResultInfoBean> list) {
        Intent intent = new Intent(this, CartOrderWriteActivity.class);
        intent.putExtra("checkedList", list);
        startActivityForResult(intent, CODE_START_CART_ORDER_WRITE);
    }

    /**
     * Flips only rows with status "1", setting each to the opposite of the isCheckAll computed by
     * the last refreshUI. For example, when all are checked, all become unchecked. refreshUI then
     * recomputes isCheckAll and the totals.
     */
    public void toggleSelectAll() {
        for (int i = 0; i < mList.size(); i++) {
            if (!"1".equals(mList.get(i).status)) {
                continue;
            }
            mList.get(i).isChecked = !isCheckAll;
        }

        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShoppingCartBean.ResultInfoBean event) {
        // Removes by equality with the posted row object. Once the last row is gone, refreshUI
        // returns early and the empty page hides the bottom bar.
        mList.remove(event);
        refreshUI();
        if (mList.size() == 0) {
            showEmptyPager();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CartCheckEvent event) {
        // The event's position is an index into mList. Posting the same position twice unchecks
        // the row again.
        mList.get(event.getPosition()).isChecked = !mList.get(event.getPosition()).isChecked;
        refreshUI();
    }

    public void refreshUI() {
        String ids = getCommIds(mList);
        if (StringUtils.isEmpty(ids)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("commIds", ids);
            NetUtils.get("https://api.shop.example/order/getPayableFee", map, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int requestCode) {
                    dismissLoading();
                    ToastUtils.showError(e);
                }

                @Override
                public void onResponse(String response, int requestCode) {
                    dismissLoading();
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }

                    PriceBean bean = JsonParseUtil.parseObject(response, PriceBean.class);
                    refreshCouDan(bean);
                }
            });
        }


        // The early return also keeps the get(0) call below from running on an empty list.
        if (mList == null || mList.size() == 0) {
            return;
        }

        mTotalPrice = 0;
        isCheckAll = true;
        boolean hasCheckedGoods = false;
        int count = 0;
        // Rows whose status is not "1" are left out of the total, the check count and the
        // select-all state. Example: two status-1 rows, one checked with count "2" and hidePrice
        // "9.5", give mTotalPrice 19.0, count 1 and isCheckAll false.
        for (int i = 0; i < mList.size(); i++) {
            ShoppingCartBean.ResultInfoBean bean = mList.get(i);
            if (!"1".equals(bean.status)) {
                continue;
            }
            if (bean.isChecked) {
                mTotalPrice += Integer.parseInt(bean.count) * Double.parseDouble(bean.hidePrice);
                count++;
            }
            isCheckAll &= bean.isChecked;
            hasCheckedGoods |= bean.isChecked;
        }
        // Without this step, a cart whose rows are all not "1" would keep isCheckAll true with
        // nothing checked.
        isCheckAll = isCheckAll && hasCheckedGoods;
        // The select-all state is stored only on the first row.
        mList.get(0).hasCheckAll = isCheckAll;

        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(isCheckAll ? R.drawable.orange_checked : R.drawable.icon_uncheck, 0, 0, 0);
        mAdapter.notifyDataSetChanged();
        tvAllPrice.setText(getSpan(String.valueOf(mTotalPrice)));
        tvPay.setEnabled(hasCheckedGoods);
        // count is the number of checked rows, not the total quantity, giving for example
        // "去结算(1)".
        tvPay.setText("去结算" + (count > 0 ? "(" + count + ")" : ""));


        // With nothing checked, the saving line is hidden and no fee request is made. The total
        // already shows the local sum, 0.
        if (!hasCheckedGoods) {
            tvSavePrice.setVisibility(View.GONE);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("commIds", getCommIds(mList));
        NetUtils.get("https://api.shop.example/order/getPayableFee", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestCode) {
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int requestCode) {
                dismissLoading();
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }

                PriceBean bean = JsonParseUtil.parseObject(response, PriceBean.class);
                // Called before the empty check, so an empty reply hides both discount rows.
                refreshCouDan(bean);
                if (bean == null || bean.result_info == null || bean.result_info.size() <= 0) {
                    return;
                }
                // The payable fee is the sum over all result entries. Example: mTotalPrice 19.0
                // and a payableFee of 15.0 give "已减:¥" with 4.0, shown because the gap is at least
                // 0.01.
                double payableFee = 0;
                for (PriceBean.ResultInfoBean resultInfoBean : bean.result_info) {
                    payableFee += resultInfoBean.payableFee;
                }
                tvAllPrice.setText(getSpan(String.valueOf(payableFee)));
                tvSavePrice.setText("已减:¥" + StringUtils.formatExactPrice(String.valueOf(mTotalPrice - payableFee)));
                // The 0.01 threshold keeps floating-point noise from showing a zero saving.
                tvSavePrice.setVisibility(Math.abs(mTotalPrice - payableFee) >= 0.01 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Builds the "合计: ¥price" label. The price text is formatted by formatExactPrice, and
     * SpanUtils is given the color #FF6F36.
     */
    private CharSequence getSpan(String price) {
        return new SpanUtils()
                .append("合计: ")
                .append("¥" + StringUtils.formatExactPrice(price))
                .setForegroundColor(Color.parseColor("#FF6F36"))
                .create();
    }

    private void refreshCouDan(PriceBean bean) {
        // With no result entries, both discount rows are hidden.
        if (bean == null || bean.result_info == null || bean.result_info.size() <= 0) {
            llCouDanHint.setVisibility(View.GONE);
            llCouDan.setVisibility(View.GONE);
            return;
        }
        // Only the first result entry supplies the hint and tip texts. Each row is shown only when
        // its text is not empty.
        PriceBean.ResultInfoBean resultInfoBean = bean.result_info.get(0);
        tvCouDanHint.setText(resultInfoBean.titleContent);
        tvCouDan.setText(resultInfoBean.tipContent);


        llCouDanHint.setVisibility(StringUtils.isEmpty(resultInfoBean.titleContent) ? View.GONE : View.VISIBLE);
        llCouDan.setVisibility(StringUtils.isEmpty(resultInfoBean.tipContent) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the commIds parameter from the checked rows, whatever their status, as
     * type-skuId-count joined by commas. Type "4" maps to "1" and any other to "2". Example: (type
     * 4, sku 11, count 2) and (type 3, sku 12, count 1) give "1-11-2,2-12-1". With no checked rows
     * the result is "".
     */
    private String getCommIds(ArrayList<ShoppingCartBean.ResultInfoBean> list) {
        String ids = "";
        if (list == null || list.size() == 0) {
            return ids;
        }

        for (ShoppingCartBean.ResultInfoBean resultInfoBean : list) {
            if (!resultInfoBean.isChecked) {
                continue;
            }
            String type = "4".equals(resultInfoBean.type) ? "1" : "2";
            ids += type + "-" + resultInfoBean.skuId + "-" + resultInfoBean.count + ",";
        }
        // The trailing comma is removed from the last entry.
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("event_finish_pay_success".equals(message)) {
            // After a successful payment the cart reloads with the first-load code. The refresh
            // message uses CODE_REFRESH, which also stops the refresh header.
            requestData(CODE_GET_SHOP_CART);
        } else if ("event_refresh_shopping_cart".equals(message)) {
            requestData(CODE_REFRESH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the cart as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_START_COU_DAN) {
            // CODE_COU_DAN_REFRESH makes onPostResponse reapply the saved checks.
            requestData(CODE_COU_DAN_REFRESH);
        }
    }


    /**
     * 初始化选中项的id
     */
    private void initCheckedIdList() {
        mCheckedIdList.clear();
        // Rows with an empty id are skipped, so they cannot be re-checked after the reload.
        for (ShoppingCartBean.ResultInfoBean bean : mList) {
            if (!bean.isChecked) {
                continue;
            }
            if (!StringUtils.isEmpty(bean.id)) {
                mCheckedIdList.add(bean.id);
            }
        }
    }

    /**
     * 根据id重设选中项
     */
    private void initCheckedStatus() {
        // Does nothing when nothing was saved. It only sets matching rows to checked and never
        // unchecks any, so other rows keep their parsed state.
        if (mCheckedIdList == null || mCheckedIdList.size() == 0) {
            return;
        }
        for (ShoppingCartBean.ResultInfoBean bean : mList) {
            if (mCheckedIdList.contains(bean.id)) {
                bean.isChecked = true;
            }
        }
    }


    private class ShoppingCartAdapter extends BaseListAdapter<ShoppingCartBean.ResultInfoBean> {
        ShoppingCartAdapter(List<ShoppingCartBean.ResultInfoBean> list) {
            super(list);
        }

        @Override
        public BaseListHolder<ShoppingCartBean.ResultInfoBean> initHolder() {
            // Each row is drawn by a ShoppingCartHolder created with this activity.
            return new ShoppingCartHolder(mActivity);
        }
    }
}
