/*
 * Invitation screen that lets a signed-in user share a personal invite link built from their user
 * number. The link can go out as a QR code in a bottom dialog, to WeChat chats or moments, or by
 * SMS. initData runs after initView has bound the four option layouts, and it builds the link and
 * the WeChat API handle once. Each click logs a statistics event first and then goes to the
 * matching share path.
 */
package com.veldaza.shop_online.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.CodeUtils;
import com.veldaza.shop_online.utils.ShareStringUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.WXShare;

import java.util.HashMap;

/**
 * 邀请页
 */

public class InvitationActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.llCode)
    LinearLayout llCode;
    @Bind(R.id.llWeChat)
    LinearLayout llWeChat;
    @Bind(R.id.llFriend)
    LinearLayout llFriend;
    @Bind(R.id.llMessage)
    LinearLayout llMessage;

    /**
     * Invite link ending in the user's number. It is set in initData and reused by the QR, WeChat
     * and SMS paths.
     */
    private String mShareStr;
    private IWXAPI wxApi;
    /**
     * Read from the "isHomeIn" extra, this picks which statistics key, "homeInvite" or "myInvite",
     * each share event is logged under.
     */
    private boolean isHomeIn;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a user the screen shows a toast and closes. The return stops the rest from
        // reading the null user when building the link.
        if (UserUtils.getUser() == null) {
            ToastUtils.show("用户未登录");
            finish();
            return;
        }
        isHomeIn = getIntent().getBooleanExtra("isHomeIn", false);
        mShareStr = "https://app.shop.example/wap/index.html?userCode=" + UserUtils.getUser().result_info.user_no;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        llCode.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        llFriend.setOnClickListener(this);
        llMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each event map holds a single entry: the entry-point key mapped to a label for the
        // chosen channel.
        HashMap<String, String> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.llCode:
                map.put(isHomeIn ? "homeInvite" : "myInvite", "面对面分享");
                StatisticsUtils.addEvent(mActivity, "invitation", map);
                showCode();
                break;
            case R.id.llWeChat://微信好友群分享
                // The share title is ShareStringUtils' text when non-empty, otherwise the
                // message_title string resource.
                String shareStr = ShareStringUtils.getStr();
                map.put(isHomeIn ? "homeInvite" : "myInvite", "微信好友群");
                StatisticsUtils.addEvent(mActivity, "invitation", map);
                // The final true selects the chat or group target. The moments branch below passes
                // false with the same link and texts.
                shareWx(mShareStr, StringUtils.isEmpty(shareStr) ? getString(R.string.message_title) : shareStr, getString(R.string.message_description), true);
                break;
            case R.id.llFriend://微信朋友圈分享
                String shareStr1 = ShareStringUtils.getStr();
                map.put(isHomeIn ? "homeInvite" : "myInvite", "微信朋友圈");
                StatisticsUtils.addEvent(mActivity, "invitation", map);
                shareWx(mShareStr, StringUtils.isEmpty(shareStr1) ? getString(R.string.message_title) : shareStr1, getString(R.string.message_description), false);
                break;
            case R.id.llMessage:
                map.put(isHomeIn ? "homeInvite" : "myInvite", "短信");
                StatisticsUtils.addEvent(mActivity, "invitation", map);
                // The SMS body is the message_start string followed directly by the link.
                sendSMS(getString(R.string.message_start) + mShareStr);
                break;
        }
    }

    private void shareWx(String url, String title, String descriotion, boolean isWeChat) {
        // When the WeChat app is not installed, only a toast is shown and nothing is shared.
        if (wxApi.isWXAppInstalled()) {
            BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_icon);
            WXShare wxShare = WXShare.getWXShare(mActivity, wxApi);
            wxShare.setWXWeb(url, title, descriotion, isWeChat);
        } else {
            ToastUtils.show("没有安装微信");
        }
    }

    private void showCode() {
        final Dialog codeDialog = new Dialog(this, R.style.signDialog);
        View view = View.inflate(this, R.layout.dialog_code_layout, null);
        final ImageView ivCode = (ImageView) view.findViewById(R.id.ivCode);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        // The QR code is rendered at 142dp converted to pixels. If generation returns null, the
        // image stays empty but the dialog still opens.
        Bitmap code = CodeUtils.createQRCode(mShareStr, UIUtils.dip2px(142));
        if (code != null) {
            ivCode.setImageBitmap(code);
        }

        // Cancel dismisses only while the dialog is showing, so extra taps do nothing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (codeDialog.isShowing()) {
                    codeDialog.dismiss();
                }
            }
        });
        codeDialog.setContentView(view);
        // Window attributes are changed after setContentView and before show, so the dialog spans
        // the full screen width and sits at the bottom.
        Window window = codeDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIUtils.getScreenWidth(this);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
        codeDialog.show();
    }

    private void sendSMS(String message) {
        // ACTION_SENDTO with a bare "smsto:" URI leaves the recipient blank for the user to fill
        // in. The body is prefilled through the "sms_body" extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }
}
