/*
 * Shows a paged list of question-and-answer posts in a pull-to-refresh RecyclerView and lets the
 * user open a post, open an author's profile, like a post or start a new question. requestData
 * posts the current page number and a type derived from the "position" argument, and
 * onPostResponse parses the reply into mBean. A refresh replaces the shared mDatas list and a
 * load-more appends to it, and the adapter renders that same list instance. The last reply's
 * hasNextPage gates further loading. The adapter picks a text or video row layout from each item's
 * mediaType and sends like toggles itself, updating the item in mDatas when the reply is valid
 * JSON.
 */
package com.veldaza.shop_online.fragment.sheqv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.PersonalHomePagerActivity;
import com.veldaza.shop_online.activity.PublishDynamicsActivity;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 问答
 */

public class AnswerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes are passed to post and come back in onPostResponse, where they decide whether
     * a reply replaces the list (CODE_REQUEST_DATA) or is appended to it (CODE_REQUEST_LOAD_MORE);
     * CODE_REQUEST_DATA_HEAD is not sent by any request here.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;
    private static final int CODE_REQUEST_DATA_HEAD = 103;
    /**
     * Message code that the adapter's handler uses to close the like popup one second after it is
     * shown.
     */
    private static final int HANDLE_TTIMER = 105;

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
    @Bind(R.id.rl_recyView)
    RecyclerView rl_recyView;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    /**
     * The single list instance shared with MyAdapter; it is only cleared and refilled in place and
     * never reassigned, so the adapter keeps seeing new data after notifyDataSetChanged.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
    private MyAdapter adapter;
    /**
     * Last parsed reply, kept so that onLoadMore can check hasNextPage before asking for another
     * page.
     */
    private AnswerFragmentBean mBean;
    /**
     * One-based page counter: reset to 1 on refresh, incremented before a load-more, and
     * decremented again if that load-more fails.
     */
    private int pageNum = 1;
    /**
     * Tab index read from the "position" argument. It selects the request type and, in the
     * adapter, which timestamp is shown.
     */
    private int currType;

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Inflates and binds the layout. The empty-state button is hidden because the empty view
        // here only shows an image and text.
        View view = UIUtils.inflate(R.layout.fragment_answer_layout);
        ButterKnife.bind(this, view);
        tvEmptyButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Set by newInstance; for example newInstance(2) gives currType 2, which requestData sends
        // as type "3".
        currType = getArguments().getInt("position");
        mDatas = new ArrayList<>();
        iv_image.setOnClickListener(this);
        tr_refresh.setNestedScrollingEnabled(false);
        // The refresh layout drives the RecyclerView as its target, with custom header and footer
        // views for the pull-down and pull-up indicators.
        tr_refresh.setTargetView(rl_recyView);
        RefreshHeader header = new RefreshHeader();
        tr_refresh.setHeaderView(header);
        RefreshFooterView footer = new RefreshFooterView();
        tr_refresh.setBottomView(footer);

        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down always restarts at page 1, and the reply then replaces the whole
                // list.
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // More pages are requested only when the last reply said hasNextPage is exactly
                // "true". Otherwise the footer is closed at once so that its loading indicator
                // does not stay open.
                if (mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage)) {
                    pageNum++;
                    requestData(CODE_REQUEST_LOAD_MORE);
                } else {
                    tr_refresh.finishLoadmore();
                }
            }
        });

        // Loads the first page. mDatas already exists at this point, and the adapter created next
        // wraps that same list.
        requestData(CODE_REQUEST_DATA);
        //填充adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rl_recyView.setLayoutManager(layoutManager);
        // The adapter gets currType so that rows can choose between sortTime and createTime.
        adapter = new MyAdapter(mActivity, mDatas, currType);
        rl_recyView.setAdapter(adapter);
        adapter.setClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // getAdapterPosition yields NO_POSITION when the row is no longer bound to a data
                // position, so the tap is ignored instead of indexing mDatas with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                // The detail screen receives the post's cardId and mediaType.
                intent.putExtra("cardId", mDatas.get(position).cardId);
                intent.putExtra("mediaType", mDatas.get(position).mediaType);
                mActivity.startActivity(intent);
            }
        });

    }


    /**
     * Builds the list request. cardType is fixed at "2", matching the cardType the ask button
     * sends to the publish screen. For example, currType 1 on the third page sends cardType=2,
     * type=1, pageNum=3, pageSize=10.
     */
    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardType", "2");
        // Tab index 2 is sent as type 3; every other index is sent unchanged.
        if(currType==2){
            params.put("type", "3");
        }else{
            params.put("type", currType + "");
        }
        params.put("pageNum", pageNum + "");
        params.put("pageSize", 10 + "");
        post("https://app.example/card/getCardList", params, requestCode);
    }

    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) {
            if (requestCode == CODE_REQUEST_LOAD_MORE) {
                // Rolls the counter back so that the next pull-up asks for the same page again;
                // for example 2 becomes 3 for the request and returns to 2 on failure.
                pageNum--;
                tr_refresh.finishLoadmore();
            } else {
                tr_refresh.finishRefreshing();
            }
            return;
        }
        switch (requestCode) {
            // Load-more reply: stops the footer animation, re-enables pull-up only when
            // hasNextPage is "true", and appends any items. An empty page adds nothing and does
            // not show the empty view.
            case CODE_REQUEST_LOAD_MORE:
                try {
                    tr_refresh.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(result, AnswerFragmentBean.class);
                    if (mBean == null) {
                        tr_refresh.setEnableLoadmore(false);
                    } else if (mBean.result_info == null) {
                        tr_refresh.setEnableLoadmore(false);
                    } else {
                        tr_refresh.setEnableLoadmore("true".equals(mBean.result_info.hasNextPage));
                    }
                    // Each nesting level is checked for null before the list is read, because a
                    // missing result_info or list must not reach addAll.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null) {
                        if (mBean.result_info.list.size() > 0) {
                            mDatas.addAll(mBean.result_info.list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Refresh reply: the same load-more gating, but a non-empty list replaces the old
            // data, while a null or empty list shows the empty view.
            case CODE_REQUEST_DATA:
                try {
                    tr_refresh.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(result, AnswerFragmentBean.class);
                    if (mBean == null) {
                        tr_refresh.setEnableLoadmore(false);
                    } else if (mBean.result_info == null) {
                        tr_refresh.setEnableLoadmore(false);
                    } else {
                        tr_refresh.setEnableLoadmore("true".equals(mBean.result_info.hasNextPage));
                    }
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null) {
                        if (mBean.result_info.list.size() > 0) {
                            llEmpty.setVisibility(View.INVISIBLE);
                            rl_recyView.setVisibility(View.VISIBLE);
                            // Clears and refills in place rather than assigning a new list,
                            // because the adapter holds this exact reference.
                            mDatas.clear();
                            mDatas.addAll(mBean.result_info.list);
                            adapter.notifyDataSetChanged();
                        } else {
                            showEmpty();
                        }
                    } else {
                        // Reached when the parse gave no bean, no result_info or no list; each
                        // case shows the same empty state as an empty list.
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Hides the list and shows the placeholder image and "暂无问答" text. A later non-empty refresh
     * makes the list visible again.
     */
    private void showEmpty() {
        rl_recyView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无问答");
    }

    /**
     * Stores the tab index under "position", the key that initData reads back as currType.
     */
    public static AnswerFragment newInstance(int position) {
        AnswerFragment fragmetnOne = new AnswerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragmetnOne.setArguments(args);
        return fragmetnOne;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_image:
                intent = new Intent(mActivity, PublishDynamicsActivity.class);
                // Opens the publish screen in question mode with cardType 2, the same card type
                // that this list requests.
                intent.putExtra("type", PublishDynamicsActivity.TYPE_TI_WEN);
                intent.putExtra("cardType", 2); //问答的type为  2
                startActivity(intent);
                break;
        }
    }


    /**
     * Renders mDatas with two row layouts and handles head-image and like taps per row. It holds
     * the fragment's list by reference, and it shares one popup field and one handler across all
     * rows.
     */
    private static class MyAdapter extends RecyclerView.Adapter {
        private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
        private OnItemClickListener clickListener;
        private Activity mActivity;
        private PopupWindow mPopuwindow;
        private int currType;
        private String type;
        private String type1;
        private String goodNumber;
        private String goodNumber1;

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * mediaType "0" or "1" maps to the text layout (type 0) and "2" to the video layout (type
         * 2). Any other value falls back to the base adapter's default type, which is 0, so it
         * also gets the text layout.
         */
        @Override
        public int getItemViewType(int position) {
            if ("0".equals(mDatas.get(position).mediaType) || "1".equals(mDatas.get(position).mediaType)) {//文案
                return 0;
            } else if ("2".equals(mDatas.get(position).mediaType))
                return 2;
            return super.getItemViewType(position);
        }

        public interface OnItemClickListener {
            void onClick(View view, int position);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public MyAdapter(Activity mActivity, ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas, int currType) {
            this.mActivity = mActivity;
            this.mDatas = mDatas;
            this.currType = currType;
        }

        /**
         * Inflates the layout for type 0 or type 2. getItemViewType only returns those two values,
         * so one of the two branches always runs.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                case 0:
                    view = View.inflate(mActivity, R.layout.piazza_four_layout, null);
                    holder = new ViewHolderZero(view);
                    break;
                case 2:
                    view = View.inflate(mActivity, R.layout.piazza_video_layout, null);
                    holder = new ViewHolderTwo(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Recomputes the view type from mediaType to decide how to cast the holder; this
            // matches the type used when the holder was created.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 0:
                    // Shows the title when it is non-empty and falls back to content when the
                    // title is empty or null.
                    final ViewHolderZero first = (ViewHolderZero) holder;
                    //标题或内容
                    if ("".equals(mDatas.get(position).title) || mDatas.get(position).title == null) {
                        first.tv_context.setText(mDatas.get(position).content);
                    } else {
                        first.tv_context.setText(mDatas.get(position).title);
                    }
                    //赋值回答的内容
                    if ("".equals(mDatas.get(position).commentContent) || mDatas.get(position).commentContent == null) {
                        // Without a comment the answer line is hidden; otherwise it shows
                        // "commentName:" and the comment text in two colours, and it is made
                        // visible again because a recycled row may have hidden it.
                        first.tv_answertext.setVisibility(View.GONE);
                    } else {
                        SpanUtils span = new SpanUtils();
                        span.append(mDatas.get(position).commentName + ":").setForegroundColor(mActivity.getResources().getColor(R.color.colorTextNormal))
                                .append(mDatas.get(position).commentContent).setForegroundColor(mActivity.getResources().getColor(R.color.color666666));
                        first.tv_answertext.setVisibility(View.VISIBLE);
                        first.tv_answertext.setText(span.create());
                    }
                    //赋值时间
                    first.tv_name.setText(mDatas.get(position).creator);
                    // Tab 0 shows sortTime and the other tabs show createTime, each formatted by
                    // TimeUtils and followed by a space and the item's position field.
                    if(currType==0){
                        first.tv_time.setText(TimeUtils.getTime(mDatas.get(position).sortTime) + " " + mDatas.get(position).position);
                    }else{
                        first.tv_time.setText(TimeUtils.getTime(mDatas.get(position).createTime) + " " + mDatas.get(position).position);
                    }
                    //浏览
                    first.tv_number.setText("浏览"+mDatas.get(position).readNum+"次");
                    first.tv_zanNumber.setText(mDatas.get(position).goodNum);
                    first.tv_plNumber.setText(mDatas.get(position).commentNum);
                    // Loads the avatar, with head48 as the placeholder.
                    ImageLoader.display(first.iv_headview, mDatas.get(position).userImg, R.drawable.head48);
                    first.iv_headview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Profile navigation requires login; UIUtils.isLogin returning false
                            // ends the tap here. Otherwise the author's image, name, id, gender,
                            // honour picture and star field are passed to the profile screen.
                            if (!UIUtils.isLogin(mActivity)) {
                                return;
                            }
                            Intent intent = new Intent(mActivity, PersonalHomePagerActivity.class);
                            intent.putExtra("headUrl", mDatas.get(position).userImg);
                            intent.putExtra("name", mDatas.get(position).creator);
                            intent.putExtra("anotherId", mDatas.get(position).userId);
                            intent.putExtra("gender", mDatas.get(position).gender);
                            intent.putExtra("honorPic", mDatas.get(position).honorPic);
                            intent.putExtra("reduceWeightStar", mDatas.get(position).reduceWeightStar);
                            mActivity.startActivity(intent);
                        }
                    });
                    // Only "1" and "2" set an icon, so for any other gender value the recycled row
                    // keeps its previous icon.
                    if("1".equals(mDatas.get(position).gender)){
                        first.iv_sex.setImageResource(R.drawable.icon_man);
                    }else  if("2".equals(mDatas.get(position).gender)){
                        first.iv_sex.setImageResource(R.drawable.icon_woman);
                    }
                    //点赞
                    if ("true".equals(mDatas.get(position).ifGood)) {
                        // Colour and icon follow ifGood: "true" is shown as liked and "false" as
                        // not liked. Any other value leaves the recycled row's previous look.
                        first.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                        first.iv_zan.setImageResource(R.drawable.ok_zan_small);
                        type = "1";
                    } else if ("false".equals(mDatas.get(position).ifGood)) {
                        first.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
                        first.iv_zan.setImageResource(R.drawable.no_zan_small);
                        type = "0";
                    }

                    goodNumber = mDatas.get(position).goodNum;
                    first.tv_zanNumber.setText(goodNumber);
                    //赞的事件监听
                    first.ll_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A like tap first requires login, then shows the popup only when the
                            // post is not liked yet, and finally always sends the toggle request.
                            if (!UIUtils.isLogin(mActivity)) {
                                return;
                            }
                            //原本是false才可以弹出popuWindow
                            if ("false".equals(mDatas.get(position).ifGood)) {
                                // Builds a popup whose image plays the popup_drawable_anim frame
                                // animation.
                                View inflate = View.inflate(mActivity, R.layout.popuwindow_layout, null);
                                ImageView iv_popuwindow = (ImageView) inflate.findViewById(R.id.iv_popuwindow);
                                iv_popuwindow.setBackgroundResource(R.drawable.popup_drawable_anim);
                                AnimationDrawable background = (AnimationDrawable) iv_popuwindow.getBackground();
                                background.start();
                                // The popup is created focusable and given a transparent
                                // background, and it is stored in the shared field so that the
                                // handler and onError can dismiss it.
                                mPopuwindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                mPopuwindow.setBackgroundDrawable(new ColorDrawable(0));
                                // Negative offsets move the popup left of and above the like icon
                                // instead of below it.
                                mPopuwindow.showAsDropDown(first.iv_zan, -first.iv_zan.getWidth() - 10, -first.iv_zan.getHeight() - 90);
                                // The handler closes whichever popup mPopuwindow holds one second
                                // later.
                                handler.sendEmptyMessageDelayed(HANDLE_TTIMER, 1000);
                            }

                            HashMap<String, String> likeParams = new HashMap<>();
                            likeParams.put("cardId", mDatas.get(position).cardId);
                            // Sends the post's state before the tap: "1" when it is currently
                            // liked and "0" otherwise.
                            likeParams.put("type", "true".equals(mDatas.get(position).ifGood) ? "1" : "0");
                            NetUtils.post("https://app.example/card/setGoodCard", likeParams, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A failed request closes the popup if it is still showing and
                                    // shows a toast; the item's state is left as it was.
                                    if (mPopuwindow != null && mPopuwindow.isShowing()) {
                                        mPopuwindow.dismiss();
                                    }
                                    ToastUtils.show("点赞失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // A reply that JsonUtils rejects leaves the like state and
                                    // count unchanged, and the popup is then closed only by the
                                    // timer.
                                    if (!JsonUtils.isJsonRight(response)) {
                                        return;
                                    }
                                    try {
                                        // A valid reply flips the state and adjusts the count by
                                        // one in both the row and mDatas. For example, a liked
                                        // post with goodNum "5" becomes "4" and ifGood "false"; an
                                        // unliked one with "5" becomes "6" and "true".
                                        if ("true".equals(mDatas.get(position).ifGood)) {
                                            first.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
                                            // The count is stored as a string, so it is parsed
                                            // here. A non-numeric value throws inside the try, and
                                            // the row is left unchanged.
                                            int num = Integer.parseInt(mDatas.get(position).goodNum);
                                            first.tv_zanNumber.setText(String.valueOf(num - 1));
                                            first.iv_zan.setImageResource(R.drawable.no_zan_small);
                                            mDatas.get(position).ifGood = "false";
                                            mDatas.get(position).goodNum = String.valueOf(num - 1);
                                            // Rebinding after the model update keeps the row in
                                            // step with mDatas when it is recycled.
                                            notifyDataSetChanged();
                                        } else {
                                            first.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                                            int num = Integer.parseInt(mDatas.get(position).goodNum);
                                            first.tv_zanNumber.setText(num + 1 + "");
                                            first.iv_zan.setImageResource(R.drawable.ok_zan_small);
                                            mDatas.get(position).ifGood = "true";
                                            mDatas.get(position).goodNum = String.valueOf(num + 1);
                                            notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    });
                    break;
                case 2:
                    final ViewHolderTwo second = (ViewHolderTwo) holder;
                    // The cover image and the video container get the same size so that they
                    // overlap exactly.
                    ViewGroup.LayoutParams layoutParams1 = second.iv_video.getLayoutParams();
                    ViewGroup.LayoutParams params = second.v_videoView.getLayoutParams();
                    // Both sides are parsed as doubles and truncated to int, so "720.9" becomes
                    // 720.
                    int width = (int) Double.parseDouble(mDatas.get(position).width);
                    int height = (int) Double.parseDouble(mDatas.get(position).height);
                    // A positive width fits the media into a 208 dp box and keeps the aspect
                    // ratio. Multiplying before dividing keeps precision. For example, with 208 dp
                    // = 624 px, 720×1280 gives 351×624 and 1280×720 gives 624×351. Equal sides
                    // take the second branch and get a 624×624 box.
                    if (Double.parseDouble(mDatas.get(position).width) > 0) {
                        if (height > width) {//长图  按高度算
                            layoutParams1.width = width * (UIUtils.dip2px(208)) / height;
                            layoutParams1.height = UIUtils.dip2px(208);
                            params.width = layoutParams1.width;
                            params.height = layoutParams1.height;
                        } else {//宽图   按宽度算
                            layoutParams1.height = height * (UIUtils.dip2px(208)) / width;
                            layoutParams1.width = UIUtils.dip2px(208);
                            params.height = layoutParams1.height;
                            params.width = layoutParams1.width;
                        }
                        second.v_videoView.setLayoutParams(params);
                        second.iv_video.setLayoutParams(layoutParams1);
                    } else {
                        // With a width that is not positive, the parsed values are used directly
                        // as layout sizes for both views, without scaling.
                        layoutParams1.width = width;
                        layoutParams1.height = height;
                        params.width = width;
                        params.height = height;
                        second.v_videoView.setLayoutParams(params);
                        second.iv_video.setLayoutParams(layoutParams1);
                    }

                    //赋值时间
                    second.tv_name.setText(mDatas.get(position).creator);
                    // Same time rule as the text row: sortTime on tab 0, createTime otherwise.
                    if(currType==0){
                        second.tv_time.setText(TimeUtils.getTime(mDatas.get(position).sortTime) + " " + mDatas.get(position).position);
                    }else{
                        second.tv_time.setText(TimeUtils.getTime(mDatas.get(position).createTime) + " " + mDatas.get(position).position);
                    }
                    //赋值回答的内容
                    if ("".equals(mDatas.get(position).commentContent) || mDatas.get(position).commentContent == null) {
                        // The title is shown in both branches; only the comment line's visibility
                        // and text depend on commentContent being non-empty.
                        second.tv_context.setText(mDatas.get(position).title);
                        second.tv_commentText.setVisibility(View.GONE);
                    } else {
                        second.tv_context.setText(mDatas.get(position).title);
                        SpanUtils span = new SpanUtils();
                        span.append(mDatas.get(position).commentName + ":").setForegroundColor(mActivity.getResources().getColor(R.color.colorTextNormal))
                                .append(mDatas.get(position).commentContent).setForegroundColor(mActivity.getResources().getColor(R.color.color666666));
                        second.tv_commentText.setVisibility(View.VISIBLE);
                        second.tv_commentText.setText(span.create());
                    }
                    //浏览
                    second.tv_number.setText("浏览"+mDatas.get(position).readNum+"次");
                    second.tv_zanNumber.setText(mDatas.get(position).goodNum);
                    second.tv_plNumber.setText(mDatas.get(position).commentNum);
                    // The avatar is loaded only when userImg is non-null, with wait75 as the
                    // placeholder; a null URL leaves whatever image the recycled view had.
                    if (mDatas.get(position).userImg != null) {
                        ImageLoader.display(second.iv_headview, mDatas.get(position).userImg, R.drawable.wait75);
                    }
                    second.iv_headview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UIUtils.isLogin(mActivity)) {
                                return;
                            }
                            Intent intent = new Intent(mActivity, PersonalHomePagerActivity.class);
                            intent.putExtra("headUrl", mDatas.get(position).userImg);
                            intent.putExtra("name", mDatas.get(position).creator);
                            intent.putExtra("anotherId", mDatas.get(position).userId);
                            intent.putExtra("gender", mDatas.get(position).gender);
                            intent.putExtra("honorPic", mDatas.get(position).honorPic);
                            intent.putExtra("reduceWeightStar", mDatas.get(position).reduceWeightStar);
                            mActivity.startActivity(intent);
                        }
                    });
                    // Unlike the text row, every gender other than "1" shows the woman icon here.
                    if("1".equals(mDatas.get(position).gender)){
                        second.iv_sex.setImageResource(R.drawable.icon_man);
                    }else{
                        second.iv_sex.setImageResource(R.drawable.icon_woman);
                    }
                    // The video cover is loaded from picUrl only when it is non-null, with
                    // background_img as the placeholder.
                    if (mDatas.get(position).picUrl != null) {
                        ImageLoader.display(second.iv_video, mDatas.get(position).picUrl, R.drawable.background_img);
                    }
                    //点赞
                    if ("true".equals(mDatas.get(position).ifGood)) {
                        // Any ifGood value other than "true" is treated as not liked here. The
                        // video row uses the larger ok_zan and no_zan icons.
                        second.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                        second.iv_zan.setImageResource(R.drawable.ok_zan);
                        type1 = "1";
                    } else {
                        second.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
                        second.iv_zan.setImageResource(R.drawable.no_zan);
                        type1 = "0";
                    }
                    goodNumber1 = mDatas.get(position).goodNum;
                    second.tv_zanNumber.setText(goodNumber1);
                    //赞的事件监听
                    second.rl_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UIUtils.isLogin(mActivity)) {
                                return;
                            }
                            // Same popup, request and flip sequence as the text row's like tap,
                            // anchored to this row's like icon and using the larger icons.
                            if ("false".equals(mDatas.get(position).ifGood)) {
                                View inflate = View.inflate(mActivity, R.layout.popuwindow_layout, null);
                                ImageView iv_popuwindow = (ImageView) inflate.findViewById(R.id.iv_popuwindow);
                                iv_popuwindow.setBackgroundResource(R.drawable.popup_drawable_anim);
                                AnimationDrawable background = (AnimationDrawable) iv_popuwindow.getBackground();
                                background.start();
                                mPopuwindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                mPopuwindow.setBackgroundDrawable(new ColorDrawable(0));
                                mPopuwindow.showAsDropDown(second.iv_zan, -second.iv_zan.getWidth() - 10, -second.iv_zan.getHeight() - 90);
                                handler.sendEmptyMessageDelayed(HANDLE_TTIMER, 1000);
                            }

                            HashMap<String, String> likeParams = new HashMap<>();
                            likeParams.put("cardId", mDatas.get(position).cardId);
                            // Sends "1" when the post is liked before the tap and "0" otherwise,
                            // the same rule as the text row.
                            likeParams.put("type", "true".equals(mDatas.get(position).ifGood) ? "1" : "0");
                            NetUtils.post("https://app.example/card/setGoodCard", likeParams, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    if (mPopuwindow != null && mPopuwindow.isShowing()) {
                                        mPopuwindow.dismiss();
                                    }
                                    ToastUtils.show("点赞失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (!JsonUtils.isJsonRight(response)) {
                                        return;
                                    }
                                    try {
                                        // The flip logic matches the text row: the count moves by
                                        // one in the view and in mDatas, and then the adapter is
                                        // notified.
                                        if ("true".equals(mDatas.get(position).ifGood)) {
                                            second.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
                                            int num = Integer.parseInt(mDatas.get(position).goodNum);
                                            second.tv_zanNumber.setText(String.valueOf(num - 1));
                                            second.iv_zan.setImageResource(R.drawable.no_zan);
                                            mDatas.get(position).ifGood = "false";
                                            mDatas.get(position).goodNum = String.valueOf(num - 1);
                                            notifyDataSetChanged();
                                        } else {
                                            second.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                                            int num = Integer.parseInt(mDatas.get(position).goodNum);
                                            second.tv_zanNumber.setText(num + 1 + "");
                                            second.iv_zan.setImageResource(R.drawable.ok_zan);
                                            mDatas.get(position).ifGood = "true";
                                            mDatas.get(position).goodNum = String.valueOf(num + 1);
                                            notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    break;
            }
        }

        /**
         * Uses the no-argument Handler constructor, so it runs on the Looper of the thread that
         * creates the adapter. It only reacts to HANDLE_TTIMER, and it dismisses the current popup
         * only if one is still showing.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANDLE_TTIMER:
                        if (mPopuwindow != null && mPopuwindow.isShowing()) {
                            mPopuwindow.dismiss();
                        }
                        break;
                }
            }
        };

        /**
         * Holds the views of the text row, looked up once per inflated layout, and forwards taps
         * on the whole row to the fragment's listener.
         */
        private class ViewHolderZero extends RecyclerView.ViewHolder implements View.OnClickListener {
            private CircleImageView iv_headview;
            private TextView tv_name;
            private ImageView iv_sex;
            private TextView tv_time;
            private TextView tv_context, tv_answertext;
            private TextView tv_number;
            private LinearLayout ll_zan;
            private ImageView iv_zan;
            private TextView tv_zanNumber;
            private TextView tv_plNumber;

            public ViewHolderZero(View itemView) {
                super(itemView);
                iv_headview = (CircleImageView) itemView.findViewById(R.id.iv_headview);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_context = (TextView) itemView.findViewById(R.id.tv_context);
                tv_answertext = (TextView) itemView.findViewById(R.id.tv_answertext);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
                tv_zanNumber = (TextView) itemView.findViewById(R.id.tv_zanNumber);
                tv_plNumber = (TextView) itemView.findViewById(R.id.tv_plNumber);
                // The like area of the text layout has the id ll_ivZan, unlike the rl_zan id used
                // by the video layout.
                ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_ivZan);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Forwards the tap only when a listener is set; getAdapterPosition may be
                // NO_POSITION, which the fragment's listener ignores.
                if (clickListener != null) {
                    clickListener.onClick(itemView, getAdapterPosition());
                }
            }
        }

        /**
         * Holds the views of the video row, including the cover image and the container that
         * onBindViewHolder resizes, and forwards row taps the same way as ViewHolderZero.
         */
        private class ViewHolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
            private CircleImageView iv_headview;
            private TextView tv_name;
            private ImageView iv_sex;
            private TextView tv_time;
            private TextView tv_context, tv_answertext, tv_commentText;
            private ImageView iv_video;
            private TextView tv_number;
            private LinearLayout rl_zan;
            private ImageView iv_zan;
            private TextView tv_zanNumber;
            private TextView tv_plNumber;
            private View v_videoView;

            public ViewHolderTwo(View itemView) {
                super(itemView);
                iv_headview = (CircleImageView) itemView.findViewById(R.id.iv_headview);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_context = (TextView) itemView.findViewById(R.id.tv_context);
                iv_video = (ImageView) itemView.findViewById(R.id.iv_video);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                tv_zanNumber = (TextView) itemView.findViewById(R.id.tv_zanNumber);
                iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
                tv_plNumber = (TextView) itemView.findViewById(R.id.tv_plNumber);
                rl_zan = (LinearLayout) itemView.findViewById(R.id.rl_zan);
                tv_commentText = (TextView) itemView.findViewById(R.id.tv_commentText);
                // v_videoView is kept as a plain View because it is only resized, never cast to a
                // specific widget.
                v_videoView = itemView.findViewById(R.id.v_videoView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Passes the whole row view and its current adapter position to the listener, when
                // one is set.
                if (clickListener != null) {
                    clickListener.onClick(itemView, getAdapterPosition());
                }
            }
        }

    }

}
