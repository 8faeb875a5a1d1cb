/*
 * Binds a list of comments on one resource into rows, each showing the author, avatar, gender
 * icon, time, like count, body text that folds past five lines, and up to two inline replies.
 * getView fills a recycled row through ViewHolder and attaches listeners that capture the row
 * position, so each listener reads mDatas at that position when it fires. Shared state lives in
 * the adapter: mTextStateList keeps each row's fold state across recycling, mPopuwindow holds the
 * like animation that handler closes, and mPopupWindow, url, reportType and the check boxes serve
 * the long-press copy, delete and report flow. Network replies with a result_code of "0" update
 * mDatas in place, then the visible row or the whole list.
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
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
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
import com.veldaza.shop_online.view.MyDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章的评论适配器
 */

public class DetailsContentsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Backing list stored by reference and changed in place: like toggles rewrite isPoint and
     * pointNum, and a successful delete removes an element, so the list the caller passed in
     * changes too.
     */
    private ArrayList<DetailsContentsBean.ResultInfoBean> mDatas;
    /**
     * The what code of the delayed message that tells handler to close the like popup.
     */
    private static final int MESSAGE_HANDLER = 105;
    private Activity mActivity;
    private HashMap<String,String>params;
    /**
     * Used both as the overflow threshold in the pre-draw check and as the line limit of a
     * collapsed row.
     */
    private final int MAX_LINE_COUNT = 5;//最大显示行数

    private final int STATE_UNKNOW = -1;//未知状态

    private final int STATE_NOT_OVERFLOW = 1;//文本还未超过最大展示行数，即不需要展开 收起

    private final int STATE_COLLAPSED = 2;//折叠状态

    /**
     * These codes only need to differ from each other and from STATE_UNKNOW, which is the default
     * mTextStateList returns for a position never measured.
     */
    private final int STATE_EXPANDED = 5;//展开状态

    /**
     * Fold state per data position, not per row view, so it survives view recycling; it must be
     * shifted down when an item is removed so each state stays with its comment.
     */
    private SparseArray<Integer> mTextStateList;
    /**
     * Endpoint picked on each long press: delete for the current user's own comment, report for
     * anyone else's; handed to ititDialog.
     */
    private String url;
    /**
     * Copy and delete/report popup of the latest long press; replaced on every long press.
     */
    private PopupWindow mPopupWindow;

    /**
     * Like animation popup; closed by handler about one second after it shows, or at once on a
     * request error.
     */
    private PopupWindow mPopuwindow;
    // 选中的状态
    private CheckBox cb_check1;
    /**
     * With cb_check1, the report reason boxes; ititDialog rebinds all four for each new dialog,
     * and onClick keeps one of them checked.
     */
    private CheckBox cb_check2;
    private CheckBox cb_check3;
    private CheckBox cb_check4;
    /**
     * Reason code sent with a report; reset to "1" whenever a report dialog opens and set to "1"
     * to "4" by onClick.
     */
    private String reportType="1";
    private String type;

    /**
     * Fold states start empty, so every row is measured on its first display; resourceType is sent
     * with delete and report requests, and resourceId with the list reload.
     */
    public DetailsContentsAdapter(Activity mActivity, ArrayList<DetailsContentsBean.ResultInfoBean> mDatas, String resourceId, String resourceType) {
        this.mActivity = mActivity;
        this.mDatas = mDatas;
        mTextStateList = new SparseArray<>();
        this.resourceId = resourceId;
        this.resourceType = resourceType;
    }
    private String resourceId;
    private String resourceType;


    @Override

    public int getCount() {
        // Row count comes straight from the live list, so a removal shows after
        // notifyDataSetChanged.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift down after a row is removed.
        return position;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById; stored as the row view's
     * tag.
     */
    class ViewHolder {
        private TextView name;
        public TextView tv_pointNumber;//点赞数量
        private CircleImageView ci_image;
        public TextView tvPtext;
        private ImageView iv_gender;
        private TextView time;
        private LinearLayout ll_add;
        public View lastline;
        public TextView tv_zk_sq;//展开，收起
        public ImageView iv_zan;//点赞
        public RelativeLayout rl_huifu;//回复评论
        public LinearLayout rl_zan;
        public RelativeLayout rl;
        public TextView tv_replyNumber;
    }

    /**
     * Handler() binds to the Looper of the thread that builds the adapter; when the delayed
     * message arrives it closes the like popup unless it is already gone.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==MESSAGE_HANDLER){
                if (mPopuwindow!=null&&mPopuwindow.isShowing()){
                    mPopuwindow.dismiss();
                }
            }
        }
    };
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate and look up child views only for a new row; a recycled row reuses the holder
        // kept in its tag.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.detailscontents_list_ite_layout, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.ci_image = (CircleImageView) convertView.findViewById(R.id.ci_image);
            holder.iv_gender = (ImageView) convertView.findViewById(R.id.iv_gender);
            holder.tv_pointNumber = (TextView) convertView.findViewById(R.id.tv_pointNumber);
            holder.tvPtext = (TextView) convertView.findViewById(R.id.tvPtext);
            holder.tv_zk_sq = (TextView) convertView.findViewById(R.id.tv_zk_sq);
            holder.ll_add = (LinearLayout) convertView.findViewById(R.id.ll_add);
            holder.tv_replyNumber = (TextView) convertView.findViewById(R.id.tv_replyNumber);
            holder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
            holder.rl_huifu = (RelativeLayout) convertView.findViewById(R.id.rl_huifu);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            holder.rl_zan = (LinearLayout) convertView.findViewById(R.id.rl_zan);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.lastline = convertView.findViewById(R.id.lastline);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the last row hides its divider; the else branch is needed because a recycled row
        // may have been the last one before.
        if (position == mDatas.size() - 1) {
            holder.lastline.setVisibility(View.GONE);
        } else {
            holder.lastline.setVisibility(View.VISIBLE);
        }
        holder.name.setText(mDatas.get(position).commentName);
        holder.time.setText(TimeUtils.getTime(mDatas.get(position).commentTime));
        // Sex "2" gets the woman icon; any other value, null included, gets the man icon.
        if ("2".equals(mDatas.get(position).commentSex)){
            holder.iv_gender.setImageResource(R.drawable.icon_woman);
        }else {
            holder.iv_gender.setImageResource(R.drawable.icon_man);
        }
        // isPoint "1" is drawn as liked by the current user; any other value is drawn as not
        // liked.
        if ("1".equals(mDatas.get(position).isPoint)){
            holder.iv_zan.setImageResource(R.drawable.ok_zan);
            holder.tv_pointNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        }else {
            holder.tv_pointNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
            holder.iv_zan.setImageResource(R.drawable.no_zan);
        }
        holder.tv_pointNumber.setText(mDatas.get(position).pointNum);
        // A null avatar URL sets the default head at once; otherwise the same image serves as the
        // placeholder while loading.
        if (mDatas.get(position).commentHeadUrl!=null){
            ImageLoader.display(holder.ci_image,mDatas.get(position).commentHeadUrl,R.drawable.head_28);
        }else {
            holder.ci_image.setImageResource(R.drawable.head_28);
        }
        // Profile links only for comments whose anonymous flag is "0"; other rows clear both
        // listeners so a recycled row does not keep a link to a different author.
        if ("0".equals(mDatas.get(position).anonymous)){
            holder.ci_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped when UIUtils.isLogin returns false; the extras below
                    // carry the author's profile fields to the profile page.
                    if (!UIUtils.isLogin(mActivity)){
                        return;
                    }
                    Intent personal = new Intent(mActivity, PersonalHomePagerActivity.class);
                    personal.putExtra("headUrl",mDatas.get(position).commentHeadUrl);
                    personal.putExtra("name",mDatas.get(position).commentName);
                    personal.putExtra("anotherId",mDatas.get(position).commentUserId);
                    personal.putExtra("gender",mDatas.get(position).commentSex);
                    personal.putExtra("honorPic",mDatas.get(position).honorPic);
                    personal.putExtra("reduceWeightStar",mDatas.get(position).reduceWeightStar);
                    mActivity.startActivity(personal);
                }
            });
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isLogin(mActivity)){
                        return;
                    }
                    Intent personal = new Intent(mActivity, PersonalHomePagerActivity.class);
                    personal.putExtra("headUrl",mDatas.get(position).commentHeadUrl);
                    personal.putExtra("name",mDatas.get(position).commentName);
                    personal.putExtra("anotherId",mDatas.get(position).commentUserId);
                    personal.putExtra("gender",mDatas.get(position).commentSex);
                    personal.putExtra("honorPic",mDatas.get(position).honorPic);
                    personal.putExtra("reduceWeightStar",mDatas.get(position).reduceWeightStar);
                    mActivity.startActivity(personal);
                }
            });
        }else {
            holder.ci_image.setOnClickListener(null);
            holder.name.setOnClickListener(null);
        }
        // Example: replyCount "5" shows the view-all link with 5 and keeps it visible; "2" or less
        // hides it because up to two replies are already shown inline. replyCount must parse as an
        // int or parseInt throws.
        holder.tv_replyNumber.setText("查看全部"+mDatas.get(position).replyCount+"条回复");
        if (2>=Integer.parseInt(mDatas.get(position).replyCount)){
            holder.rl_huifu.setVisibility(View.GONE);
        }else {
            holder.rl_huifu.setVisibility(View.VISIBLE);
        }
        // Chooses how to draw the body from the remembered fold state; a position never measured
        // falls to STATE_UNKNOW.
        int state = mTextStateList.get(position, STATE_UNKNOW);
        switch (state) {
            case STATE_UNKNOW:
                // First display of this position: lay out the whole text, then decide once, just
                // before drawing, whether it needs folding.
                holder.tvPtext.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first keeps the check to one run per bind.
                                holder.tvPtext.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);//不会被多次调用
                                // Example: 7 lines is more than 5, so the text is cut to 5 lines,
                                // the toggle shows 展开 and the state becomes collapsed; 3 lines
                                // hides the toggle and records not-overflowing.
                                if (holder.tvPtext.getLineCount() > MAX_LINE_COUNT) {
                                    holder.tvPtext.setMaxLines(MAX_LINE_COUNT);
                                    holder.tv_zk_sq.setVisibility(View.VISIBLE);
                                    holder.tv_zk_sq.setText("展开");
                                    mTextStateList.put(position, STATE_COLLAPSED);
                                } else {
                                    holder.tv_zk_sq.setVisibility(View.GONE);
                                    mTextStateList.put(position, STATE_NOT_OVERFLOW);
                                }
                                // Returning true lets the current draw go ahead.
                                return true;
                            }
                        });
                // A recycled view may still carry the five-line limit of a collapsed row; lifting
                // it before setting the text lets the pre-draw check measure the full text.
                holder.tvPtext.setMaxLines(Integer.MAX_VALUE);
                holder.tvPtext.setText(mDatas.get(position).content);
                break;
            // Text known to fit in five lines, so only the toggle needs hiding.
            case STATE_NOT_OVERFLOW:
                holder.tv_zk_sq.setVisibility(View.GONE);
                holder.tvPtext.setText(mDatas.get(position).content);
                break;
            case STATE_COLLAPSED:
                holder.tvPtext.setMaxLines(MAX_LINE_COUNT);
                holder.tv_zk_sq.setVisibility(View.VISIBLE);
                holder.tv_zk_sq.setText("展开");
                holder.tvPtext.setText(mDatas.get(position).content);
                break;
            case STATE_EXPANDED:
                holder.tvPtext.setMaxLines(Integer.MAX_VALUE);
                holder.tv_zk_sq.setVisibility(View.VISIBLE);
                holder.tv_zk_sq.setText("收起");
                holder.tvPtext.setText(mDatas.get(position).content);
                break;
        }
        // Clears reply lines left from an earlier binding of this recycled row before adding this
        // row's own.
        holder.ll_add.removeAllViews();
        //展示回复的列表（只展示前两条）
        if (mDatas.get(position).replyList != null && mDatas.get(position).replyList.size() > 0) {
            // At most two replies: a list of 4 adds lines for indexes 0 and 1 only.
            int size = Math.min(mDatas.get(position).replyList.size(), 2);
            for (int i = 0; i < size; i++) {
                //说明没人回复（文本框显示“名字 ： 回复”）
                if (mDatas.get(position).commentId.equals(mDatas.get(position).replyList.get(i).replyId)) {
                    TextView tv = new TextView(mActivity);
                    // Padding is given in dp and converted to pixels: 10 left and right, 5 top and
                    // bottom.
                    tv.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(5), UIUtils.dip2px(10), UIUtils.dip2px(5));
                    tv.setTextColor(mActivity.getResources().getColor(R.color.color666666));
                    final String name = (mDatas.get(position).replyList.get(i).commentName);
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(name + " : ")
                            //前景色
                            .setForegroundColor(Color.BLACK)
                            .append(mDatas.get(position).replyList.get(i).content).setForegroundColor(mActivity.getResources().getColor(R.color.color666666));
                    tv.setText(spanUtils.create());
                    tv.setTextSize(14);
                    holder.ll_add.addView(tv);
                } else {//有人回复
                    TextView tv = new TextView(mActivity);
                    tv.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(5), UIUtils.dip2px(10), UIUtils.dip2px(5));
                    final String name = (mDatas.get(position).replyList.get(i).commentName);
                    String replyName = (mDatas.get(position).replyList.get(i).replyName) + "：";
                    String content = mDatas.get(position).replyList.get(i).content;
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils
                            .append(name)
                            .setForegroundColor(Color.BLACK)
                            .append(" 回复 ")
                            .setForegroundColor(mActivity.getResources().getColor(R.color.color666666))
                            .append(replyName)
                            .setForegroundColor(Color.BLACK)
                            .append(content).setForegroundColor(mActivity.getResources().getColor(R.color.color666666));
                    tv.setText(spanUtils.create());
                    tv.setTextSize(14);
                    holder.ll_add.addView(tv);
                }
            }
        }
        //展开，伸缩的点击事件
        holder.tv_zk_sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read at click time, not bind time; only collapsed and expanded flip, so
                // a tap in any other state does nothing.
                int state = mTextStateList.get(position, STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    holder.tvPtext.setMaxLines(Integer.MAX_VALUE);
                    holder.tv_zk_sq.setText("收起");
                    mTextStateList.put(position, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    holder.tvPtext.setMaxLines(MAX_LINE_COUNT);
                    holder.tv_zk_sq.setText("展开");
                    mTextStateList.put(position, STATE_COLLAPSED);
                }
            }
        });
        holder.rl_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                // The animation plays only when adding a like (isPoint "2"); removing a like posts
                // the same request without it.
                if ("2".equals(mDatas.get(position).isPoint)){
                    //弹出点赞动画
                    View popupView = View.inflate(mActivity, R.layout.popuwindow_layout, null);
                    ImageView iv_popuwindow= (ImageView) popupView.findViewById(R.id.iv_popuwindow);
                    iv_popuwindow.setBackgroundResource(R.drawable.popup_drawable_anim);
                    //获取动画的控制帧
                    AnimationDrawable animationDrawable= (AnimationDrawable) iv_popuwindow.getBackground();
                    animationDrawable.start();
                    // Focusable popup sized to the animation, with a fully transparent background
                    // so only the frames show.
                    mPopuwindow =new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    mPopuwindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    // Offsets move the popup up and left of the icon: for a 40 px icon, x is
                    // -40-10 = -50 and y is -40-60 = -100 from the icon's bottom-left, placing it
                    // 60 px above the icon's top.
                    mPopuwindow.showAsDropDown(holder.iv_zan,-holder.iv_zan.getWidth()-10,-holder.iv_zan.getHeight()-60);
                    // Closing is left to handler, 1000 ms later.
                    handler.sendEmptyMessageDelayed(MESSAGE_HANDLER,1000);
                }
                // One endpoint both adds and removes a like; the request carries only commentId,
                // and the local flag decides which way to update after success.
                HashMap<String,String>params=new HashMap<>();
                params.put("commentId",mDatas.get(position).commentId);
                NetUtils.post("https://api.shop.example/resourceComment/addPoint", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mPopuwindow!=null&&mPopuwindow.isShowing()){
                            mPopuwindow.dismiss();
                        }
                        ToastUtils.show("点赞失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that fails JsonUtils.isJsonRight is ignored and the row keeps
                        // its old like state.
                        if (!JsonUtils.isJsonRight(response)){
                            return;
                        }

                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String result_code=jsonObject.getString("result_code");
                            if ("0".equals(result_code)){
                               // Local state flips only after the server reports success. Example:
                               // isPoint "1" with pointNum "12" becomes "2" and "11"; both the
                               // model and the holder views change so a later rebind shows the
                               // same values.
                               if ("1".equals(mDatas.get(position).isPoint)){
                                   //自己取消点赞
                                   holder.tv_pointNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
                                   int pointNumber=Integer.parseInt(mDatas.get(position).pointNum)-1;
                                   holder.tv_pointNumber.setText(String.valueOf(pointNumber));
                                   mDatas.get(position).isPoint="2";
                                   holder.iv_zan.setImageResource(R.drawable.no_zan);
                                   mDatas.get(position).pointNum=String.valueOf(pointNumber);
                               }else if ("2".equals(mDatas.get(position).isPoint)){
                                   //自己点赞
                                   holder.tv_pointNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                                   int pointNumber=Integer.parseInt(mDatas.get(position).pointNum)+1;
                                   holder.tv_pointNumber.setText(String.valueOf(pointNumber));
                                   mDatas.get(position).isPoint="1";
                                   holder.iv_zan.setImageResource(R.drawable.ok_zan);
                                   mDatas.get(position).pointNum=String.valueOf(pointNumber);
                               }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        holder.tvPtext.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                //得到第一个TextView在屏幕中的绝对坐标
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Half the text view's width, used to center the popup horizontally over it.
                int center = v.getWidth() / 2;
                View popupView = View.inflate(mActivity, R.layout.popup_copy_delete, null);
                TextView tvText = (TextView) popupView.findViewById(R.id.tv_copy);
                final TextView delete = (TextView) popupView.findViewById(R.id.tv_delete);
                // The second action becomes delete for the current user's own comment and report
                // for anyone else's; commentUserId must be non-null here.
                if (mDatas.get(position).commentUserId.equals(UserUtils.getUserId())){
                    delete.setText("删除");
                    url = "https://api.shop.example/resourceComment/delComment";
                }else{
                    delete.setText("举报");
                    url = "https://api.shop.example/resourceComment/addCommentReport";
                }
                //设置弹出框
                mPopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                //先获取弹出框的宽高
                popupView.measure(0, 0);
                int high = popupView.getMeasuredHeight();
                int measuredWidth = popupView.getMeasuredWidth();
                //先获取该控件的宽高
                v.measure(0, 0);
                v.getMeasuredWidth();
                // x centers the popup over the text: a 600 px view and a 200 px popup give 300 -
                // 100 = 200. y lifts it from below the view to just above it: an 80 px view and a
                // 50 px popup give -130.
                mPopupWindow.showAsDropDown(v, center - measuredWidth / 2, -v.getHeight() - high);
                // Highlight the pressed text while the popup is open; the dismiss listener below
                // restores a transparent background.
                v.setBackgroundColor(mActivity.getResources().getColor(R.color.listviewdriver));
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UIUtils.isLogin(mActivity)) {
                            return;
                        }
                        // Branches on the label set above; both branches close the popup first,
                        // after the login check.
                        if (delete.getText().toString().equals("举报")){
                            if (mPopupWindow!=null&&mPopupWindow.isShowing()){
                                mPopupWindow.dismiss();
                            }
                          ititDialog(position,url);
                        }else{
                            if (mPopupWindow!=null&&mPopupWindow.isShowing()){
                                mPopupWindow.dismiss();
                            }
                            // Delete request: resourceType, the comment id and type "1".
                            HashMap<String,String>params=new HashMap<>();
                            params.put("resourceType",resourceType);
                            params.put("commentId",mDatas.get(position).commentId);//评论的id
                            params.put("type","1");
                            NetUtils.post("https://api.shop.example/resourceComment/delComment", params, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.show("删除失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject=new JSONObject(response);
                                        String result_code=jsonObject.getString("result_code");
                                        if ("0".equals(result_code)){
                                            ToastUtils.show("删除成功");
                                            // Example: removing position 2 of 5 moves the states
                                            // at 3 and 4 down to 2 and 3, then drops key 4, so
                                            // each remaining comment keeps its fold state.
                                            mDatas.remove(position);
                                            for (int i = position; i < mDatas.size(); i++) {
                                                mTextStateList.put(i, mTextStateList.get(i + 1, STATE_UNKNOW));
                                            }
                                            mTextStateList.remove(mDatas.size());
                                            notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UIUtils.isLogin(mActivity)) {
                            return;
                        }
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", mDatas.get(position).content));
                        mPopupWindow.dismiss();
                    }
                });
                // Returning true consumes the long press so a normal click does not also fire.
                return true;
            }
        });
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开回复评论页面
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                // Opens the reply page for this comment with its reply count as a string and the
                // resource type.
                Intent replyComment = new Intent(mActivity, ReplyCommentActivity.class);
                replyComment.putExtra("listSize", "" + mDatas.get(position).replyCount);
                replyComment.putExtra("commentId", mDatas.get(position).commentId);
                replyComment.putExtra("resourceType",resourceType);
                mActivity.startActivity(replyComment);
            }
        });
        // A tap on the body text only runs the login check.
        holder.tvPtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
            }
        });
        return convertView;
    }

    /**
     * 评论删除
     */
    private void initDelecteDialog(String title, final int position) {
        // Builds a centered 270 by 112 dp confirm dialog; confirm posts the delete and on
        // result_code "0" removes the item from mDatas, while cancel just closes it.
        View view = View.inflate(mActivity, R.layout.deletedialog_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        RelativeLayout rl_zixun = (RelativeLayout) view.findViewById(R.id.rl_zixun);
        TextView tv_zixun = (TextView) view.findViewById(R.id.tv_phone);
        tv_zixun.setText("确定");
        RelativeLayout rl_dhzixun = (RelativeLayout) view.findViewById(R.id.rl_dhzixun);
        final MyDialog builder = new MyDialog(mActivity, 0, 0, view, R.style.DialogTheme);
        Window dialogWindow = builder.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Size and opacity of the dialog window are set through its layout params before show.
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参值
        params.width = UIUtils.dip2px(270); // 宽度
        params.height = UIUtils.dip2px(112); // 高度
        params.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(params);
        builder.setCancelable(true);
        builder.show();
        // 确定删除
        rl_dhzixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String>params=new HashMap<>();
                params.put("resourceType",resourceType);
                params.put("commentId",mDatas.get(position).commentId);//评论的id
                params.put("type","1");
                NetUtils.post("https://api.shop.example/resourceComment/delComment", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks close the dialog before reporting the outcome.
                        builder.dismiss();
                        ToastUtils.show("删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        builder.dismiss();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String result_code=jsonObject.getString("result_code");
                            if ("0".equals(result_code)){
                                ToastUtils.show("删除成功");
                                mDatas.remove(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        //取消退出
        rl_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }
    /**
     * 举报
     */
    private void ititDialog(final int position,final String url) {
        // Each report dialog starts with reason "1"; the new check boxes replace the fields so
        // onClick acts on this dialog's boxes.
        reportType="1";
        View view = View.inflate(mActivity,R.layout.report_dialog_layout,null);
        cb_check1 = (CheckBox) view.findViewById(R.id.cb_check1);
        cb_check2 = (CheckBox) view.findViewById(R.id.cb_check2);
        cb_check3 = (CheckBox) view.findViewById(R.id.cb_check3);
        cb_check4 = (CheckBox) view.findViewById(R.id.cb_check4);
        cb_check1.setOnClickListener(this);
        cb_check2.setOnClickListener(this);
        cb_check3.setOnClickListener(this);
        cb_check4.setOnClickListener(this);
        RelativeLayout rl_cancle= (RelativeLayout) view.findViewById(R.id.rl_cancle);
        RelativeLayout rl_tijiao= (RelativeLayout) view.findViewById(R.id.rl_tijiao);
        final MyDialog builder = new MyDialog(mActivity, 0, 0, view, R.style.DialogTheme);
        Window dialogWindow = builder.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参值
        params.width = UIUtils.dip2px(270); // 宽度
        params.height = UIUtils.dip2px(220); // 高度
        params.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(params);
        builder.setCancelable(true);
        builder.show();
        //取消
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        //提交
        if ("".equals(reportType)){
            ToastUtils.show("至少选择一个举报类型");
        }else {
            // The submit listener reads reportType when tapped, so it sends the last reason picked
            // through onClick, and closes the dialog before posting.
            rl_tijiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                    HashMap<String,String>params=new HashMap<>();
                    params.put("reportType",reportType);
                    // reportId is the comment author's user id, and type carries the adapter's
                    // resourceType.
                    params.put("reportId",mDatas.get(position).commentUserId);
                    params.put("type",resourceType);
                    NetUtils.post("https://api.shop.example/resourceComment/addCommentReport", params, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("评论失败");
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                String result_code=jsonObject.getString("result_code");
                                if ("0".equals(result_code)){
                                    ToastUtils.show("举报成功");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    private void initDialogHuifu(int i) {

    }
    /**
     * 重新请求评论列表，成功后发送刷新事件
     */
    private void initHttpHuifu(){
        // Reloads the first page of comments for this resource and, when the reply passes
        // JsonUtils.isJsonRight, posts the string "refresh" on EventBus for subscribers to act on;
        // the body itself is not used.
        HashMap<String,String>params=new HashMap<>();
        // resourceType "2" or "3" is sent as given; any other value, null included, is sent as
        // "1".
        if ("2".equals(resourceType)){
            params.put("resourceType",resourceType);
        }else if ("3".equals(resourceType)){
            params.put("resourceType",resourceType);
        }else {
            params.put("resourceType","1");
        }
        params.put("resourceId",resourceId);
        params.put("pageNum","1");
        params.put("pageSize","10");
        // Page 1 with 10 per page; request errors are ignored.
        NetUtils.post("https://api.shop.example/resourceComment/getComment", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)){
                    return;
                }
                EventBus.getDefault().post("refresh");
            }
        });
    }
    /**
     * Makes the four report boxes act as one choice: tapping a box checks it, clears the other
     * three and sets reportType to its number, so tapping an already checked box keeps it checked.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cb_check1:
                cb_check1.setChecked(true);
                cb_check2.setChecked(false);
                cb_check3.setChecked(false);
                cb_check4.setChecked(false);
                reportType="1";
                break;
            case R.id.cb_check2:
                cb_check1.setChecked(false);
                cb_check2.setChecked(true);
                cb_check3.setChecked(false);
                cb_check4.setChecked(false);
                reportType="2";
                break;
            case R.id.cb_check3:
                cb_check1.setChecked(false);
                cb_check2.setChecked(false);
                cb_check3.setChecked(true);
                cb_check4.setChecked(false);
                reportType="3";
                break;
            case R.id.cb_check4:
                cb_check1.setChecked(false);
                cb_check2.setChecked(false);
                cb_check3.setChecked(false);
                cb_check4.setChecked(true);
                reportType="4";
                break;
        }
    }
}
