/*
 * Shows a paged list of one department's staff and lets the user pick one; intent flags decide
 * whether the pick goes back to the caller or becomes a request to change the user's adviser.
 * initData reads the flags, builds the list and sends the first request. requestData posts a page
 * query with a request code, and onPostResponse and onPostError switch on that code to replace the
 * list, append to it or confirm the change. pageNum and mList are shared by these steps, and
 * EventBus string events either close the screen or replay a selection made on the detail screen.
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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.StoreRecyclerAdapter;
import com.veldaza.shop_online.adapter.TechnicianRecyclerViewAdapter;
import com.veldaza.shop_online.bean.TechnicianBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoiceAdviserActivity extends BaseActivity implements TechnicianRecyclerViewAdapter.OnSelectMeClickListener, StoreRecyclerAdapter.OnItemClickListener {
    /**
     * These are the request codes passed to post and matched in onPostResponse and onPostError:
     * first load, pull-to-refresh, next page and the adviser change request.
     */
    private static final int CODE_GET_SEARCH_DEPTSTAFF_LIST = 100;
    private static final int CODE_REFRESH = 101;
    private static final int CODE_LOAD_MORE = 102;
    private static final int CODE_CHANGE_TECHNICIAN = 20;
    @Bind(R.id.rvChoiceAdviser)
    RecyclerView rvChoiceAdviser;
    @Bind(R.id.rlChoiceAdviser)
    TwinklingRefreshLayout rlChoiceAdviser;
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
     * This is the backing list the adapter renders; a first load or refresh clears and refills it,
     * and load more only appends to it.
     */
    private ArrayList<TechnicianBean.ResultInfoBean> mList;
    private TechnicianRecyclerViewAdapter mAdapter;
    /**
     * This is the next page to request, counted from 1. Refresh and the retry button reset it to
     * 1; load more increments it before the request and rolls it back on failure.
     */
    private int pageNum = 1;
    private String deptId = "";
    private TechnicianBean mTechnicianBean;
    private String serviceType = "";
    private boolean isChoiceAdviser;//是否是在线门店选择私人顾问
    private boolean isSelectTechnician;//是否是选择技师的流程 true是更换技师             false是选择技师
    private String title;
    /**
     * Holds the adapter position of the last item opened in the detail screen; onMessageEvent
     * replays it when that screen reports a selection.
     */
    private int mItemClickPosition;

    @Override
    protected void initView (Bundle savedInstanceState) {
        setContentView (R.layout.activity_choice_adviser);
        ButterKnife.bind (this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData (Bundle savedInstanceState) {
        super.initData (savedInstanceState);
        deptId = getIntent ().getStringExtra ("deptId");
        serviceType=getIntent ().getStringExtra ("serviceType");//技师类型
        isChoiceAdviser=getIntent ().getBooleanExtra ("isChoiceAdviser",false);//是否是门店选择私人顾问
        // A missing extra defaults to true here, so unless isChoiceAdviser is set, both the select
        // button and item clicks follow the change-adviser path.
        isSelectTechnician=getIntent ().getBooleanExtra ("isSelectTechnician",true);//是否是选择技师的流程 true是更换技师             false是选择技师
        title=getIntent().getStringExtra("title");
        if(!StringUtils.isEmpty(title)){
            titleView.setTitle(title);
        }
        mList = new ArrayList<TechnicianBean.ResultInfoBean> ();
        rvChoiceAdviser.setLayoutManager (new LinearLayoutManager (mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TechnicianRecyclerViewAdapter (mActivity, mList);
        mAdapter.setSelectTechnician (isSelectTechnician);
        rvChoiceAdviser.setAdapter (mAdapter);
        rlChoiceAdviser.setHeaderView (new RefreshHeader ());
        rlChoiceAdviser.setBottomView (new RefreshFooterView ());
        rlChoiceAdviser.setOnRefreshListener (new RefreshListenerAdapter () {
            @Override
            public void onRefresh (TwinklingRefreshLayout refreshLayout) {
                super.onRefresh (refreshLayout);
                pageNum = 1;
                requestData (CODE_REFRESH);
            }

            @Override
            public void onLoadMore (TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore (refreshLayout);
                pageNum++;
                requestData (CODE_LOAD_MORE);
            }
        });
        requestData (CODE_GET_SEARCH_DEPTSTAFF_LIST);
        mAdapter.setOnSelectMeClickListener (this);
        mAdapter.setOnItemClickListener (this);
    }

    /**
     * 获取技师数据
     */
    private void requestData (int requestCode) {
        HashMap<String, String> arg = new HashMap<String, String> ();
        arg.put ("deptId", deptId);
        // Pages hold 10 items, and onPostResponse compares result sizes against the same 10 to
        // decide whether more pages may exist, so both numbers must change together.
        arg.put ("pageSize", "10");
        arg.put ("pageNum", pageNum + "");
        // serviceType is sent only when it is non-empty, so an absent or empty extra leaves the
        // parameter out of the query entirely.
        if (!StringUtils.isEmpty (serviceType)) {
            arg.put ("serviceType", serviceType);
        }
        post ("https://shop.example/staff/searchDeptStaffList", arg, requestCode);
    }

    @Override
    protected void onPostResponse (String result, int code) {
        super.onPostResponse (result, code);
        dismissLoading ();
        switch (code){
            case CODE_GET_SEARCH_DEPTSTAFF_LIST:
            case CODE_REFRESH:
                try {
                    // Only a pull-to-refresh has a header animation to stop, and a first load
                    // reaches this same branch without one. The animation is stopped before the
                    // JSON check, so an invalid response still ends it.
                    if (code == CODE_REFRESH) {
                        rlChoiceAdviser.finishRefreshing ();
                    }
                    if (!JsonUtils.isJsonRight (result)) {
                        return;
                    }
                    mTechnicianBean = JsonParseUtil.parseObject (result, TechnicianBean.class);
                    // Load more stays enabled only when a full page came back: 10 items enable it,
                    // while 7 or none disable it.
                    rlChoiceAdviser.setEnableLoadmore ((mTechnicianBean != null && mTechnicianBean.result_info != null && mTechnicianBean.result_info.size () >= 10));
                    if (mTechnicianBean == null || mTechnicianBean.result_info == null || mTechnicianBean.result_info.size () <= 0) {
                        showEmptyPager ();
                        return;
                    }

                    // Replacing the list instead of appending keeps a refresh from duplicating
                    // rows, and hiding llEmpty undoes any earlier empty or error page.
                    mList.clear ();
                    mList.addAll (mTechnicianBean.result_info);
                    llEmpty.setVisibility (View.INVISIBLE);
                    mAdapter.notifyDataSetChanged ();

                } catch (Exception ex) {
                    showErrorPager ();
                    ex.printStackTrace ();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer animation is stopped first, so every outcome releases it,
                    // including bad JSON. A rejected page rolls pageNum back so the next pull
                    // retries it: 2 becomes 3 for the request, then returns to 2.
                    rlChoiceAdviser.finishLoadmore ();
                    if (!JsonUtils.isJsonRight (result)) {
                        pageNum--;
                        return;
                    }
                    mTechnicianBean = JsonParseUtil.parseObject (result, TechnicianBean.class);
                    rlChoiceAdviser.setEnableLoadmore (mTechnicianBean != null && mTechnicianBean.result_info != null && mTechnicianBean.result_info.size () >= 10);
                    if (mTechnicianBean == null || mTechnicianBean.result_info == null || mTechnicianBean.result_info.size () <= 0) {
                        return;
                    }
                    mList.addAll (mTechnicianBean.result_info);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // The change request reports success only by posting an EventBus event; if the check
            // fails, the screen stays open.
            case CODE_CHANGE_TECHNICIAN:
                //更换私人顾问反馈
                if (!JsonUtils.isJsonRight(result)) {
                    return;
                }
                EventBus.getDefault().post("CHANGE_TECHNICIAN_SUCCESS");
                break;
        }
    }

    @Override
    protected void onPostError (Call call, Exception exp, int code) {
        super.onPostError (call, exp, code);
        dismissLoading ();
        switch (code) {
            // A refresh failure stops the header, then falls through to show the same error page
            // as a failed first load.
            case CODE_REFRESH:
                rlChoiceAdviser.finishRefreshing ();
            case CODE_GET_SEARCH_DEPTSTAFF_LIST:
                showErrorPager ();
                break;
            // A failed next page only stops the footer and restores pageNum, keeping the rows
            // already shown.
            case CODE_LOAD_MORE:
                rlChoiceAdviser.finishLoadmore ();
                pageNum--;
                break;
        }
    }

    /**
     * 显示空白页
     */
    private void showEmptyPager () {
        // This empty page is for a first load or refresh that succeeded but returned no items; its
        // button is hidden because there is nothing to retry.
        llEmpty.setVisibility (View.VISIBLE);
        ivEmpty.setImageResource (R.drawable.empty_content);
        tvEmpty.setText ("暂无内容");
        tvEmptyButton.setVisibility (View.INVISIBLE);
    }

    /**
     * This error page has a retry button that restarts from page 1 using the first-load code, so
     * the list is replaced rather than appended.
     */
    private void showErrorPager () {
        llEmpty.setVisibility (View.VISIBLE);
        ivEmpty.setImageResource (R.drawable.empty_wifi);
        tvEmpty.setText ("网络请求失败");
        tvEmptyButton.setVisibility (View.VISIBLE);
        tvEmptyButton.setText ("重新加载");
        tvEmptyButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                pageNum = 1;
                requestData (CODE_GET_SEARCH_DEPTSTAFF_LIST);
            }
        });
    }

    @Override
    public void onSelectMeClick (View v, int postion) {
        // With isChoiceAdviser, the chosen bean goes back to the caller under technician_bean with
        // RESULT_OK and the screen closes. In the change flow, a confirmation dialog must be
        // accepted first. With both flags false, the click does nothing.
        if (isChoiceAdviser) {
            //选择私人顾问
            Intent intent = new Intent ();
            intent.putExtra ("technician_bean", mList.get (postion));
            setResult (RESULT_OK, intent);
            finish ();
        } else if (isSelectTechnician) {
            //更换私人顾问
            showConfirmDialog (postion);

        }

    }

    private void showConfirmDialog (final int position) {
        DialogController controller = new DialogController();
        controller.createDialog (this, "确定更换私人顾问？", "取消", "确认", new DialogController.OnDialogClickListener () {
            @Override
            public void onPositiveClick () {
                changeTechnician(position);
            }

            @Override
            public void onNegativeClick () {

            }
        });
    }

    private void changeTechnician (int postion) {
        //更换私人顾问
        HashMap<String, String> arg = new HashMap<String, String> ();
        // Along with the chosen staff's name and id, the request sends the phone number, reason
        // code and detail text read from sp under these keys, with empty or 0 defaults.
        arg.put ("phone", sp.getString ("phone_number", ""));
        arg.put ("newStaffName", mList.get (postion).name + "");
        arg.put ("newStaffId", mList.get (postion).id + "");
        arg.put ("reason", sp.getInt ("change_reason", 0) + "");
        arg.put ("memo", sp.getString ("reason_detail", ""));
        post ("https://shop.example/user/createStaffChange", arg, CODE_CHANGE_TECHNICIAN);
    }

    @Override
    public void onItemClick (View v, int position) {
        mItemClickPosition=position;
        Intent intent = new Intent (this, TechnicianDetailActivity.class);
        intent.putExtra ("staffId", mList.get(position).id + "");
        // The detail screen is told which flow it is in: change when only isSelectTechnician
        // holds, choice when isChoiceAdviser holds, and neither otherwise.
        if(!isChoiceAdviser&&isSelectTechnician){
            intent.putExtra ("isChangTechnician", true);
        } else if(isChoiceAdviser){
            intent.putExtra ("isChoiceAdviser", true);
        }
        startActivity (intent);
    }
    /**
     * This handler runs on the main thread because both branches act on the activity. The replay
     * passes a null view, which onSelectMeClick never reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("CHANGE_TECHNICIAN_SUCCESS".equals(event)) {
            finish();
        }else if("appointment_detail_choiceadviser".equals(event)){
            onSelectMeClick(null,mItemClickPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
