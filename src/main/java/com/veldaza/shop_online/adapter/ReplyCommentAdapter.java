/*
 * Lists the replies under one comment through BaseListAdapter, one holder per row built from
 * item_reply_comment_layout. Each bind sets the row's text, like state and listeners from
 * getData(). The like toggle and the delete post to the server through NetUtils. They change the
 * bean or mDatas only after JsonUtils.isJsonRight accepts the response, then redraw every row with
 * notifyDataSetChanged. resourceType is fixed at construction and goes only into delete requests.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.ReplyCommentBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;

/**
 * The replies to one comment. Each row shows the replier, the time, a like toggle and the text;
 * a reply to another reply (replyId is not the parent comment superCommentId) reads
 * "回复 name：text". A long press offers copy, and delete for the user's own replies.
 */
public class ReplyCommentAdapter extends BaseListAdapter<ReplyCommentBean.ResultInfoBean> {

    /**
     * Context used to inflate rows, open dialogs and read colours.
     */
    private Activity mActivity;
    /**
     * The list passed to super, kept here so that a delete removes the bean from it.
     */
    private ArrayList<ReplyCommentBean.ResultInfoBean> mDatas;
    /**
     * Sent with the delete request, as the comment adapters do.
     */
    private String resourceType;

    public ReplyCommentAdapter(Activity activity, ArrayList<ReplyCommentBean.ResultInfoBean> datas, String resourceType) {
        super(datas);
        mActivity = activity;
        mDatas = datas;
        this.resourceType = resourceType;
    }

    @Override
    public BaseListHolder<ReplyCommentBean.ResultInfoBean> initHolder() {
        // Each call returns a new holder; its fields keep the views initView found, for initData
        // to fill.
        return new BaseListHolder<ReplyCommentBean.ResultInfoBean>() {
            private CircleImageView ivHead;
            private TextView tvName;
            private ImageView ivGender;
            private TextView tvTime;
            private LinearLayout llZan;
            private ImageView ivZan;
            private TextView tvZanCount;
            private TextView tvContent;
            private View vLine;

            @Override
            public View initView() {
                View view = View.inflate(mActivity, R.layout.item_reply_comment_layout, null);
                ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
                tvName = (TextView) view.findViewById(R.id.tvName);
                ivGender = (ImageView) view.findViewById(R.id.ivGender);
                tvTime = (TextView) view.findViewById(R.id.tvTime);
                llZan = (LinearLayout) view.findViewById(R.id.llZan);
                ivZan = (ImageView) view.findViewById(R.id.ivZan);
                tvZanCount = (TextView) view.findViewById(R.id.tvZanCount);
                tvContent = (TextView) view.findViewById(R.id.tvContent);
                vLine = view.findViewById(R.id.vLine);
                return view;
            }

            @Override
            public void initData() {
                // Final so the listeners set below act on this row's reply.
                final ReplyCommentBean.ResultInfoBean bean = getData();
                ImageLoader.display(ivHead, bean.commentHeadUrl, R.drawable.head_28);
                tvName.setText(bean.commentName);
                ivGender.setImageResource("2".equals(bean.commentSex) ? R.drawable.icon_woman : R.drawable.icon_man);
                tvTime.setText(TimeUtils.getTime(bean.commentTime));
                SpanUtils spanUtils = new SpanUtils();
                // The prefix is added only for a reply to another reply: replyName must be
                // non-empty and replyId must differ from superCommentId. Example: superCommentId
                // "10", replyId "12" and replyName "A" read "回复 A：text"; replyId "10" shows only
                // the text.
                if (!TextUtils.isEmpty(bean.replyName) && !TextUtils.equals(bean.replyId, bean.superCommentId)) {
                    spanUtils.append("回复 ").setForegroundColor(mActivity.getResources().getColor(R.color.color666666))
                            .append(bean.replyName + "：").setForegroundColor(Color.BLACK);
                }
                // Null content appends an empty string.
                spanUtils.append(bean.content == null ? "" : bean.content)
                        .setForegroundColor(mActivity.getResources().getColor(R.color.color333333));
                tvContent.setText(spanUtils.create());
                // isPoint "1" is liked; anything else shows as not liked.
                boolean liked = "1".equals(bean.isPoint);
                ivZan.setImageResource(liked ? R.drawable.ok_zan : R.drawable.no_zan);
                tvZanCount.setTextColor(mActivity.getResources().getColor(liked ? R.color.colorAccent : R.color.colorliulan));
                // pointNum is shown as given, without the formatting the comment list applies.
                tvZanCount.setText(bean.pointNum);
                // Only the row at the last position hides its divider.
                vLine.setVisibility(getPosition() == getLastPosition() ? View.GONE : View.VISIBLE);

                // Listeners are set again on every bind so they carry this row's bean.
                llZan.setOnClickListener(v -> toggleZan(bean));
                tvContent.setOnLongClickListener(v -> {
                    showOperations(bean);
                    return true;
                });
            }
        };
    }

    /**
     * Likes or unlikes the reply; the row changes only after the server accepted it.
     */
    private void toggleZan(final ReplyCommentBean.ResultInfoBean bean) {
        // Without a login no request is sent.
        if (!UIUtils.isLogin(mActivity)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", bean.commentId);
        NetUtils.post("https://api.shop.example/resourceComment/addPoint", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("点赞失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that JsonUtils.isJsonRight rejects leaves the reply unchanged and
                // shows no toast.
                if (!JsonUtils.isJsonRight(response)) return;
                // A null or unparseable pointNum counts as 0; the exception is only printed.
                int count = 0;
                try {
                    count = Integer.parseInt(bean.pointNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean liked = "1".equals(bean.isPoint);
                // Example: pointNum "3" while liked gives isPoint "2" and "2"; "0" while liked
                // stays "0" through Math.max.
                bean.isPoint = liked ? "2" : "1";
                bean.pointNum = String.valueOf(Math.max(0, liked ? count - 1 : count + 1));
                notifyDataSetChanged();
            }
        });
    }

    private void showOperations(final ReplyCommentBean.ResultInfoBean bean) {
        // The reply is the user's own only when commentUserId is non-empty and equals
        // UserUtils.getUserId().
        final boolean isMine = !TextUtils.isEmpty(bean.commentUserId) && bean.commentUserId.equals(UserUtils.getUserId());
        new DialogController().createBottomSheet(mActivity,
                isMine ? Arrays.asList("复制", "删除") : Arrays.asList("复制"), code -> {
                    // Code 0 copies the reply text and code 1 asks to delete. The second entry is
                    // only offered for the user's own replies.
                    if (code == 0) {
                        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Label", bean.content));
                        ToastUtils.show("已复制");
                    } else if (code == 1) {
                        confirmDelete(bean);
                    }
                }, -1);
    }

    private void confirmDelete(final ReplyCommentBean.ResultInfoBean bean) {
        new DialogController().createDialog(mActivity, "确认删除回复？", "取消", "确定", new DialogController.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onPositiveClick() {
                HashMap<String, String> params = new HashMap<>();
                params.put("resourceType", resourceType);
                params.put("commentId", bean.commentId);
                params.put("type", "1");
                NetUtils.post("https://api.shop.example/resourceComment/delComment", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!JsonUtils.isJsonRight(response)) return;
                        ToastUtils.show("删除成功");
                        // The bean is removed from the shared list and all rows are redrawn; no
                        // host callback is made here.
                        mDatas.remove(bean);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
