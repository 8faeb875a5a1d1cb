/*
 * Lists the service log entries of one contract, using the contract code from the hosting
 * ServiceDetailActivity. initData sets up the adapter on mList and sends a single request for
 * every service type, unlike ServiceInformationFragment. onPostResponse either replaces the list
 * with the returned entries or shows the empty panel. If parsing fails, the error panel appears,
 * and its retry button sends the same request again. There is no paging, so one response holds the
 * whole list.
 */
package com.veldaza.shop_online.fragment.servicedetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ServiceDetailActivity;
import com.veldaza.shop_online.adapter.ServiceRecordRvAdapter;
import com.veldaza.shop_online.bean.ServiceRecordBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceRecordFragment extends BaseFragment {

    private static final int CODE_GET_SERVICE_LOGLIST = 100;
    @Bind(R.id.rvServiceDetail)
    RecyclerView rvServiceDetail;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private ArrayList<ServiceRecordBean.ResultInfoBean> mList;
    private ServiceDetailActivity mActivity;
    private String contractCode;
    private String serviceType;
    private ServiceRecordRvAdapter mAdapter;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.service_detail_pager_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast requires the host to be a ServiceDetailActivity, which supplies the contract
        // code.
        mActivity = (ServiceDetailActivity) getActivity();
        contractCode = mActivity.getContractCode();
        serviceType = mActivity.getServiceType();
        // The adapter shares this list, so responses clear and refill it in place before
        // notifying.
        mList = new ArrayList<>();
        mAdapter = new ServiceRecordRvAdapter(mActivity, mList);
        rvServiceDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        rvServiceDetail.setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("contractCode", contractCode);
        post("https://shop.example/contract/serviceLogList", params, CODE_GET_SERVICE_LOGLIST);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // An invalid JSON response returns without touching the list or the panels.
        if (!JsonUtils.isJsonRight(response))
            return;
        try {
            ServiceRecordBean mBean = JsonParseUtil.parseObject(response, ServiceRecordBean.class);
            // Only a non-empty result replaces the list. A null result or zero entries shows the
            // empty panel over whatever was listed before.
            if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                llEmpty.setVisibility(View.INVISIBLE);
                mList.clear();
                mList.addAll(mBean.result_info);
                mAdapter.notifyDataSetChanged();
            } else
                showEmptyPager();
        } catch (Exception e) {
            // A parse failure switches to the error panel, and retrying repeats requestData with
            // the same contract code.
            showErrorPager();
            e.printStackTrace();
        }
    }

    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // Each call sets a new click listener on the retry button, replacing the previous one.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
    }
}
