/*
 * Hosts the app's five-tab home screen, a non-swiping pager of five fragments switched by a bottom
 * button group. Start-up also runs several checks against a cached start-config JSON and the
 * stored user: an activity page, a once-a-day pop-up, a privacy page and an agreement dialog. Each
 * tab change re-reads the cached appointment count and the config to restyle the bottom buttons. A
 * network request refreshes that count: onPostResponse caches it and relabels the record button. A
 * receiver for closed system dialogs sets a flag that makes the next onResume repeat the version
 * and service checks.
 */
package com.veldaza.shop_online.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.today.step.lib.TodayStepManager;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.ADBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.StartBean;
import com.veldaza.shop_online.bean.UserBean;
import com.veldaza.shop_online.bean.event.HomePointEvent;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.FindFragment;
import com.veldaza.shop_online.fragment.HealthyFragment;
import com.veldaza.shop_online.fragment.MeFragment;
import com.veldaza.shop_online.fragment.PublicHome;
import com.veldaza.shop_online.fragment.find.ShoppingFragment;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.AgreeUtils;
import com.veldaza.shop_online.utils.AgreementDialogUtils;
import com.veldaza.shop_online.utils.BottomIconUtils;
import com.veldaza.shop_online.utils.CheckServiceUtils;
import com.veldaza.shop_online.utils.ImUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LeYouMessageUtils;
import com.veldaza.shop_online.utils.MessagePointUtils;
import com.veldaza.shop_online.utils.PerfectUtils;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.utils.VersionUtils;
import com.veldaza.shop_online.view.BottomButton;
import com.veldaza.shop_online.view.NoScrollViewPager;
import com.veldaza.shop_online.view.SingleButtonGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements SingleButtonGroup.OnCheckedChangeListener {
    /**
     * Request code that onActivityResult matches; on a successful result it opens jumpUrl in
     * WebActivity.
     */
    private static final int CODE_START_LOGIN = 20;

    /**
     * These fields are assigned directly by MainActivity$$ViewBinder, which lives in the same
     * package, so they cannot be private.
     */
    @Bind(R.id.vpMain) NoScrollViewPager vpMain;
    @Bind(R.id.sbgMain) SingleButtonGroup sbgMain;
    @Bind(R.id.bbShopMall) BottomButton bbShopMall;

    @Bind(R.id.bbAppointment) BottomButton bbAppointment;

    @Bind(R.id.bbBeautifulAct) BottomButton bbBeautifulAct;

    @Bind(R.id.bbRecord) BottomButton bbRecord;

    @Bind(R.id.bbMe) BottomButton bbMe;

    /**
     * List index equals tab position: 0 PublicHome, 1 HealthyFragment, 2 ShoppingFragment, 3
     * FindFragment, 4 MeFragment.
     */
    private ArrayList<BaseFragment> fragments;

    /**
     * Set by mHomeKeyEventReceiver when the user leaves through home or recents. onResume reads it
     * once and then clears it.
     */
    private boolean mShouldCheckVersion;
    /**
     * The close-system-dialogs broadcast carries a "reason" extra. Both the home-key and the
     * recent-apps reasons set the flag, and any other reason leaves it as it is.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Checking for null first means a broadcast without an action is ignored rather than
            // throwing.
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    mShouldCheckVersion = true;
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    mShouldCheckVersion = true;
                }
            }
        }
    };

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because the binder looks the views up in it. The
        // EventBus registration lets onMessageEvent receive HomePointEvent and is undone in
        // onDestroy.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        TodayStepManager.init(getApplication());
        // Each of these four checks may open another activity or dialog on top of this screen
        // before the tabs are built.
        checkHasActivePage();
        checkShowSecretPage();
        checkShowAgreementDialog();
        checkHasLayer();
        // The middle button gets a fifth of the screen width by integer division, for example 1080
        // px gives 216 px.
        bbBeautifulAct.getLayoutParams().width = UIUtils.getScreenWidth() / 5;

        // 设置用户信息
        TalkUtils.setUserInfo();

        // IM 登陆
        ImUtils.loginIM();

        fragments = new ArrayList<>();
        fragments.add(new PublicHome());
        fragments.add(new HealthyFragment());
        fragments.add(new ShoppingFragment());
        fragments.add(new FindFragment());
        fragments.add(new MeFragment());
        sbgMain.setOnCheckedChangeListener(this);
        // A limit of 4 pages on each side keeps all five fragments alive once created, whichever
        // tab is current.
        vpMain.setOffscreenPageLimit(4);
        vpMain.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Selecting tab 0 first runs onCheckedChanged straight away. The saved position applied
        // further down then overrides it.
        sbgMain.check(0);
        // 有定位权限时开始定位
        if (PermissionUtils.hasLocationPermission(this)) {
            LocationManager.getInstance().startLocation(null);
        }
        // 注册广播监听
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        VersionUtils.checkVersion();
        MessagePointUtils.getInstance().checkMessageCount();
        LeYouMessageUtils.getMessageCount();

        // The service confirmation runs only for a logged-in user and only when shouldCheckService
        // agrees. onResume repeats the same guard.
        if (UserUtils.getUser() != null && shouldCheckService()) {
            CheckServiceUtils.checkConfirmService(this);
        }

        // The stored position is 1-based and defaults to 1, so the pager index is one less. For
        // example, a stored 3 selects tab 2, and the default selects tab 0.
        int position = SpUtils.getInstance().getInt("sp_main_position", 1);
        sbgMain.check(position - 1);

        checkYuyue();
    }

    /**
     * Request code that routes the appointment-count reply in onPostResponse.
     */
    private static final int CODE_CONTRACT_NUM = 101;

    /**
     * 计算预约数量
     */
    private void checkYuyue() {
        String url = "https://app.shop.example/contract/countContractNum";
        // Posts with no parameters. The reply arrives in onPostResponse tagged with
        // CODE_CONTRACT_NUM.
        post(url, null, CODE_CONTRACT_NUM);
    }


    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        if (requestCode == CODE_CONTRACT_NUM) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject = jsonObject.optJSONObject("result_info");
                int contractNum = jsonObject.optInt("contractNum");
                // Caching the count lets changeIconIfNeeded and onResume restyle the record button
                // without another request.
                SpUtils.getInstance().put("sp_contract_num", contractNum, true);
                refreshYuyue(contractNum);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The record button reads "预约" with appointment icons only when a user is logged in and the
     * count is above 0. Otherwise it reads "门店" with store icons. The pressed icon is used when
     * the pager is on page 3. For example, count 2 with a user on page 3 gives the pressed
     * appointment icon, and count 0 on page 1 gives the normal store icon.
     */
    public void refreshYuyue(int contractNum) {
        boolean emptyYuYue = UserUtils.getUser() == null || contractNum <= 0;
        int position = vpMain.getCurrentItem();

        if (!emptyYuYue) {
            bbRecord.setBottomText("预约");
            bbRecord.setIcon(position == 3 ?
                    R.drawable.icon_appointment_pressed :
                    R.drawable.icon_appointment_normal);
        } else {
            bbRecord.setBottomText("门店");
            bbRecord.setIcon(position == 3 ?
                    R.drawable.icon_md_pressed :
                    R.drawable.icon_md_normal);
        }
    }

    /**
     * 检查弹窗
     */
    private void checkHasLayer() {
        // Shows the pkActivity pop-up at most once per calendar day. Today's year-month-day string
        // is compared with the stored "showDate", and the date is written only after the dialog is
        // shown.
        StartBean startBean = JsonParseUtil.parseObject(SpUtils.getInstance().getString("sp_start_json"),
                StartBean.class);
        if (startBean == null || startBean.result_info == null || startBean.result_info.pkActivity == null) {
            return;
        }

        Date date = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        if (TextUtils.equals(today, SpUtils.getInstance().getString("showDate"))) {
            return;
        }

        showLayerDialog(startBean.result_info.pkActivity);
        SpUtils.getInstance().put("showDate", today);
    }


    /**
     * Both the image and the close button log a statistics event and then dismiss the dialog. The
     * image additionally routes through processBannerClick. Touching outside does not close it.
     */
    private void showLayerDialog(final ADBean.ResultInfoBean pkActivity) {
        Dialog dialog = new Dialog(this, R.style.signDialog);
        View view = View.inflate(this, R.layout.dialog_main_layer_layout, null);

        final ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
        View ivClose = view.findViewById(R.id.ivClose);

        ImageLoader.display(ivImg, pkActivity.picUrl, 0);
        ivImg.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("tuanLayerClick", "点击");
            StatisticsUtils.addEvent(mActivity, "tuanLayerClick",
                    map);
            // Checking isShowing avoids dismissing a dialog that is already gone.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            processBannerClick(pkActivity);
        });

        ivClose.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("tuanLayerClose", "关闭");
            StatisticsUtils.addEvent(mActivity, "tuanLayerClose",
                    map);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 处理弹窗跳转
     */
    private void processBannerClick(ADBean.ResultInfoBean banner) {
        if ("1".equals(banner.jumpType)) {//链接
            if (!StringUtils.isEmpty(banner.jumpUrl)) {

                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_url", banner.jumpUrl);
                mActivity.startActivity(intent);
            }

        } else if ("2".equals(banner.jumpType)) {//模块跳转

            if ("1".equals(banner.jumpModule)) {//圈子列表
                startActivity(new Intent(mActivity, PiazzaActivity.class));

            } else if ("2".equals(banner.jumpModule)) {//Q&A
                startActivity(new Intent(mActivity, AnswerActivity.class));

            } else if ("3".equals(banner.jumpModule)) {//科普
                startActivity(new Intent(mActivity, KePuActivity.class));

            } else if ("4".equals(banner.jumpModule)) {

            } else if ("5".equals(banner.jumpModule)) {//邀请好友
                // The invitation screen opens only when UIUtils.isLogin returns true.
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                startActivity(new Intent(mActivity, InvitationActivity.class));
            }
        } else if ("3".equals(banner.jumpType)) {//详情跳转

            if ("1".equals(banner.jumpDetailType)) {//科普详情
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                intent.putExtra("articleId", banner.jumpDetailId);
                startActivity(intent);

            } else if ("2".equals(banner.jumpDetailType)) {
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                intent.putExtra("cardId", banner.jumpDetailId);
                intent.putExtra("mediaType", banner.mediaType);
                intent.putExtra("type", "5");
                mActivity.startActivity(intent);

            } else if ("3".equals(banner.jumpDetailType)) {
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                intent.putExtra("cardId", banner.jumpDetailId);
                intent.putExtra("mediaType", banner.mediaType);
                intent.putExtra("type", "5");
                mActivity.startActivity(intent);

            } else if ("4".equals(banner.jumpDetailType)) {//商品详情
                // Detail types "4" and "5" build the same product bean. A goodType of "4" puts the
                // id into skuId, and any other goodType puts it into id.
                ProductBean.ResultInfoBean.ListBean data = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);

                data.type = banner.goodType;
                if ("4".equals(data.type)) {
                    data.skuId = banner.jumpDetailId;
                } else {
                    data.id = banner.jumpDetailId;
                }
                intent.putExtra("bean", data);
                startActivity(intent);

            } else if ("5".equals(banner.jumpDetailType)) {
                ProductBean.ResultInfoBean.ListBean data = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);

                data.type = banner.goodType;
                if ("4".equals(data.type)) {
                    data.skuId = banner.jumpDetailId;
                } else {
                    data.id = banner.jumpDetailId;
                }
                intent.putExtra("bean", data);
                startActivity(intent);

            } else if ("6".equals(banner.jumpDetailType)) {//话题详情
                Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
                intent.putExtra("topicId", banner.jumpDetailId);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onCheckedChanged(SingleButtonGroup sbg, int position) {
        vpMain.setCurrentItem(position, false);
        bbBeautifulAct.setChecked(position == 2);
        changeIconIfNeeded(position);
    }

    /**
     * First applies the cached appointment count to the record button. Then, only when the cached
     * config has exactly five appBtnList entries in tab order, it sets each button's icon. That
     * overrides the record icon just chosen, and applies selected or unselected text colours when
     * btnColor exists. For example, position 1 gives bbAppointment the selected colour and
     * appBtnList.get(1).on, while the other four get the unselected colour and their normal icons.
     */
    private void changeIconIfNeeded(int position) {
        // 首先获取预约数量，这个数量是缓存的不用每次都网络请求
        int contractNum = SpUtils.getInstance().getInt("sp_contract_num");
        refreshYuyue(contractNum);

        StartBean startBean = JsonParseUtil.parseObject(SpUtils.getInstance().getString("sp_start_json"),
                StartBean.class);
        if (startBean == null || startBean.result_info == null) {
            return;
        }

        if (startBean.result_info.appBtnList == null || startBean.result_info.appBtnList.size() != 5) {
            return;
        }

        List<StartBean.ResultInfoBean.AppBtnListBean> appBtnList = startBean.result_info.appBtnList;
        StartBean.ResultInfoBean.BtnColorBean colorBean = startBean.result_info.btnColor;

        if (colorBean != null) {
            bbShopMall.setTextColor(position == 0 ? colorBean.selected : colorBean.unselected);
            bbAppointment.setTextColor(position == 1 ? colorBean.selected : colorBean.unselected);
            bbBeautifulAct.setTextColor(position == 2 ? colorBean.selected : colorBean.unselected);
            bbRecord.setTextColor(position == 3 ? colorBean.selected : colorBean.unselected);
            bbMe.setTextColor(position == 4 ? colorBean.selected : colorBean.unselected);
        }

        BottomIconUtils.setImageIcon(bbShopMall, position == 0 ? appBtnList.get(0).on : appBtnList.get(0).normal);
        BottomIconUtils.setImageIcon(bbAppointment, position == 1 ? appBtnList.get(1).on : appBtnList.get(1).normal);
        BottomIconUtils.setImageIcon(bbBeautifulAct, position == 2 ? appBtnList.get(2).on : appBtnList.get(2).normal);
        BottomIconUtils.setImageIcon(bbRecord, position == 3 ? appBtnList.get(3).on : appBtnList.get(3).normal);
        BottomIconUtils.setImageIcon(bbMe, position == 4 ? appBtnList.get(4).on : appBtnList.get(4).normal);
    } 

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        if (mHomeKeyEventReceiver != null) {
            unregisterReceiver(mHomeKeyEventReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePointEvent event) {
        if (event.getPosition() == 0) {
            bbShopMall.showPoint(event.isShow());
        } else if (event.getPosition() == 1) {
            bbAppointment.showPoint(event.isShow());
        } else if (event.getPosition() == 2) {
            bbRecord.showPoint(event.isShow());
        } else if (event.getPosition() == 3) {
            bbMe.showPoint(event.isShow());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("isVip", false)) {
            sbgMain.check(2);
        } else if (intent != null && intent.getBooleanExtra("isProduct", false)) {
            sbgMain.check(2);
        } else if (intent != null && intent.getBooleanExtra("isGeneReport", false)) {
            sbgMain.check(2);
        } else if (intent != null && intent.getBooleanExtra("isShopMall", false)) {
            sbgMain.check(2);
        } else if (intent != null && intent.getBooleanExtra("isRecord", false)) {
            sbgMain.check(1);
        } else {
            sbgMain.check(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so while the profile is incomplete, returning here opens
        // PerfectDataFirstActivity again. The return skips all the steps below.
        if (!PerfectUtils.isPerfect()) {
            startActivity(new Intent(this, PerfectDataFirstActivity.class));
            return;
        }

        // Clearing the flag first means one home or recents press triggers only one re-check.
        if (mShouldCheckVersion) {
            mShouldCheckVersion = false;
            VersionUtils.checkVersion();
            if (UserUtils.getUser() != null && shouldCheckService()) {
                CheckServiceUtils.checkConfirmService(this);
            }
        }

        processJump();

        // A cached value of -1 shows the normal store label and icon and asks the server again.
        // Any other value is applied directly.
        int contractNum = SpUtils.getInstance().getInt("sp_contract_num", 0);

        if (contractNum == -1) {
            bbRecord.setBottomText("门店");
            bbRecord.setIcon(R.drawable.icon_md_normal);
            checkYuyue();

        } else {
            refreshYuyue(contractNum);
        }
    }

    /**
     * Request code for the permission result. When it matches, location starts whatever
     * grantResults contain.
     */
    private static final int CODE_PERMISSIONS = 12;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_PERMISSIONS) {
            LocationManager.getInstance().startLocation(null);
        }
    }

    /**
     * 来自团的一些跳转通知
     */
    private void processJump() {
        String jumpString = SpUtils.getInstance().getString("jump_scheme", "");
        if (StringUtils.isEmpty(jumpString)) {
            return;
        }
        Uri uri = Uri.parse(jumpString);
        String path = uri.getPath();
        if ("/tuan".equals(path)) {
            if (UIUtils.isLogin(this)) {
                Intent intent = new Intent(this, GrouponDetailActivity.class);
                intent.putExtra("dataString", jumpString);
                startActivity(intent);
            }
        }
    }

    /**
     * 获取当前的页面
     */
    public BaseFragment getCurrentFragment() {
        BaseFragment fragment = null;
        if (vpMain != null && fragments != null && fragments.size() > 0
                && fragments.size() == vpMain.getChildCount()) {
            fragment = fragments.get(vpMain.getCurrentItem());
        }
        return fragment;
    }

    /**
     * 检查首页的活动页
     */
    private void checkHasActivePage() {
        String startJson = SpUtils.getInstance().getString("sp_start_json");
        StartBean startBean = JsonParseUtil.parseObject(startJson, StartBean.class);
        if (startBean == null || startBean.result_info == null || startBean.result_info.indexAd == null) {
            return;
        }

        if (StringUtils.isEmpty(startBean.result_info.indexAd.adLinkUrl)) {
            return;
        }

        Intent intent = new Intent(this, ActivePageActivity.class);
        intent.putExtra("url", startBean.result_info.indexAd.adLinkUrl);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * The privacy page opens only when no user id is stored and "is_agree" has never been set to
     * true.
     */
    private void checkShowSecretPage() {
        boolean isSaw = SpUtils.getInstance().getBoolean("is_agree", false);
        if (!StringUtils.isEmpty(UserUtils.getUserId()) || isSaw) {
            return;
        }

        startActivity(new Intent(this, SecretPageActivity.class));
    }

    /**
     * The dialog appears for a stored user that has an id but an empty agree value. Disagreeing
     * only shows a toast and leaves the dialog open. Agreeing calls AgreeUtils, and its callback
     * dismisses the dialog and saves agree as "1". It also sets "is_agree", so checkShowSecretPage
     * returns early on later launches.
     */
    private void checkShowAgreementDialog() {
        UserBean user = UserUtils.getUser();
        if (user == null || user.result_info == null) {
            return;
        }
        if (!StringUtils.isEmpty(user.result_info.id) && StringUtils.isEmpty(user.result_info.agree)) {
            new AgreementDialogUtils().createDialog(this, "https://app.shop.example/wap/rule1.html",
                    new AgreementDialogUtils.OnDialogClickListener() {
                        @Override
                        public void onDisagree(Dialog dialog) {
                            ToastUtils.show("您必须同意协议才能继续使用");
                        }

                        @Override
                        public void onAgree(Dialog dialog) {
                            AgreeUtils.agree(user.result_info.id, MainActivity.this,
                                    () -> {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        user.result_info.agree = "1";
                                        UserUtils.setUser(user);
                                        SpUtils.getInstance().put("is_agree", true);
                                    });

                        }
                    });
        }
    }

    /**
     * Set in onStop while no user is stored. onStart then refreshes the message count once a user
     * is present. For example, this happens when the user goes off to log in and comes back.
     */
    private boolean shouldRefreshCount;

    @Override
    protected void onStop() {
        super.onStop();
        if (UserUtils.getUser() == null) {
            shouldRefreshCount = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (shouldRefreshCount && UserUtils.getUser() != null) {
            shouldRefreshCount = false;
            MessagePointUtils.getInstance().checkMessageCount();
        }
    }

    private String jumpUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_START_LOGIN:
                if (StringUtils.isEmpty(jumpUrl)) {
                    return;
                }
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_url", jumpUrl);
                mActivity.startActivity(intent);
                break;
        }
    }
}
