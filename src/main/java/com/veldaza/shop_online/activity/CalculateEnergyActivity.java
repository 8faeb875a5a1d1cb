/*
 * Shows food standard data in two panes: the left list holds the groups from one POST response,
 * and the right list holds the items of one selected group. initData gives both RecyclerViews a
 * vertical layout and an adapter built on a list the activity owns, shows the loading indicator
 * and posts the request. onPostResponse parses the reply into mBean, refills the left list and
 * calls checkMenu(0), which copies the items of the chosen group from mBean into the right list.
 * Both lists are cleared and refilled in place rather than reassigned, and each change is followed
 * by notifyDataSetChanged on its adapter.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.CalculateEnergyLeftRvAdapter;
import com.veldaza.shop_online.adapter.CalculateEnergyRightRvAdapter;
import com.veldaza.shop_online.bean.CalculateEnergyBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;

import java.util.ArrayList;

public class CalculateEnergyActivity extends BaseActivity {
    /**
     * Request code passed with the post and checked in onPostResponse to route the reply.
     */
    private static final int CODE_REQUEST_DATA = 100;
    @Bind(R.id.rvLeft)
    RecyclerView rvLeft;
    @Bind(R.id.rvRight)
    RecyclerView rvRight;
    private CalculateEnergyLeftRvAdapter mLeftAdapter;
    private ArrayList<CalculateEnergyBean.ResultInfoBean> mLeftList;
    private CalculateEnergyRightRvAdapter mRightAdapter;
    private ArrayList<CalculateEnergyBean.ResultInfoBean.ListBean> mRightList;
    /**
     * Last parsed response; checkMenu reads groups from here, so it does nothing until a valid
     * reply has arrived.
     */
    private CalculateEnergyBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_calculate_energy);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //init left rv
        mLeftList = new ArrayList<>();
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        mLeftAdapter = new CalculateEnergyLeftRvAdapter(this, mLeftList);
        rvLeft.setAdapter(mLeftAdapter);
        //init right rv
        mRightList = new ArrayList<>();
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        mRightAdapter = new CalculateEnergyRightRvAdapter(this, mRightList);
        rvRight.setAdapter(mRightAdapter);
        // The indicator is dismissed at the start of onPostResponse, before any validity check.
        showLoading();
        requestData();
    }

    private void requestData() {
        // No request body; the reply is delivered to onPostResponse with CODE_REQUEST_DATA.
        post("https://shop-api.example/foodStandard/findList", null, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // An invalid reply, judged by JsonUtils.isJsonRight, leaves both panes as they were.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        if (requestCode == CODE_REQUEST_DATA) {
            try {
                mBean = JsonParseUtil.parseObject(response, CalculateEnergyBean.class);
                // A missing or empty result_info also leaves the panes untouched, so checkMenu(0)
                // is only reached when group 0 exists.
                if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                    mLeftList.clear();
                    mLeftList.addAll(mBean.result_info);
                    mLeftAdapter.notifyDataSetChanged();
                    //默认显示第一个
                    checkMenu(0);
                }
            } catch (Exception e) {
                // A parse failure is only printed; mBean may already have been replaced by then.
                e.printStackTrace();
            }
        }
    }

    public void checkMenu(int position) {
        // Bounds check: the position must be below the group count; for example with 3 groups,
        // position 3 fails 3 >= 4 and the right pane keeps its current items.
        if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= position + 1) {
            mRightList.clear();
            // A group with a null item list still clears the right pane, leaving it empty after
            // the notify.
            if (mBean.result_info.get(position).list != null) {
                mRightList.addAll(mBean.result_info.get(position).list);
            }
            mRightAdapter.notifyDataSetChanged();
        }
    }
}
