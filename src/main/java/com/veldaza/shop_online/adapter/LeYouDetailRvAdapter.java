/*
 * Binds the comments of a post to a RecyclerView, each row built from
 * detailscontents_list_ite_layout. Every onBindViewHolder sets all values and listeners again, so
 * a recycled holder keeps nothing from the comment it showed before. Likes, replies and deletes
 * post to the server through NetUtils. They change the bean or the shared mList, or call the
 * listener, only after JsonUtils.isJsonRight accepts the response. Counts arrive as strings and go
 * through toInt before any arithmetic or comparison. resourceId and resourceType come from the
 * setters and go into the reply and delete requests as they stand at that moment.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.PersonalHomePagerActivity;
import com.veldaza.shop_online.activity.ReplyCommentActivity;
import com.veldaza.shop_online.bean.DetailsContentsBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyMapDailog;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;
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
 * Comments under a LeYou post (the header is added by the caller's wrapper). A row shows the
 * commenter, the text, a like toggle and up to two replies, with "查看全部N条回复" opening
 * ReplyCommentActivity. Tapping the text replies to the comment, a long press offers copy and,
 * for the user's own comment, delete. The host hears of a sent reply (onRefresh, reload the
 * comments) and of a deleted comment (onDelete, the row is already gone from the list).
 */
public class LeYouDetailRvAdapter extends RecyclerView.Adapter<LeYouDetailRvAdapter.LeYouDetailRvHolder> {

    private Activity mActivity;
    /**
     * The caller's list, kept by reference: a delete removes the bean from this same list, so the
     * host sees the removal.
     */
    private ArrayList<DetailsContentsBean.ResultInfoBean> mList;
    private LayoutInflater mInflater;
    /**
     * Optional. When it is null, a sent reply triggers no reload, and a delete refreshes the rows
     * here instead.
     */
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * The post the comments belong to and its comment resource type; both are request values and
     * stay null until the post header has loaded.
     */
    private String resourceId;
    private String resourceType;

    public LeYouDetailRvAdapter(Activity activity, ArrayList<DetailsContentsBean.ResultInfoBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(activity);
    }

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        mOnDataChangedListener = onDataChangedListener;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public LeYouDetailRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeYouDetailRvHolder(mInflater.inflate(R.layout.detailscontents_list_ite_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LeYouDetailRvHolder holder, int position) {
        // Every view and listener below is set on every bind, because a recycled holder still
        // shows the last comment it was bound to.
        final DetailsContentsBean.ResultInfoBean bean = mList.get(position);
        ImageLoader.display(holder.ciImage, bean.commentHeadUrl, R.drawable.head_28);
        holder.name.setText(bean.commentName);
        // commentSex "2" picks the woman icon; any other value, null included, shows the man icon.
        holder.ivGender.setImageResource("2".equals(bean.commentSex) ? R.drawable.icon_woman : R.drawable.icon_man);
        // systemFlag "1" shows the badge, and further down it also withholds the profile link.
        holder.ivPublicImg.setVisibility("1".equals(bean.systemFlag) ? View.VISIBLE : View.GONE);
        holder.time.setText(TimeUtils.getTime(bean.commentTime));
        holder.tvPtext.setText(bean.content);
        // tvZkSq is always hidden in this list.
        holder.tvZkSq.setVisibility(View.GONE);
        // Only the row at the list's last index hides lastline.
        holder.lastline.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);

        // isPoint "1" means the user liked this comment; toggleZan writes "2" when a like is taken
        // back.
        boolean liked = "1".equals(bean.isPoint);
        holder.ivZan.setImageResource(liked ? R.drawable.ok_zan : R.drawable.no_zan);
        holder.tvPointNumber.setTextColor(mActivity.getResources().getColor(liked ? R.color.colorAccent : R.color.colorliulan));
        holder.tvPointNumber.setText(StringUtils.formatNumber(bean.pointNum));

        // Up to two replies are previewed; more than two show the "see all" entry.
        holder.llAdd.removeAllViews();
        // A null replyList adds no preview lines. Example: with 5 replies, min(2, 5) stops the
        // loop after two lines.
        if (bean.replyList != null) {
            for (int i = 0; i < Math.min(2, bean.replyList.size()); i++) {
                holder.llAdd.addView(createReplyView(bean, bean.replyList.get(i)));
            }
        }
        // replyCount decides the entry, not replyList.size(). Example: replyCount "3" reads
        // 查看全部3条回复 and shows rlHuifu; "2" or unreadable text hides it.
        int replyCount = toInt(bean.replyCount);
        holder.tvReplyNumber.setText("查看全部" + replyCount + "条回复");
        holder.rlHuifu.setVisibility(replyCount > 2 ? View.VISIBLE : View.GONE);

        // Anonymous and system comments have no profile to open.
        View.OnClickListener openHome = null;
        // For anonymous or system comments openHome stays null, and passing null below clears any
        // listener a recycled holder carried.
        if (!"1".equals(bean.anonymous) && !"1".equals(bean.systemFlag)) {
            openHome = v -> {
                Intent intent = new Intent(mActivity, PersonalHomePagerActivity.class);
                intent.putExtra("headUrl", bean.commentHeadUrl);
                intent.putExtra("name", bean.commentName);
                intent.putExtra("anotherId", bean.commentUserId);
                intent.putExtra("gender", bean.commentSex);
                intent.putExtra("honorPic", bean.honorPic);
                intent.putExtra("reduceWeightStar", bean.reduceWeightStar);
                mActivity.startActivity(intent);
            };
        }
        holder.ciImage.setOnClickListener(openHome);
        holder.name.setOnClickListener(openHome);
        // Each lambda captures this bind's bean, so a tap acts on the comment the row currently
        // shows.
        holder.rlZan.setOnClickListener(v -> toggleZan(bean));
        holder.tvPtext.setOnClickListener(v -> showReplyDialog(bean));
        holder.tvPtext.setOnLongClickListener(v -> {
            showOperations(bean);
            return true;
        });
        // Built per bind so it carries this comment's replyCount and commentId. It does nothing
        // unless UIUtils.isLogin returns true.
        View.OnClickListener openReplies = v -> {
            if (!UIUtils.isLogin(mActivity)) return;
            Intent intent = new Intent(mActivity, ReplyCommentActivity.class);
            // The count is sent as a string extra, not an int.
            intent.putExtra("listSize", "" + replyCount);
            intent.putExtra("commentId", bean.commentId);
            intent.putExtra("resourceType", resourceType);
            mActivity.startActivity(intent);
        };
        holder.rlHuifu.setOnClickListener(openReplies);
        holder.tvReplyNumber.setOnClickListener(openReplies);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the constructor stores whatever the caller passed.
        return mList == null ? 0 : mList.size();
    }

    /**
     * "name：text" for a reply to the comment itself, "name 回复 target：text" for a reply to a
     * reply.
     */
    private TextView createReplyView(DetailsContentsBean.ResultInfoBean comment, DetailsContentsBean.ResultInfoBean.ListBean reply) {
        // Each preview line is built in code, limited to four lines and ending in an ellipsis.
        TextView textView = new TextView(mActivity);
        textView.setMaxLines(4);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14);
        // Padding of 10dp sideways and 5dp vertically, converted to pixels with UIUtils.dip2px.
        textView.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(5), UIUtils.dip2px(10), UIUtils.dip2px(5));
        int grey = mActivity.getResources().getColor(R.color.color666666);
        SpanUtils spanUtils = new SpanUtils();
        // A system reply starts with the vip_reply image before the name.
        if ("1".equals(reply.systemFlag)) {
            spanUtils.appendImage(R.drawable.vip_reply, 2);
        }
        // replyId equal to the comment's commentId means the reply answers the comment itself.
        // Example: comment "7" with a reply whose replyId is "7" reads "name：text", while replyId
        // "9" reads "name 回复 target：text".
        if (TextUtils.equals(comment.commentId, reply.replyId)) {
            spanUtils.append(reply.commentName + "：").setForegroundColor(Color.BLACK);
        } else {
            spanUtils.append(String.valueOf(reply.commentName)).setForegroundColor(Color.BLACK)
                    .append(" 回复 ").setForegroundColor(grey)
                    .append(reply.replyName + "：").setForegroundColor(Color.BLACK);
        }
        // Null content appends an empty string, so the line ends after the colon.
        spanUtils.append(reply.content == null ? "" : reply.content).setForegroundColor(grey);
        textView.setText(spanUtils.create());
        return textView;
    }

    /**
     * Likes or unlikes the comment; the row changes only after the server accepted it.
     */
    private void toggleZan(final DetailsContentsBean.ResultInfoBean bean) {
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
                // A response that JsonUtils.isJsonRight rejects leaves the row unchanged and shows
                // no toast.
                if (!JsonUtils.isJsonRight(response)) return;
                // Example: pointNum "12" while liked gives isPoint "2" and pointNum "11"; not
                // liked gives "1" and "13". Math.max keeps a liked count of 0 at 0 instead of -1.
                int count = toInt(bean.pointNum);
                boolean liked = "1".equals(bean.isPoint);
                bean.isPoint = liked ? "2" : "1";
                bean.pointNum = String.valueOf(Math.max(0, liked ? count - 1 : count + 1));
                // The whole list is rebound, not only this row.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the input box; a sent reply is posted and the host reloads the comments.
     */
    private void showReplyDialog(final DetailsContentsBean.ResultInfoBean bean) {
        // The input box is shown with a support FragmentManager, so a host that is not a
        // FragmentActivity gets no dialog.
        if (!UIUtils.isLogin(mActivity) || !(mActivity instanceof FragmentActivity)) return;
        // The lambda runs when the user sends; checkNum is not used here.
        KeyMapDailog dialog = new KeyMapDailog("", "回复 " + bean.commentName, (sendMsg, checkNum) -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("resourceType", resourceType);
            params.put("resourceId", resourceId);
            // The comment's own id is sent, so the reply is filed under this comment.
            params.put("commentId", bean.commentId);
            params.put("content", sendMsg);
            NetUtils.post("https://api.shop.example/resourceComment/addReply", params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showError(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!JsonUtils.isJsonRight(response)) return;
                    ToastUtils.show("回复成功");
                    // The row itself is left as it is; the new reply appears only once the host
                    // reloads the comments.
                    if (mOnDataChangedListener != null) {
                        mOnDataChangedListener.onRefresh();
                    }
                }
            });
        });
        dialog.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "reply");
    }

    private void showOperations(final DetailsContentsBean.ResultInfoBean bean) {
        // The comment is the user's own only when commentUserId is non-empty and equals
        // UserUtils.getUserId().
        final boolean isMine = !TextUtils.isEmpty(bean.commentUserId) && bean.commentUserId.equals(UserUtils.getUserId());
        new DialogController().createBottomSheet(mActivity,
                isMine ? Arrays.asList("复制", "删除") : Arrays.asList("复制"), code -> {
                    // Code 0 copies the comment text and code 1 asks to delete. The second entry
                    // is only in the list for the user's own comments.
                    if (code == 0) {
                        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Label", bean.content));
                        ToastUtils.show("已复制");
                    } else if (code == 1) {
                        confirmDelete(bean);
                    }
                }, -1);
    }

    private void confirmDelete(final DetailsContentsBean.ResultInfoBean bean) {
        // The title mentions the replies only when replyList is non-empty.
        String title = bean.replyList != null && bean.replyList.size() > 0 ? "确认删除评论及所有回复？" : "确认删除评论？";
        new DialogController().createDialog(mActivity, title, "取消", "确定", new DialogController.OnDialogClickListener() {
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
                        // The bean is removed from the shared list before anyone is told. When a
                        // listener is set, this adapter does not refresh itself, and onDelete is
                        // the host's cue to do so.
                        mList.remove(bean);
                        if (mOnDataChangedListener != null) {
                            mOnDataChangedListener.onDelete();
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Counts come as text; empty or unreadable text counts as 0.
     */
    private static int toInt(String count) {
        try {
            // The text returned by StringUtils.formatNumber is parsed as a double and cast, which
            // truncates toward zero, so "3.9" would give 3. A NumberFormatException gives 0.
            return (int) Double.parseDouble(StringUtils.formatNumber(count));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Implemented by the host; both callbacks run from the response of a request this adapter
     * sent.
     */
    public interface OnDataChangedListener {
        /**
         * A reply was sent; the comments should be loaded again.
         */
        void onRefresh();

        /**
         * A comment was removed from the list.
         */
        void onDelete();
    }

    /**
     * Looks up every row view once at creation, so onBindViewHolder only sets values.
     */
    static class LeYouDetailRvHolder extends RecyclerView.ViewHolder {
        TextView name;
        CircleImageView ciImage;
        ImageView ivGender;
        TextView tvPointNumber;
        TextView tvPtext;
        TextView tvZkSq;
        LinearLayout llAdd;
        TextView tvReplyNumber;
        ImageView ivZan;
        RelativeLayout rlHuifu;
        LinearLayout rlZan;
        TextView time;
        View lastline;
        ImageView ivPublicImg;

        LeYouDetailRvHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            ciImage = (CircleImageView) view.findViewById(R.id.ci_image);
            ivGender = (ImageView) view.findViewById(R.id.iv_gender);
            tvPointNumber = (TextView) view.findViewById(R.id.tv_pointNumber);
            tvPtext = (TextView) view.findViewById(R.id.tvPtext);
            tvZkSq = (TextView) view.findViewById(R.id.tv_zk_sq);
            llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
            tvReplyNumber = (TextView) view.findViewById(R.id.tv_replyNumber);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            rlHuifu = (RelativeLayout) view.findViewById(R.id.rl_huifu);
            rlZan = (LinearLayout) view.findViewById(R.id.rl_zan);
            time = (TextView) view.findViewById(R.id.time);
            lastline = view.findViewById(R.id.lastline);
            ivPublicImg = (ImageView) view.findViewById(R.id.ivPublicImg);
        }
    }
}
