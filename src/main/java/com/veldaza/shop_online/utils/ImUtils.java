/*
 * Connects the logged-in user to the IM service and turns custom push messages into app actions.
 * loginIM stores the kit in BaseApplication.mIMKit using the user's IM id and password, and on
 * login success addListener registers one shared push listener. The listener parses the message
 * content as JSON, reads its customize field into an ImPushBean and acts on its type: the
 * confirm-service check, the hint queue, or EventBus. exitIM logs out the stored kit.
 */
package com.veldaza.shop_online.utils;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.bean.ImPushBean;
import com.veldaza.shop_online.bean.event.LeYouMessageEvent;
import com.veldaza.shop_online.bean.event.PosEvent;
import com.veldaza.shop_online.manager.HintManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ImUtils {

    /**
     * 创建指定的消息
     */
    public static YWMessage createTextMessage(String ywOrderId, String ywOrderPrice, String ywOrderDate, String shortImageUrl) {
        // Builds four labelled lines, each ending in a newline, and wraps them in one text
        // message.
        StringBuilder builder = new StringBuilder();
        builder.append("订单编号：").append(ywOrderId).append("\n");
        builder.append("订单金额：").append(ywOrderPrice).append("\n");
        builder.append("订单时间：").append(ywOrderDate).append("\n");
        builder.append("图片地址：").append(shortImageUrl).append("\n");
        return YWMessageChannel.createTextMessage(builder.toString());
    }

    /**
     * Created once and reused, so every login registers the same listener instance.
     */
    private static IYWPushListener msgPushListener;

    /**
     * 登录阿里云
     */
    public static void loginIM() {
        try {
            // With no user, nothing is set up; any exception during setup is only logged.
            if (UserUtils.getUser() == null) return;
            //获取IM事件接口
            BaseApplication.mIMKit = (YWIMKit) YWAPI.getIMKitInstance("" + UserUtils.getUser().result_info.im_id, "YOUR_IM_APP_KEY");
            //登录参数
            YWLoginParam loginParam = YWLoginParam.createLoginParam("" + UserUtils.getUser().result_info.im_id,
                    "" + UserUtils.getUser().result_info.im_password);
            // Login errors and progress are ignored; only success registers the push listener.
            BaseApplication.mIMKit.getLoginService().login(loginParam, new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    addListener();
                }

                @Override
                public void onError(int code, String info) {
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addListener() {
        if (msgPushListener == null) {
            msgPushListener = new IYWPushListener() {
                @Override
                public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {
                    if (ywMessage == null) return;
                    if (ywMessage.getContent() == null) return;
                    try {
                        // The content must be a JSON object; anything else throws and is only
                        // logged.
                        JSONObject jsonObject = new JSONObject(ywMessage.getContent());
                        //重要结构位customize
                        ImPushBean bean = JsonParseUtil.parseObject(jsonObject.optString("customize"), ImPushBean.class);
                        // Every branch also needs a logged-in user, and unknown types are ignored.
                        if (bean == null) return;
                        //通知确认服务弹出对话框
                        if (1 == (bean.type) && UserUtils.getUser() != null) {
                            CheckServiceUtils.checkConfirmService(BaseApplication.getCurrentActivity());
                        } else if (2 == (bean.type) && UserUtils.getUser() != null) {
                            // A type 2 push is queued and shown only if it has message text.
                            if (!StringUtils.isEmpty(bean.message)) {
                                HintManager.getInstance().putMessage(bean);
                                HintManager.getInstance().showMessages(BaseApplication.getCurrentActivity());
                            }
                        } else if (3 == (bean.type) && UserUtils.getUser() != null) {
                            //leyou消息
                            LeYouMessageEvent leYouMessageEvent = new LeYouMessageEvent();
                            leYouMessageEvent.createTime = bean.createTime;
                            leYouMessageEvent.headPic = bean.headUrl;
                            leYouMessageEvent.infoCount = bean.infoCount;
                            // Posted sticky, so a subscriber that registers later still gets the
                            // latest value.
                            EventBus.getDefault().postSticky(leYouMessageEvent);
                        } else if (4 == (bean.type) && UserUtils.getUser() != null) {
                            PosEvent posEvent = new PosEvent(bean.posPayStatus, bean.posMsg);
                            // A normal post, so only subscribers registered at this moment receive
                            // it.
                            EventBus.getDefault().post(posEvent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Pushes from tribes are ignored.
                @Override
                public void onPushMessage(YWTribe ywTribe, YWMessage ywMessage) {

                }
            };
        }
        //开始监听
        IYWConversationService conversationService = BaseApplication.mIMKit.getConversationService();
        // Removing before adding keeps a repeated login from leaving the listener registered
        // twice.
        conversationService.removePushListener(msgPushListener);
        conversationService.addPushListener(msgPushListener);
    }

    /**
     * 退出阿里云
     */
    public static void exitIM() {
        try {
            // Does nothing when no kit has been created; logout runs without a callback.
            if (BaseApplication.mIMKit != null) {
                BaseApplication.mIMKit.getLoginService().logout(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
