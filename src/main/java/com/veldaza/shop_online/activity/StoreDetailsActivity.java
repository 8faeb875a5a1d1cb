/*
 * Store detail screen. It reads the store id from the intent "id" extra, posts a detail request
 * and, when the reply arrives, fills a two-column grid with a head item followed by the store's
 * product items. Every network reply comes back through onPostResponse and is routed by its
 * request code. A scroll listener fades in the title bar as the head scrolls away. The collection
 * button posts to a collect or cancel endpoint depending on isCollection, which then flips. The
 * appointment button first asks whether a service awaits confirmation, then either shows a dialog
 * or acts on the store's bespeakButtonState.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.HomeRecyclerViewAdapter;
import com.veldaza.shop_online.bean.AppointmentCommitBean;
import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.bean.CheckServiceBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.StoreDetailBean;
import com.veldaza.shop_online.imp.SlowClickListener;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.StoreDetailDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 描述:门店详情页<br>
 */
public class StoreDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes 100, 101, 30 and 31 tell replies apart in onPostResponse and must stay
     * distinct.
     */
    private static final int CODE_GET_STORE_FRONT_DETAIL = 100;
    private static final int CODE_GET_CONFIRM_SERVICE = 101;

    @Bind(R.id.rvStoreDetail)
    RecyclerView rvStoreDetail;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.llStoreDetailTitle)
    LinearLayout llStoreDetailTitle;
    @Bind(R.id.ivCollection)
    ImageView ivCollection;
    @Bind(R.id.tvCollection)
    TextView tvCollection;
    @Bind(R.id.llCollection)
    LinearLayout llCollection;
    @Bind(R.id.llTalk)
    LinearLayout llTalk;
    @Bind(R.id.tvAppointment)
    TextView tvAppointment;
    @Bind(R.id.vLine)
    View vLine;

    /**
     * Store id from the intent, sent as "id" for the detail request and as "deptId" for collection
     * requests.
     */
    private String id;
    private StoreDetailBean mDetailBean;
    /**
     * Rebuilt on every detail reply, with the head item first and then the products.
     */
    private ArrayList<BaseHomeBean> mList;

    /**
     * Offset of the head item in pixels, or twice mAlphaHeight once the head is no longer the
     * first child, which forces an opaque bar.
     */
    private int scrollY;//滚动的距离
    private int mAlphaHeight = UIUtils.dip2px(100);
    private static final int CODE_COLLECTION = 30;
    private static final int CODE_CANCEL_COLLECTION = 31;
    /**
     * Starts from storeFlag "1" in the detail reply and flips after each successful collect or
     * cancel; it also picks which endpoint the next click calls.
     */
    private boolean isCollection;
    /**
     * Login state taken in initData; onRestart compares against it to spot a login made on another
     * screen.
     */
    private boolean isLogin;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store_details);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and up, the spacer vState is sized to the status bar height; on older
            // versions it keeps its layout height.
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isLogin = null != UserUtils.getUser();
        ivBack.setOnClickListener(this);
        mList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        // With a missing id the screen shows a toast and finishes. finish does not return, so the
        // listeners below are still registered.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("门店id为空");
            finish();
        } else {
            showLoading();
            requestData();
        }
        rvStoreDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layout manager's first child is the top attached item. While that is the
                // head, its negative top is the scrolled distance, so a top of -40 gives scrollY
                // 40.
                if (recyclerView.getLayoutManager().getChildAt(0).getId() == R.id.llStoreDetailHead) {
                    scrollY = -recyclerView.getLayoutManager().getChildAt(0).getTop();
                } else {
                    scrollY = mAlphaHeight * 2;
                }
                //设置标题的背景颜色
                if (scrollY <= mAlphaHeight) {//滑动距离不超过mAlphaHeight时，标题栏按滑动比例透明
                    // Alpha grows linearly with scroll. For example, if mAlphaHeight is 300px and
                    // scrollY is 150, alpha is 255 * 0.5 = 127. RGB 252 matches the opaque #fcfcfc
                    // below, so nothing jumps when the threshold is crossed.
                    llStoreDetailTitle.setBackgroundColor(Color.argb((int) (255 * ((float) scrollY / (float) mAlphaHeight)), 252, 252, 252));
                    vLine.setVisibility(View.INVISIBLE);
                    tvTitle.setText("");
                } else {
                    llStoreDetailTitle.setBackgroundColor(Color.parseColor("#fcfcfc"));
                    vLine.setVisibility(View.VISIBLE);
                    // The title shows the store name only once the detail has loaded.
                    if (mDetailBean != null && mDetailBean.result_info != null) {
                        tvTitle.setText(mDetailBean.result_info.deptName);
                    }
                }
            }
        });
        llCollection.setOnClickListener(new SlowClickListener() {
            @Override
            public void onSlowClick(View view) {
                // Collecting requires a login; without one the click does nothing more here.
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                createOrCancelCollection();
            }
        });
        llTalk.setOnClickListener(this);
        tvAppointment.setOnClickListener(this);
    }


    /**
     * Called from initData and again from onRestart after a login; the reply arrives under
     * CODE_GET_STORE_FRONT_DETAIL.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        post("https://shop.example/storefront/getStorefrontDetail", params, CODE_GET_STORE_FRONT_DETAIL);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Errors only hide the loading indicator. There is no retry, and earlier data stays on
        // screen.
        dismissLoading();
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_STORE_FRONT_DETAIL:
                //门店详情
                try {
                    // A reply that JsonUtils rejects is ignored, which keeps the previous list and
                    // collection state.
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    mDetailBean = JsonParseUtil.parseObject(response, StoreDetailBean.class);
                    mList = new ArrayList<>();
                    // A reply without result_info throws here and is caught below, leaving mList
                    // empty but not yet shown.
                    mDetailBean.result_info.setItemType(BaseHomeBean.TYPE_STORE_DETAIL_HEAD);
                    mList.add(mDetailBean.result_info);
                    if (mDetailBean.result_info.projects != null && mDetailBean.result_info.projects.size() > 0) {
                        for (ProductBean.ResultInfoBean.ListBean bean : mDetailBean.result_info.projects) {
                            bean.itemType = BaseHomeBean.TYPE_PRODUCT;
                            mList.add(bean);
                        }
                    }
                    // A new two-span layout manager is set on every load. The decoration is added
                    // only while no adapter is set yet, so reloads do not stack decorations.
                    rvStoreDetail.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    if (rvStoreDetail.getAdapter() == null) {
                        rvStoreDetail.addItemDecoration(new StoreDetailDecoration());
                    }
                    rvStoreDetail.setAdapter(new HomeRecyclerViewAdapter(mActivity, mList));


                    //处理收藏
                    isCollection = "1".equals(mDetailBean.result_info.storeFlag);
                    // storeFlag "1" marks the store as collected; this picks the star image and
                    // label colour to match.
                    ivCollection.setImageResource(isCollection ? R.drawable.star_pressed : R.drawable.star_normal);
                    tvCollection.setTextColor(getResources().getColor(isCollection ? R.color.colorOrangeLight : R.color.color666666));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_CONFIRM_SERVICE:
                //检测是否有待确认的服务
                try {
                    // The reply is dropped if the user is logged out or the app is in the
                    // background when it arrives.
                    if (!UIUtils.isLogin(mActivity)) {
                        return;
                    }
                    if (UIUtils.isBackground(mActivity)) {
                        return;
                    }
                    final CheckServiceBean checkServiceBean = JsonParseUtil.parseObject(response, CheckServiceBean.class);
                    // checkFlag "1" means a service is pending, so the dialog is shown. Otherwise
                    // bespeakButtonState decides: "04" opens the appointment screen, "01" to "03"
                    // show a toast, and any other value does nothing.
                    if ("1".equals(checkServiceBean.result_info.checkFlag)) {
                        showConfirmDialog(checkServiceBean);
                    } else {
                        if (mDetailBean != null) {
                            if (mDetailBean.result_info != null) {
                                if ("04".equals(mDetailBean.result_info.bespeakButtonState)) {
                                    goAppointment();
                                } else if ("01".equals(mDetailBean.result_info.bespeakButtonState)) {
                                    ToastUtils.show("参数错误");
                                } else if ("02".equals(mDetailBean.result_info.bespeakButtonState)) {
                                    ToastUtils.show("暂不支持跨店预约服务");
                                } else if ("03".equals(mDetailBean.result_info.bespeakButtonState)) {
                                    ToastUtils.show("无可用的服务");
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case CODE_COLLECTION:
            // Both collection codes share one branch: a valid reply flips the local state rather
            // than reading the server's flag.
            case CODE_CANCEL_COLLECTION:
                //处理收藏
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                isCollection = !isCollection;
                ivCollection.setImageResource(isCollection ? R.drawable.star_pressed : R.drawable.star_normal);
                tvCollection.setTextColor(getResources().getColor(isCollection ? R.color.colorOrangeLight : R.color.color666666));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llTalk:
                //跳转洽谈页面
                if (!UIUtils.isLogin(this)) {
                    return;
                }
                startTalk();
                break;
            case R.id.tvAppointment:
                //预约
                if (!UIUtils.isLogin(this)) {
                    return;
                }
                checkConfirmService();
                break;
        }
    }

    /**
     * The positive button passes the pending-service bean to ConfirmServiceActivity under the
     * "bean" extra; the negative button only closes the dialog.
     */
    private void showConfirmDialog(final CheckServiceBean checkServiceBean) {
        DialogController controller = new DialogController();
        controller.createDialog(mActivity, "你还有服务待确认完成，请先确认服务", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                //跳转待确认页面
                Intent intent=new Intent(mActivity,ConfirmServiceActivity.class);
                intent.putExtra("bean",checkServiceBean);
                startActivity(intent);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * A GET with no parameters; the reply arrives under CODE_GET_CONFIRM_SERVICE and is handled in
     * onPostResponse.
     */
    private void checkConfirmService() {
        showLoading();
        get("https://shop.example/bespeakServeController/checkConfirmServe", null, CODE_GET_CONFIRM_SERVICE);
    }

    /**
     * 前往预约
     */
    private void goAppointment() {
        // The store id and name go to AppointmentActivity inside an AppointmentCommitBean under
        // the "commitBean" extra. Any exception, such as missing detail data, is caught and only
        // printed.
        try {
            Intent intent = new Intent(this, AppointmentActivity.class);
            AppointmentCommitBean commitBean = new AppointmentCommitBean();
            commitBean.serveStoreId = mDetailBean.result_info.id;
            commitBean.serveStoreName = mDetailBean.result_info.deptName;
            intent.putExtra("commitBean", commitBean);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTalk() {
        TalkUtils.startCustomerService(this);

    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    private void createOrCancelCollection() {
        // Collection needs the loaded detail, because isCollection is only meaningful after
        // storeFlag has been read.
        if (mDetailBean == null || mDetailBean.result_info == null) {
            ToastUtils.show("数据加载异常,稍后再试");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("deptId", id);
        // When already collected, it calls cancel with code 31; otherwise it calls collect with
        // code 30. Both send the store id as deptId.
        post(isCollection ? "https://shop.example/collection/concelCollection" : "https://shop.example/collection/doCollection", params, isCollection ? CODE_CANCEL_COLLECTION : CODE_COLLECTION);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the user logged in since initData, the detail is reloaded once so storeFlag reflects
        // that user. Setting isLogin stops later restarts from reloading again.
        if (!isLogin && UserUtils.getUser() != null) {
            isLogin = true;
            requestData();
        }
    }
}
