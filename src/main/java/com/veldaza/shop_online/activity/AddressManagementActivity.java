/*
 * Shows the user's shipping addresses fetched from the server, with an empty panel when there are
 * none. Addresses can be added through AddAddressActivity, which reloads the list when it returns
 * RESULT_OK, and deleted through a post whose reply is matched against a first-in-first-out queue
 * of pending deletes. When started with isSelectAddress, tapping an address returns it as the
 * result. Leaving by back returns the address whose id came in selectAddressId, looked up again in
 * the current list. mList is shared by the adapter and every callback and is only changed in
 * place.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.AddressRecyclerAdapter;
import com.veldaza.shop_online.bean.AddressBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 描述:地址管理
 */
public class AddressManagementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for AddAddressActivity; onActivityResult reloads the list only for this code
     * and RESULT_OK.
     */
    private static final int CODE_START_ADD = 10;
    /**
     * 返回的参数
     */
    private static final String KEY_SELECT_ADDRESS = "selectAddress";
    /**
     * 删除地址的请求码
     */
    private static final int CODE_DELETE_ADDRESS = 20;
    @Bind(R.id.rvAddress)
    RecyclerView rvAddress;
    @Bind(R.id.llAddAddress)
    LinearLayout llAddAddress;
    @Bind(R.id.tvAdd)
    TextView tvAdd;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.llAddress)
    LinearLayout llAddress;
    @Bind(R.id.titleView)
    TitleView titleView;

    private AddressRecyclerAdapter mAdapter;

    /**
     * The same list object is handed to the adapter, so it is changed only with clear, addAll and
     * remove, followed by an adapter notification.
     */
    private ArrayList<AddressBean.ResultInfoBean> mList;
    /**
     * 是否是选择地址
     */
    private boolean isSelectAddress;

    /**
     * Id of the address already chosen by the caller; setReceiveAddress looks it up in mList when
     * the user leaves.
     */
    private String selectAddressId;
    private AddressBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manager);
        // Fills the @Bind fields, which must happen before any of the views are used.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.findViewById(R.id.ivBack).setOnClickListener(this);
        //判断是否选择地址
        isSelectAddress = getIntent().getBooleanExtra("isSelectAddress", false);
        //判断已选的地址id
        selectAddressId = getIntent().getStringExtra("selectAddressId");
        // Both panels stay hidden until the first reply decides which one to show.
        llAddress.setVisibility(View.INVISIBLE);
        llEmpty.setVisibility(View.INVISIBLE);

        llAddAddress.setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        mList = new ArrayList<>();
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        //设置Adapter
        mAdapter = new AddressRecyclerAdapter(this, mList);
        //设置删除接口
        mAdapter.setOnDeleteListener(new AddressRecyclerAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                deleteAddress(position);
            }
        });
        //设置可选接口
        if (isSelectAddress) {
            mAdapter.setOnSelectAddressListener(new AddressRecyclerAdapter.OnSelectAddressListener() {
                @Override
                public void onSelectAddress(int position) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_SELECT_ADDRESS, mList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        rvAddress.setAdapter(mAdapter);
        requestData();
    }

    /**
     * 等待删除回复的地址,按发送顺序排列
     */
    private final ArrayList<AddressBean.ResultInfoBean> mPendingDeletes = new ArrayList<>();

    /**
     * 删除地址
     */
    private void deleteAddress(int position) {
        // Out-of-range positions are ignored, so no request is sent. Each pending delete keeps
        // its own entry, in the order the requests are sent.
        if (position >= 0 && position <= mList.size() - 1) {
            // The item itself is queued, not its position, so the reply can find it after earlier
            // removals shift rows. For example, with [A, B, C], deleting B and then C queues [B,
            // C]; the first reply removes B at index 1, and the second finds C at its new index 1.
            mPendingDeletes.add(mList.get(position));
            HashMap<String, String> maps = new HashMap<>();
            maps.put("id", mList.get(position).id);
            // The reply arrives in onPostResponse, which removes the matching pending entry.
            post("https://api.shop.example/consigneeAddress/delAddress", maps, CODE_DELETE_ADDRESS);
        }
    }

    /**
     * 请求网络获取收货地址
     */
    private void requestData() {
        // Loads the whole list with no parameters; a network error only shows a toast and leaves
        // the panels as they are.
        NetUtils.get("https://api.shop.example/consigneeAddress/addresses", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply that fails the JSON check changes nothing, so on first load both panels
                // stay invisible.
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                try {
                    mBean = JsonParseUtil.parseObject(response, AddressBean.class);
                    // A non-empty result replaces the list contents; a null bean, null result_info
                    // or empty list shows the empty panel instead.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        llAddress.setVisibility(View.VISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showNoAddress();
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and the previous list stays on screen.
                    e.printStackTrace();

                }
            }
        });
    }

    private void showNoAddress() {
        llEmpty.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // In selection mode the result is set before finish, the same as with the system
                // back key in onBackPressed.
                if (isSelectAddress) {
                    setReceiveAddress();
                }
                finish();
                break;
            case R.id.llAddAddress:
            // Both the add row and the add text open the same screen with the same request code.
            case R.id.tvAdd:
                //新增地址
                Intent startAdd = new Intent(this, AddAddressActivity.class);
                startActivityForResult(startAdd, CODE_START_ADD);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isSelectAddress) {
            setReceiveAddress();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_START_ADD:
                requestData();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int id) {
        super.onPostResponse(response, id);
        // Each post reply takes the oldest pending delete before the JSON is checked, so an
        // invalid reply still uses up its own entry and later replies stay matched with later
        // requests.
        AddressBean.ResultInfoBean pending = mPendingDeletes.isEmpty() ? null : mPendingDeletes.remove(0);
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        try {
            // indexOf gives the item's current row; -1 means there was no pending delete or the
            // item is no longer in mList, and nothing is removed.
            int index = pending == null ? -1 : mList.indexOf(pending);
            if (index < 0) {
                return;
            }
            mList.remove(index);
            // Only the removed row is notified, so the other rows keep their views.
            mAdapter.notifyItemRemoved(index);
            // Removing the last address switches to the empty panel.
            if (mList.size() == 0) {
                showNoAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostError(Call call, Exception e, int id) {
        super.onPostError(call, e, id);
        // A failed delete gives up its pending entry, so later replies still match their own.
        if (!mPendingDeletes.isEmpty()) {
            // Removes from the front, the same end that onPostResponse uses, so the queue stays in
            // send order.
            mPendingDeletes.remove(0);
        }
    }

    /**
     * 选择返回地址
     */
    private void setReceiveAddress() {
        // Stays null when there is no preselected id, the list is empty, or no address has that
        // id; RESULT_OK is still set, with a null extra.
        AddressBean.ResultInfoBean bean = null;
        if (!StringUtils.isEmpty(selectAddressId) && isSelectAddress) {
            if (mList != null && mList.size() > 0) {
                for (AddressBean.ResultInfoBean temp : mList) {
                    if (selectAddressId.equals(temp.id)) {
                        bean = temp;
                        break;
                    }
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECT_ADDRESS, bean);
        setResult(RESULT_OK, intent);
    }
}
