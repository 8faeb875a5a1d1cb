/*
 * Refreshes the seven message-category conversations shown in the chat list: customer service from
 * the Unicorn SDK and the rest from one server request. checkMessageCount requires a logged-in
 * user and fetches the per-category unread counts, times and latest texts. It writes each category
 * into a conversation model through createOrUpdateModel, then posts a plain string event so
 * listeners can refresh their badges. The instance is created lazily by getInstance and kept in a
 * static field.
 */
package com.veldaza.shop_online.utils;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.bean.MessageItemBean;
import com.veldaza.shop_online.im.MyConversationModel;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MessagePointUtils {

    private static MessagePointUtils INSTANCE;
    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static MessagePointUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MessagePointUtils();
        }
        return INSTANCE;
    }

    /**
     * Per-category conversation models passed to createOrUpdateModel on every refresh.
     */
    private MyConversationModel mSystemNotificationModel;
    private MyConversationModel mAppointmentNotificationModel;
    private MyConversationModel mPraiseNotificationModel;
    private MyConversationModel mDiscussNotificationModel;
    private MyConversationModel mKeFuNotificationModel;
    private MyConversationModel mLogisticsNotificationModel;
    private MyConversationModel mActiveNotificationModel;
    public void checkMessageCount() {
        if (UserUtils.getUser() == null){
            return;
        }

        // No parameters are sent. All work happens in the success callback, and errors are
        // ignored.
        NetUtils.post("https://api.shop.example/information/findInformationItem", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    MessageItemBean info = JsonParseUtil.parseObject(response, MessageItemBean.class);
                    // If parsing yields null, reading result_info throws and is caught below
                    // before any update. A null result_info throws later, after the
                    // customer-service entry is written.
                    MessageItemBean.ResultInfoBean resultInfo = info.result_info;
                    // With no customer-service message yet, time 0 and empty content are used, and
                    // createOrUpdateModel turns that content into the "message_empty" marker.
                    UnicornMessage lastMessage = Unicorn.queryLastMessage();
                    //客服
                    createOrUpdateModel(mKeFuNotificationModel, "im_identity_kefu", Unicorn.getUnreadCount(),
                            lastMessage == null ? 0 : lastMessage.getTime(), lastMessage == null ? "" : lastMessage.getContent());
                    //系统通知
                    createOrUpdateModel(mSystemNotificationModel, "im_identity_notice", resultInfo.systemUnreadCount,
                            resultInfo.systemInfoTime, resultInfo.systemInfoContent);
                    //预约提醒
                    createOrUpdateModel(mAppointmentNotificationModel, "im_identity_service", resultInfo.serviceUnreadCount,
                            resultInfo.serviceInfoTime, resultInfo.serviceInfoContent);
                    //讨论提醒
                    createOrUpdateModel(mDiscussNotificationModel, "im_identity_discuss", resultInfo.commentUnreadCount,
                            resultInfo.commentInfoTime, resultInfo.commentInfoContent);
                    //点赞提醒
                    createOrUpdateModel(mPraiseNotificationModel, "im_identity_praise", resultInfo.pointUnreadCount,
                            resultInfo.pointInfoTime, resultInfo.pointInfoContent);
                    //物流消息
                    createOrUpdateModel(mLogisticsNotificationModel, "im_identity_logistics", resultInfo.deliveryCount,
                            resultInfo.deliveryMsgTime, resultInfo.deliveryConten);
                    //活动提醒
                    createOrUpdateModel(mActiveNotificationModel, "im_identity_active", resultInfo.activityUnreadCount,
                            resultInfo.activityInfoTime, resultInfo.activityInfoContent);
                    // Posted only after all seven updates succeed. An exception part-way leaves
                    // earlier categories updated and skips this event.
                    EventBus.getDefault().post("event_update_message_count");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the model with the identity key, unread count, time and content, then passes it to the
     * IM kit's conversation service through updateOrCreateCustomViewConversation. A null model is
     * replaced by a new one local to this call, and empty content is stored as "message_empty".
     */
    private void createOrUpdateModel(MyConversationModel model, String identity, int unreadCount, long lastestTime, String content) {
        if (model == null) {
            model = new MyConversationModel();
        }
        model.setIdentity(identity);
        model.setUnreadCount(unreadCount);
        model.setLastestTime(lastestTime);
        model.setContent(StringUtils.isEmpty(content)?"message_empty":content);
        BaseApplication.mIMKit.getConversationService().updateOrCreateCustomViewConversation(model);
    }

}
