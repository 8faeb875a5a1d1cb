/*
 * Stand-in for the Alibaba IM SDK's YWIMKit: login always fails through onError, the conversation
 * list is empty and the unread count is 0 (the IM server is not available here).
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomConversationUpdateModel;
import com.alibaba.mobileim.login.IYWLoginService;

import java.util.ArrayList;
import java.util.List;

public class YWIMKit {

    /** Error code passed to onError when a login cannot reach the IM server. */
    public static final int ERROR_NO_SERVER = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUserId;
    private final String mAppKey;
    private final List<IYWPushListener> mPushListeners = new ArrayList<>();

    YWIMKit(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, final IWxCallback callback) {
                if (callback == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ERROR_NO_SERVER, "IM server not available");
                    }
                });
            }

            @Override
            public void logout(IWxCallback callback) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
    }

    public IYWConversationService getConversationService() {
        return new IYWConversationService() {
            @Override
            public void addPushListener(IYWPushListener listener) {
                if (listener != null && !mPushListeners.contains(listener)) {
                    mPushListeners.add(listener);
                }
            }

            @Override
            public void removePushListener(IYWPushListener listener) {
                mPushListeners.remove(listener);
            }

            @Override
            public YWConversation getConversation(EServiceContact contact) {
                return null;
            }

            @Override
            public void deleteConversation(YWConversation conversation) {
            }

            @Override
            public void updateOrCreateCustomViewConversation(YWCustomConversationUpdateModel model) {
            }
        };
    }

    public IYWContactService getContactService() {
        return new IYWContactService() {
            @Override
            public IYWContact getWXIMContact(final String userId) {
                return new IYWContact() {
                    @Override
                    public String getShowName() {
                        return userId;
                    }

                    @Override
                    public String getAvatarPath() {
                        return null;
                    }
                };
            }
        };
    }

    /** An empty fragment: there are no conversations to list. */
    public Fragment getConversationFragment() {
        return new Fragment();
    }

    public int getUnreadCount() {
        return 0;
    }

    /**
     * There is no chat screen here: the intent names no activity and only carries the target
     * user and app key.
     */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        return new Intent().putExtra("userId", userId).putExtra("appKey", appKey);
    }
}
