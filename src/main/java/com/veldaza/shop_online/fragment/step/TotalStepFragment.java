/*
 * Shows the all-time step history grouped by year and reports the overall total to the host
 * activity. initData binds the adapter to a shared list and posts a request with no parameters.
 * onPostResponse flattens each year's steps behind a title row built for that year and then
 * notifies the adapter.
 */
package com.veldaza.shop_online.fragment.step;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.WalkHistoryActivity;
import com.veldaza.shop_online.adapter.TotalStepRvAdapter;
import com.veldaza.shop_online.bean.UpdateWalkHistory;
import com.veldaza.shop_online.bean.WalkTotalBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;

public class TotalStepFragment extends BaseFragment {
    private static final int CODE_REQUEST_DATA = 100;
    @Bind(R.id.rvStepHistory)
    RecyclerView rvStepHistory;
    private TotalStepRvAdapter mAdapter;
    /**
     * Flat list that mixes title rows and step rows in display order.
     */
    private ArrayList<WalkTotalBean.ResultInfoBean.ListBean.StepsBean> mList;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_step_history_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mList = new ArrayList<>();
        rvStepHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new TotalStepRvAdapter(mActivity, mList);
        rvStepHistory.setAdapter(mAdapter);
        showLoading();
        requestData();
    }

    private void requestData() {
        post("https://api.shop.example/spet/getTotalSpet", null, CODE_REQUEST_DATA);
    }

    private WalkTotalBean mBean;

    @Override
    protected void onPostResponse(String pResponse, int pRequestCode) {
        super.onPostResponse(pResponse, pRequestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(pResponse)) {
            return;
        }
        if (pRequestCode == CODE_REQUEST_DATA) {
            try {
                mBean = JsonParseUtil.parseObject(pResponse, WalkTotalBean.class);
                // A missing result_info or total yields "0", so the header is refreshed even when
                // the reply has no total.
                updateHeadStepCount(mBean != null && mBean.result_info != null
                        && mBean.result_info.total != null ? mBean.result_info.total : "0");
                if (mBean != null && mBean.result_info != null && mBean.result_info.list != null
                        && mBean.result_info.list.size() > 0) {
                    // Cleared only when the new reply has at least one year; otherwise the old
                    // rows remain.
                    mList.clear();
                    for (WalkTotalBean.ResultInfoBean.ListBean bean : mBean.result_info.list) {
                        // Years whose steps are null or empty get no title row. For example, two
                        // years where the first has 3 steps and the second has none give 4 rows:
                        // one title followed by 3 steps.
                        if (bean.steps != null && bean.steps.size() > 0) {
                            //构造一个分组对象
                            mList.add(new WalkTotalBean.ResultInfoBean.ListBean.StepsBean(WalkTotalBean.TYPE_TITLE, bean.year));
                            mList.addAll(bean.steps);
                        }
                    }
                }
                // Runs on every parsed reply, including ones that left mList unchanged.
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateHeadStepCount(String pStepSize) {
        // Passes 1 as the first argument, where MonthStepFragment passes 0.
        if (mActivity instanceof WalkHistoryActivity) {
            //通知activity更新步数
            ((WalkHistoryActivity) mActivity).updateStepCount(new UpdateWalkHistory(1, pStepSize));
        }
    }
}
