/*
 * Binds a list of comments for a resource detail screen. Each row shows the commenter's avatar,
 * name, gender, like count and time, a body that folds to five lines, and previews of up to two
 * replies. getView stores each position's fold state in mTextStateList so recycled rows redraw the
 * same way, and measures text length once, on the first draw. Row taps and long presses send like,
 * delete and report requests, change the bound beans in place and then call notifyDataSetChanged.
 * The report dialog shares its four check boxes and reportType with onClick through fields.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.PersonalHomePagerActivity;
import com.veldaza.shop_online.activity.ReplyCommentActivity;
import com.veldaza.shop_online.bean.DetailsContentsBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.MyDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is its own click listener only for the report dialog's check boxes; initDialog
 * attaches it, and the row listeners are separate anonymous classes.
 */
public class KepuDetailsContentsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * 最大显示行数
     */
    private final int MAX_LINE_COUNT = 5;
    /**
     * 未知（避免和基他常量冲突，设置为-1）
     */
    private final int STATE_UNKNOWN = -1;
    /**
     * 不需要展开/收起
     */
    private final int STATE_NOT_OVERFLOW = 1;
    /**
     * 收起（默认）
     */
    private final int STATE_COLLAPSED = 2;
    /**
     * 展开
     */
    private final int STATE_EXPANDED = 5;
    /**
     * Used to inflate rows and dialogs, read colors, start activities and reach the clipboard.
     */
    private Activity mActivity;
    /**
     * Held by reference, not copied: like toggles edit isPoint and pointNum on these beans and
     * deletes remove items, so the caller's list sees every change.
     */
    private ArrayList<DetailsContentsBean.ResultInfoBean> mDatas;
    /**
     * Reset to "1" each time the report dialog opens, changed by onClick and read when the report
     * is submitted.
     */
    private String reportType = "1";
    private String resourceId;
    /**
     * 按条目位置保存文本展开状态的集合
     */
    private SparseIntArray mTextStateList;
    /**
     * 删除或举报的url
     */
    private String url;
    /**
     * Runs the delayed task that closes the like animation popup.
     */
    private WeakHandler mHandler = new WeakHandler();

    /**
     * The list is kept by reference and must not be null, because getCount reads its size
     * directly.
     */
    public KepuDetailsContentsAdapter(Activity activity, ArrayList<DetailsContentsBean.ResultInfoBean> resultInfo) {

        mActivity = activity;
        mDatas = resultInfo;
        mTextStateList = new SparseIntArray();
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so ids change when an item is deleted.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        final ViewHolder vh;
        // A new row is inflated only when there is no view to recycle; otherwise the holder comes
        // from the tag set here.
        if (convertView == null) {
            view = View.inflate(mActivity, R.layout.detailscontents_list_ite_layout, null);
            vh = new ViewHolder();
            vh.name = (TextView) view.findViewById(R.id.name);
            vh.ci_image = (CircleImageView) view.findViewById(R.id.ci_image);
            vh.iv_gender = (ImageView) view.findViewById(R.id.iv_gender);
            vh.tv_pointNumber = (TextView) view.findViewById(R.id.tv_pointNumber);
            vh.tvPtext = (TextView) view.findViewById(R.id.tvPtext);
            vh.tv_zk_sq = (TextView) view.findViewById(R.id.tv_zk_sq);
            vh.ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
            vh.tv_replyNumber = (TextView) view.findViewById(R.id.tv_replyNumber);
            vh.iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
            vh.rl_huifu = (RelativeLayout) view.findViewById(R.id.rl_huifu);
            vh.rl = (RelativeLayout) view.findViewById(R.id.rl);
            vh.rl_zan = (LinearLayout) view.findViewById(R.id.rl_zan);
            vh.time = (TextView) view.findViewById(R.id.time);
            vh.lastline = view.findViewById(R.id.lastline);
            vh.ivPublicImg = (ImageView) view.findViewById(R.id.ivPublicImg);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        ImageLoader.displayDrawableGif(vh.ivPublicImg, R.drawable.vip);

        // The VIP badge is shown only when systemFlag is "1"; any other value, null included,
        // hides it.
        vh.ivPublicImg.setVisibility("1".equals(mDatas.get(position).systemFlag) ? View.VISIBLE : View.GONE);
        vh.name.setText(mDatas.get(position).commentName);
        // The divider is hidden on the last row only. With 3 items, position 2 has no divider.
        vh.lastline.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
        vh.time.setText(TimeUtils.getTime(mDatas.get(position).commentTime));

        String commentSex = mDatas.get(position).commentSex;
        // Only "2" picks the woman icon; every other value, null included, gets the man icon.
        vh.iv_gender.setImageResource("2".equals(commentSex) ? R.drawable.icon_woman : R.drawable.icon_man);

        // "1" marks a comment the user has liked (accent color, filled icon). Any other value uses
        // the plain color and empty icon.
        if ("1".equals(mDatas.get(position).isPoint)) {
            vh.tv_pointNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
            vh.iv_zan.setImageResource(R.drawable.ok_zan);
        } else {
            vh.tv_pointNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
            vh.iv_zan.setImageResource(R.drawable.no_zan);
        }

        // pointNum is a String and is shown as is; the like handler parses it as an int when
        // changing it.
        vh.tv_pointNumber.setText(mDatas.get(position).pointNum);
        ImageLoader.display(vh.ci_image, mDatas.get(position).commentHeadUrl, R.drawable.head_28);
        // Profile taps are allowed only for comments that are neither anonymous nor system posts.
        // For the rest, both listeners are cleared so a recycled row cannot open the previous
        // row's profile.
        if (!"1".equals(mDatas.get(position).anonymous) && !"1".equals(mDatas.get(position).systemFlag)) {
            vh.ci_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(mActivity, PersonalHomePagerActivity.class);
                    intent1.putExtra("headUrl", mDatas.get(position).commentHeadUrl);
                    intent1.putExtra("name", mDatas.get(position).commentName);
                    intent1.putExtra("anotherId", mDatas.get(position).commentUserId);
                    intent1.putExtra("gender", mDatas.get(position).commentSex);
                    intent1.putExtra("honorPic", mDatas.get(position).honorPic);
                    intent1.putExtra("reduceWeightStar", mDatas.get(position).reduceWeightStar);
                    mActivity.startActivity(intent1);
                }
            });

            vh.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(mActivity, PersonalHomePagerActivity.class);
                    intent1.putExtra("headUrl", mDatas.get(position).commentHeadUrl);
                    intent1.putExtra("name", mDatas.get(position).commentName);
                    intent1.putExtra("anotherId", mDatas.get(position).commentUserId);
                    intent1.putExtra("gender", mDatas.get(position).commentSex);
                    intent1.putExtra("honorPic", mDatas.get(position).honorPic);
                    intent1.putExtra("reduceWeightStar", mDatas.get(position).reduceWeightStar);
                    mActivity.startActivity(intent1);
                }
            });
        } else {
            vh.ci_image.setOnClickListener(null);
            vh.name.setOnClickListener(null);
        }
        // The line below parses replyCount with Integer.parseInt, so a null or non-numeric value
        // throws. With "3" the "view all" row shows; with "2" or fewer it is hidden, since the two
        // previews already show every reply.
        vh.tv_replyNumber.setText("查看全部" + mDatas.get(position).replyCount + "条回复");
        //两个以上回复显示查看更多回复
        vh.rl_huifu.setVisibility(Integer.parseInt(mDatas.get(position).replyCount) <= 2 ? View.GONE : View.VISIBLE);

        //防止乱序
        int state = mTextStateList.get(position, STATE_UNKNOWN);
        // On the first bind of a position the line count is unknown until layout. The text is
        // therefore drawn unlimited, and a pre-draw listener measures it once and stores the
        // state. For example, 7 lines stores STATE_COLLAPSED with a five-line cap, and 3 lines
        // stores STATE_NOT_OVERFLOW.
        if (state == STATE_UNKNOWN) {
            vh.tvPtext.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //避免重复调用
                    vh.tvPtext.getViewTreeObserver().removeOnPreDrawListener(this);
                    // getLineCount is only meaningful here because the text was set with no line
                    // limit before this draw pass.
                    if (vh.tvPtext.getLineCount() > MAX_LINE_COUNT) {
                        //超过最大显示行数，设置最大显示行数，底部显示'展开'
                        vh.tvPtext.setMaxLines(MAX_LINE_COUNT);
                        vh.tv_zk_sq.setVisibility(View.VISIBLE);
                        vh.tv_zk_sq.setText("展开");
                        mTextStateList.put(position, STATE_COLLAPSED);
                    } else {
                        //未超过最大显示行数，隐藏'展开'
                        vh.tv_zk_sq.setVisibility(View.GONE);
                        mTextStateList.put(position, STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets this draw pass go ahead; the new max-lines setting
                    // causes a further layout.
                    return true;
                }
            });
            //初始时设置为最大显示
            vh.tvPtext.setMaxLines(Integer.MAX_VALUE);
            // The text has to be set after the limit is lifted. A recycled view may still carry
            // another row's five-line cap, which would make the measured count wrong.
            vh.tvPtext.setText(mDatas.get(position).content);
        } else {
            //设置文本，更新'收起'/'展开'
            switch (state) {
                // The max lines are not reset here: the text was measured at five lines or fewer,
                // so any existing limit does not cut it.
                case STATE_NOT_OVERFLOW:
                    vh.tv_zk_sq.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    vh.tvPtext.setMaxLines(MAX_LINE_COUNT);
                    vh.tv_zk_sq.setVisibility(View.VISIBLE);
                    vh.tv_zk_sq.setText("展开");
                    break;
                case STATE_EXPANDED:
                    vh.tvPtext.setMaxLines(Integer.MAX_VALUE);
                    vh.tv_zk_sq.setVisibility(View.VISIBLE);
                    vh.tv_zk_sq.setText("收起");
                    break;
                default:
                    break;
            }
            // The text is set after the max-lines setup in every branch.
            vh.tvPtext.setText(mDatas.get(position).content);
        }

        // Reply previews are built by hand, so those left from the previous row must be removed
        // first.
        vh.ll_add.removeAllViews();
        //如果回复不为空，循环添加回复
        if (mDatas.get(position).replyList != null && mDatas.get(position).replyList.size() > 0) {
            // At most two previews are shown. With 5 replies, two are added and the "view all 5"
            // row stays visible.
            int size = Math.min(mDatas.get(position).replyList.size(), 2);
            for (int i = 0; i < size; i++) {
                // If replyId equals the comment's own id, the reply answers the comment directly
                // and is shown as "name:content". Otherwise it is shown as "name 回复
                // replyName：content".
                if (mDatas.get(position).commentId.equals(mDatas.get(position).replyList.get(i).replyId)) {
                    TextView textview = new TextView(mActivity);
                    textview.setMaxLines(4);
                    textview.setEllipsize(TextUtils.TruncateAt.END);
                    textview.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(5), UIUtils.dip2px(10), UIUtils.dip2px(5));
                    textview.setTextColor(mActivity.getResources().getColor(R.color.color666666));
                    String commentName = mDatas.get(position).replyList.get(i).commentName;
                    SpanUtils spanUtils = new SpanUtils();
                    // System replies get a VIP image before the name.
                    if ("1".equals(mDatas.get(position).replyList.get(i).systemFlag))
                        spanUtils.appendImage(R.drawable.vip_reply, 2);
                    spanUtils.append(commentName + ":").setForegroundColor(Color.BLACK)
                            .append(mDatas.get(position).replyList.get(i).content).setForegroundColor(mActivity.getResources().getColor(R.color.color666666));
                    textview.setText(spanUtils.create());
                    // setTextSize(float) uses sp units.
                    textview.setTextSize(14);
                    vh.ll_add.addView(textview);
                } else {
                    TextView textview = new TextView(mActivity);
                    textview.setMaxLines(4);
                    textview.setEllipsize(TextUtils.TruncateAt.END);
                    textview.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(5), UIUtils.dip2px(10), UIUtils.dip2px(5));
                    String commentName = mDatas.get(position).replyList.get(i).commentName;
                    String hfName = mDatas.get(position).replyList.get(i).replyName + "：";
                    String content = mDatas.get(position).replyList.get(i).content;
                    SpanUtils spanUtils = new SpanUtils();
                    if ("1".equals(mDatas.get(position).replyList.get(i).systemFlag))
                        spanUtils.appendImage(R.drawable.vip_reply, 2);
                    spanUtils.append(commentName).setForegroundColor(Color.BLACK).append(" 回复 ")
                            .setForegroundColor(mActivity.getResources().getColor(R.color.color666666))
                            .append(hfName).setForegroundColor(Color.BLACK).append(content)
                            .setForegroundColor(mActivity.getResources().getColor(R.color.color666666));
                    textview.setText(spanUtils.create());
                    textview.setTextSize(14);
                    vh.ll_add.addView(textview);
                }
            }
        }
        // The state is read again when tapped rather than captured at bind time, so the listener
        // sees updates made by the pre-draw listener and by earlier taps. Rows in
        // STATE_NOT_OVERFLOW or STATE_UNKNOWN ignore the tap.
        vh.tv_zk_sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = mTextStateList.get(position, STATE_UNKNOWN);
                if (state == STATE_COLLAPSED) {
                    //展开,移除最大行数限制
                    vh.tvPtext.setMaxLines(Integer.MAX_VALUE);
                    vh.tv_zk_sq.setText("收起");
                    mTextStateList.put(position, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    //收起，恢复最大行数限制
                    vh.tvPtext.setMaxLines(MAX_LINE_COUNT);
                    vh.tv_zk_sq.setText("展开");
                    mTextStateList.put(position, STATE_COLLAPSED);
                }
            }
        });

        //点赞
        vh.rl_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login nothing happens, neither the animation nor the request.
                if (!UIUtils.isLogin(mActivity)) return;
                // The animation plays only when liking (isPoint "2"). An unlike sends the same
                // addPoint request, and the local flip happens in onResponse based on the current
                // isPoint.
                if ("2".equals(mDatas.get(position).isPoint)) {
                    View view = View.inflate(mActivity, R.layout.popuwindow_layout, null);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_popuwindow);
                    iv.setBackgroundResource(R.drawable.popup_drawable_anim);
                    AnimationDrawable mAnimationDrawable = (AnimationDrawable) iv.getBackground();
                    mAnimationDrawable.start();
                    // Kept in a field so both the delayed task and onError can close it through
                    // dismissZanPopWindow. A second tap replaces the reference.
                    mZanPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mZanPopWindow.setBackgroundDrawable(new ColorDrawable(0));
                    // The offsets move the popup up and to the left of the icon. For a 48x48 px
                    // icon that is x = -58 and y = -108 px.
                    mZanPopWindow.showAsDropDown(vh.iv_zan, -vh.iv_zan.getWidth() - 10, -vh.iv_zan.getHeight() - 60);
                    // Closes the animation after 1000 ms, whatever the request does.
                    mHandler.postDelayed(() -> dismissZanPopWindow(), 1000);
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("commentId", mDatas.get(position).commentId);
                NetUtils.post("https://api.shop.example/resourceComment/addPoint", map, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissZanPopWindow();
                        ToastUtils.show("点赞失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If the response fails this check, neither the bean nor the view changes.
                        if (!JsonUtils.isJsonRight(response)) return;
                        try {
                            // Flips the bean and the view together. Liked "12" becomes not liked
                            // "11"; not liked "12" becomes liked "13". If pointNum does not parse,
                            // the exception is caught below and nothing changes.
                            if ("1".equals(mDatas.get(position).isPoint)) {
                                vh.tv_pointNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
                                int pointNum = Integer.parseInt(mDatas.get(position).pointNum);
                                vh.tv_pointNumber.setText(String.valueOf(pointNum - 1));
                                mDatas.get(position).isPoint = "2";
                                mDatas.get(position).pointNum = String.valueOf(pointNum - 1);
                                vh.iv_zan.setImageResource(R.drawable.no_zan);
                                // Rebinding after the bean changes keeps other rows that show this
                                // bean in step with it.
                                notifyDataSetChanged();
                            } else if ("2".equals(mDatas.get(position).isPoint)) {
                                vh.tv_pointNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                                int pointNum1 = Integer.parseInt(mDatas.get(position).pointNum);
                                vh.tv_pointNumber.setText(String.valueOf(pointNum1 + 1));
                                mDatas.get(position).isPoint = "1";

                                mDatas.get(position).pointNum = String.valueOf(pointNum1 + 1);
                                vh.iv_zan.setImageResource(R.drawable.ok_zan);
                                notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

        //长按评论弹出复制、删除/举报菜单
        vh.tvPtext.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Half of the comment view's width, used to center the popup horizontally over it.
                int width = v.getWidth() / 2;
                View view = View.inflate(mActivity, R.layout.popup_copy_delete, null);
                TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
                TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                // Authors get "删除" and everyone else gets "举报". The chosen label decides what
                // tv_delete does later.
                if (mDatas.get(position).commentUserId.equals(UserUtils.getUserId())) {
                    tv_delete.setText("删除");
                    url = "https://api.shop.example/resourceComment/delComment";
                } else {
                    tv_delete.setText("举报");
                    url = "https://api.shop.example/resourceComment/addCommentReport";
                }

                // Kept in a field so the copy and delete handlers can close it.
                mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                //设置pop显示的位置
                view.measure(0, 0);
                // measure(0, 0) passes UNSPECIFIED specs, which gives the popup's natural size
                // before it is shown.
                int popupHeight = view.getMeasuredHeight();
                int popupWidth = view.getMeasuredWidth();
                v.measure(0, 0);
                // Centers the popup above the comment. For a 600x100 view and a 200x80 popup, x =
                // 300 - 100 = 200 and y = -100 - 80 = -180.
                mPopupWindow.showAsDropDown(v, width - popupWidth / 2, -v.getHeight() - popupHeight);
                // The highlight marks the comment the menu belongs to; the dismiss listener clears
                // it however the popup closes.
                v.setBackgroundColor(mActivity.getResources().getColor(R.color.listviewdriver));
                //pop消失时
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //pop消失时，item填充色变为透明
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                });

                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UIUtils.isLogin(mActivity)) return;
                        // Branches on the label set above, so the action always matches what the
                        // user saw.
                        if (tv_delete.getText().toString().equals("举报")) {
                            mPopupWindow.dismiss();
                            initDialog(position, url);
                        } else {
                            mPopupWindow.dismiss();
                            // When the comment has replies, the prompt warns that they will be
                            // deleted too.
                            if (mDatas.get(position).replyList != null && !mDatas.get(position).replyList.isEmpty() && mDatas.get(position).replyList.size() > 0) {
                                initDelecteDialog("确认删除评论及所有回复？", position);
                            } else {
                                initDelecteDialog("确认删除评论？", position);
                            }
                        }
                    }
                });

                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UIUtils.isLogin(mActivity)) return;
                        // The popup is closed before the copy; the check skips it if it is already
                        // gone.
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the plain content string, not the styled text shown in the row.
                        ClipData mClipData = ClipData.newPlainText("Label", mDatas.get(position).content);
                        cm.setPrimaryClip(mClipData);
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });


        // Opens the reply screen for this comment, passing replyCount as a string and resource
        // type "1".
        vh.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIUtils.isLogin(mActivity)) return;
                Intent intent = new Intent(mActivity, ReplyCommentActivity.class);
                intent.putExtra("listSize", mDatas.get(position).replyCount + "");
                intent.putExtra("commentId", mDatas.get(position).commentId);
                intent.putExtra("resourceType", "1");
                mActivity.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Can be called by both the delayed task and onError; the checks make a second call do
     * nothing.
     */
    private void dismissZanPopWindow() {
        if (mZanPopWindow != null && mZanPopWindow.isShowing()) {
            mZanPopWindow.dismiss();
        }
    }

    //删除
    private void initDelecteDialog(String title, int position) {
        // rl_dhzixun confirms the deletion and rl_zixun cancels; the dialog is 270x112 dp.
        View view = View.inflate(mActivity, R.layout.deletedialog_layout, null);
        TextView textview = (TextView) view.findViewById(R.id.tvTitle);
        textview.setText(title);
        RelativeLayout rl_zixun = (RelativeLayout) view.findViewById(R.id.rl_zixun);
        TextView textview1 = (TextView) view.findViewById(R.id.tv_phone);
        textview1.setText("确定");
        RelativeLayout rl_dhzixun = (RelativeLayout) view.findViewById(R.id.rl_dhzixun);
        MyDialog builder = new MyDialog(mActivity, 0, 0, view, R.style.DialogTheme);
        Window window = builder.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIUtils.dip2px(270); //宽高可设置具体大小
        lp.height = UIUtils.dip2px(112);
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        builder.setCancelable(true);
        builder.show();
        rl_dhzixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("resourceType", "1");
                // position is captured when the dialog opens, so the request targets the item at
                // that position at that time.
                map.put("commentId", mDatas.get(position).commentId);
                map.put("type", "1");
                NetUtils.post("https://api.shop.example/resourceComment/delComment", map, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        builder.dismiss();
                        ToastUtils.show("删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        builder.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only result_code "0" counts as success. A missing key throws
                            // JSONException, which is caught, and the list is left unchanged.
                            if ("0".equals(jsonObject.getString("result_code"))) {
                                ToastUtils.show("删除成功");
                                // Removes the item, then moves fold states down. With 4 items and
                                // position 1 removed, state[1] takes old state[2] and state[2]
                                // takes old state[3]. Each comment keeps its state at its new
                                // position.
                                mDatas.remove(position);
                                for (int i = position; i < mDatas.size(); i++) {
                                    mTextStateList.put(i, mTextStateList.get(i + 1, STATE_UNKNOWN));
                                }
                                // Drops the last old key, 3 in the example above, which no longer
                                // matches any item.
                                mTextStateList.delete(mDatas.size());
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Cancel only closes the dialog; no request is sent.
        rl_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder != null && builder.isShowing()) {
                    builder.dismiss();
                }
            }
        });
    }

    /**
     * Opens the report dialog. The four check boxes are kept in fields so that onClick can make
     * them act as a single choice. reportType is a field too; each dialog starts it at "1", the
     * box shown checked.
     */
    private void initDialog(int position, String url) {
        reportType = "1";
        View view = View.inflate(mActivity, R.layout.report_dialog_layout, null);
        // These fields are replaced each time the dialog opens, so onClick always acts on the
        // boxes of the dialog now showing.
        cb_check1 = (CheckBox) view.findViewById(R.id.cb_check1);
        cb_check2 = (CheckBox) view.findViewById(R.id.cb_check2);
        cb_check3 = (CheckBox) view.findViewById(R.id.cb_check3);
        cb_check4 = (CheckBox) view.findViewById(R.id.cb_check4);
        cb_check1.setOnClickListener(this);
        cb_check2.setOnClickListener(this);
        cb_check3.setOnClickListener(this);
        cb_check4.setOnClickListener(this);
        RelativeLayout rl_cancle = (RelativeLayout) view.findViewById(R.id.rl_cancle);
        RelativeLayout rl_tijiao = (RelativeLayout) view.findViewById(R.id.rl_tijiao);
        // The report dialog is 270x220 dp.
        MyDialog builder = new MyDialog(mActivity, 0, 0, view, R.style.DialogTheme);
        Window window = builder.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIUtils.dip2px(270); //宽高可设置具体大小
        lp.height = UIUtils.dip2px(220);
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        builder.setCancelable(true);
        builder.show();

        rl_cancle.setOnClickListener(v -> builder.dismiss());

        rl_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reportType is read when Submit is tapped, so it holds the last box chosen.
                if (builder.isShowing()) {
                    builder.dismiss();
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("reportType", reportType);
                // The comment id is sent as reportId.
                map.put("reportId", mDatas.get(position).commentId);
                map.put("type", "1");
                NetUtils.post("https://api.shop.example/resourceComment/addCommentReport", map, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The success toast appears only when the response passes the JSON check.
                        if (!JsonUtils.isJsonRight(response)) return;
                        ToastUtils.show("举报成功");
                    }
                });
            }
        });
    }

    private void initDialogHuifu(final int i) {
    }

    private void initHttpHuifu() {
        HashMap<String, String> map = new HashMap<>();
        map.put("resourceType", "1");
        map.put("resourceId", resourceId);
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        NetUtils.post("https://api.shop.example/resourceComment/getComment", map, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                EventBus.getDefault().post("refresh");
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Stored on each row with setTag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView name;
        private CircleImageView ci_image;
        private ImageView iv_gender;
        private TextView tv_pointNumber;
        private TextView tvPtext;
        private TextView tv_zk_sq;
        private LinearLayout ll_add;
        private TextView tv_replyNumber;
        private ImageView iv_zan;
        private RelativeLayout rl_huifu;
        private RelativeLayout rl;
        private LinearLayout rl_zan;
        private TextView time;
        private View lastline;
        private ImageView ivPublicImg;
    }

    /**
     * Set only by initDialog; onClick only gets clicks from these boxes after that has run.
     */
    private CheckBox cb_check1;
    private CheckBox cb_check2;
    private CheckBox cb_check3;
    private CheckBox cb_check4;
    /**
     * The current long-press menu; each long press replaces it.
     */
    private PopupWindow mPopupWindow;
    private PopupWindow mZanPopWindow;

    /**
     * Makes the four boxes act as a single choice and records "1" to "4". CheckBox toggles itself
     * before onClick runs, so tapping an already checked box unchecks it first; setChecked(true)
     * then checks it again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_check1:
                reportType = "1";
                cb_check1.setChecked(true);
                cb_check2.setChecked(false);
                cb_check3.setChecked(false);
                cb_check4.setChecked(false);
                break;
            case R.id.cb_check2:
                reportType = "2";
                cb_check1.setChecked(false);
                cb_check2.setChecked(true);
                cb_check3.setChecked(false);
                cb_check4.setChecked(false);
                break;
            case R.id.cb_check3:
                reportType = "3";
                cb_check1.setChecked(false);
                cb_check2.setChecked(false);
                cb_check3.setChecked(true);
                cb_check4.setChecked(false);
                break;
            case R.id.cb_check4:
                reportType = "4";
                cb_check1.setChecked(false);
                cb_check2.setChecked(false);
                cb_check3.setChecked(false);
                cb_check4.setChecked(true);
                break;
        }
    }
}
