/*
 * Stand-in for the Alibaba IM SDK's YWIMKit: login always fails through onError and there are no
 * chats (the IM server is not available here). The conversation list holds only the app's own
 * custom-view conversations (rows it creates or updates, e.g. notification counts), drawn and
 * handled by the classes bound with AdviceBinder; the unread count is the sum of theirs.
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageSender;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationUpdateModel;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.login.IYWLoginService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YWIMKit {

    /** Error code passed to onError when a login cannot reach the IM server. */
    public static final int ERROR_NO_SERVER = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUserId;
    private final String mAppKey;
    private final List<IYWPushListener> mPushListeners = new ArrayList<>();
    /** The conversations, newest first. */
    private final List<CustomConversation> mConversations = new ArrayList<>();
    private final List<BaseAdapter> mLists = new ArrayList<>();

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
                mConversations.remove(conversation);
                changed();
            }

            @Override
            public void updateOrCreateCustomViewConversation(YWCustomConversationUpdateModel model) {
                CustomConversation conversation = null;
                for (CustomConversation c : mConversations) {
                    if (c.mId.equals(model.getIdentity())) {
                        conversation = c;
                    }
                }
                if (conversation == null) {
                    conversation = new CustomConversation(model.getIdentity());
                    mConversations.add(conversation);
                }
                conversation.mContent = model.getContent();
                conversation.mTime = model.getLastestTime();
                conversation.mUnread = model.getUnreadCount();
                Collections.sort(mConversations, (a, b) -> Long.compare(b.mTime, a.mTime));
                changed();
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

    public Fragment getConversationFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.mKit = this;
        return fragment;
    }

    public int getUnreadCount() {
        int count = 0;
        for (CustomConversation c : mConversations) {
            count += c.mUnread;
        }
        return count;
    }

    /**
     * There is no chat screen here: the intent names no activity and only carries the target
     * user and app key.
     */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        return new Intent().putExtra("userId", userId).putExtra("appKey", appKey);
    }

    private void changed() {
        for (BaseAdapter list : mLists) {
            list.notifyDataSetChanged();
        }
    }

    /** A conversation of the app's own, keyed by the identity it was created with. */
    private static class CustomConversation extends YWConversation {
        final String mId;
        String mContent;
        long mTime;
        int mUnread;

        CustomConversation(String id) {
            mId = id;
        }

        @Override
        public YWConversationType getConversationType() {
            return YWConversationType.CustomViewConversation;
        }

        @Override
        public String getConversationId() {
            return mId;
        }

        /** Null: nothing can be sent without the IM server. */
        @Override
        public IYWMessageSender getMessageSender() {
            return null;
        }

        @Override
        public String getLatestContent() {
            return mContent;
        }

        @Override
        public long getLatestTimeInMillisecond() {
            return mTime;
        }

        @Override
        public int getUnreadCount() {
            return mUnread;
        }

        @Override
        public String getLatestEServiceContactId() {
            return null;
        }
    }

    /**
     * The conversation list: a title and a list whose rows the bound IMConversationListUI draws
     * (a plain text row without one) and whose taps the bound IMConversationListOperation handles.
     */
    public static class ConversationListFragment extends Fragment {
        YWIMKit mKit;
        private BaseAdapter mAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final IMConversationListUI ui = AdviceBinder.newAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, IMConversationListUI.class);
            final IMConversationListOperation operation = AdviceBinder.newAdvice(
                    PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, IMConversationListOperation.class);
            final List<CustomConversation> conversations = mKit == null ? new ArrayList<CustomConversation>() : mKit.mConversations;
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            View title = ui == null || ui.needHideTitleView(this) ? null : ui.getCustomConversationListTitle(this, getContext(), inflater);
            if (title != null) {
                root.addView(title);
            }
            ListView list = new ListView(getContext());
            if (ui != null && ui.getCustomBackgroundResId() != 0) {
                list.setBackgroundResource(ui.getCustomBackgroundResId());
            }
            mAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return conversations.size();
                }

                @Override
                public Object getItem(int position) {
                    return conversations.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public int getViewTypeCount() {
                    return ui == null ? 1 : Math.max(1, ui.getCustomItemViewTypeCount());
                }

                @Override
                public int getItemViewType(int position) {
                    return ui == null ? 0 : ui.getCustomItemViewType(conversations.get(position));
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View row = ui == null ? null : ui.getCustomItemView(ConversationListFragment.this, conversations.get(position),
                            convertView, getItemViewType(position), new YWContactHeadLoadHelper(), parent);
                    if (row == null) {
                        row = new TextView(parent.getContext());
                        ((TextView) row).setText(conversations.get(position).getLatestContent());
                    }
                    return row;
                }
            };
            list.setAdapter(mAdapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (operation != null) {
                    operation.onItemClick(this, conversations.get(position));
                }
            });
            list.setOnItemLongClickListener((parent, view, position, id) ->
                    operation != null && operation.onConversationItemLongClick(this, conversations.get(position)));
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mKit != null) {
                mKit.mLists.add(mAdapter);
            }
            return root;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (mKit != null) {
                mKit.mLists.remove(mAdapter);
            }
        }
    }
}
