/*
 * Shows a paged list of cards in a pull-to-refresh list and lets the user start a new post from a
 * full-screen dialog. initData reads the type argument set by newInstance, hands mDatas to the
 * adapter and requests the first page. Refresh and load-more call requestData with a request code,
 * and onPostResponse and onPostError branch on that code to replace or append items and close the
 * matching indicator, with pageNum shared across them. The round button opens dialogPost, whose
 * options launch the camera picker or the post editor. Picked images or videos come back through
 * onActivityResult and are passed on to the editor.
 */
package com.veldaza.shop_online.fragment.sheqv;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.CameraActivity;
import com.veldaza.shop_online.activity.PublishDynamicsActivity;
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:广场
 */
public class PiazzaFragment  extends BaseFragment implements View.OnClickListener{

    /**
     * Views filled in by the ViewBinder during ButterKnife.bind in initView; they are
     * package-visible so that binder can assign them.
     */
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.rl_recycleview)
    RecyclerView rl_recycleview;
    @Bind(R.id.iv_recommend)
    ImageView iv_recommend;

    /**
     * Request codes passed to post and returned to onPostResponse and onPostError, telling a
     * first-page load from an appended page.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;
    /**
     * One-based page index sent with each request: reset to 1 on refresh, raised before a
     * load-more and lowered again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Value of the "position" argument, sent to the server as the type parameter.
     */
    private int currType;
    private LeYouRvAdapter adapter;
    /**
     * Last parsed response; its hasNextPage flag decides whether onLoadMore sends a request at
     * all.
     */
    private AnswerFragmentBean mBean;
    /**
     * Item list handed to the adapter; updates edit it in place and then call
     * notifyDataSetChanged.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
    /**
     * Request codes for the camera picker, matched again in onActivityResult.
     */
    private static final int CODE_SELECT_VIDEO = 10;
    private static final int CODE_SELECT_IMG = 11;
    /**
     * Views of the post dialog, looked up anew each time dialogPost inflates it and moved by the
     * opening and closing animations.
     */
    private RelativeLayout rl_tupian,rl_shipin,rl_tiezi,rl_tiwen,rl_top;
    private LinearLayout ll_layout;
    private ImageView iv_closed;
    private Dialog dialog;
    /**
     * Message sent by initAnimation to dismiss the dialog once the closing animations have run.
     */
    private static final int MESSAGE = 1000;
    /**
     * A no-argument Handler runs on the looper of the thread that creates the fragment; its single
     * case closes the dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MESSAGE:
                    dialog.dismiss();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Binds the annotated fields right after inflating, before any of them is used, and hides the
     * empty-state button, which nothing in this class shows again.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_piazza);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().isRegistered(this);
        }
        tvEmptyButton.setVisibility(View.GONE);
        return view;
    }

    /**
     * Runs with the bound views already in place and expects the "position" argument from
     * newInstance; a fragment created without arguments gets null from getArguments and this call
     * throws.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDatas = new ArrayList<>();
        iv_recommend.setOnClickListener(this);
        currType = getArguments().getInt("position");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rl_recycleview.setLayoutManager(linearLayoutManager);
        adapter = new LeYouRvAdapter(mActivity,mDatas);
        rl_recycleview.setAdapter(adapter);

        tr_refresh.setNestedScrollingEnabled(false);
        tr_refresh.setTargetView(rl_recycleview);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tr_refresh) {
                super.onRefresh(tr_refresh);
                // A refresh restarts from the first page, and its response replaces the list.
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout tr_refresh) {
                super.onLoadMore(tr_refresh);
                // If there is no parsed response, or hasNextPage is anything other than the exact
                // string "true", the footer closes at once and pageNum stays as it is.
                if (mBean == null || mBean.result_info == null || !"true".equals(mBean.result_info.hasNextPage)) {
                    // The listener's parameter shadows the field, so the field is reached through
                    // PiazzaFragment.this.
                    PiazzaFragment.this.tr_refresh.finishLoadmore();
                    return;
                }
                // Example: with pages 1 and 2 loaded, pageNum becomes 3 before the request, and a
                // failure brings it back to 2.
                pageNum++;
                requestData(CODE_REQUEST_LOAD_MORE);
            }
        });
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * Builds the form for one page: cardType fixed at 1, the fragment's type, the current pageNum
     * and 10 items per page. The code comes back with the callback to choose the branch.
     */
    private void requestData(int code){
        HashMap<String, String> params = new HashMap<>();
        params.put("cardType", "1");
        params.put("type", currType + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        post("https://shop.example/card/getCardList", params, code);
    }

    /**
     * Stores currType under "position", the key initData reads.
     */
    public static PiazzaFragment newInstance(int currType){
        PiazzaFragment piazzaFragment = new PiazzaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",currType);
        piazzaFragment.setArguments(bundle);
        return piazzaFragment;
    }

    /**
     * Closes the indicator that the failed request opened. For a load-more it also undoes the
     * pageNum increment, so the next attempt asks for the same page.
     */
    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                tr_refresh.finishRefreshing();
                break;
            case CODE_REQUEST_LOAD_MORE:
                pageNum--;
                tr_refresh.finishLoadmore();
                break;
        }
    }

    /**
     * A body that fails JsonUtils.isJsonRight is treated like a network error. Otherwise a
     * first-page result replaces mDatas, or shows the empty state when the list is missing or
     * empty, and a load-more result is appended. Both paths enable load-more only when hasNextPage
     * is "true".
     */
    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) {
            if (requestCode == CODE_REQUEST_LOAD_MORE) {
                pageNum--;
                tr_refresh.finishLoadmore();
            } else if (requestCode == CODE_REQUEST_DATA) {
                tr_refresh.finishRefreshing();
            }
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                try {
                    // The indicator is closed before parsing, so it stops even if parsing throws
                    // into the catch below.
                    tr_refresh.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(result, AnswerFragmentBean.class);
                    tr_refresh.setEnableLoadmore(mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage));
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        rl_recycleview.setVisibility(View.VISIBLE);
                        // Clearing first makes a refresh replace the old items instead of adding
                        // to them.
                        mDatas.clear();
                        mDatas.addAll(mBean.result_info.list);
                        adapter.notifyDataSetChanged();
                    }else {
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_LOAD_MORE:
                try {
                    tr_refresh.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(result, AnswerFragmentBean.class);
                    tr_refresh.setEnableLoadmore(mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage));
                    // An empty later page leaves the list unchanged; showEmpty is reached only
                    // from the first-page branch.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        mDatas.addAll(mBean.result_info.list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showEmpty(){
        rl_recycleview.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
    }

    /**
     * Handles both the fragment's round button and the dialog's options, because dialogPost
     * registers this fragment as their listener. Each option closes the dialog before leaving:
     * images allow up to 9 picks and video 1, while the text post opens the editor directly with
     * cardType 1, the same value the list request sends.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_recommend:
                dialogPost();
                break;
            case R.id.rl_tupian:
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                Intent intent = new Intent(mActivity,CameraActivity.class);
                intent.putExtra("maxSize",9);
                intent.putExtra("type",CameraActivity.TYPE_IMG);
                startActivityForResult(intent,CODE_SELECT_IMG);
                break;
            case R.id.rl_shipin:
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                Intent intentVideo = new Intent(mActivity,CameraActivity.class);
                intentVideo.putExtra("maxSize",1);
                intentVideo.putExtra("type",CameraActivity.TYPE_VIDEO);
                startActivityForResult(intentVideo,CODE_SELECT_VIDEO);

                break;
            case R.id.rl_tiezi:
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                Intent intent1 = new Intent(mActivity,PublishDynamicsActivity.class);
                intent1.putExtra("type", PublishDynamicsActivity.TYPE_TIE_ZI);
                intent1.putExtra("cardType",1);
                startActivity(intent1);
                break;
            // The close button starts the exit animation; the dialog itself is dismissed later by
            // the handler.
            case R.id.iv_closed:
                initAnimation();
                break;
        }

    }


    /**
     * Slides the dialog's parts out. The options and close button move down by dip2px(800) to
     * dip2px(1000) and the header moves up by dip2px(300), over 500 to 900 ms. The dismiss message
     * is delayed 900 ms, the longest of these durations, so the dialog closes as the last
     * animation ends.
     */
    private void initAnimation() {
        ObjectAnimator tupian = ObjectAnimator.ofFloat(rl_tupian, "translationY", 0f, UIUtils.dip2px(1000));
        ObjectAnimator shipin = ObjectAnimator.ofFloat(rl_shipin, "translationY", 0f, UIUtils.dip2px(1000));
        ObjectAnimator tiezi = ObjectAnimator.ofFloat(rl_tiezi, "translationY", 0f, UIUtils.dip2px(800));
        ObjectAnimator closed = ObjectAnimator.ofFloat(iv_closed, "translationY", 0f, UIUtils.dip2px(800));
        ObjectAnimator top = ObjectAnimator.ofFloat(rl_top, "translationY", 0f, -UIUtils.dip2px(300));
        ObjectAnimator layout_animation = ObjectAnimator.ofFloat(ll_layout, "translationY", 0f, UIUtils.dip2px(1000));

        tupian.setDuration(500);
        shipin.setDuration(600);
        tiezi.setDuration(700);
        closed.setDuration(900);
        top.setDuration(800);
        layout_animation.setDuration(900);

        tupian.start();
        shipin.start();
        tiezi.start();
        closed.start();
        top.start();
        layout_animation.start();

        handler.sendEmptyMessageDelayed(MESSAGE,900);
    }

    /**
     * Inflates a fresh dialog view on each call and overwrites the shared view fields and dialog,
     * so onClick and initAnimation act on the latest one. The question option is hidden, the
     * header shows today's day of month, weekday and date, and the options then slide in,
     * reversing the offsets used when closing.
     */
    private void dialogPost() {
        final View view = View.inflate(mActivity, R.layout.show_posted, null);
        TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
        TextView tv_xingqi = (TextView) view.findViewById(R.id.tv_xingqi);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        rl_tupian = (RelativeLayout) view.findViewById(R.id.rl_tupian);
        rl_shipin = (RelativeLayout) view.findViewById(R.id.rl_shipin);
        rl_tiezi = (RelativeLayout) view.findViewById(R.id.rl_tiezi);
        rl_tiwen = (RelativeLayout) view.findViewById(R.id.rl_tiwen);
        rl_tiwen.setVisibility(View.GONE);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        iv_closed = (ImageView) view.findViewById(R.id.iv_closed);

        rl_tupian.setOnClickListener(this);
        rl_shipin.setOnClickListener(this);
        rl_tiezi.setOnClickListener(this);
        iv_closed.setOnClickListener(this);

        // Calendar.MONTH is zero-based, hence month+1 in the date text: January is read as 0 and
        // shown as 1. The text reads day/month/year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);//系统当前时间
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        tv_day.setText(day + "");

        setWeekdayText(dayOfWeek,tv_xingqi);
        String dateTime = day + "/" + (month+1) + "/" + year;
        tv_date.setText(dateTime);

        // Full-screen window whose y offset is set to the display height before it is shown.
        // Cancelling with back or an outside touch closes it without the exit animation.
        dialog = new Dialog(mActivity, R.style.DialogThemee);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ObjectAnimator tupian = ObjectAnimator.ofFloat(rl_tupian, "translationY", UIUtils.dip2px(1000),0f);
        ObjectAnimator shipin = ObjectAnimator.ofFloat(rl_shipin, "translationY", UIUtils.dip2px(1000),0f);
        ObjectAnimator tiezi = ObjectAnimator.ofFloat(rl_tiezi, "translationY", UIUtils.dip2px(800),0f);
        ObjectAnimator closed = ObjectAnimator.ofFloat(iv_closed, "translationY", UIUtils.dip2px(800),0f);
        ObjectAnimator top = ObjectAnimator.ofFloat(rl_top, "translationY", -UIUtils.dip2px(300),0f);
        ObjectAnimator layout_animation = ObjectAnimator.ofFloat(ll_layout, "translationY", UIUtils.dip2px(1000),0f);

        layout_animation.setDuration(500);
        tupian.setDuration(500);
        shipin.setDuration(600);
        tiezi.setDuration(700);
        closed.setDuration(900);
        top.setDuration(800);

        layout_animation.start();
        tupian.start();
        shipin.start();
        tiezi.start();
        closed.start();
        top.start();
    }

    /**
     * Writes the weekday. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7
     * (Saturday). Any other value leaves the text unchanged.
     */
    private void setWeekdayText(int dayOfWeek,TextView tv_xingqi){
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                tv_xingqi.setText("星期一");
                break;
            case Calendar.TUESDAY:
                tv_xingqi.setText("星期二");
                break;
            case Calendar.WEDNESDAY:
                tv_xingqi.setText("星期三");
                break;
            case Calendar.THURSDAY:
                tv_xingqi.setText("星期四");
                break;
            case Calendar.FRIDAY:
                tv_xingqi.setText("星期五");
                break;
            case Calendar.SATURDAY:
                tv_xingqi.setText("星期六");
                break;
            case Calendar.SUNDAY:
                tv_xingqi.setText("星期日");
                break;
        }
    }

    /**
     * Only successful picks continue. A non-empty path list from the image picker ("imgList") or
     * the video picker ("videoList") is forwarded as "pathList" to the editor in dynamics mode; an
     * empty or missing list does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CODE_SELECT_IMG:
                if(data != null){
                    ArrayList<String> strings = data.getStringArrayListExtra("imgList");
                    if(strings != null && strings.size() > 0){
                        Intent intent = new Intent(mActivity,PublishDynamicsActivity.class);
                        intent.putExtra("type",PublishDynamicsActivity.TYPE_DYNAMICS);
                        intent.putStringArrayListExtra("pathList", strings);
                        startActivity(intent);
                    }
                }
                break;
            case CODE_SELECT_VIDEO:
                if (data != null) {
                    ArrayList<String> strings = data.getStringArrayListExtra("videoList");
                    if(strings != null && strings.size() > 0){
                        Intent intent = new Intent(mActivity,PublishDynamicsActivity.class);
                        intent.putExtra("type",PublishDynamicsActivity.TYPE_DYNAMICS);
                        intent.putStringArrayListExtra("pathList", strings);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Drops a pending dismiss message so the handler does not act on the dialog after the fragment
     * is destroyed, closes a visible dialog, and unregisters from EventBus only if registered.
     */
    @Override
    public void onDestroy() {
        handler.removeMessages(MESSAGE);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
