/*
 * Shows one staff member's page: a header row, a two-column grid of their products, and buttons to
 * collect, chat, call, book or choose them. initData reads the staff id and mode flags from the
 * intent and posts a detail request. Every server reply returns through onPostResponse, where the
 * request code decides how the reply is parsed and which views change. mDetailBean, filled by the
 * detail reply, is the shared state read by the click handlers, collection toggling, booking and
 * staff change. A scroll listener fades in the title bar over the first mAlphaHeight pixels and
 * moves the rest-time label into it.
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

import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.HomeRecyclerViewAdapter;
import com.veldaza.shop_online.bean.AppointmentCommitBean;
import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.bean.CheckServiceBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.TechnicianDetailBean;
import com.veldaza.shop_online.imp.SlowClickListener;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.PhoneUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.StoreDetailDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TechnicianDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rvTechnicianDetail)
    RecyclerView rvTechnicianDetail;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.llTechnicianDetailTitle)
    LinearLayout llTechnicianDetailTitle;
    @Bind(R.id.ivCollection)
    ImageView ivCollection;
    @Bind(R.id.tvCollection)
    TextView tvCollection;
    @Bind(R.id.llCollection)
    LinearLayout llCollection;
    @Bind(R.id.llTalk)
    LinearLayout llTalk;
    @Bind(R.id.llCall)
    LinearLayout llCall;
    @Bind(R.id.tvAppointment)
    TextView tvAppointment;
    @Bind(R.id.tvTitleReset)
    TextView tvTitleReset;
    @Bind(R.id.vLine)
    View vLine;

    /**
     * Request codes sent with each post or get so that onPostResponse can tell which reply
     * arrived. CODE_COLLECTION and CODE_CANCEL_COLLECTION share one branch there.
     */
    private static final int CODE_CHANGE_TECHNICIAN = 20;
    private static final int CODE_COLLECTION = 30;
    private static final int CODE_CANCEL_COLLECTION = 31;
    private static final int CODE_GET_STAFF_DETAIL = 100;
    private static final int CODE_GET_CONFIRM_SERVICE = 101;

    /**
     * 透明度渐变的高度
     */
    private int mAlphaHeight = UIUtils.dip2px(100);
    /**
     * 滚动距离
     */
    private int scrollY;
    /**
     * 是否登录
     */
    private boolean isLogin;
    /**
     * 是否收藏
     */
    private boolean isCollection;
    /**
     * 是否是换顾问
     */
    private boolean isChangTechnician;
    /**
     * 是否正在休息
     */
    private boolean isInReset;
    /**
     * 本次是从选择顾问进入
     */
    private boolean isChoiceAdviser;
    /**
     * Id of the staff member to show, taken from the intent extra "staffId". An empty value closes
     * the screen in initData.
     */
    private String staffId;
    /**
     * Parsed detail reply. It stays null until the first detail response arrives.
     */
    private TechnicianDetailBean mDetailBean;
    /**
     * Rows given to the adapter: the detail result itself as the head row, then each product.
     */
    private ArrayList<BaseHomeBean> mList;
    /**
     * True only when the detail reply carried both a nonzero leave start and a nonzero leave end.
     * It gates the label swap in the scroll listener.
     */
    private boolean hasReset;
    private long leaveStartTime;
    private long leaveEndTime;
    /**
     * Rest-period text built from the two leave times. It is shown in tvTitleReset and also passed
     * to the adapter for the head row.
     */
    private String mResetStr;

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.activity_technician_detail);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        // From KitKat on, the spacer vState is sized to the status bar height, so the title row
        // below it starts under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // Stored so that onRestart can notice a login that happened while this screen was hidden
        // and then reload.
        isLogin = UserUtils.getUser() != null;

        ivBack.setOnClickListener(this);

        staffId = getIntent().getStringExtra("staffId");
        // isChangTechnician relabels the bottom button and makes it start a staff change.
        // isChoiceAdviser makes the button report the choice by event instead of booking.
        isChangTechnician = getIntent().getBooleanExtra("isChangTechnician", false);
        isChoiceAdviser = getIntent().getBooleanExtra("isChoiceAdviser", false);
        if (isChangTechnician) {
            tvAppointment.setText("选我");
        }
        // With no staff id there is nothing to request, so the screen closes. The listeners below
        // are still attached.
        if (TextUtils.isEmpty(staffId)) {
            ToastUtils.show("管家id为空");
            finish();
        } else {
            showLoading();
            requestData();
        }
        rvTechnicianDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY is how far the head row has moved above the top of the list. Once the
                // head row is no longer the first child, twice mAlphaHeight is used to force the
                // fully opaque branch.
                if (recyclerView.getLayoutManager().getChildAt(0).getId() == R.id.llTechnicianDetailHead) {
                    scrollY = -recyclerView.getLayoutManager().getChildAt(0).getTop();
                } else {
                    scrollY = mAlphaHeight * 2;
                }
                // Alpha grows linearly with scroll. For example, if mAlphaHeight is 300 px and the
                // head top is -150, scrollY is 150 and alpha is (150/300)*255 = 127 after
                // truncation. Below this threshold the title and divider stay hidden.
                if (scrollY <= mAlphaHeight) {
                    llTechnicianDetailTitle.setBackgroundColor(Color.argb((int) (((float) scrollY / mAlphaHeight) * 255), 252, 252, 252));
                    vLine.setVisibility(View.INVISIBLE);
                    tvTitle.setText("");
                } else {
                    // Past the threshold the bar is opaque, the divider shows, and the title shows
                    // the staff name once the detail has loaded.
                    llTechnicianDetailTitle.setBackgroundColor(Color.parseColor("#fcfcfc"));
                    vLine.setVisibility(View.VISIBLE);
                    if (mDetailBean != null && mDetailBean.result_info != null && mDetailBean.result_info.staffInfo != null) {
                        tvTitle.setText(mDetailBean.result_info.staffInfo.name);
                    }
                }
                // Finding tvReset inside the first child can fail, for example when that child is
                // not the head row. The catch keeps scrolling working.
                try {
                    if (hasReset) {
                        TextView tvReset = (TextView) recyclerView.getLayoutManager().getChildAt(0).findViewById(R.id.tvReset);
                        // Only one of the two labels is shown at a time. Once scrollY passes the
                        // vertical gap between the in-list label and the title-bar label, the
                        // inline label would sit under the bar, so the title-bar copy shows
                        // instead.
                        tvTitleReset.setVisibility(scrollY > tvReset.getTop() - tvTitleReset.getTop() ? View.VISIBLE : View.INVISIBLE);
                        tvReset.setVisibility(scrollY > tvReset.getTop() - tvTitleReset.getTop() ? View.INVISIBLE : View.VISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Collection taps go through SlowClickListener rather than onClick. They need a logged-in
        // user before the state is toggled.
        llCollection.setOnClickListener(new SlowClickListener() {
            @Override
            public void onSlowClick(View v) {
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                createOrCancelCollection();
            }
        });
        llTalk.setOnClickListener(this);
        llCall.setOnClickListener(this);
        tvAppointment.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
    }

    /**
     * Requests the staff detail, whose reply is handled under CODE_GET_STAFF_DETAIL. It is called
     * from initData and again from onRestart after a late login.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("staffId", staffId);
        post("https://api.shop.example/staff/staffDetail", params, CODE_GET_STAFF_DETAIL);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Loading is dismissed for every reply before dispatch, including codes for which none was
        // shown.
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_STAFF_DETAIL:
                try {
                    // A reply that fails the JSON check leaves the earlier list and state
                    // unchanged.
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    mDetailBean = JsonParseUtil.parseObject(response, TechnicianDetailBean.class);
                    if (mDetailBean != null && mDetailBean.result_info != null && mDetailBean.result_info.staffInfo != null) {
                        leaveStartTime = mDetailBean.result_info.staffInfo.leaveStartTime;
                        leaveEndTime = mDetailBean.result_info.staffInfo.leaveEndTime;
                        // A rest period counts only when both leave times are nonzero. isInReset
                        // also requires the current epoch milliseconds to lie strictly between the
                        // two times.
                        hasReset = leaveStartTime != 0 && leaveEndTime != 0;
                        mResetStr = "休息时间：" + TimeUtils.getResetTime(leaveStartTime + "") + "至" +
                                TimeUtils.getResetTime(leaveEndTime + "");
                        tvTitleReset.setText(mResetStr);
                        long currentTime = new Date().getTime();
                        isInReset = currentTime > leaveStartTime && currentTime < leaveEndTime;
                        // the user's own adviser (opened from the me tab) can be changed from here
                        ivSetting.setVisibility(getIntent().getBooleanExtra("isMyAdviser", false) ? View.VISIBLE : View.GONE);
                    }
                    //处理数据

                    mList = new ArrayList<>();
                    //头部条目
                    mDetailBean.result_info.setItemType(BaseHomeBean.TYPE_TECHNICIAN_DETAIL_HEAD);
                    // The detail result becomes the first row. The scroll listener relies on this
                    // when it checks the first child for the head id.
                    mList.add(mDetailBean.result_info);
                    if (mDetailBean.result_info.commList != null && mDetailBean.result_info.commList.size() > 0) {
                        // Each product is tagged as a product row and added in server order. A
                        // missing or empty list leaves only the head row.
                        for (ProductBean.ResultInfoBean.ListBean bean : mDetailBean.result_info.commList) {
                            //商品条目
                            bean.itemType = BaseHomeBean.TYPE_PRODUCT;

                            mList.add(bean);
                        }
                    }
                    // Each detail reply installs a new two-column grid and a new adapter in place
                    // of any earlier ones.
                    rvTechnicianDetail.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    // The decoration is added only when no adapter is set yet, which is the first
                    // load. This way a reload does not stack a second decoration.
                    if (rvTechnicianDetail.getAdapter() == null) {
                        rvTechnicianDetail.addItemDecoration(new StoreDetailDecoration());
                    }
                    HomeRecyclerViewAdapter adapter = new HomeRecyclerViewAdapter(mActivity, mList);
                    // The adapter gets the rest flags and text so the head row can show the rest
                    // label that the scroll listener later toggles.
                    adapter.setHasReset(hasReset);
                    adapter.isInReset(isInReset);
                    adapter.setResetText(mResetStr);
                    rvTechnicianDetail.setAdapter(adapter);

                    // Collection state depends on whether the server returned a collect id. The
                    // star and label are updated only for a logged-in user.
                    isCollection = !StringUtils.isEmpty(mDetailBean.result_info.staffCollectId);
                    if (UserUtils.getUser() != null) {
                        ivCollection.setImageResource(isCollection ? R.drawable.star_pressed : R.drawable.star_normal);
                        tvCollection.setTextColor(getResources().getColor(isCollection ? R.color.colorOrangeLight : R.color.color666666));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A successful staff change is announced with an EventBus string event, and then the
            // screen closes.
            case CODE_CHANGE_TECHNICIAN:
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                EventBus.getDefault().post("CHANGE_TECHNICIAN_SUCCESS");
                finish();
                break;
            case CODE_GET_CONFIRM_SERVICE:
                //确认服务
                try {
                    // The pending-service reply is dropped if the user is no longer logged in or
                    // the app is in the background.
                    if (!UIUtils.isLogin(mActivity)) {
                        return;
                    }
                    if (UIUtils.isBackground(mActivity)) {
                        return;
                    }
                    final CheckServiceBean checkServiceBean = JsonParseUtil.parseObject(response, CheckServiceBean.class);
                    if (checkServiceBean == null || checkServiceBean.result_info == null) {
                        ToastUtils.show("数据加载异常,稍后再试");
                        return;
                    }
                    // checkFlag "1" opens the confirmation dialog instead of booking. Otherwise
                    // besButState decides: "04" opens booking, each other listed code shows its
                    // own message, and an unlisted code does nothing.
                    if ("1".equals(checkServiceBean.result_info.checkFlag)) {
                        showConfirmDialog(checkServiceBean);
                    } else {
                        if (mDetailBean != null && mDetailBean.result_info != null) {
                            if ("04".equals(mDetailBean.result_info.besButState)) {
                                goAppointment();
                                return;
                            } else if ("01".equals(mDetailBean.result_info.besButState)) {
                                ToastUtils.show("参数错误");
                                return;
                            } else if ("02".equals(mDetailBean.result_info.besButState)) {
                                ToastUtils.show("暂不支持跨店预约服务");
                                return;
                            } else if ("03".equals(mDetailBean.result_info.besButState)) {
                                ToastUtils.show("该技师不做服务");
                                return;
                            } else if ("05".equals(mDetailBean.result_info.besButState)) {
                                ToastUtils.show("无可用的美容服务");
                                return;
                            } else if ("06".equals(mDetailBean.result_info.besButState)) {
                                ToastUtils.show("无可用的保健服务");
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_COLLECTION:
            case CODE_CANCEL_COLLECTION:
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                // The state flips only after a good reply, so one branch serves both add and
                // cancel.
                isCollection = !isCollection;
                ivCollection.setImageResource(isCollection ? R.drawable.star_pressed : R.drawable.star_normal);
                tvCollection.setTextColor(getResources().getColor(isCollection ? R.color.colorOrangeLight : R.color.color666666));
                // After an add, the new collect id from result_info is stored so the next tap can
                // cancel it. After a cancel the old id remains, but it is read only when
                // isCollection is true again.
                if (isCollection) {
                    try {
                        JSONObject object = new JSONObject(response);
                        mDetailBean.result_info.staffCollectId = object.getString("result_info");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks for back, settings, talk, call and the bottom button. Collection clicks
        // use their own listener.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSetting:
                // Passes the current staff photo and name to the change screen. This button's
                // visibility is set once the detail reply has filled mDetailBean.
                Intent change = new Intent(mActivity, ChangeTechnicianActivity.class);
                change.putExtra("imgUrl", mDetailBean.result_info.staffInfo.headUrl);
                change.putExtra("name", mDetailBean.result_info.staffInfo.name);
                startActivity(change);
                break;
            // Chat needs a logged-in user. The statistics event is recorded before the chat screen
            // opens.
            case R.id.llTalk:
                if (!UIUtils.isLogin(this)) {
                    return;
                }
                HashMap<String, String> talkMap = new HashMap<>();
                talkMap.put("skillerHome", "管家主页IM咨询");
                StatisticsUtils.addEvent(this, "kf", talkMap);
                startTalk();
                break;
            // Calling does not check login. It records the event and then tries to dial.
            case R.id.llCall:
                //统计
                HashMap<String, String> map = new HashMap<>();
                map.put("skillerHome", "管家主页电话咨询");
                StatisticsUtils.addEvent(this, "kf", map);
                callPhone();
                break;
            case R.id.tvAppointment:
                if (!UIUtils.isLogin(this)) {
                    return;
                }
                // The mode flags are checked in order: staff-change confirmation first, then
                // reporting the choice by event. Only when neither is set does the pending-service
                // check run, which can lead to booking.
                if (isChangTechnician) {
                    showConfirmDialog();
                    return;
                }
                if (isChoiceAdviser) {
                    EventBus.getDefault().post("appointment_detail_choiceadviser");
                    finish();
                    return;
                }
                checkConfirmService();
                break;
        }
    }

    /**
     * Shown when checkFlag is "1". Confirming opens ConfirmServiceActivity with the check result;
     * cancelling does nothing.
     */
    private void showConfirmDialog(final CheckServiceBean checkServiceBean) {
        new DialogController().createDialog(mActivity,
                "你还有服务待确认完成，请先确认服务",
                "取消", "确认", new DialogController.OnDialogClickListener() {
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(mActivity, ConfirmServiceActivity.class);
                        intent.putExtra("bean", checkServiceBean);
                        startActivity(intent);
                    }
                });


    }

    private void checkConfirmService() {
        // Loading is shown here and dismissed in onPostResponse when the CODE_GET_CONFIRM_SERVICE
        // reply arrives, or in onPostError if the request fails.
        showLoading();
        get("https://api.shop.example/bespeakServeController/checkConfirmServe", null, CODE_GET_CONFIRM_SERVICE);
    }

    private void goAppointment() {
        // Copies the staff member's id, name, photo and store into the booking bean. If the detail
        // data is missing, the exception is caught and nothing opens.
        try {
            Intent intent = new Intent(this, AppointmentActivity.class);
            AppointmentCommitBean bean = new AppointmentCommitBean();
            bean.servePerpleId = mDetailBean.result_info.staffInfo.id;
            bean.servePerpleName = mDetailBean.result_info.staffInfo.name;
            bean.servePerplePhotoUrl = mDetailBean.result_info.staffInfo.headUrl;
            bean.serveStoreId = mDetailBean.result_info.staffInfo.deptId;
            bean.serveStoreName = mDetailBean.result_info.staffInfo.deptName;
            intent.putExtra("commitBean", bean);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation step before a staff change in change mode. Only the positive button sends the
     * request.
     */
    private void showConfirmDialog() {
        new DialogController().createDialog(this,
                "确定更换私人顾问？", "取消", "确认",
                new DialogController.OnDialogClickListener() {
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onPositiveClick() {
                        changeTechnician();
                    }
                });
    }

    private void changeTechnician() {
        HashMap<String, String> params = new HashMap<>();
        // The change details are read from shared preferences with empty or zero defaults, so the
        // server receives whatever values are stored there.
        params.put("phone", sp.getString("phone_number", ""));
        params.put("newStaffName", mDetailBean.result_info.staffInfo.name + "");
        params.put("newStaffId", mDetailBean.result_info.staffInfo.id + "");
        params.put("reason", sp.getInt("change_reason", 0) + "");
        params.put("memo", sp.getString("reason_detail", ""));

        // The reply is handled under CODE_CHANGE_TECHNICIAN, which posts the success event and
        // closes this screen.
        post("https://api.shop.example/user/createStaffChange", params, CODE_CHANGE_TECHNICIAN);
    }

    private void callPhone() {
        // Dials only when the loaded detail has a non-empty mobile number; otherwise a toast is
        // shown.
        if (mDetailBean != null && mDetailBean.result_info != null && mDetailBean.result_info.staffInfo != null && !StringUtils.isEmpty(mDetailBean.result_info.staffInfo.mobilePhone)) {
            PhoneUtils.callPhone(this, mDetailBean.result_info.staffInfo.mobilePhone);
        } else {
            ToastUtils.show("号码是空的");
        }
    }

    /**
     * 开启会话
     */
    private void startTalk() {
        // Without the IM kit no chat can open, so the user is told to log in again.
        if (BaseApplication.mIMKit == null) {
            ToastUtils.show("发生异常,请退出重新登录");
            return;
        }
        // The chat opens with the staff member's IM id, which must be non-empty.
        if (mDetailBean != null && mDetailBean.result_info != null && mDetailBean.result_info.staffInfo != null && !StringUtils.isEmpty(mDetailBean.result_info.staffInfo.imId)) {
            startActivity(BaseApplication.mIMKit.getChattingActivityIntent(mDetailBean.result_info.staffInfo.imId,
                    "YOUR_IM_APP_KEY"));
        } else {
            ToastUtils.show("获取联系人id错误");
        }
    }

    /**
     * 收藏与取消收藏
     */
    private void createOrCancelCollection() {
        // Before the detail has loaded there is nothing to toggle, so a retry message is shown.
        if (mDetailBean == null || mDetailBean.result_info == null) {
            ToastUtils.show("数据加载异常,稍后再试");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        int requestCode;
        String url;
        // Adding sends the staff id. Cancelling sends the collect id stored from the detail reply
        // or from the last add reply.
        if (!isCollection) {
            params.put("staffId", mDetailBean.result_info.staffInfo.id + "");
            requestCode = CODE_COLLECTION;
            url = "https://api.shop.example/staffCollect/addStaffCollect";
        } else {
            params.put("staffCollectId", mDetailBean.result_info.staffCollectId);
            requestCode = CODE_CANCEL_COLLECTION;
            url = "https://api.shop.example/staffCollect/cancelStaffCollect";
        }
        post(url, params, requestCode);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads once if the user has logged in since this screen was created, so the collection
        // star matches the new user. isLogin is set first so later restarts do not reload again.
        if (!isLogin && UserUtils.getUser() != null) {
            isLogin = true;
            requestData();
        }
    }
}
