/* Stand-in for the Alibaba IM SDK's chat page UI customization: defaults keep the SDK's own look. */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;

public class IMChattingPageUI {

    public IMChattingPageUI(Pointcut pointcut) {
    }

    /** Null keeps the default title bar. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater,
                                   YWConversation conversation) {
        return null;
    }

    public boolean needShowName(YWConversation conversation, boolean isSelf) {
        return true;
    }

    /** 0 keeps the default head image. */
    public int getDefaultHeadImageResId() {
        return 0;
    }

    public void onStart(Fragment fragment, Intent intent, ChattingDetailPresenter presenter) {
    }
}
