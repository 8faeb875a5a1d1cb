/*
 * Shows one praise notification as a list row and opens the praised content when the row is
 * tapped. initView inflates the row layout and binds its fields, so it must run before initData.
 * initData reads the current bean from getData(), fills time, avatar, name, title and message, and
 * then installs the row's click listener. getTitle derives the title from resourceType and
 * messaggeType, while the tap target depends on resourceType alone.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.bean.PraiseNotificationBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PraiseNotificationHolder extends BaseListHolder<PraiseNotificationBean.ResultInfoBean> {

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
     * Kept as the context for both detail intents that the row click starts.
     */
    private Activity mActivity;

    public PraiseNotificationHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_praise_notification_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        final PraiseNotificationBean.ResultInfoBean data = getData();
        tvTime.setText(TimeUtils.getTime(data.createTime));
        ImageLoader.display(ivPhoto, data.pointUserImage, R.drawable.head48);
        tvName.setText(data.userName);
        tvTitle.setText(getTitle(data));
        tvMessage.setText(data.messageContent);

        // setOnClickListener replaces any earlier listener on the root, and the listener captures
        // this call's bean, so a reused row opens the item it currently shows.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resource type "1" opens the article details, every other type opens the card details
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
     * Appends a noun to a fixed prefix. resourceType 1 or 2 with messaggeType 1 or 2 picks one
     * pair of nouns, and resourceType 3 picks a second pair. Any other code leaves the bare
     * prefix, and so does null, because the constants sit on the left of equals. For example,
     * resourceType "3" with messaggeType "2" gives the prefix plus the fourth noun.
     */
    private String getTitle(PraiseNotificationBean.ResultInfoBean data) {
        String title = "";
        StringBuilder sb = new StringBuilder();
        sb.append("赞了我的");
        if ("1".equals(data.resourceType) ||"2".equals(data.resourceType)) {
            if ("1".equals(data.messaggeType)) {
                sb.append("帖子");
            } else if("2".equals(data.messaggeType)){
                sb.append("评论");
            }
        } else if("3".equals(data.resourceType)) {
            if ("1".equals(data.messaggeType)) {
                sb.append("提问");
            } else if("2".equals(data.messaggeType)){
                sb.append("回答");
            }
        }
        title = sb.toString();
        return title;

    }
}
