/*
 * Fills each row of a message list from one LeYouMessageBean list entry. bindHolder reads three
 * string codes: functionType, messaggeType (as spelled in the bean) and erpCard.mediaType. From
 * these it sets which view groups are visible, and it asks the private helpers below for the
 * content text, the description, and the image or video cover URL. Clicking the row or the "see
 * all" link opens the detail screen for the item. When an erpCard is present, topic and user links
 * inside the content text open their own screens. The holder's views are bound by ButterKnife in
 * the holder constructor, so they exist before bindHolder runs.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.PersonalHomePagerActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.LeYouMessageBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.view.SeeAllTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LeYouMessageRvAdapter extends BaseRvAdapter<LeYouMessageBean.ResultInfoBean.ListBean, LeYouMessageRvAdapter.LeYouMessageRvHolder> {
    public LeYouMessageRvAdapter(@NonNull Activity activity, @NonNull ArrayList<LeYouMessageBean.ResultInfoBean.ListBean> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    protected LeYouMessageRvHolder createHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout's root params apply, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new LeYouMessageRvHolder(mInflater.inflate(R.layout.item_le_you_message_layout, parent, false));
    }

    @Override
    protected void bindHolder(LeYouMessageRvHolder holder, int position) {
        // mList, mActivity and mInflater are not declared here; they come from BaseRvAdapter.
        final LeYouMessageBean.ResultInfoBean.ListBean bean = mList.get(position);
        String publicType = getPublicType(bean);
        // publicType is non-null only for functionType "3" rows with an erpCard, so the public
        // media frame shows only there, and only for mediaType "1" or "2". A "2" also shows the
        // play overlay.
        holder.flPublicImgGroup.setVisibility(("1".equals(publicType) || "2".equals(publicType)) ? View.VISIBLE : View.GONE);
        holder.ivPublicPlay.setVisibility("2".equals(publicType) ? View.VISIBLE : View.GONE);
        if ("1".equals(publicType) || "2".equals(publicType)) {
            // erpCard cannot be null here, because getPublicType returns null whenever erpCard is
            // missing.
            ImageLoader.display(holder.ivPublicBg, bean.erpCard.picUrl, true, 0);
        }
        ImageLoader.display(holder.ivPhoto, bean.commentUserImage, R.drawable.head48);
        holder.tvName.setText(bean.userName);
        // A gender of "2" puts the woman icon at the right of the name. Any other value, null
        // included, gets the man icon.
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, "2".equals(bean.gender) ? R.drawable.icon_woman : R.drawable.icon_man, 0);
        ImageLoader.displayDrawableGif(holder.ivPublicImg, R.drawable.vip);
        // For example, functionType "2" shows the ivZan icon and hides tvContent, while "3" shows
        // the vip gif in ivPublicImg and hides the flImgGroup frame below.
        holder.ivPublicImg.setVisibility("3".equals(bean.functionType) ? View.VISIBLE : View.GONE);
        holder.ivZan.setVisibility("2".equals(bean.functionType) ? View.VISIBLE : View.GONE);
        holder.tvContent.setVisibility("2".equals(bean.functionType) ? View.GONE : View.VISIBLE);
        holder.tvDate.setText(TimeUtils.turnDateTime(bean.createTime, "M-d"));
        holder.tvContent.setText(getContentText(bean));
        holder.flImgGroup.setVisibility("3".equals(bean.functionType) ? View.GONE : View.VISIBLE);
        holder.tvDescribe.setText(getDescribe(bean));
        // getDescribe is evaluated a second time for visibility. Only null hides the view; an
        // empty string leaves it visible but blank.
        holder.tvDescribe.setVisibility(getDescribe(bean) == null ? View.GONE : View.VISIBLE);
        String imgUrl = getImgUrl(bean);
        String videoImgUrl = getVideoImgUrl(bean);
        // getImgUrl needs mediaType "1" and getVideoImgUrl needs "2", so at most one is non-null.
        // Example: functionType "1", messaggeType "1", mediaType "2" gives a video cover, a
        // visible ivImg and a visible play icon.
        ImageLoader.display(holder.ivImg, imgUrl != null ? imgUrl : videoImgUrl, true, R.drawable.wait75);
        holder.ivImg.setVisibility((imgUrl == null && videoImgUrl == null) ? View.GONE : View.VISIBLE);
        holder.ivPlay.setVisibility(videoImgUrl != null ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind and capture this row's bean, so a recycled holder
        // opens the item it currently shows.
        holder.itemView.setOnClickListener(view -> processItemClick(bean));
        holder.tvContent.setOnSeeAllClickListener(() -> processItemClick(bean));
        // Rows without erpCard skip the topic and user wiring of tvContent. The row click and
        // see-all above are still set.
        if (bean.erpCard == null) return;
        holder.tvContent.setTopicJson(bean.erpCard.topicJson);
        holder.tvContent.setUserList(bean.erpCard.userList);
        holder.tvContent.setOnTopicClickListener(topicBean -> {
            Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
            intent.putExtra("topicId", topicBean.topicId);
            mActivity.startActivity(intent);
        });
        holder.tvContent.setOnUserClickListener(userBean -> {
            Intent intent = new Intent(mActivity, PersonalHomePagerActivity.class);
            intent.putExtra("headUrl", userBean.img_url);
            intent.putExtra("name", userBean.nick_name);
            intent.putExtra("anotherId", userBean.id);
            mActivity.startActivity(intent);
        });
    }

    /**
     * Opens LeYouDetailActivity for the item behind the message, passing its resourceId as cardId
     * along with its mediaType.
     */
    private void processItemClick(LeYouMessageBean.ResultInfoBean.ListBean bean) {
        Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
        intent.putExtra("cardId", bean.resourceId);
        intent.putExtra("mediaType", bean.mediaType);
        mActivity.startActivity(intent);
    }

    /**
     * Returns erpCard.mediaType for functionType "3" rows that have an erpCard, and null
     * otherwise. The mediaType itself may also be null, which bindHolder treats like any value
     * other than "1" or "2".
     */
    private String getPublicType(LeYouMessageBean.ResultInfoBean.ListBean bean) {
        if ("3".equals(bean.functionType) && bean.erpCard != null) {
            return bean.erpCard.mediaType;
        }
        return null;
    }

    /**
     * Returns text only for these cases: functionType "1" with messaggeType "1", or functionType
     * "2" with messaggeType "3", when the card is text-only (mediaType empty or "0"); functionType
     * "1" with messaggeType "2", which gives the comment's content; and functionType "2" with
     * messaggeType "4", which gives messageContent. Every other combination returns null, which
     * hides tvDescribe.
     */
    private String getDescribe(LeYouMessageBean.ResultInfoBean.ListBean bean) {
        String result = null;
        if ("1".equals(bean.functionType)) {
            if ("1".equals(bean.messaggeType)) {
                if (bean.erpCard != null &&
                        (StringUtils.isEmpty(bean.erpCard.mediaType) || "0".equals(bean.erpCard.mediaType))) {
                    result = bean.erpCard.content;
                }
            } else if ("2".equals(bean.messaggeType)) {
                if (bean.commentBean != null) result = bean.commentBean.content;
            }
        } else if ("2".equals(bean.functionType)) {
            if ("3".equals(bean.messaggeType)) {
                if (bean.erpCard != null &&
                        (StringUtils.isEmpty(bean.erpCard.mediaType) || "0".equals(bean.erpCard.mediaType))) {
                    result = bean.erpCard.content;
                }
            } else if ("4".equals(bean.messaggeType)) {
                result = bean.messageContent;
            }
        }
        return result;
    }

    /**
     * Uses the same functionType and messaggeType pairs as getDescribe, but returns the card's
     * picUrl only for mediaType "1".
     */
    private String getImgUrl(LeYouMessageBean.ResultInfoBean.ListBean bean) {
        String result = null;
        if ("1".equals(bean.functionType)) {
            if ("1".equals(bean.messaggeType)) {
                if (bean.erpCard != null && "1".equals(bean.erpCard.mediaType)) {
                    result = bean.erpCard.picUrl;
                }
            }
        } else if ("2".equals(bean.functionType)) {
            if ("3".equals(bean.messaggeType)) {
                if (bean.erpCard != null && "1".equals(bean.erpCard.mediaType)) {
                    result = bean.erpCard.picUrl;
                }
            }
        }
        return result;
    }

    /**
     * Mirrors getImgUrl but for mediaType "2", so a video card's cover image is also read from
     * picUrl.
     */
    private String getVideoImgUrl(LeYouMessageBean.ResultInfoBean.ListBean bean) {
        String result = null;
        if ("1".equals(bean.functionType)) {
            if ("1".equals(bean.messaggeType)) {
                if (bean.erpCard != null && "2".equals(bean.erpCard.mediaType)) {
                    result = bean.erpCard.picUrl;
                }
            }
        } else if ("2".equals(bean.functionType)) {
            if ("3".equals(bean.messaggeType)) {
                if (bean.erpCard != null && "2".equals(bean.erpCard.mediaType)) {
                    result = bean.erpCard.picUrl;
                }
            }
        }
        return result;
    }

    /**
     * functionType "1" shows messageContent and "3" shows the card content. Everything else,
     * including a "3" row with no erpCard, gets an empty string; functionType "2" rows hide
     * tvContent anyway.
     */
    private String getContentText(LeYouMessageBean.ResultInfoBean.ListBean bean) {
        if ("1".equals(bean.functionType)) {
            return bean.messageContent;
        } else if ("3".equals(bean.functionType)) {
            if (bean.erpCard != null) {
                return bean.erpCard.content;
            }
        }
        return "";
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    class LeYouMessageRvHolder extends BaseRvHolder {

        @Bind(R.id.ivPhoto)
        CircleImageView ivPhoto;
        @Bind(R.id.ivPublicImg)
        ImageView ivPublicImg;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvContent)
        SeeAllTextView tvContent;
        @Bind(R.id.ivZan)
        ImageView ivZan;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.ivImg)
        RoundedImageView ivImg;
        @Bind(R.id.ivPlay)
        ImageView ivPlay;
        @Bind(R.id.flImgGroup)
        FrameLayout flImgGroup;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;
        @Bind(R.id.flPublicImgGroup)
        FrameLayout flPublicImgGroup;
        @Bind(R.id.ivPublicBg)
        ImageView ivPublicBg;
        @Bind(R.id.ivPublicPlay)
        ImageView ivPublicPlay;

        LeYouMessageRvHolder(View view) {
            super(view);
            // Fills the @Bind fields from the row view. bindHolder depends on this having run.
            ButterKnife.bind(this, view);
        }
    }
}
