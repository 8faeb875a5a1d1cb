/*
 * Shows one month's step history in a list and reports that month's total to the host activity.
 * newInstance stores a millisecond timestamp in the arguments, and initView reads it back and
 * binds the view. initData then wires the adapter to a shared list and posts the year and month
 * taken from that timestamp. onPostResponse parses the reply, pushes a total upward even when the
 * reply has none, and refills the list only when the reply carries entries.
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
import com.veldaza.shop_online.adapter.MonthStepRvAdapter;
import com.veldaza.shop_online.bean.UpdateWalkHistory;
import com.veldaza.shop_online.bean.WalkHistoryBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.CalendarUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MonthStepFragment extends BaseFragment {

    private static final int CODE_GET_SPET_DATA = 100;
    @Bind(R.id.rvStepHistory)
    RecyclerView rvStepHistory;
    private MonthStepRvAdapter mAdapter;
    private ArrayList<WalkHistoryBean.ResultInfoBean.ListBean> mList;
    /**
     * Millisecond timestamp that picks the month to load; it stays 0 when the fragment has no
     * arguments.
     */
    private long dateStamp;//时间戳

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            dateStamp = getArguments().getLong("dateStamp");
        }
        View view = UIUtils.inflate(R.layout.fragment_step_history_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The "dateStamp" key must match the one read back in initView.
     */
    public static MonthStepFragment newInstance(long timeStamp) {
        MonthStepFragment fragment = new MonthStepFragment();
        Bundle args = new Bundle();
        args.putLong("dateStamp", timeStamp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter keeps this same list, so later responses change mList in place and then
        // notify, instead of creating a new adapter.
        mList = new ArrayList<>();
        rvStepHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MonthStepRvAdapter(mActivity, mList);
        rvStepHistory.setAdapter(mAdapter);
        showLoading();
        requestData();
    }

    private void requestData() {
        // Only indexes 0 and 1 of the result are sent, as year and month; the day part is not
        // used.
        int[] ymd = CalendarUtils.getYMD(new Date(dateStamp));
        HashMap<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(ymd[0]));
        params.put("month", String.valueOf(ymd[1]));
        post("https://api.shop.example/spet/getSpetByDay", params, CODE_GET_SPET_DATA);
    }

    private WalkHistoryBean mBean;

    @Override
    protected void onPostResponse(String pResponse, int pRequestCode) {
        super.onPostResponse(pResponse, pRequestCode);
        // Hidden before the JSON check so the loading view also goes away when the reply is
        // rejected.
        dismissLoading();
        if (!JsonUtils.isJsonRight(pResponse)) {
            return;
        }
        if (pRequestCode == CODE_GET_SPET_DATA) {
            try {
                mBean = JsonParseUtil.parseObject(pResponse, WalkHistoryBean.class);
                // A missing mBean, result_info or total falls back to "0", so the header is
                // updated even for empty or partial replies.
                updateHeadStepCount(mBean != null && mBean.result_info != null
                        && mBean.result_info.total != null ? mBean.result_info.total : "0");
                // With an empty or absent list, the rows already shown stay as they were.
                if (mBean != null && mBean.result_info != null
                        && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                    mList.clear();
                    mList.addAll(mBean.result_info.list);
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateHeadStepCount(String pStepSize) {
        // Passes 0 as the first argument, where TotalStepFragment passes 1; a host other than
        // WalkHistoryActivity gets nothing.
        if (mActivity instanceof WalkHistoryActivity) {
            //通知activity更新步数
            ((WalkHistoryActivity) mActivity).updateStepCount(new UpdateWalkHistory(0, pStepSize));
        }
    }

}
