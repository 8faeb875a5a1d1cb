/*
 * Fills a RecyclerView list of community posts from the shared ListBean list, giving each entry
 * either an album card (itemType 1) or a full post card. createHolder picks the layout by view
 * type, and bindHolder passes each holder to its fill method. Those methods set text, images and
 * click listeners that open detail, profile, topic, product or web screens. They also post likes,
 * shares and deletions to the server and, on success, rewrite the bean or mList before calling
 * notifyDataSetChanged. The setters for type, topicId, anotherId, isReMen and pager type must run
 * before binding, because those fields are read while rows are bound or clicked.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.PersonalHomePagerActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.TopicJsonBean;
import com.veldaza.shop_online.utils.BottomShareUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.FastClickUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LabelUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.PictureUtils;
import com.veldaza.shop_online.utils.ProductShareUtils;
import com.veldaza.shop_online.utils.ShareDialogUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.utils.ZanPopUtils;
import com.veldaza.shop_online.view.SeeAllTextView;
import com.veldaza.shop_online.view.SmartLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * getType, createHolder and bindHolder override hooks of BaseRvAdapter, which also holds the
 * mActivity, mInflater and mList used throughout.
 */
public class LeYouRvAdapter extends BaseRvAdapter<AnswerFragmentBean.ResultInfoBean.ListBean, BaseRvHolder> {

    /**
     * type, topicId and anotherId are not read while binding; processItemClick copies them into
     * the detail screen's intent, and a null value is passed through as is.
     */
    private String type;
    private String topicId;
    private String anotherId;
    /**
     * When true, rows show sortTimeExd instead of createTime as their time, and the flag is
     * forwarded to the detail screen.
     */
    private boolean isReMen;

    public LeYouRvAdapter(@NonNull Activity activity, @NonNull ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> list) {
        super(activity, list);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setAnotherId(String anotherId) {
        this.anotherId = anotherId;
    }

    public void setReMen(boolean reMen) {
        isReMen = reMen;
    }

    /**
     * Pager type 4 removes the SmartLayout limit and gives video covers a FIT_CENTER 16:9 frame;
     * any other value keeps the limit and sizes video covers from the post's own width and height.
     */
    private int mPagerType;

    public void setPagerType(int pagerType) {
        mPagerType = pagerType;
    }

    @NonNull
    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
        // Only view type 1 gets the album layout; every other value, including 0 or an unexpected
        // number, gets the regular post layout.
        if (viewType == 1) {
            return new AlbumRvHolder(mInflater.inflate(R.layout.item_album_layout, parent, false));
        } else {
            return new LeYouRvHolder(mInflater.inflate(R.layout.item_leyou_layout, parent, false));
        }
    }

    @Override
    protected int getType(int position) {
        // The view type is the bean's itemType, so an album row needs itemType 1 in the data.
        return mList.get(position).itemType;
    }

    @Override
    protected void bindHolder(BaseRvHolder holder, int i) {
        // Dispatch follows the holder class chosen in createHolder; a holder of neither class is
        // left unbound.
        if (holder instanceof LeYouRvHolder) {
            setLeYouRvHolderData((LeYouRvHolder) holder, i);
        } else if (holder instanceof AlbumRvHolder) {
            setAlbumRvHolderData((AlbumRvHolder) holder, i);
        }
    }

    private void setAlbumRvHolderData(AlbumRvHolder holder, int i) {
        final AnswerFragmentBean.ResultInfoBean.ListBean bean = mList.get(i);

        // readNum passes through StringUtils.formatNumber before the play-count suffix is
        // appended.
        holder.tvPlayCount.setText(StringUtils.formatNumber(bean.readNum) + "次播放");
        ImageLoader.display(holder.ivPhoto, bean.userImg, R.drawable.head48);
        holder.tvName.setText(bean.creator);

        // A non-empty title wins over content; when both are empty the text view is hidden rather
        // than left blank.
        String content = StringUtils.isEmpty(bean.title) ? bean.content : bean.title;
        holder.tvContent.setText(content);
        holder.tvContent.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        // Only the exact string "true" counts as liked; null or any other value shows the unliked
        // icon.
        holder.ivZan.setImageResource("true".equals(bean.ifGood) ? R.drawable.leyou_zan_s : R.drawable.leyou_zan_n);        // 点赞图片
        // When getCount gives 0 or less, the word label shows instead of a number; a count of 12
        // shows 12.
        holder.tvZan.setText(getCount(bean.goodNum) > 0 ? String.valueOf(getCount(bean.goodNum)) : "点赞");                                // 点赞数量
        holder.tvPingLun.setText(getCount(bean.commentNum) > 0 ? String.valueOf(getCount(bean.commentNum)) : "评论");                     // 评论数量
        holder.tvFenXiang.setText(getCount(bean.transmitNum) > 0 ? String.valueOf(getCount(bean.transmitNum)) : "分享");                   // 转发数量

        ImageLoader.display(holder.ivImg, bean.picUrl, true, R.drawable.wait346_173);

        // 头像名字
        holder.llPhotoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous posts and posts with creatorType "1" do not open a profile, so a tap
                // on the avatar or name does nothing.
                if ("1".equals(bean.ifAnonymous) || "1".equals(bean.creatorType)) {
                    return;
                }

                Intent intent = new Intent(mActivity, PersonalHomePagerActivity.class);
                intent.putExtra("headUrl", bean.userImg);
                intent.putExtra("name", bean.creator);
                intent.putExtra("anotherId", bean.userId);
                mActivity.startActivity(intent);
            }
        });

        // 点赞
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIUtils.isLogin(mActivity)) return;
                // A tap that FastClickUtils reports as fast for llZan, using a 1000 ms window,
                // returns here without sending a request.
                if (FastClickUtils.isFastClick(holder.llZan, 1000)) return;
                // The pop animation runs only when the tap will like, not when it unlikes. It runs
                // before the request, so it appears even if the request then fails.
                if (!"true".equals(bean.ifGood)) {
                    new ZanPopUtils().showSmallZanPop(mActivity, holder.llZan, 0, -UIUtils.dip2px(38));
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("cardId", bean.cardId);
                // The request type comes from the state before the tap: "1" when already liked,
                // "0" when not. The local state flips only once a response arrives.
                params.put("type", "true".equals(bean.ifGood) ? "1" : "0");
                NetUtils.post("https://app.community.example/card/setGoodCard", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show("点赞失败");
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        // A response that JsonUtils rejects leaves the bean and views unchanged,
                        // as does a network error, which only shows a toast.
                        if (!JsonUtils.isJsonRight(json)) return;
                        try {
                            long num;
                            // The count moves by one from the stored goodNum and is not re-read
                            // from the server. A liked post with goodNum "5" becomes "4" with
                            // ifGood "false"; an unliked one becomes "6" with "true". Writing both
                            // values back to the bean keeps the new state when the row is rebound.
                            if ("true".equals(bean.ifGood)) {
                                num = getCount(bean.goodNum);
                                num -= 1;
                                holder.tvZan.setText(num > 0 ? String.valueOf(num) : "点赞");
                                holder.ivZan.setImageResource(R.drawable.leyou_zan_n);
                                bean.ifGood = "false";
                                bean.goodNum = String.valueOf(num);
                            } else {
                                num = getCount(bean.goodNum);
                                num += 1;
                                holder.tvZan.setText(num > 0 ? String.valueOf(num) : "点赞");
                                holder.ivZan.setImageResource(R.drawable.leyou_zan_s);
                                bean.ifGood = "true";
                                bean.goodNum = String.valueOf(num);

                                // 统计点赞数量
                                HashMap<String, String> countParams = new HashMap<>();
                                countParams.put("startNumber", "帖子点赞数");
                                StatisticsUtils.addEvent(UIUtils.getContext(), "startNumber", countParams);
                            }
                            // Rebinds every row from the beans, so the values just written to the
                            // bean prevail over the direct view updates above.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // 评论
        holder.llPingLun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIUtils.isLogin(mActivity)) return;
                // Opens the detail screen with the comment flag set; the item tap below opens the
                // same screen with the flag cleared.
                processItemClick(bean, true);
            }
        });

        // 分享
        holder.llFenXiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareAlbum does its own login check before showing the dialog.
                shareAlbum(bean);
            }
        });

        // item 点击
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processItemClick(bean, false);
            }
        });
    }

    /**
     * Shows the two-target share dialog for an album; choices 0 and 1 both go to shareWx, with the
     * last flag true or false. The share is counted before the switch, so a choice outside 0 and 1
     * is counted but shares nothing. Inside the lambda, type is the chosen target, not the
     * adapter's type field.
     */
    private void shareAlbum(AnswerFragmentBean.ResultInfoBean.ListBean bean) {
        if (!UIUtils.isLogin(mActivity)) return;
        new ProductShareUtils().showShareDialog(mActivity, type -> {
            String cardId = bean.cardId;
            statisticsShare(cardId);               // 统计分享
            // An empty content falls back to a fixed album title, but the description content1 is
            // still the raw content, which may be empty.
            String title = StringUtils.isEmpty(bean.content) ? "示例影集" : bean.content;
            String content1 = bean.content;
            String pic = bean.picUrlTemp;
            // The album link carries the viewer's user id as inviteId and the viewer's user code,
            // so it differs for each sharer; picUrlTemp, not picUrl, is the shared image.
            String tragetUrl = "https://app.community.example/article/shareResource?type=2&resourceId=" + cardId + "&inviteId=" + UserUtils.getUserId() + "&share=1&userCode=" + UserUtils.getUserCode();
            switch (type) {
                case 0:
                    BottomShareUtils.getInstance().shareWx(mActivity, pic, tragetUrl, title, content1, true);
                    break;
                case 1:
                    BottomShareUtils.getInstance().shareWx(mActivity, pic, tragetUrl, title, content1, false);
                    break;
            }
        });
    }

    /**
     * Compares the post's userId with the current user id; a null bean never counts as the user's
     * own, but TextUtils.equals also matches when both ids are null.
     */
    private boolean isSelfPublish(AnswerFragmentBean.ResultInfoBean.ListBean bean) {
        if (bean == null) return false;
        return TextUtils.equals(bean.userId, UserUtils.getUserId());
    }

    private void setLeYouRvHolderData(LeYouRvHolder holder, int i) {
        final AnswerFragmentBean.ResultInfoBean.ListBean bean = mList.get(i);
        // INVISIBLE rather than GONE keeps the delete label's space in the row for other users'
        // posts; the listener is set either way.
        holder.tvDelete.setVisibility(isSelfPublish(bean) ? View.VISIBLE : View.INVISIBLE);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(bean);
            }
        });

        // A hat resource of 0 from LabelUtils hides the hat; the lookup runs once for the image
        // and again for visibility.
        holder.ivHat.setImageResource(LabelUtils.getHatImgRes(bean.honorPic));
        holder.ivHat.setVisibility((LabelUtils.getHatImgRes(bean.honorPic) == 0) ? View.GONE : View.VISIBLE);
        // The label text and its visibility both come from reduceWeightStar; an empty label hides
        // tvLabel.
        holder.tvLabel.setText(LabelUtils.getLabelStr(bean.reduceWeightStar));
        holder.tvLabel.setVisibility((StringUtils.isEmpty(LabelUtils.getLabelStr(bean.reduceWeightStar))) ? View.GONE : View.VISIBLE);

        // The vip GIF is loaded on every bind but shown only for creatorType "1".
        ImageLoader.displayDrawableGif(holder.ivPublicImg, R.drawable.vip);
        holder.ivPublicImg.setVisibility("1".equals(bean.creatorType) ? View.VISIBLE : View.GONE);
        ImageLoader.display(holder.ivActiveImg, bean.coverUrl, R.drawable.wait75);
        holder.tvActiveTitle.setText(bean.headTitle);
        // linkType "4" hides the cover image and allows a two-line title; other link types show
        // the cover with a one-line title. The whole block shows only when ifShow is "1".
        holder.ivActiveImg.setVisibility("4".equals(bean.linkType) ? View.GONE : View.VISIBLE);
        holder.tvActiveTitle.setMaxLines("4".equals(bean.linkType) ? 2 : 1);
        holder.llActiveGroup.setVisibility("1".equals(bean.ifShow) ? View.VISIBLE : View.GONE);
        holder.ivTuiJian.setVisibility("1".equals(bean.ifRecommend) ? View.VISIBLE : View.GONE);
        ImageLoader.display(holder.ivPhoto, bean.userImg, R.drawable.head48);
        holder.tvName.setText(bean.creator);
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, "2".equals(bean.gender) ? R.drawable.icon_woman : R.drawable.icon_man, 0);
        // Time and position are joined with one space; when isReMen is set, the time comes from
        // sortTimeExd.
        holder.tvAddress.setText(String.format(Locale.CHINA, "%s %s", TimeUtils.getTime(isReMen ? bean.sortTimeExd : bean.createTime), bean.position));

        final String content = StringUtils.isEmpty(bean.title) ? bean.content : bean.title;
        holder.tvContent.setText(content);
        // The topic JSON and user list are handed to SeeAllTextView, whose topic and user
        // callbacks are set below to open SingleTopicDetailActivity and PersonalHomePagerActivity.
        holder.tvContent.setTopicJson(bean.topicJson);
        holder.tvContent.setUserList(bean.userList);
        holder.tvContent.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        holder.ivZan.setImageResource("true".equals(bean.ifGood) ? R.drawable.zan_big_s : R.drawable.zan_big_n);        // 点赞图片
        holder.tvZan.setText(getCount(bean.goodNum) > 0 ? String.valueOf(getCount(bean.goodNum)) : "点赞");                                // 点赞数量
        holder.tvPingLun.setText(getCount(bean.commentNum) > 0 ? String.valueOf(getCount(bean.commentNum)) : "评论");                     // 评论数量
        holder.tvFenXiang.setText(getCount(bean.transmitNum) > 0 ? String.valueOf(getCount(bean.transmitNum)) : "分享");                   // 转发数量

        // 显示更多
        holder.tvContent.setOnSeeAllClickListener(new SeeAllTextView.OnSeeAllClickListener() {
            @Override
            public void onSeeAllClick() {
                // Tapping see-all opens the detail screen rather than expanding the text in place.
                processItemClick(bean, false);
            }
        });

        holder.tvContent.setOnTopicClickListener(new SeeAllTextView.OnTopicClickListener() {
            @Override
            public void onTopicClick(TopicJsonBean json) {
                Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
                intent.putExtra("topicId", json.topicId);
                mActivity.startActivity(intent);
            }
        });
        holder.tvContent.setOnUserClickListener(new SeeAllTextView.OnUserClickListener() {
            @Override
            public void onUserClick(AnswerFragmentBean.ResultInfoBean.ListBean.ErpUser erpUser) {
                Intent intent = new Intent(mActivity, PersonalHomePagerActivity.class);
                intent.putExtra("headUrl", erpUser.img_url);
                intent.putExtra("name", erpUser.nick_name);
                intent.putExtra("anotherId", erpUser.id);
                mActivity.startActivity(intent);
            }
        });

        // 显示图片
        holder.slGroup.removeAllViewsInLayout();
        // slGroup has just been emptied of the views added when this holder was bound to another
        // post, so new media views do not pile up on reuse. Pager type 4 switches the SmartLayout
        // limit off.
        holder.slGroup.setLimit(mPagerType != 4);
        // Media are chosen by mediaType: "3" shows one album cover, "2" one video cover, and any
        // other value one picture per mediaList entry.
        if ("3".equals(bean.mediaType)) { // 影集
            holder.slGroup.setVisibility(View.VISIBLE);
            View view = View.inflate(mActivity, R.layout.type_album_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.ivVideo);
            ImageLoader.display(imageView, bean.picUrl, true, R.drawable.wait75);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The album cover spans the screen width minus 30dp at a 345:194 ratio, using integer
            // division: a 1080 px screen at density 3 gives width 990 and height 990*194/345 =
            // 556.
            params.width = UIUtils.getScreenWidth() - UIUtils.dip2px(30);
            params.height = params.width * 194 / 345;
            view.setLayoutParams(params);
            holder.slGroup.addView(view);
        } else if ("2".equals(bean.mediaType)) { // 视频
            holder.slGroup.setVisibility(View.VISIBLE);
            View view = View.inflate(mActivity, R.layout.type_video_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.ivVideo);
            // Pager type 4 fits the whole cover inside the frame; other pagers crop it to fill the
            // frame.
            imageView.setScaleType(mPagerType == 4 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            ImageLoader.display(imageView, bean.picUrl, true, R.drawable.wait75);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mPagerType == 4) {
                // A 16:9 frame 34dp narrower than the screen: 1080 px at density 3 gives width 978
                // and height 978*9/16 = 550.
                params.width = UIUtils.getScreenWidth() - UIUtils.dip2px(34);
                params.height = params.width * 9 / 16;
            } else {
                // Otherwise the frame size comes from PictureUtils, using the post's width and
                // height.
                int[] picArr = PictureUtils.getPicWAndH(bean.width, bean.height);
                params.width = picArr[0];
                params.height = picArr[1];
            }
            view.setLayoutParams(params);
            holder.slGroup.addView(view);
        } else {
            // A null mediaList counts as empty and hides slGroup.
            int size = bean.mediaList != null ? bean.mediaList.size() : 0;
            holder.slGroup.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            for (int j = 0; j < size; j++) {
                final AnswerFragmentBean.ResultInfoBean.ListBean.MediaList mediaList = bean.mediaList.get(j);
                final ImageView tempImg = new ImageView(mActivity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Only a lone picture gets an explicit size from the post's width and height; with
                // two or more pictures, each keeps MATCH_PARENT params.
                if (size == 1) {
                    int[] picArr = PictureUtils.getPicWAndH(bean.width, bean.height);
                    params.width = picArr[0];
                    params.height = picArr[1];
                }
                tempImg.setLayoutParams(params);
                tempImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.display(tempImg, mediaList.mediaUrl, true, R.drawable.wait75);
                // The tag stores the picture's index, which the click reads back as the starting
                // page of BannerActivity.
                tempImg.setTag(j);
                tempImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each picture tap also increments the post's read count, with no callback
                        // to check the result.
                        addLookCount(bean.cardId);
                        Intent intent = new Intent(mActivity, BannerActivity.class);
                        // The viewer gets the mediaUrlTemp of every entry, while the row itself
                        // shows mediaUrl.
                        intent.putStringArrayListExtra("banner_url", getUrls(bean.mediaList));
                        intent.putExtra("banner_num", ((Integer) tempImg.getTag()).intValue());
                        mActivity.startActivity(intent);
                    }
                });
                holder.slGroup.addView(tempImg);
            }
        }

        // 头像名字
        holder.llPhotoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same profile rule as the album row; this version also passes gender, honorPic
                // and reduceWeightStar to the profile screen.
                if ("1".equals(bean.ifAnonymous) || "1".equals(bean.creatorType)) {
                    return;
                }

                Intent intent = new Intent(mActivity, PersonalHomePagerActivity.class);
                intent.putExtra("headUrl", bean.userImg);
                intent.putExtra("name", bean.creator);
                intent.putExtra("anotherId", bean.userId);
                intent.putExtra("gender", bean.gender);
                intent.putExtra("honorPic", bean.honorPic);
                intent.putExtra("reduceWeightStar", bean.reduceWeightStar);
                mActivity.startActivity(intent);
            }
        });

        // 点赞
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIUtils.isLogin(mActivity)) return;
                if (FastClickUtils.isFastClick(holder.llZan, 1000)) return;
                if (!"true".equals(bean.ifGood)) {
                    // The big pop sits 52dp above llZan, against 38dp for the small pop on album
                    // rows.
                    new ZanPopUtils().showBigZanPop(mActivity, holder.llZan, 0, -UIUtils.dip2px(52));
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("cardId", bean.cardId);
                params.put("type", "true".equals(bean.ifGood) ? "1" : "0");
                NetUtils.post("https://app.community.example/card/setGoodCard", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show("点赞失败");
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        if (!JsonUtils.isJsonRight(json)) return;
                        try {
                            long num;
                            // Same toggle as the album row, but with the big like icons; a liked
                            // post with goodNum "1" drops to 0, and the label shows instead of a
                            // number.
                            if ("true".equals(bean.ifGood)) {
                                num = getCount(bean.goodNum);
                                num -= 1;
                                holder.tvZan.setText(num > 0 ? String.valueOf(num) : "点赞");
                                holder.ivZan.setImageResource(R.drawable.zan_big_n);
                                bean.ifGood = "false";
                                bean.goodNum = String.valueOf(num);
                            } else {
                                num = getCount(bean.goodNum);
                                num += 1;
                                holder.tvZan.setText(num > 0 ? String.valueOf(num) : "点赞");
                                holder.ivZan.setImageResource(R.drawable.zan_big_s);
                                bean.ifGood = "true";
                                bean.goodNum = String.valueOf(num);

                                // 统计点赞数量
                                HashMap<String, String> countParams = new HashMap<>();
                                countParams.put("startNumber", "帖子点赞数");
                                StatisticsUtils.addEvent(UIUtils.getContext(), "startNumber", countParams);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // 评论
        holder.llPingLun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIUtils.isLogin(mActivity)) return;
                processItemClick(bean, true);
            }
        });

        // 分享
        holder.llFenXiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album posts use the album share dialog and its link format instead of the
                // five-target dialog below.
                if ("3".equals(bean.mediaType)) { // 影集
                    shareAlbum(bean);
                    return;
                }
                new ShareDialogUtils().showShare(mActivity, new ShareDialogUtils.OnShareClickListener() {
                    @Override
                    public void onShareClick(int shareType) {
                        // Here login is checked after a target is chosen, so the dialog itself
                        // opens for anyone.
                        if (!UIUtils.isLogin(mActivity)) return;

                        String cardId = bean.cardId;
                        String sourceType = bean.sourceType;
                        statisticsShare(cardId);               // 统计分享
                        String title = bean.content;
                        String content1 = bean.content;
                        // A sourceType of "1" maps to link type "2"; anything else, null included,
                        // maps to "1".
                        String type = "1".equals(sourceType) ? "2" : "1";
                        String pic = bean.picUrlTemp;
                        String tragetUrl = "https://app.community.example/article/shareResource?resourceId=" + cardId + "&type=" + type;
                        // Targets 0 to 4 call shareWx with flag false, shareQQSpace, shareWeiBo,
                        // shareWx with flag true, and shareQQ; the share has already been counted,
                        // even for other values.
                        switch (shareType) {
                            case 0:
                                BottomShareUtils.getInstance().shareWx(mActivity, pic, tragetUrl, title, content1, false);
                                break;
                            case 1:
                                BottomShareUtils.getInstance().shareQQSpace(mActivity, pic, tragetUrl, title, content1);
                                break;
                            case 2:
                                BottomShareUtils.getInstance().shareWeiBo(mActivity, pic, tragetUrl, title, content1);
                                break;
                            case 3:
                                BottomShareUtils.getInstance().shareWx(mActivity, pic, tragetUrl, title, content1, true);
                                break;
                            case 4:
                                BottomShareUtils.getInstance().shareQQ(mActivity, pic, tragetUrl, title, content1);
                                break;
                        }
                    }
                });
            }
        });

        // 活动模块点击
        holder.llActiveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // linkType "1" opens an article by goodsId; "2" or "3" open a product whose skuId
                // and id are both goodsId; "4" opens coverUrl as a web page when it is non-empty;
                // other values do nothing.
                if ("1".equals(bean.linkType)) {
                    Intent intent1 = new Intent(mActivity, KePuDetailsActivity.class);
                    intent1.putExtra("articleId", bean.goodsId);
                    mActivity.startActivity(intent1);
                } else if ("2".equals(bean.linkType) || "3".equals(bean.linkType)) {
                    ProductBean.ResultInfoBean.ListBean data = new ProductBean.ResultInfoBean.ListBean();
                    Intent intent = new Intent(mActivity, ProductActivity.class);
                    data.type = bean.goodsType;
                    data.skuId = bean.goodsId;
                    data.id = bean.goodsId;
                    intent.putExtra("bean", data);
                    mActivity.startActivity(intent);
                } else if ("4".equals(bean.linkType) && !StringUtils.isEmpty(bean.coverUrl)) {
                    Intent intent2 = new Intent(mActivity, WebActivity.class);
                    intent2.putExtra("web_url", bean.coverUrl);
                    mActivity.startActivity(intent2);
                }
            }
        });

        // item 点击
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processItemClick(bean, false);
            }
        });
    }

    /**
     * Asks for confirmation, then posts removeCard. The loading indicator is shown and hidden only
     * when mActivity is a BaseActivity. It is dismissed on both error and response, before the
     * JSON check, so a rejected response hides it but keeps the row.
     */
    private void showDeleteDialog(AnswerFragmentBean.ResultInfoBean.ListBean bean) {
        new DialogController().createDialog(mActivity, "删除该动态？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).showLoading();
                }
                HashMap<String, String> params = new HashMap<>();
                // String concatenation turns a null cardId into the text "null".
                params.put("cardId", bean.cardId + "");
                NetUtils.post("https://app.community.example/card/removeCard", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showError(e);
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).dismissLoading();
                        }
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).dismissLoading();
                        }
                        if (!JsonUtils.isJsonRight(json)) return;
                        // Removes the captured bean from mList by equals, then redraws the whole
                        // list.
                        mList.remove(bean);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Sends the read-count increment with a null callback, so its outcome is ignored.
     */
    private void addLookCount(String cardId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        NetUtils.post("https://app.community.example/card/incrCardReadNum", params, null);
    }

    /**
     * Records the share on the server with no callback, then logs a local statistics event; both
     * run before the actual share is attempted.
     */
    private void statisticsShare(String cardId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        NetUtils.post("https://app.community.example/card/setTransmitCard", params, null);

        // 统计分享
        HashMap<String, String> countParams = new HashMap<>();
        countParams.put("sharedNumber", "帖子分享");
        StatisticsUtils.addEvent(UIUtils.getContext(), "sharedNumber", countParams);
    }

    /**
     * Parses the output of StringUtils.formatNumber as a long; text that is not a plain integer
     * makes Long.parseLong throw NumberFormatException.
     */
    private long getCount(String count) {
        return Long.parseLong(StringUtils.formatNumber(count));
    }

    /**
     * 进入详情,是否是评论
     */
    private void processItemClick(AnswerFragmentBean.ResultInfoBean.ListBean bean, boolean isPinglun) {
        // The whole mList is handed to LeYouDetailActivity through a static setter before the
        // screen starts; the intent itself carries only the ids and flags.
        LeYouDetailActivity.setPagerList(mList);
        Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
        intent.putExtra("cardId", bean.cardId);
        intent.putExtra("mediaType", bean.mediaType);
        intent.putExtra("type", type);
        intent.putExtra("topicId", topicId);
        intent.putExtra("anotherId", anotherId);
        intent.putExtra("isReMen", isReMen);
        intent.putExtra("isPingLun", isPinglun);
        mActivity.startActivity(intent);
    }

    /**
     * 获取url列表
     */
    private ArrayList<String> getUrls(List<AnswerFragmentBean.ResultInfoBean.ListBean.MediaList> list) {
        // A null or empty list yields a new empty list, never null.
        ArrayList<String> urls = new ArrayList<>();
        urls.clear();
        if (list != null && list.size() > 0) {
            for (AnswerFragmentBean.ResultInfoBean.ListBean.MediaList bean : list) {
                urls.add(bean.mediaUrlTemp);
            }
        }
        return urls;
    }

    /**
     * The constructor fills these fields through ButterKnife.bind; every id must exist in
     * item_leyou_layout, or binding throws.
     */
    static class LeYouRvHolder extends BaseRvHolder {
        @Bind(R.id.ivPhoto)
        CircleImageView ivPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.llPhotoName)
        LinearLayout llPhotoName;
        @Bind(R.id.tvContent)
        SeeAllTextView tvContent;
        @Bind(R.id.slGroup)
        SmartLayout slGroup;
        @Bind(R.id.ivZan)
        ImageView ivZan;
        @Bind(R.id.llZan)
        LinearLayout llZan;
        @Bind(R.id.llPingLun)
        LinearLayout llPingLun;
        @Bind(R.id.llFenXiang)
        LinearLayout llFenXiang;
        @Bind(R.id.ivTuiJian)
        ImageView ivTuiJian;
        @Bind(R.id.llItem)
        LinearLayout llItem;

        @Bind(R.id.tvZan)
        TextView tvZan;
        @Bind(R.id.tvPingLun)
        TextView tvPingLun;
        @Bind(R.id.tvFenXiang)
        TextView tvFenXiang;

        @Bind(R.id.llActiveGroup)
        LinearLayout llActiveGroup;
        @Bind(R.id.ivActiveImg)
        ImageView ivActiveImg;
        @Bind(R.id.tvActiveTitle)
        TextView tvActiveTitle;
        @Bind(R.id.ivPublicImg)
        ImageView ivPublicImg;
        @Bind(R.id.ivHat)
        ImageView ivHat;
        @Bind(R.id.tvLabel)
        TextView tvLabel;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        public LeYouRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The album row holder is bound the same way against item_album_layout; it has no delete
     * label, tag label or media container.
     */
    static class AlbumRvHolder extends BaseRvHolder {
        @Bind(R.id.ivImg)
        RoundedImageView ivImg;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvPlayCount)
        TextView tvPlayCount;
        @Bind(R.id.ivPlay)
        ImageView ivPlay;
        @Bind(R.id.ivPhoto)
        CircleImageView ivPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.llPhotoName)
        LinearLayout llPhotoName;
        @Bind(R.id.ivZan)
        ImageView ivZan;
        @Bind(R.id.tvZan)
        TextView tvZan;
        @Bind(R.id.llZan)
        LinearLayout llZan;
        @Bind(R.id.tvPingLun)
        TextView tvPingLun;
        @Bind(R.id.llPingLun)
        LinearLayout llPingLun;
        @Bind(R.id.tvFenXiang)
        TextView tvFenXiang;
        @Bind(R.id.llFenXiang)
        LinearLayout llFenXiang;
        @Bind(R.id.llItem)
        LinearLayout llItem;

        public AlbumRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
