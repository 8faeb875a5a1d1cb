/*
 * Runs the personal-center tab: it shows the user's name, avatar, points, coupon count, per-status
 * order badges, assigned adviser and an ad banner, and opens the matching screen for each tapped
 * entry. initView inflates and binds the layout and registers for EventBus, onLazyLoad hides the
 * badges and wires the listeners, and the data is fetched by refreshAllData whenever the tab
 * becomes visible through setUserVisibleHint or onStart. Order counts and adviser info return
 * through their own NetUtils callbacks, while coupon, point and banner requests go through the
 * base class post and come back to onPostResponse, told apart by the CODE_ constants. Each fetch
 * except the banner first checks UserUtils.getUser() and fills logged-out placeholders instead of
 * calling the server.
 */
package com.veldaza.shop_online.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.AnswerActivity;
import com.veldaza.shop_online.activity.CouponActivity;
import com.veldaza.shop_online.activity.CustomerServiceActivity;
import com.veldaza.shop_online.activity.EvaluationCenterActivity;
import com.veldaza.shop_online.activity.HealthyReportActivity;
import com.veldaza.shop_online.activity.InvitationActivity;
import com.veldaza.shop_online.activity.KePuActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.MessageActivity;
import com.veldaza.shop_online.activity.MyOrderActivity;
import com.veldaza.shop_online.activity.MyServiceActivity;
import com.veldaza.shop_online.activity.PiazzaActivity;
import com.veldaza.shop_online.activity.PointActivity;
import com.veldaza.shop_online.activity.PrizeRecordActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.SelfHomeActivity;
import com.veldaza.shop_online.activity.SettingActivity;
import com.veldaza.shop_online.activity.ShoppingCartActivity;
import com.veldaza.shop_online.activity.ShouCangActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.activity.TechnicianDetailActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.bean.ADBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.StaffInfoBean;
import com.veldaza.shop_online.fragment.myorder.MyOrderFragment;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人中心
 */

public class MeFragment extends BaseFragment implements ObservableScrollView.OnScrollChangedListener, View.OnClickListener {
    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvJiFen)
    TextView tvJiFen;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;
    @Bind(R.id.llMeOrder)
    LinearLayout llMeOrder;
    @Bind(R.id.ivHeadIcon1)
    ImageView ivHeadIcon1;
    @Bind(R.id.tvCount1)
    TextView tvCount1;
    @Bind(R.id.rlHead1)
    RelativeLayout rlHead1;
    @Bind(R.id.ivHeadIcon2)
    ImageView ivHeadIcon2;
    @Bind(R.id.tvCount2)
    TextView tvCount2;
    @Bind(R.id.rlHead2)
    RelativeLayout rlHead2;
    @Bind(R.id.ivHeadIcon3)
    ImageView ivHeadIcon3;
    @Bind(R.id.tvCount3)
    TextView tvCount3;
    @Bind(R.id.rlHead3)
    RelativeLayout rlHead3;
    @Bind(R.id.ivHeadIcon4)
    ImageView ivHeadIcon4;
    @Bind(R.id.tvCount4)
    TextView tvCount4;
    @Bind(R.id.rlHead4)
    RelativeLayout rlHead4;
    @Bind(R.id.llHealthyReport)
    LinearLayout llHealthyReport;
    @Bind(R.id.llFuWu)
    LinearLayout llFuWu;
    @Bind(R.id.ivTechnicianPhoto)
    CircleImageView ivTechnicianPhoto;
    @Bind(R.id.tvTechnicianName)
    TextView tvTechnicianName;
    @Bind(R.id.ivTechnicianArrow)
    ImageView ivTechnicianArrow;
    @Bind(R.id.llGuWen)
    LinearLayout llGuWen;
    @Bind(R.id.llJiangLi)
    LinearLayout llJiangLi;
    @Bind(R.id.tvCouponCount)
    TextView tvCouponCount;
    @Bind(R.id.llCoupon)
    LinearLayout llCoupon;
    @Bind(R.id.llGouWuChe)
    LinearLayout llGouWuChe;
    @Bind(R.id.llPrizeDraw)
    LinearLayout llPrizeDraw;
    @Bind(R.id.llShouCang)
    LinearLayout llShouCang;
    @Bind(R.id.llCustomerService)
    LinearLayout llCustomerService;
    @Bind(R.id.svMe)
    ObservableScrollView svMe;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.ivMessage)
    ImageView ivMessage;
    @Bind(R.id.tvUnreadCount)
    TextView tvUnreadCount;
    @Bind(R.id.vTitleLine)
    View vTitleLine;
    @Bind(R.id.llMeTitle)
    LinearLayout llMeTitle;
    @Bind(R.id.vpBanner)
    ConvenientBanner vpBanner;
    /**
     * Request keys handed to post and matched again in onPostResponse; they must stay distinct,
     * since the key is the only thing telling the three responses apart.
     */
    private static final int CODE_GET_COUPON_COUNT = 101;
    private static final int CODE_GET_POINT_NUM = 102;
    private static final int CODE_GET_BANNER = 103;
    /**
     * Last adviser data received; null while logged out, before the first response, or when a
     * response carries no user object. onClick reads it for rlHead and llGuWen, so those taps act
     * as if no adviser exists until it arrives.
     */
    private StaffInfoBean.ResultInfoBean.UserBean mStaffInfo;//专属顾问
    /**
     * Banner items from the latest banner response; the banner's click listener indexes into this
     * list by page position, so it must match the pages given to setPages.
     */
    private ArrayList<ADBean.ResultInfoBean> banners;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_me_layout);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; greenrobot EventBus throws if the same
        // object is registered twice, so a view recreated without that unregister would fail here.
        EventBus.getDefault().register(this);//订阅事件
        // On API 19 and above the status-bar spacer view gets the status bar's height by editing
        // its existing LayoutParams object in place before the view is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //沉浸式状态栏高度跟随手机设置
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
        return view;
    }

    @Override
    protected void onLazyLoad() {
        // Badges start hidden because their text is only meaningful once requestUnReadCount or the
        // coupon response has run; nothing is fetched here, refreshAllData does that when the tab
        // is shown.
        tvCount1.setVisibility(View.INVISIBLE);
        tvCount2.setVisibility(View.INVISIBLE);
        tvCount3.setVisibility(View.INVISIBLE);
        tvCount4.setVisibility(View.INVISIBLE);
        tvCouponCount.setVisibility(View.INVISIBLE);
        initListener();
    }

    /**
     * 刷新个人中心各模块数据
     */
    private void refreshAllData(){
        // Starts up to five independent requests (order counts, adviser, coupons, points, banner);
        // each updates only its own views when it returns, in no fixed order. Name and avatar
        // below are read at once from stored preferences.
        requestUnReadCount();
        // The title shows the nick name only while scrolled (see onScrollChanged); clearing it
        // here keeps a stale name from showing once the stored nick name is gone.
        if (StringUtils.isEmpty(SpUtils.getInstance().getString("nick_name", ""))) {
            tvTitle.setText("");
        }
        // A logged-out user sees the "未登录" label, and the avatar call gets the string "error"
        // instead of a stored URL, with head70 as the resource passed alongside.
        tvNumber.setText(UserUtils.getUser() == null ? "未登录" : sp.getString("nick_name", ""));
        ImageLoader.display(ivPhoto, UserUtils.getUser() == null ? "error" : sp.getString("img_url", ""), R.drawable.head70);
        getUserStaffInfo();
        getCouponCount();//获取优惠券数量
        getPointNum();//获取积分数量
        getBannerData();
    }

    /**
     * 获取banner数据
     */
    private void getBannerData() {
        HashMap<String, String> map = new HashMap<>();
        // The banner is fetched whether or not a user is logged in; the reply is handled under
        // CODE_GET_BANNER in onPostResponse.
        map.put("position", "4");
        post("https://shop-api.example/adviertisement/adTurnList", map, CODE_GET_BANNER);

    }

    /**
     * 获取优惠券的数量
     */
    private void getCouponCount() {
        // Logged out: only the text is reset and no request is sent; the badge's visibility stays
        // as onLazyLoad or the last response left it.
        if (UserUtils.getUser() == null) {
            tvCouponCount.setText("0张待使用");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "1");
        post("https://shop-api.example/couponController/getCouponNum", map, CODE_GET_COUPON_COUNT);
    }

    /**
     * Loads the point total; logged out, the label is set to zero points directly, otherwise the
     * request goes out without parameters and onPostResponse fills the number under
     * CODE_GET_POINT_NUM.
     */
    private void getPointNum() {
        if (UserUtils.getUser() == null) {
            tvJiFen.setText("积分0");
            return;
        }
        post("https://shop-api.example/integralController/getUserAllIntegral", null, CODE_GET_POINT_NUM);
    }

    /**
     * 请求员工信息
     */
    private void getUserStaffInfo() {
        // Logged out: the cached adviser is dropped and all three adviser views are set to GONE,
        // so a tap on llGuWen shows the no-adviser toast.
        if (UserUtils.getUser() == null) {
            mStaffInfo = null;
            ivTechnicianPhoto.setVisibility(View.GONE);
            tvTechnicianName.setVisibility(View.GONE);
            ivTechnicianArrow.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", UserUtils.getUserId());
        NetUtils.post("https://shop-api.example/user/getUserStaffInfo", params, new StringCallback() {
            // Network errors are ignored, leaving the adviser views as they were.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    // mStaffInfo is overwritten before the null check, so a response without a
                    // user clears the previous adviser for onClick while the views keep their last
                    // state; a missing result_info throws here and is caught below.
                    mStaffInfo = JsonParseUtil.parseObject(response, StaffInfoBean.class).result_info.user;
                    if (mStaffInfo != null) {
                        initTechnician();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化技师信息
     */
    private void initTechnician() {
        // An adviser counts as assigned only when adviser_id is non-empty and not "0"; onClick
        // uses the same test for llGuWen. With an adviser, the name gets a "   审核中" suffix when
        // changeStaffStatus is "1".
        if (!StringUtils.isEmpty(mStaffInfo.adviser_id) && !"0".equals(mStaffInfo.adviser_id)) {
            ImageLoader.display(ivTechnicianPhoto, mStaffInfo.adviser_img_url, R.drawable.head_28);
            tvTechnicianName.setText("1".equals(mStaffInfo.changeStaffStatus) ? mStaffInfo.adviser_name + "   审核中" : mStaffInfo.adviser_name);
        }
        // Without an adviser the arrow is taken out of layout (GONE) while photo and name become
        // INVISIBLE and keep their space; their old image and text are hidden, not cleared.
        // Example: adviser_id "0" gives arrow GONE, photo and name INVISIBLE.
        ivTechnicianArrow.setVisibility(!StringUtils.isEmpty(mStaffInfo.adviser_id) && !"0".equals(mStaffInfo.adviser_id) ? View.VISIBLE : View.GONE);
        ivTechnicianPhoto.setVisibility(!StringUtils.isEmpty(mStaffInfo.adviser_id) && !"0".equals(mStaffInfo.adviser_id) ? View.VISIBLE : View.INVISIBLE);
        tvTechnicianName.setVisibility(StringUtils.isEmpty(mStaffInfo.adviser_id) || "0".equals(mStaffInfo.adviser_id) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 请求各状态订单的数量
     */
    private void requestUnReadCount() {
        // Fetches order counts per status rather than unread messages; when logged out it only
        // hides the four badges.
        if (UserUtils.getUser() == null) {
            tvCount1.setVisibility(View.INVISIBLE);
            tvCount2.setVisibility(View.INVISIBLE);
            tvCount3.setVisibility(View.INVISIBLE);
            tvCount4.setVisibility(View.INVISIBLE);
            return;
        }
        NetUtils.get("https://shop-api.example/order/personalCenterOrderNum", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response).optJSONObject("result_info");
                    if (object != null) {
                        // Server keys "1", "3", "4" and "10" feed badges 1 to 4 in that order;
                        // optInt returns 0 for a missing key, so that badge stays hidden.
                        int count1 = object.optInt("1");
                        int count3 = object.optInt("3");
                        int count4 = object.optInt("4");
                        int count10 = object.optInt("10");

                        // Counts above 99 are capped in the text: 150 shows "99+", 7 shows "7"; a
                        // count of zero or below keeps the badge INVISIBLE, so the row keeps its
                        // layout.
                        tvCount1.setText(count1 > 99 ? "99+" : count1 + "");
                        tvCount2.setText(count3 > 99 ? "99+" : count3 + "");
                        tvCount3.setText(count4 > 99 ? "99+" : count4 + "");
                        tvCount4.setText(count10 > 99 ? "99+" : count10 + "");
                        tvCount1.setVisibility(count1 > 0 ? View.VISIBLE : View.INVISIBLE);
                        tvCount2.setVisibility(count3 > 0 ? View.VISIBLE : View.INVISIBLE);
                        tvCount3.setVisibility(count4 > 0 ? View.VISIBLE : View.INVISIBLE);
                        tvCount4.setVisibility(count10 > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initListener() {
        // Every tappable entry shares this fragment as its listener and is told apart by id in
        // onClick; the banner is not listed because its item clicks are set when banner data
        // arrives.
        svMe.setOnScrollChangedListener(this);
        ivSetting.setOnClickListener(this);
        rlHead.setOnClickListener(this);
        llMeOrder.setOnClickListener(this);
        rlHead1.setOnClickListener(this);
        rlHead2.setOnClickListener(this);
        rlHead3.setOnClickListener(this);
        rlHead4.setOnClickListener(this);
        llGouWuChe.setOnClickListener(this);
        llFuWu.setOnClickListener(this);
        llShouCang.setOnClickListener(this);
        llJiangLi.setOnClickListener(this);
        llGuWen.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tvJiFen.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llHealthyReport.setOnClickListener(this);
        llCustomerService.setOnClickListener(this);
        llPrizeDraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every entry requires a logged-in user: when UIUtils.isLogin reports false, the tap does
        // nothing further here.
        if (!UIUtils.isLogin(mActivity)) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.llPrizeDraw://我的抽奖
                intent = new Intent(mActivity, PrizeRecordActivity.class);
                intent.putExtra("title", "我的抽奖");
                startActivity(intent);
                break;
            case R.id.llCustomerService://客服
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;
            case R.id.rlHead:
                intent = new Intent(mActivity, SelfHomeActivity.class);
                // Adviser extras are added only once staff info has loaded; before that
                // SelfHomeActivity opens without them.
                if (mStaffInfo != null) {
                    intent.putExtra("honorPic", mStaffInfo.honorPic);
                    intent.putExtra("reduceWeightStar", mStaffInfo.reduceWeightStar);
                }
                startActivity(intent);
                break;
            case R.id.ivSetting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.llMeOrder://我的订单
                startActivity(new Intent(mActivity, MyOrderActivity.class));
                break;
            // The first three status rows open the order list at a given tab through the "type"
            // extra, matching badges tvCount1 to tvCount3; the fourth opens the evaluation screen
            // instead.
            case R.id.rlHead1:
                intent = new Intent(mActivity, MyOrderActivity.class);
                intent.putExtra("type", MyOrderFragment.TYPE_WAIT_PAY);
                startActivity(intent);
                break;
            case R.id.rlHead2:
                intent = new Intent(mActivity, MyOrderActivity.class);
                intent.putExtra("type", MyOrderFragment.TYPE_WAIT_SEND);
                startActivity(intent);
                break;
            case R.id.rlHead3:
                intent = new Intent(mActivity, MyOrderActivity.class);
                intent.putExtra("type", MyOrderFragment.TYPE_WAIT_RECEIVED);
                startActivity(intent);
                break;
            case R.id.rlHead4://评价中心
                startActivity(new Intent(mActivity, EvaluationCenterActivity.class));
                break;
            case R.id.ivMessage:
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.llCoupon:
                startActivity(new Intent(mActivity, CouponActivity.class));
                break;
            case R.id.llFuWu:
                startActivity(new Intent(mActivity, MyServiceActivity.class));
                break;
            case R.id.tvJiFen:
                startActivity(new Intent(mActivity, PointActivity.class));
                break;
            case R.id.llHealthyReport:
                startActivity(new Intent(mActivity, HealthyReportActivity.class));
                break;
            case R.id.llShouCang:
                startActivity(new Intent(mActivity, ShouCangActivity.class));
                break;
            case R.id.llGouWuChe:
                startActivity(new Intent(mActivity, ShoppingCartActivity.class));
                break;
            case R.id.llJiangLi:
                startActivity(new Intent(mActivity, InvitationActivity.class));
                break;
            case R.id.llGuWen://专属顾问
                // Same assigned-adviser test as initTechnician; return rather than break skips
                // starting the detail screen.
                if (mStaffInfo == null || StringUtils.isEmpty(mStaffInfo.adviser_id) || "0".equals(mStaffInfo.adviser_id)) {
                    ToastUtils.show("暂无私人管家");
                    return;
                }
                intent = new Intent(mActivity, TechnicianDetailActivity.class);
                intent.putExtra("staffId", mStaffInfo.adviser_id);
                intent.putExtra("isMyAdviser", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * 更新消息小红点
     */
    private void updateMessagePoint() {
        // Reached from an EventBus event or a visibility change, so it returns quietly when the
        // view field is not bound.
        if (tvUnreadCount == null) {
            return;
        }
        // The badge is hidden when the IM kit is not set up or no user is logged in; otherwise the
        // unread count shows capped at "99+" and hides at zero.
        if (BaseApplication.mIMKit == null || UserUtils.getUser() == null) {
            tvUnreadCount.setVisibility(View.INVISIBLE);
        } else {
            int count = BaseApplication.mIMKit.getUnreadCount();
            tvUnreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
            tvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The threshold is strict: at a scroll offset of 100 the transparent header remains, and
        // from 101 on the title bar turns opaque, shows the nick name and switches to dark icons
        // with a divider. Both branches run on every scroll event, reapplying the same state.
        if (y > 100) {
            llMeTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            tvTitle.setText(SpUtils.getInstance().getString("nick_name", ""));
            ivSetting.setImageResource(R.drawable.icon_setting_black);
            ivMessage.setImageResource(R.drawable.icon_title_message);
            vTitleLine.setVisibility(View.VISIBLE);
        } else {
            llMeTitle.setBackgroundColor(Color.TRANSPARENT);
            tvTitle.setText("");
            ivSetting.setImageResource(R.drawable.icon_setting_white);
            ivMessage.setImageResource(R.drawable.icon_title_message_white);
            vTitleLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on tab switches; isVisible() blocks the refresh when the fragment is not added or
        // its view is not shown, since refreshAllData touches bound views.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            refreshAllData();
            updateMessagePoint();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On return from another activity, only the tab currently shown in MainActivity refreshes,
        // so hidden tabs send no requests; hosted in any other activity, nothing refreshes here.
        boolean isCurrent = getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getCurrentFragment() == this;
        if (isVisible() && isCurrent) {
            refreshAllData();
            updateMessagePoint();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the registration made in initView, so a later initView can register again
        // without EventBus rejecting a duplicate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because both branches touch views; any other String event is
     * ignored. "CHANGE_TECHNICIAN_SUCCESS" reloads adviser info, "event_update_message_count"
     * refreshes the message badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("CHANGE_TECHNICIAN_SUCCESS".equals(event)) {
            getUserStaffInfo();
        } else if ("event_update_message_count".equals(event)) {
            updateMessagePoint();
        }
    }

    @Override
    protected void onPostResponse(String response, int key) {
        super.onPostResponse(response, key);
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (key) {
            case CODE_GET_COUPON_COUNT:
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing result_info throws here and the exception is only printed; a count
                    // of 0 or below hides the badge.
                    int count = object.optJSONObject("result_info").optInt("useWillCouponNum");
                    tvCouponCount.setText(String.format(Locale.CHINA, "%d张待使用", count));
                    tvCouponCount.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_BANNER:
                try {
                    // A fresh list replaces the old one before parsing, so the click listener from
                    // an earlier response now reads this list; an empty result hides the banner,
                    // and the return leaves onPostResponse entirely.
                    banners = new ArrayList<>();
                    ADBean bean = JsonParseUtil.parseObject(response, ADBean.class);
                    if (bean == null || bean.result_info == null || bean.result_info.size() <= 0) {
                        vpBanner.setVisibility(View.GONE);
                        return;
                    }
                    banners.clear();
                    banners.addAll(bean.result_info);
                    vpBanner.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = vpBanner.getLayoutParams();
                    int screenWidth = UIUtils.getScreenWidth();
                    // Height keeps a 381:110 width-to-height ratio, dividing after the
                    // multiplication: a 1080 px screen gives 1080*110/381 = 311 px.
                    int bannerHeight = screenWidth * 110 / 381;
                    params.width = screenWidth;
                    params.height = bannerHeight;
                    vpBanner.setLayoutParams(params);
                    // Only more than one item loops and turns on its own every 5000 ms; a single
                    // banner stays still.
                    if (banners.size() > 1) {
                        vpBanner.setCanLoop(true);
                        vpBanner.startTurning(5000L);
                    } else {
                        vpBanner.setCanLoop(false);
                    }
                    vpBanner.setPages(imageHolder, banners);
                    vpBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            HashMap<String, String> map = new HashMap<>();
                            // The statistics label is 1-based: position 0 is reported as "广告图1".
                            map.put("centerBanner", "广告图" + (position + 1));
                            StatisticsUtils.addEvent(mActivity, "banner", map);
                            ADBean.ResultInfoBean bean = banners.get(position);
                            processBannerClick(bean);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_POINT_NUM:
                try {
                    JSONObject object = new JSONObject(response);
                    // result_info is read directly as an integer; a missing or non-numeric value
                    // gives 0 points.
                    int score = object.optInt("result_info");
                    tvJiFen.setText(String.format(Locale.CHINA, "积分%d", score));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The banner calls this factory for each page, and each call returns a new ImageHolderView.
     */
    private CBViewHolderCreator<ImageHolderView> imageHolder = new CBViewHolderCreator<ImageHolderView>() {
        @Override
        public ImageHolderView createHolder() {
            return new ImageHolderView();
        }
    };

    /**
     * 处理点击广告事件
     */
    private void processBannerClick(ADBean.ResultInfoBean bean) {
        // Routes a banner tap by jumpType: "1" opens jumpUrl in WebActivity when it is non-empty,
        // "2" picks a module by jumpModule, and "3" opens a detail screen by jumpDetailType with
        // jumpDetailId. Unknown values do nothing, and only module "5" requires login.
        if ("1".equals(bean.jumpType)) {//网页跳转
            if (!StringUtils.isEmpty(bean.jumpUrl)) {
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_url", bean.jumpUrl);
                mActivity.startActivity(intent);
            }
        } else if ("2".equals(bean.jumpType)) {//模块跳转
            if ("1".equals(bean.jumpModule)) {//广场
                startActivity(new Intent(mActivity, PiazzaActivity.class));
            } else if ("2".equals(bean.jumpModule)) {//问答
                startActivity(new Intent(mActivity, AnswerActivity.class));
            } else if ("3".equals(bean.jumpModule)) {//科普
                startActivity(new Intent(mActivity, KePuActivity.class));
            } else if ("4".equals(bean.jumpModule)) {//商城
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("isShopMall", true);
                startActivity(intent);
            } else if ("5".equals(bean.jumpModule)) {//邀请
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                startActivity(new Intent(mActivity, InvitationActivity.class));
            }
        } else if ("3".equals(bean.jumpType)) {
            if ("1".equals(bean.jumpDetailType)) {//科普
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                intent.putExtra("articleId", bean.jumpDetailId);
                startActivity(intent);
            } else if ("2".equals(bean.jumpDetailType) || "3".equals(bean.jumpDetailType)) {//乐游
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                intent.putExtra("cardId", bean.jumpDetailId);
                intent.putExtra("mediaType", bean.mediaType);
                intent.putExtra("type", "5");
                mActivity.startActivity(intent);
            } else if ("4".equals(bean.jumpDetailType)) {//商品详情
                // Detail types "4" and "5" build the same product bean: when goodType is "4",
                // jumpDetailId is used as skuId, otherwise as id. Example: goodType "4" with
                // jumpDetailId "88" sets skuId "88" and leaves id unset.
                ProductBean.ResultInfoBean.ListBean goodBean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                goodBean.type = bean.goodType;
                if ("4".equals(goodBean.type)) {
                    goodBean.skuId = bean.jumpDetailId;
                } else {
                    goodBean.id = bean.jumpDetailId;
                }
                intent.putExtra("bean", goodBean);
                startActivity(intent);
            } else if ("5".equals(bean.jumpDetailType)) {
                ProductBean.ResultInfoBean.ListBean goodBean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                goodBean.type = bean.goodType;
                if ("4".equals(goodBean.type)) {
                    goodBean.skuId = bean.jumpDetailId;
                } else {
                    goodBean.id = bean.jumpDetailId;
                }
                intent.putExtra("bean", goodBean);
                startActivity(intent);
            } else if ("6".equals(bean.jumpDetailType)) {//专题详情
                Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
                intent.putExtra("topicId", bean.jumpDetailId);
                startActivity(intent);
            }
        }
    }

    /**
     * Banner page view: createView builds one stretched ImageView per page and UpdateUI loads that
     * item's picUrl into it; a null item leaves the previous image in place.
     */
    private class ImageHolderView implements Holder<ADBean.ResultInfoBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ADBean.ResultInfoBean bean) {
            if (bean != null) {
                ImageLoader.display(imageView, bean.picUrl, 0);
            }
        }
    }
}
