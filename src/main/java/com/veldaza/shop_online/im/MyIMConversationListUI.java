/*
 * Draws the IM conversation list: a title bar reading 消息 with its back icon hidden, and one row
 * layout for every conversation. getCustomItemView reuses recycled rows through ImItemHolder and
 * fills them in one of three ways. Custom-view notice rows get a fixed icon and label chosen by
 * substrings of the conversation id. Shop and customer-service chats get the service icon, and
 * other chats load the contact's avatar from a URL. All rows share the same content, time and
 * unread-badge rules. Search and pull-to-refresh are switched off.
 */
package com.veldaza.shop_online.im;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.LogUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyIMConversationListUI extends IMConversationListUI {
    public MyIMConversationListUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater layoutInflater) {
        View v = layoutInflater.inflate(R.layout.im_title_view_layout, new RelativeLayout(context), false);
        ImageView ivBack = (ImageView) v.findViewById(R.id.ivBack);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        // INVISIBLE rather than GONE keeps the icon's space, so the title text stays where it is
        // when the icon shows.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("消息");
        return v;
    }

    @Override
    public View getCustomItemView(Fragment fragment, YWConversation ywConversation, View view, int i, YWContactHeadLoadHelper ywContactHeadLoadHelper, ViewGroup parent) {
        ImItemHolder holder;
        // A null view means there is nothing to recycle, so the row is inflated and its child
        // views are cached in a holder stored as the tag. A recycled row reads them back from the
        // tag.
        if (view == null) {
            holder = new ImItemHolder();
            view = UIUtils.inflate(R.layout.im_item_layout);
            holder.ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
            holder.cirPhoto = (CircleImageView) view.findViewById(R.id.cirPhoto);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvContent = (TextView) view.findViewById(R.id.tvContent);
            holder.tvTime = (TextView) view.findViewById(R.id.tvTime);
            holder.tvUnread = (TextView) view.findViewById(R.id.tvUnread);
            view.setTag(holder);
        } else {
            holder = (ImItemHolder) view.getTag();
        }
        YWConversationType type = ywConversation.getConversationType();
        // The literal "message_empty" is treated like empty content. Every visibility is set on
        // each bind because recycled rows keep the state of the conversation they showed before.
        if (StringUtils.isEmpty(ywConversation.getLatestContent())
                || "message_empty".equals(ywConversation.getLatestContent())) {
            holder.tvContent.setVisibility(View.INVISIBLE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        // The time also hides when the latest time is 0.
        if (ywConversation.getLatestTimeInMillisecond() == 0
                || StringUtils.isEmpty(ywConversation.getLatestContent())
                || "message_empty".equals(ywConversation.getLatestContent())) {
            holder.tvTime.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        // Every branch shows the avatar in the round image, and the square ivPhoto stays hidden.
        holder.cirPhoto.setVisibility(View.VISIBLE);
        holder.ivPhoto.setVisibility(View.GONE);
        if (type == YWConversationType.CustomViewConversation) {
            LogUtils.e("ConversationId:" + ywConversation.getConversationId());
            // Ids are matched by substring in this order, and the first key found picks the icon
            // and label.
            if (ywConversation.getConversationId().contains("im_identity_notice")) {
                holder.cirPhoto.setImageResource(R.drawable.icon_notice);
                holder.tvName.setText("系统通知");
            } else if (ywConversation.getConversationId().contains("im_identity_service")) {
                holder.cirPhoto.setImageResource(R.drawable.notification_service);
                holder.tvName.setText("预约通知");
            } else if (ywConversation.getConversationId().contains("im_identity_discuss")) {
                holder.cirPhoto.setImageResource(R.drawable.notification_discuss);
                holder.tvName.setText("评论");
            } else if (ywConversation.getConversationId().contains("im_identity_logistics")) {
                holder.cirPhoto.setImageResource(R.drawable.notification_logistics);
                holder.tvName.setText("物流通知");
            } else if (ywConversation.getConversationId().contains("im_identity_active")) {
                holder.cirPhoto.setImageResource(R.drawable.notification_active);
                holder.tvName.setText("活动通知");
            } else if (ywConversation.getConversationId().contains("im_identity_kefu")) {
                // 客服通知
                holder.cirPhoto.setImageResource(R.drawable.icon_kefu);
                holder.tvName.setText("在线客服");
            } else {
                holder.cirPhoto.setImageResource(R.drawable.notification_praise);
                holder.tvName.setText("赞");
            }
            holder.tvContent.setText(ywConversation.getLatestContent());
            // TimeUtils receives the millisecond value turned into a string.
            holder.tvTime.setText(TimeUtils.getTime("" + ywConversation.getLatestTimeInMillisecond()));
            // Counts up to 99 are shown as they are and larger ones as 99+, so 42 shows 42 and 150
            // shows 99+. The badge is visible only when the count is above 0.
            holder.tvUnread.setText(ywConversation.getUnreadCount() <= 99 ?
                    "" + ywConversation.getUnreadCount() : "99+");
            if (ywConversation.getUnreadCount() > 0) {
                holder.tvUnread.setVisibility(View.VISIBLE);
            } else {
                holder.tvUnread.setVisibility(View.INVISIBLE);
            }
        } else if (type == YWConversationType.SHOP
                || (ywConversation.getConversationId() != null && ywConversation.getConversationId().endsWith("中泰既康"))) {
            // 客服
            holder.cirPhoto.setImageResource(R.drawable.icon_kefu);
            // Shop chats and ids ending with the fixed suffix take the service icon but keep the
            // conversation's own simple name.
            holder.tvName.setText(StringUtils.getSimpleName(ywConversation));
            holder.tvContent.setText(ywConversation.getLatestContent());
            holder.tvTime.setText(TimeUtils.getTime("" + ywConversation.getLatestTimeInMillisecond()));
            holder.tvUnread.setText(ywConversation.getUnreadCount() <= 99 ?
                    "" + ywConversation.getUnreadCount() : "99+");
            if (ywConversation.getUnreadCount() > 0) {
                holder.tvUnread.setVisibility(View.VISIBLE);
            } else {
                holder.tvUnread.setVisibility(View.INVISIBLE);
            }
        } else {
            // 咨询
            ImageLoader.display(holder.cirPhoto, StringUtils.getSimpleUrl(ywConversation), R.drawable.head48);
            // Other chats reach here after their avatar starts loading from
            // StringUtils.getSimpleUrl, with head48 as the placeholder.
            holder.tvName.setText(StringUtils.getSimpleName(ywConversation));
            holder.tvContent.setText(ywConversation.getLatestContent());
            holder.tvTime.setText(TimeUtils.getTime("" + ywConversation.getLatestTimeInMillisecond()));
            holder.tvUnread.setText(ywConversation.getUnreadCount() <= 99 ?
                    "" + ywConversation.getUnreadCount() : "99+");
            if (ywConversation.getUnreadCount() > 0) {
                holder.tvUnread.setVisibility(View.VISIBLE);
            } else {
                holder.tvUnread.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    @Override
    public String getCustomTopConversationColor() {
        return "#ffffff";
    }

    @Override
    public int getCustomBackgroundResId() {
        return R.color.contentBackground;
    }

    @Override
    public int getCustomItemViewTypeCount() {
        // There is one item view type and every conversation gets type 0, so any recycled row can
        // be reused for any conversation.
        return 1;
    }

    @Override
    public int getCustomItemViewType(YWConversation ywConversation) {
        return 0;
    }

    @Override
    public boolean enableSearchConversations(Fragment fragment) {
        // Conversation search is off for every fragment.
        return false;
    }

    @Override
    public boolean getPullToRefreshEnabled() {
        return false;
    }

    @Override
    public boolean needHideTitleView(Fragment fragment) {
        return true;
    }

    /**
     * Caches a row's child views so a recycled row needn't look them up again.
     */
    private class ImItemHolder {
        public ImageView ivPhoto;
        public CircleImageView cirPhoto;
        public TextView tvName;
        public TextView tvContent;
        public TextView tvTime;
        public TextView tvUnread;
    }
}
