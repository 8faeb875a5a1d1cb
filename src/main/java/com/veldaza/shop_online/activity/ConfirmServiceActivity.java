/*
 * Shows one booked service for the user to review and confirm, and lets them reach the assigned
 * staff member or customer support. initView sets the layout and binds the views. initData then
 * reads a CheckServiceBean from the "bean" intent extra, fills the staff and service fields, and
 * shows one of three detail panels chosen by serviceType. Taps go through onClick: confirming
 * opens a dialog whose positive button posts the service id, and onPostResponse then opens
 * EvaluateServiceActivity and closes this screen. Calling support passes through a CALL_PHONE
 * permission check, and onRequestPermissionsResult retries the call once the permission is
 * granted.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.CheckServiceBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.PhoneUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.RatingView;
import com.veldaza.shop_online.view.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class ConfirmServiceActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Both
     * sides must use this constant.
     */
    private static final int CODE_REQUEST_CALL_PHONE = 10;
    /**
     * Tag sent with the post in confirmService and switched on in onPostResponse to tell which
     * request a response belongs to.
     */
    private static final int CODE_CONFIRM_SERVICE = 100;
    /**
     * The bound fields are package-private because the ButterKnife binder in this package assigns
     * them directly, and a private field would break that assignment.
     */
    @Bind(R.id.tvServerCount)
    TextView tvServerCount;
    @Bind(R.id.tvJFTiZhong)
    TextView tvJFTiZhong;
    @Bind(R.id.tvJFHeShui)
    TextView tvJFHeShui;
    @Bind(R.id.tvJFShiJian)
    TextView tvJFShiJian;
    @Bind(R.id.tvJFYongLiang)
    TextView tvJFYongLiang;
    @Bind(R.id.tvJFPaiBian)
    TextView tvJFPaiBian;
    @Bind(R.id.llJianFei)
    LinearLayout llJianFei;
    @Bind(R.id.tvJJBuWei)
    TextView tvJJBuWei;
    @Bind(R.id.tvJJFuWei)
    TextView tvJJFuWei;
    @Bind(R.id.tvJJYaoWei)
    TextView tvJJYaoWei;
    @Bind(R.id.tvJJDaTui)
    TextView tvJJDaTui;
    @Bind(R.id.tvJJShangBi)
    TextView tvJJShangBi;
    @Bind(R.id.llJuJian)
    LinearLayout llJuJian;
    @Bind(R.id.tvAnMoBuWei)
    TextView tvAnMoBuWei;
    @Bind(R.id.tvAnMoXiangMu)
    TextView tvAnMoXiangMu;
    @Bind(R.id.llAnMo)
    LinearLayout llAnMo;
    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivGender)
    ImageView ivGender;
    @Bind(R.id.tvZhiYe)
    TextView tvZhiYe;
    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @Bind(R.id.rating)
    RatingView rating;
    @Bind(R.id.tvRatingLevel)
    TextView tvRatingLevel;
    @Bind(R.id.ivMessage)
    ImageView ivMessage;
    @Bind(R.id.ivCall)
    ImageView ivCall;
    @Bind(R.id.tvServerName)
    TextView tvServerName;
    @Bind(R.id.tvServerAddress)
    TextView tvServerAddress;
    @Bind(R.id.tvServerTime)
    TextView tvServerTime;
    @Bind(R.id.tvContactService)
    TextView tvContactService;
    @Bind(R.id.tvConfirmService)
    TextView tvConfirmService;
    @Bind(R.id.svCenter)
    ScrollView svCenter;
    @Bind(R.id.llCenter)
    LinearLayout llCenter;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.vSpace)
    View vSpace;
    @Bind(R.id.vBottomSpace)
    View vBottomSpace;
    @Bind(R.id.tvJFFanYing)
    TextView tvJFFanYing;
    @Bind(R.id.tvJFYinShi)
    TextView tvJFYinShi;
    @Bind(R.id.tvJFJianYi)
    TextView tvJFJianYi;
    @Bind(R.id.tvJJXiaoTui)
    TextView tvJJXiaoTui;
    @Bind(R.id.tvJJJianYi)
    TextView tvJJJianYi;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.rlJJBuWei)
    RelativeLayout rlJJBuWei;
    @Bind(R.id.rlJJFuWei)
    RelativeLayout rlJJFuWei;
    @Bind(R.id.rlJJYaoWei)
    RelativeLayout rlJJYaoWei;
    @Bind(R.id.rlJJDaTui)
    RelativeLayout rlJJDaTui;
    @Bind(R.id.rlJJXiaoTui)
    RelativeLayout rlJJXiaoTui;
    @Bind(R.id.rlJJShangBi)
    RelativeLayout rlJJShangBi;
    @Bind(R.id.rlJJJianYi)
    RelativeLayout rlJJJianYi;

    /**
     * Set once in initData from the intent. onClick and confirmService read deep into it without
     * null checks. They rely on initData, which finishes the activity and attaches no click
     * listeners when the bean or its result_info is null.
     */
    private CheckServiceBean mBean;

    /**
     * setContentView must run before ButterKnife.bind, since the binder finds each view by id in
     * the content view and fails on any id it cannot find.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_service);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleView.setLeftIcon(R.drawable.closed_black);

        mBean = (CheckServiceBean) getIntent().getSerializableExtra("bean");

        // Only the bean and result_info are checked here. infoView, beapeakServeInfo and
        // erpServiceLog are dereferenced below, so they must be non-null in any bean passed to
        // this screen.
        if (mBean != null && mBean.result_info != null) {
            String serviceType = mBean.result_info.infoView.beapeakServeInfo.serviceType;

            // Type "4" hides vSpace; every other value, null included, shows it.
            vSpace.setVisibility("4".equals(serviceType) ? View.GONE : View.VISIBLE);

            // A type other than "2", "3" or "4", or a null type, calls none of the panel setters,
            // so the three panels keep the visibility the layout gives them.
            if ("2".equals(serviceType)) {// 减肥
                setJianFei(mBean.result_info.infoView.erpServiceLog);
            } else if ("3".equals(serviceType)) {
                setJuJian(mBean.result_info.infoView.erpServiceLog);
            } else if ("4".equals(serviceType)) {// 按摩
                setAnMo(mBean.result_info.infoView.erpServiceLog);
            }

            // num is joined into the text by concatenation, so a num of 3 puts 3 into the label,
            // and a null num would show as the word null.
            tvServerCount.setText("第" + mBean.result_info.infoView.num + "次服务");

            ImageLoader.display(ivPhoto, mBean.result_info.infoView.beapeakServeInfo.servePerplePciUrl, R.drawable.head70);
            tvName.setText(mBean.result_info.infoView.beapeakServeInfo.servePerpleName);
            // Only a sex value of exactly "2" picks the woman icon. Any other value, null
            // included, gets the man icon, because "2".equals(null) is false; businessType below
            // follows the same rule.
            ivGender.setImageResource("2".equals(mBean.result_info.infoView.beapeakServeInfo.servePeopleSex) ? R.drawable.icon_woman : R.drawable.icon_man);
            tvZhiYe.setText("2".equals(mBean.result_info.infoView.beapeakServeInfo.businessType) ? "形体管家" : "皮肤管家");
            tvStoreAddress.setText(mBean.result_info.infoView.beapeakServeInfo.serveStoreName);
            // The star count and the level text both come from the same evaluateGoodProportion
            // through StringUtils, so they change together.
            rating.setRatingNumber(StringUtils.getRatingCount(mBean.result_info.infoView.beapeakServeInfo.evaluateGoodProportion));
            tvRatingLevel.setText(StringUtils.getRatingTechnicianStr(mBean.result_info.infoView.beapeakServeInfo.evaluateGoodProportion));

            tvServerName.setText(mBean.result_info.infoView.beapeakServeInfo.serveName);
            tvServerAddress.setText(mBean.result_info.infoView.beapeakServeInfo.serveStoreAddress);
            tvServerTime.setText(mBean.result_info.infoView.beapeakServeInfo.serveTime);

            tvConfirmService.setOnClickListener(this);
            ivMessage.setOnClickListener(this);
            ivCall.setOnClickListener(this);
            tvContactService.setOnClickListener(this);
        } else {
            finish();
        }
    }

    /**
     * Shows the panel for type "4" and hides the other two. Its two texts are set raw, without
     * formatStr, and no row is hidden for an empty value.
     */
    private void setAnMo(CheckServiceBean.ResultInfoBean.InfoViewBean.ErpServiceLogBean erpServiceLog) {
        llAnMo.setVisibility(View.VISIBLE);
        llJianFei.setVisibility(View.GONE);
        llJuJian.setVisibility(View.GONE);

        tvAnMoBuWei.setText(erpServiceLog.actionStationView);
        tvAnMoXiangMu.setText(erpServiceLog.actionItemView);
    }

    /**
     * Shows the panel for type "3", fills each row through StringUtils.formatStr, and then hides
     * each row whose raw value is empty. Visibility is tested on the raw field, not on the
     * formatted text, so an empty value hides its row whatever formatStr returns for it.
     */
    private void setJuJian(CheckServiceBean.ResultInfoBean.InfoViewBean.ErpServiceLogBean erpServiceLog) {
        llJuJian.setVisibility(View.VISIBLE);
        llAnMo.setVisibility(View.GONE);
        llJianFei.setVisibility(View.GONE);

        tvJJBuWei.setText(StringUtils.formatStr(erpServiceLog.actionStationView));
        tvJJFuWei.setText(StringUtils.formatStr(erpServiceLog.belly));
        tvJJYaoWei.setText(StringUtils.formatStr(erpServiceLog.waistline));
        tvJJDaTui.setText(StringUtils.formatStr(erpServiceLog.thigh));
        tvJJXiaoTui.setText(StringUtils.formatStr(erpServiceLog.shank));
        tvJJShangBi.setText(StringUtils.formatStr(erpServiceLog.upperArm));
        tvJJJianYi.setText(erpServiceLog.suggest);

        rlJJBuWei.setVisibility(StringUtils.isEmpty(erpServiceLog.actionStationView) ? View.GONE : View.VISIBLE);
        rlJJFuWei.setVisibility(StringUtils.isEmpty(erpServiceLog.belly) ? View.GONE : View.VISIBLE);
        rlJJYaoWei.setVisibility(StringUtils.isEmpty(erpServiceLog.waistline) ? View.GONE : View.VISIBLE);
        rlJJDaTui.setVisibility(StringUtils.isEmpty(erpServiceLog.thigh) ? View.GONE : View.VISIBLE);
        rlJJXiaoTui.setVisibility(StringUtils.isEmpty(erpServiceLog.shank) ? View.GONE : View.VISIBLE);
        rlJJShangBi.setVisibility(StringUtils.isEmpty(erpServiceLog.upperArm) ? View.GONE : View.VISIBLE);
        rlJJJianYi.setVisibility(StringUtils.isEmpty(erpServiceLog.suggest) ? View.GONE : View.VISIBLE);
        // Attached only when suggest is non-empty, so the text has at least one line to count once
        // it is laid out.
        if (!StringUtils.isEmpty(erpServiceLog.suggest)) {
            // Multi-line text is left-aligned, a single line right-aligned
            tvJJJianYi.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // getLineCount stays 0 until the text is laid out. The listener waits for a
                    // pre-draw pass with lines, removes itself so it acts once, and then sets
                    // gravity: one line gives RIGHT, three lines give LEFT. Returning false
                    // cancels this frame so the next one draws with the new gravity.
                    if (tvJJJianYi.getLineCount() > 0) {
                        tvJJJianYi.getViewTreeObserver().removeOnPreDrawListener(this);
                        tvJJJianYi.setGravity(tvJJJianYi.getLineCount() > 1 ? Gravity.LEFT : Gravity.RIGHT);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Shows the panel for type "2" and hides the other two. Unlike setJuJian, every row stays
     * visible whatever its value; seven values go through formatStr, while suggest is set raw.
     */
    private void setJianFei(CheckServiceBean.ResultInfoBean.InfoViewBean.ErpServiceLogBean bean) {
        llJianFei.setVisibility(View.VISIBLE);
        llAnMo.setVisibility(View.GONE);
        llJuJian.setVisibility(View.GONE);
        tvJFTiZhong.setText(StringUtils.formatStr(bean.weight));
        tvJFHeShui.setText(StringUtils.formatStr(bean.drinkWater));
        tvJFShiJian.setText(StringUtils.formatStr(bean.serviceTimeView));
        tvJFYongLiang.setText(StringUtils.formatStr(bean.doseView));
        tvJFPaiBian.setText(StringUtils.formatStr(bean.defecateView));
        tvJFFanYing.setText(StringUtils.formatStr(bean.bodyResponseView));
        tvJFYinShi.setText(StringUtils.formatStr(bean.diet));
        tvJFJianYi.setText(bean.suggest);

        // Same one-shot line-count rule as in setJuJian, applied to tvJFYinShi. tvJFJianYi below
        // gets its own listener, since each listener removes only itself from its own view's
        // observer.
        tvJFYinShi.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvJFYinShi.getLineCount() > 0) {
                    tvJFYinShi.getViewTreeObserver().removeOnPreDrawListener(this);
                    tvJFYinShi.setGravity(tvJFYinShi.getLineCount() > 1 ? Gravity.LEFT : Gravity.RIGHT);
                }
                return false;
            }
        });
        tvJFJianYi.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvJFJianYi.getLineCount() > 0) {
                    tvJFJianYi.getViewTreeObserver().removeOnPreDrawListener(this);
                    tvJFJianYi.setGravity(tvJFJianYi.getLineCount() > 1 ? Gravity.LEFT : Gravity.RIGHT);
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean shouldCheckService() {
        return false;
    }

    /**
     * Dispatches by view id. The message and call branches hand the staff member's imId and phone
     * from mBean to the helper utilities, which works only because listeners exist only after
     * initData filled mBean.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirmService:
                showConfirmServiceDialog();
                break;
            case R.id.ivMessage:
                TalkUtils.startTalk(this, mBean.result_info.infoView.beapeakServeInfo.imId);
                break;
            case R.id.ivCall:
                PhoneUtils.callPhone(this, mBean.result_info.infoView.beapeakServeInfo.servePerplePhone);
                break;
            case R.id.tvContactService:
                showContactDialog();
                break;
        }
    }

    /**
     * The positive button leads to the phone-number dialog. The negative button opens
     * customer-service chat, and any exception from TalkUtils is caught and printed, so the
     * activity carries on.
     */
    private void showContactDialog() {
        DialogController dialogController = new DialogController();
        dialogController.createContactDialog(this, new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                showCallPhoneDialog();
            }

            @Override
            public void onNegativeClick() {
                try {
                    TalkUtils.startCustomerService(ConfirmServiceActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the service_number string resource. Only the positive button acts, going on to the
     * permission check, while the negative callback does nothing here.
     */
    private void showCallPhoneDialog() {
        new DialogController().createDialog(mActivity, getString(R.string.service_number), "取消", "呼叫", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                checkPermissionAndCallPhone();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Builds the dial intent first but starts it only when CALL_PHONE is already granted.
     * Otherwise it requests the permission and drops the intent, relying on
     * onRequestPermissionsResult to call back here. Dashes are stripped from the number, so
     * 12-34-56 dials tel:123456.
     */
    private void checkPermissionAndCallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + getString(R.string.service_number).replaceAll("-", "")));
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CODE_REQUEST_CALL_PHONE);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant this calls checkPermissionAndCallPhone again, which now passes its check and
        // starts the call. A denial, or an empty grantResults from a cancelled request, shows the
        // permission toast instead.
        if (requestCode == CODE_REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionAndCallPhone();
        } else {
            ToastUtils.show("请允许拨打电话权限");
        }
    }

    private void showConfirmServiceDialog() {
        DialogController dialogController = new DialogController();
        dialogController.createDialog(this, "确认服务完成", "取消", "确定", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                confirmService();
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    /**
     * Posts the service id under the key "id"; appending "" turns it into a String whatever its
     * field type. The showLoading here is balanced by dismissLoading at the top of onPostResponse.
     * The CODE_CONFIRM_SERVICE tag routes the reply there.
     */
    private void confirmService() {
        showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("id", mBean.result_info.infoView.beapeakServeInfo.id + "");

        post("https://service.example/bespeakServeController/confirmFinishServe", params, CODE_CONFIRM_SERVICE);
    }

    /**
     * Dismisses loading before anything else, so the indicator clears even when JsonUtils rejects
     * the response and the method returns early.
     */
    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        dismissLoading();

        if (!JsonUtils.isJsonRight(response)) {
            return;
        }

        switch (code) {
            case CODE_CONFIRM_SERVICE:
                // On success, passes the beapeakServeInfo object to EvaluateServiceActivity under
                // the same "bean" key and then finishes, so going back from the evaluation does
                // not return to this screen. Any exception in these steps is caught and printed.
                try {
                    ToastUtils.show("确认完成");
                    Intent intent = new Intent(mActivity, EvaluateServiceActivity.class);
                    intent.putExtra("bean", mBean.result_info.infoView.beapeakServeInfo);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
