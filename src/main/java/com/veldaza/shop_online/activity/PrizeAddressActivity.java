/*
 * Lets the user pick one saved consignee address and claim a prize record to it. initData reads
 * recordId from the intent, sets up a single-column address list with a confirm footer, then
 * fetches the addresses. BaseActivity's get and post deliver replies to onPostResponse or
 * onPostError, and those two methods branch on the request code. An item tap marks exactly one
 * address as checked, and confirm posts that address id together with recordId. Adding an address
 * opens AddAddressActivity for a result and reloads the list on RESULT_OK, and a string event on
 * EventBus can close the screen.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.PrizeAddressRvAdapter;
import com.veldaza.shop_online.bean.AddressBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.PrizeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功    能：领奖地址页面
 */

public class PrizeAddressActivity extends BaseActivity implements View.OnClickListener, PrizeAddressRvAdapter.OnItemClickListener {
    @Bind(R.id.rvAddress)
    RecyclerView rvAddress;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.titleView)
    TitleView titleView;
    /**
     * 请求地址列表
     */
    private static final int CODE_GET_ADDRESS = 100;
    /**
     * 领奖
     */
    private static final int CODE_TAKE_PRIZE = 101;
    /**
     * 启动添加地址页面
     */
    private static final int CODE_START_ADD = 10;
    /**
     * The wrapper, not the inner PrizeAddressRvAdapter, is attached to the RecyclerView. Refresh
     * notifications therefore go to this field.
     */
    private HeaderAndFooterWrapper mAdapter;
    /**
     * This one list instance is handed to the adapter and later changed in place with clear and
     * addAll. It is never replaced, so the adapter always sees the current addresses.
     */
    private ArrayList<AddressBean.ResultInfoBean> mList;
    /**
     * The prize record being claimed, taken from the launching intent and sent with the take-prize
     * request.
     */
    private String recordId;
    private AddressBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_prize_address);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister call in onDestroy, and it is what lets
        // onMessageEvent receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        recordId = getIntent().getStringExtra("recordId");
        titleView.setRightText("新增");
        // The right-hand "新增" label sits in the title view's tvRightNumber child. Clicks on that
        // child reach onClick, which opens the add-address screen.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
        mList = new ArrayList<>();
        PrizeAddressRvAdapter adapter = new PrizeAddressRvAdapter(PrizeAddressActivity.this, mList);
        View bottomView = View.inflate(PrizeAddressActivity.this, R.layout.bottom_prize_address_layout, null);
        bottomView.findViewById(R.id.tvConfirm).setOnClickListener(this);
        mAdapter = new HeaderAndFooterWrapper(adapter);
        // The confirm button is added as a list footer, so it scrolls in below the last address
        // instead of staying fixed on screen.
        mAdapter.addFootView(bottomView);
        // A grid with a span count of 1 lays the addresses out as a single column.
        rvAddress.setLayoutManager(new GridLayoutManager(PrizeAddressActivity.this, 1));
        rvAddress.setAdapter(mAdapter);
        adapter.setOnItemClickListener(this);
        // The loading indicator is shown here and hidden in whichever of onPostResponse or
        // onPostError answers the request.
        showLoading();
        requestData();
    }

    private void requestData() {
        get("https://shop-api.example/consigneeAddress/addresses", null, CODE_GET_ADDRESS);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Loading is dismissed for every request code. Only a failed address fetch switches to the
        // error panel; a failed take-prize request just hides the indicator.
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_ADDRESS:
                showErrorPager();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // A reply that fails the JSON check returns after loading is dismissed, so the current
        // list or panel stays as it was.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (requestCode) {
            case CODE_GET_ADDRESS:
                try {
                    mBean = JsonParseUtil.parseObject(response, AddressBean.class);
                    // A null bean, a null list or a list of size 0 all lead to the empty panel.
                    // Otherwise the old rows are replaced by the new ones.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                        // The panel may still be showing from an earlier empty or failed load, so
                        // it is hidden once rows arrive.
                        llEmpty.setVisibility(View.GONE);
                    } else {
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // A parse exception is treated like a network failure, which offers the retry
                    // button.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_TAKE_PRIZE:
                try {
                    // When the reply has no result_info object, optJSONObject yields null and the
                    // next line throws. The catch below swallows that, so no success dialog
                    // appears.
                    JSONObject object = new JSONObject(response).optJSONObject("result_info");
                    PrizeUtils.showTakePrizeSuccess(PrizeAddressActivity.this, object.optString("orderId"), object.optString("orderCode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示收货地址为空页面
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_address);
        tvEmpty.setText("您还没有收货地址哦！");
        // INVISIBLE hides the retry button but keeps its space, so the empty state looks the same
        // as the error state minus the button.
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示错误页面
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // The retry listener is set again on each failure. It calls requestData directly, without
        // showing the loading indicator.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRightNumber:
                startActivityForResult(new Intent(PrizeAddressActivity.this, AddAddressActivity.class), CODE_START_ADD);
                break;
            case R.id.tvConfirm:
                // onItemClick leaves at most one address checked. The first checked one found is
                // claimed, and the return skips the "choose an address" toast.
                for (AddressBean.ResultInfoBean bean : mList) {
                    if (bean.isChecked) {
                        showLoading();
                        takePrize(bean.id);
                        return;
                    }
                }
                // Reached when the list is empty or no address has been tapped yet.
                ToastUtils.show("请选择收货地址");
                break;
            default:
                break;
        }
    }

    /**
     * 领取奖品
     *
     * @param addressId 地址id
     */
    private void takePrize(String addressId) {
        HashMap<String, String> params = new HashMap<>();
        // Both values are sent as strings, concatenated with an empty string.
        params.put("addressId", addressId + "");
        params.put("recordId", recordId + "");
        post("https://shop-api.example/disc/takePrize", params, CODE_TAKE_PRIZE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the add screen was backed out of or did not report success, the list is not reloaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_START_ADD:
                // Reloading after an add shows the new address. Any earlier checked flag is lost
                // because the list is rebuilt from the reply.
                showLoading();
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        for (int i = 0; i < mList.size(); i++) {
            // Sets the tapped row true and every other row false. For example, with four addresses
            // and position 2, only index 2 ends up checked, and tapping it again keeps it checked.
            mList.get(i).isChecked = position == i;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Any other string event is ignored.
        if ("event_take_prize_continue".equals(event)) {
            finish();
        }
    }
}
