/*
 * Handles taps and long presses on rows of the IM conversation list. Custom-view conversations are
 * routed by substrings of their id: each notice kind opens its own notification activity, and the
 * customer-service id starts a chat through TalkUtils. Long presses on notice rows are refused
 * with a toast. Other rows ask for confirmation and then delete the conversation through the
 * application's IM kit instance.
 */
package com.veldaza.shop_online.im;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.activity.ActiveNotificationActivity;
import com.veldaza.shop_online.activity.DiscussNotificationActivity;
import com.veldaza.shop_online.activity.LogisticsNotificationActivity;
import com.veldaza.shop_online.activity.NotificationActivity;
import com.veldaza.shop_online.activity.PraiseNotificationActivity;
import com.veldaza.shop_online.activity.ServiceNotificationActivity;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;

public class MyIMConversationListOperation extends IMConversationListOperation {
    public MyIMConversationListOperation(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean onItemClick(Fragment fragment, YWConversation ywConversation) {
        if (ywConversation.getConversationType() == YWConversationType.CustomViewConversation) {
            // The checks run in this order and the first key the id contains wins, so an id
            // holding two keys opens the earlier screen.
            if (ywConversation.getConversationId().contains("im_identity_notice")) {
                // 点击通知
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), NotificationActivity.class));
            } else if (ywConversation.getConversationId().contains("im_identity_service")) {
                // 预约通知
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), ServiceNotificationActivity.class));
            } else if (ywConversation.getConversationId().contains("im_identity_discuss")) {
                // 评论
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), DiscussNotificationActivity.class));
            } else if (ywConversation.getConversationId().contains("im_identity_praise")) {
                // 赞
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), PraiseNotificationActivity.class));
            } else if (ywConversation.getConversationId().contains("im_identity_logistics")) {
                // 物流通知
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), LogisticsNotificationActivity.class));
            } else if (ywConversation.getConversationId().contains("im_identity_active")) {
                // 活动通知
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), ActiveNotificationActivity.class));
            } else if (ywConversation.getConversationId().contains("im_identity_kefu")) {
                // 客服
                TalkUtils.startCustomerService(fragment.getActivity());
            }
            // A custom-view row counts as handled even when its id matches none of the keys, so
            // the kit's default click never runs for it.
            return true;
        } else {
            // Ordinary chats keep the kit's default click behavior.
            return super.onItemClick(fragment, ywConversation);
        }
    }

    @Override
    public boolean onConversationItemLongClick(Fragment fragment, final YWConversation ywConversation) {
        // Among custom-view rows, only the customer-service row may be deleted; the rest are
        // notices.
        if (ywConversation.getConversationType() == YWConversationType.CustomViewConversation
                && !ywConversation.getConversationId().contains("im_identity_kefu")) {
            ToastUtils.show("通知不能删除");
        } else {
            new DialogController().createDialog(fragment.getActivity(),
                    "确定删除该消息？",
                    "取消",
                    "确定",
                    new DialogController.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Deletion runs only from the positive button; cancelling leaves the
                            // list unchanged.
                            BaseApplication.mIMKit.getConversationService().deleteConversation(ywConversation);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }
        // Returns true on every path, so the long press always counts as handled.
        return true;
    }
}
