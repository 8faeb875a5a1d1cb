/*
 * Shows the details of one contract in a RecyclerView, taking the contract code and service type
 * from the hosting ServiceDetailActivity. initData reads both values; for service types "1", "2"
 * and "3" it sets up the list and sends one request, and for any other type it shows the empty
 * panel without a request. onPostResponse turns the single result object into a one-item list, or
 * else shows the empty or error panel. The error panel's retry button calls requestData again.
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
import com.veldaza.shop_online.adapter.ServiceInformationRvAdapter;
import com.veldaza.shop_online.bean.ServiceInformationBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceInformationFragment extends BaseFragment {

    private static final int CODE_GET_CONTRACT_DETAILS = 100;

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

    private ArrayList<ServiceInformationBean.ResultInfoBean> mList;
    /**
     * This field shadows the base class's activity field with the concrete type. The cast in
     * initData requires the host to be a ServiceDetailActivity.
     */
    private ServiceDetailActivity mActivity;
    private String contractCode;
    private String serviceType;
    private ServiceInformationRvAdapter mAdapter;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.service_detail_pager_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mActivity = (ServiceDetailActivity) getActivity();
        contractCode = mActivity.getContractCode();
        serviceType = mActivity.getServiceType();
        // Putting the constant first means a null serviceType does not throw; it falls through to
        // the empty panel. For any type not listed here, mList and mAdapter stay null and no
        // request is made.
        if ("1".equals(serviceType) || "2".equals(serviceType) || "3".equals(serviceType)) {
            mList = new ArrayList<>();
            mAdapter = new ServiceInformationRvAdapter(mActivity, mList);
            rvServiceDetail.setLayoutManager(new LinearLayoutManager(mActivity));
            rvServiceDetail.setAdapter(mAdapter);
            requestData();
        } else
            showEmptyPager();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("contractCode", contractCode);
        post("https://shop.example/contract/contractDetails", params, CODE_GET_CONTRACT_DETAILS);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // An invalid JSON response is ignored without showing any panel.
        if (!JsonUtils.isJsonRight(response))
            return;
        try {
            ServiceInformationBean mBean = JsonParseUtil.parseObject(response, ServiceInformationBean.class);
            if (mBean != null && mBean.result_info != null) {
                llEmpty.setVisibility(View.INVISIBLE);
                mList.clear();
                // result_info is a single object, so after each success the list holds exactly one
                // entry. Clearing the list first keeps a retry from duplicating that entry.
                mList.add(mBean.result_info);
                mAdapter.notifyDataSetChanged();
            } else
                showEmptyPager();
        } catch (Exception e) {
            // If parsing fails, the error panel appears, and its retry button repeats the same
            // contract request.
            showErrorPager();
            e.printStackTrace();
        }
    }

    /**
     * The empty panel hides the retry button, because the empty state offers no action.
     */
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
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
    }
}
