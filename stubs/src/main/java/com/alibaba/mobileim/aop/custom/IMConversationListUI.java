/* Stand-in for the Alibaba IM SDK's conversation list UI customization: defaults keep the SDK's own look. */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

public class IMConversationListUI {

    public IMConversationListUI(Pointcut pointcut) {
    }

    /** Null keeps the default title. */
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }

    /** Null keeps the default row view. */
    public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView,
                                  int viewType, YWContactHeadLoadHelper headLoadHelper, ViewGroup parent) {
        return null;
    }

    /** Null keeps the default colour of pinned conversations. */
    public String getCustomTopConversationColor() {
        return null;
    }

    public int getCustomBackgroundResId() {
        return 0;
    }

    public int getCustomItemViewTypeCount() {
        return 0;
    }

    public int getCustomItemViewType(YWConversation conversation) {
        return 0;
    }

    public boolean enableSearchConversations(Fragment fragment) {
        return false;
    }

    public boolean getPullToRefreshEnabled() {
        return false;
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }
}
