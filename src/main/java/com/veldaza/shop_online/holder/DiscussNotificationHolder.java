/*
 * Shows one discussion notification. initData fills the time, avatar and user name, a title built
 * from the reply text, and a content line quoting the commented text, then makes the whole row
 * open the related article or card. getTitle and getContent both choose a prefix from resourceType
 * and messaggeType. In the click handler, resourceType also decides which detail activity starts.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.bean.DiscussNotificationBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 讨论通知页面Item
 */

public class DiscussNotificationHolder extends BaseListHolder<DiscussNotificationBean.ResultInfoBean> {
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvMessage)
    TextView tvMessage;

    /**
     * Context for starting the detail activities when the row is tapped.
     */
    private Activity mActivity;

    public DiscussNotificationHolder(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_discuss_notification_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Declared final so the click listener below can read it; the listener stays tied to the
        // bean present at this initData call.
        final DiscussNotificationBean.ResultInfoBean data = getData();
        tvTime.setText(TimeUtils.getTime(data.createTime));
        ImageLoader.display(ivPhoto,data.commentUserImage,R.drawable.head48);
        tvName.setText(data.userName);
        tvTitle.setText(getTitle(data));
        tvMessage.setText(getContent(data));
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only resourceType "1" opens KePuDetailsActivity with articleId; every other
                // value, including null, opens LeYouDetailActivity with cardId and mediaType.
                if ("1".equals(data.resourceType)) {
                    Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                    intent.putExtra("articleId", data.resourceId);
                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                    intent.putExtra("cardId", data.resourceId);
                    intent.putExtra("mediaType", data.mediaType);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取显示内容
     */
    private SpannableStringBuilder getContent(DiscussNotificationBean.ResultInfoBean data) {
        SpanUtils spanUtils = new SpanUtils();
        // Prefix table: resourceType "1" or "2" gives "我的帖子：" for messaggeType "1" and "我的评论：" for
        // "2" or "3"; resourceType "3" gives "我的提问：" or "我的回答：" the same way; any other
        // combination adds no prefix.
        if ("1".equals(data.resourceType) || "2".equals(data.resourceType)) {
            if ("1".equals(data.messaggeType)) {
                spanUtils.append("我的帖子：").setForegroundColor(Color.parseColor("#333333"));
            } else if ("2".equals(data.messaggeType) || "3".equals(data.messaggeType)) {
                spanUtils.append("我的评论：").setForegroundColor(Color.parseColor("#333333"));
            }
        } else if ("3".equals(data.resourceType)) {
            if ("1".equals(data.messaggeType)) {
                spanUtils.append("我的提问：").setForegroundColor(Color.parseColor("#333333"));
            } else if ("2".equals(data.messaggeType) || "3".equals(data.messaggeType)) {
                spanUtils.append("我的回答：").setForegroundColor(Color.parseColor("#333333"));
            }
        }
        // A null beCommentContent becomes an empty string, so the result may be just the prefix or
        // entirely empty.
        return spanUtils.append(data.beCommentContent == null ? "" : data.beCommentContent).create();
    }

    /**
     * 获取回复之前的标题
     */
    private String getTitle(DiscussNotificationBean.ResultInfoBean data) {
        StringBuilder builder = new StringBuilder();
        // Same branching as getContent: for example, resourceType "3" with messaggeType "1" yields
        // "回答：" plus messageContent, while resourceType "1" with messaggeType "2" yields "回复："
        // plus it.
        if ("1".equals(data.resourceType) || "2".equals(data.resourceType)) {
            if ("1".equals(data.messaggeType)) {
                builder.append("评论：");
            } else if ("2".equals(data.messaggeType) || "3".equals(data.messaggeType)) {
                builder.append("回复：");
            }
        } else if ("3".equals(data.resourceType)) {
            if ("1".equals(data.messaggeType)) {
                builder.append("回答：");
            } else if ("2".equals(data.messaggeType)|| "3".equals(data.messaggeType)) {
                builder.append("回复：");
            }
        }
        // A null messageContent is appended as nothing, so unmatched codes with no content give an
        // empty title.
        return builder.append(data.messageContent == null ? "" : data.messageContent).toString();
    }
}
