/*
 * Message center: it embeds the IM kit's conversation list in flMessage and fills it with seven
 * custom entries. One entry holds customer service data from the Unicorn SDK, and six hold
 * categories counted by the server. Users who are not logged in are sent away at once. A banner
 * asks the user to enable notifications when they are off. On the first resume with
 * BaseApplication.mIMKit ready, the list fragment and placeholder entries are set up. Every resume
 * then requests the server counts, and onPostResponse rewrites all seven entries through
 * createOrUpdateModel.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.MessageItemBean;
import com.veldaza.shop_online.im.MyConversationModel;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NotificationsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tvOpenNotification)
    TextView tvOpenNotification;
    @Bind(R.id.ivCloseNotification)
    ImageView ivCloseNotification;
    @Bind(R.id.llOpenNotification)
    LinearLayout llOpenNotification;
    @Bind(R.id.flMessage)
    FrameLayout flMessage;

    /**
     * Tags the message-count request so onPostResponse can route its reply.
     */
    private static final int CODE_GET_MESSAGE_ITEM = 100;
    /**
     * One model per custom entry; each is passed to createOrUpdateModel together with its fixed
     * identity string.
     */
    private MyConversationModel mKeFuNotificationModel;
    private MyConversationModel mSystemNotificationModel;
    private MyConversationModel mAppointmentNotificationModel;
    private MyConversationModel mDiscussNotificationModel;
    private MyConversationModel mPraiseNotificationModel;
    private MyConversationModel mLogisticsNotificationModel;
    private MyConversationModel mActiveNotificationModel;
    /**
     * Stops the fragment from being replaced again and the placeholders from being rebuilt on
     * later resumes.
     */
    private boolean isFirst = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //判断是否登录
        if (!UIUtils.isLogin(this)) {
            finish();
            return;
        }

        //显示打开消息通知View
        llOpenNotification.setVisibility(NotificationsUtils.isNotificationEnabled(mActivity) ? View.GONE : View.VISIBLE);
        //各种点击事件
        ivCloseNotification.setOnClickListener(this);
        tvOpenNotification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCloseNotification:
                // Hides the banner only for this instance of the page.
                llOpenNotification.setVisibility(View.GONE);
                break;
            case R.id.tvOpenNotification:
                // Opens the general system settings screen, not the app's own notification page.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //首次进入且IM已初始化时显示会话列表页面
        if (isFirst && BaseApplication.mIMKit != null) {
            try {
                // Cleared before the calls below, so if one of them throws, the catch ends the
                // attempt and it is not retried.
                isFirst = false;
                //得到内置会话列表的fragment
                Fragment conversationFragment = BaseApplication.mIMKit.getConversationFragment();
                //添加fragment到页面显示
                getSupportFragmentManager().beginTransaction().replace(R.id.flMessage, conversationFragment).commit();

                //先以未读数为0、消息为空创建各会话条目
                createOrUpdateModel(mKeFuNotificationModel, "im_identity_kefu", 0, 0, "message_empty");
                createOrUpdateModel(mSystemNotificationModel, "im_identity_notice", 0, 0, "message_empty");
                createOrUpdateModel(mAppointmentNotificationModel, "im_identity_service", 0, 0, "message_empty");
                createOrUpdateModel(mDiscussNotificationModel, "im_identity_discuss", 0, 0, "message_empty");
                createOrUpdateModel(mPraiseNotificationModel, "im_identity_praise", 0, 0, "message_empty");
                createOrUpdateModel(mLogisticsNotificationModel, "im_identity_logistics", 0, 0, "message_empty");
                createOrUpdateModel(mActiveNotificationModel, "im_identity_active", 0, 0, "message_empty");

                //删除会话列表中该客服账号的会话
                EServiceContact serviceContact = new EServiceContact("中泰既康", 162452798);
                YWConversation conversation = BaseApplication.mIMKit.getConversationService().getConversation(serviceContact);
                BaseApplication.mIMKit.getConversationService().deleteConversation(conversation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //获取消息列表
        getMessageItem();
    }

    /**
     * 获取消息列表
     */
    private void getMessageItem() {
        // Without a user no request is sent, and the entries keep their current values.
        if (UserUtils.getUser() == null) {
            return;
        }
        // The request carries no parameters.
        post("https://app.example/information/findInformationItem", null, CODE_GET_MESSAGE_ITEM);
    }
    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Checked before the switch, so a rejected body updates no entries for any request code.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }

        switch (requestCode) {
            case CODE_GET_MESSAGE_ITEM:
                try {
                    //获取消息列表
                    MessageItemBean messageItemBean = JsonParseUtil.parseObject(response, MessageItemBean.class);
                    // A null result_info makes the field reads below throw; the catch logs it and
                    // the entries keep their old values.
                    MessageItemBean.ResultInfoBean resultInfo = messageItemBean.result_info;
                    //创建或更新七鱼客服model
                    UnicornMessage unicornMessage = Unicorn.queryLastMessage();
                    int unreadCount = Unicorn.getUnreadCount();
                    // Customer service data comes from the Unicorn SDK, not the server; with no
                    // last message, time 0 and "" are passed, and "" becomes "message_empty".
                    createOrUpdateModel(mKeFuNotificationModel, "im_identity_kefu", unreadCount, unicornMessage == null ? 0 : unicornMessage.getTime(), unicornMessage == null ? "" : unicornMessage.getContent());

                    //创建或更新系统通知model
                    createOrUpdateModel(mSystemNotificationModel, "im_identity_notice", resultInfo.systemUnreadCount, resultInfo.systemInfoTime, resultInfo.systemInfoContent);
                    //创建或更新预约通知model
                    createOrUpdateModel(mAppointmentNotificationModel, "im_identity_service", resultInfo.serviceUnreadCount, resultInfo.serviceInfoTime, resultInfo.serviceInfoContent);
                    //创建或更新评论model
                    createOrUpdateModel(mDiscussNotificationModel, "im_identity_discuss", resultInfo.commentUnreadCount, resultInfo.commentInfoTime, resultInfo.commentInfoContent);
                    //创建或更新点赞model
                    createOrUpdateModel(mPraiseNotificationModel, "im_identity_praise", resultInfo.pointUnreadCount, resultInfo.pointInfoTime, resultInfo.pointInfoContent);
                    //创建或更新物流提醒model
                    createOrUpdateModel(mLogisticsNotificationModel, "im_identity_logistics", resultInfo.deliveryCount, resultInfo.deliveryMsgTime, resultInfo.deliveryConten);
                    //创建或更新活动通知model
                    createOrUpdateModel(mActiveNotificationModel, "im_identity_active", resultInfo.activityUnreadCount, resultInfo.activityInfoTime, resultInfo.activityInfoContent);
                } catch (Exception e) {
                    // Also catches failures from the IM conversation service inside
                    // createOrUpdateModel.
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * 创建或更新Model
     *
     * @param unreadCount          未读消息
     */
    private void createOrUpdateModel(MyConversationModel myConversationModel, String identity, int unreadCount, long lastestTime, String content) {
        if (myConversationModel == null) {
            myConversationModel = new MyConversationModel();
        }

        //标识、未读数量、最新的会话（消息）时间、最后一条消息的内容
        myConversationModel.setIdentity(identity);
        myConversationModel.setUnreadCount(unreadCount);
        myConversationModel.setLastestTime(lastestTime);
        myConversationModel.setContent(StringUtils.isEmpty(content) ? "message_empty" : content);//如果是空（null，""）传入"message_empty"

        //创建或更新会话列表的Item条目
        BaseApplication.mIMKit.getConversationService().updateOrCreateCustomViewConversation(myConversationModel);
    }
}
