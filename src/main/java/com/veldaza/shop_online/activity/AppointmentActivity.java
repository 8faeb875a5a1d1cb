/*
 * Shows the user's service packages in a RecyclerView and keeps the appointment choice in the
 * adapter's commit bean. initData reads an optional commit bean from the intent, sets up the
 * adapter over a shared list, then loads that list from the server. Without a passed bean, the
 * first selectable package is checked and a second request fetches staff info so the adapter can
 * check a default technician. Store and technician pickers return through onActivityResult into
 * the same commit bean. The llEmpty views serve as both the empty page and the error page.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.AppointmentRvAdapter;
import com.veldaza.shop_online.bean.AppointmentBean;
import com.veldaza.shop_online.bean.AppointmentCommitBean;
import com.veldaza.shop_online.bean.StaffInfoBean;
import com.veldaza.shop_online.bean.TechnicianBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Description:预约下单页
 */
public class AppointmentActivity extends BaseActivity {

    @Bind(R.id.rvAppointment)
    RecyclerView rvAppointment;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private AppointmentRvAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so clearing and refilling it in place, followed by
     * notifyDataSetChanged, is what updates the rows on screen.
     */
    private ArrayList<AppointmentBean.ResultInfoBean> mList;
    /**
     * Null when the intent has no commitBean extra, and that case makes requestData pick the first
     * selectable package itself.
     */
    private AppointmentCommitBean mCommitBean;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommitBean = (AppointmentCommitBean)getIntent().getSerializableExtra("commitBean");
        mList = new ArrayList<>();
        // The adapter must exist before requestData runs, because the response callbacks write
        // into mAdapter and its commit bean.
        initAdapter();
        showLoading();
        requestData();
    }

    private void initAdapter() {
        rvAppointment.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppointmentRvAdapter(this, mList);
        rvAppointment.setAdapter(mAdapter);
    }

    /**
     * 请求列表
     */
    private void requestData() {
        NetUtils.get("https://api.shop.example/bespeakServeController/getCommListData", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
                dismissLoading();
                showErrorPager();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    // A response that fails the JSON check returns after the loading is dismissed,
                    // leaving the list and the empty views as they were.
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    AppointmentBean appointmentBean = JsonParseUtil.parseObject(response, AppointmentBean.class);
                    //展示列表
                    if (appointmentBean != null && appointmentBean.result_info != null && appointmentBean.result_info.size() > 0) {
                        // Reached only with at least one package; the old rows are cleared first,
                        // so a reload does not duplicate them.
                        llEmpty.setVisibility(View.GONE);
                        mList.clear();
                        mList.addAll(appointmentBean.result_info);
                        //添加一个footView表示底部
                        AppointmentBean.ResultInfoBean footVo = new AppointmentBean.ResultInfoBean();
                        // TYPE_BOTTOM marks the footer row. It carries no package data, so the
                        // selection loop below skips it.
                        footVo.itemType = AppointmentBean.TYPE_BOTTOM;
                        // Example: three packages from the server give four list entries, with the
                        // footer last, so a list filled here is never empty.
                        mList.add(footVo);
                        mAdapter.notifyDataSetChanged();
                        //mCommitBean为null时默认去选择第一个可用的套餐
                        if(mCommitBean == null) {
                            // Scans in list order and stops at the first package that
                            // canAppointment accepts; if none qualifies, nothing is checked, the
                            // commit bean stays untouched and checkFirst is not called.
                            for (int i = 0; i < mList.size(); i++) {
                                AppointmentBean.ResultInfoBean serverInfoBean = mList.get(i);
                                if (serverInfoBean.itemType == AppointmentBean.TYPE_BOTTOM) {
                                    continue;
                                }
                                boolean canSelect = canAppointment(serverInfoBean.exceedFlag, serverInfoBean.serviceStatus, serverInfoBean.serviceType);
                                if (canSelect) {
                                    serverInfoBean.isChecked = true;
                                    //保存服务套餐id
                                    mAdapter.getCommitBean().id = serverInfoBean.id;
                                    //保存服务类型
                                    mAdapter.getCommitBean().serveType = serverInfoBean.serviceType;
                                    //已有服务人员时选中该套餐
                                    if (!StringUtils.isEmpty(serverInfoBean.servePerpleId)) {
                                        // Only a package that already has a service person is put
                                        // into the commit bean as the selected product. Rows are
                                        // redrawn to show it.
                                        mAdapter.getCommitBean().selectProduct(serverInfoBean);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // Runs whether or not selectProduct ran, starting the
                                    // staff-info request for the chosen package.
                                    checkFirst();
                                    break;
                                }
                            }
                        }else{
                            // A passed-in bean replaces the adapter's own, and no package is
                            // auto-selected in this case.
                            mAdapter.setCommitBean(mCommitBean);
                        }
                    }
                    //展示空页面
                    if (mList == null || mList.size() == 0) {
                        // True only when the list was never filled, since success always adds the
                        // footer; an empty result after an earlier load keeps the old rows on
                        // screen.
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // Any parse or runtime failure in this callback is only printed, and no error
                    // page is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 服务套餐是否可以选择
     * @param exceedFlag 有效期标记
     * @param serviceStatus 服务套餐状态
     * @param serviceType 服务套餐类型
     * @return true可以选择false不可以选择
     */
    private boolean canAppointment(String exceedFlag, String serviceStatus, String serviceType) {
        //服务类型为3时不可以选择
        if("3".equals(serviceType)) {
            // Checks run in order and the first match rejects; null arguments match none of the
            // literals, so all-null input returns true.
            return false;
        }
        //有效期标记为1~4时不可以选择
        if ("1".equals(exceedFlag)
                || "2".equals(exceedFlag)
                || "3".equals(exceedFlag)
                || "4".equals(exceedFlag)) {
            return false;
        }
        //套餐状态为6或7时不可以选择
        if ("6".equals(serviceStatus)
                || "7".equals(serviceStatus)) {
            return false;
        }
        // Example: serviceType "1", exceedFlag "0" and serviceStatus "5" pass every check, while
        // exceedFlag "2" would already return false at the second check.
        return true;
    }

    /**
     * 请求用户信息，交给适配器检查默认技师
     */
    private void checkFirst() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the current user's id; the user object in the reply, when present, goes to the
        // adapter for its default technician check.
        params.put("id", UserUtils.getUserId());
        NetUtils.post("https://api.shop.example/user/getUserStaffInfo", params, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    StaffInfoBean staffInfoBean = JsonParseUtil.parseObject(response, StaffInfoBean.class);
                    // A missing result_info throws here and falls into the catch, so the adapter
                    // is not called.
                    StaffInfoBean.ResultInfoBean.UserBean userBean = staffInfoBean.result_info.user;
                    if (userBean != null) {
                        mAdapter.checkFirstWithTechnician(userBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, and the package chosen in requestData stays selected without a
            // technician check.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing, and any other request code passes through the
        // switch untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //店铺选择返回
            case 201:
                String serveStoreId = data.getStringExtra("serveStoreId");
                String serveStoreName = data.getStringExtra("serveStoreName");
                mAdapter.getCommitBean().serveStoreId = serveStoreId;
                mAdapter.getCommitBean().serveStoreName = serveStoreName;
                //更换店铺后把老服务人员置空
                mAdapter.getCommitBean().servePerpleId = "";
                mAdapter.getCommitBean().servePerpleName = "";
                mAdapter.getCommitBean().servePerplePhotoUrl = "";
                // The commit bean fields are set first, so refreshCheckedServer and the redraw
                // both see the new store and the emptied service person.
                mAdapter.refreshCheckedServer();
                mAdapter.notifyDataSetChanged();
                //展示空页面
                if (mList == null || mList.size() == 0) {
                    showEmptyPager();
                }
                break;
            //技师选择返回
            case 202:
                // A null technician extra leaves the current selection unchanged, though the empty
                // check below still runs.
                TechnicianBean.ResultInfoBean technicianBean = (TechnicianBean.ResultInfoBean) data.getSerializableExtra("technician_bean");
                if (technicianBean != null) {
                    mAdapter.getCommitBean().servePerpleId = technicianBean.id;
                    mAdapter.getCommitBean().servePerpleName = technicianBean.name;
                    mAdapter.getCommitBean().servePerplePhotoUrl = technicianBean.headUrl;
                    mAdapter.refreshCheckedServer();
                    mAdapter.notifyDataSetChanged();
                }
                //展示空页面
                if (mList == null || mList.size() == 0) {
                    showEmptyPager();
                }
                break;
        }
    }

    /**
     * 展示空页面
     */
    private void showEmptyPager() {
        // Uses the same layout as the error page; only the image, the texts and the button action
        // differ.
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_service);
        tvEmpty.setText("您还没有加入会员服务");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("立即加入");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with isVip set and closes this screen, so going back does not
                // return to the empty list.
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("isVip", true);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 展示错误页面
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries directly without calling showLoading, and llEmpty stays visible until a
                // non-empty result hides it.
                requestData();
            }
        });
    }
}
