/*
 * Shows the replies to one comment, identified by the commentId and resourceType extras, loading
 * them from the server one page at a time. Pull-to-refresh goes back to page one, and load-more
 * moves to the next page. Each post carries a request code, and onPostResponse and onPostError use
 * that code to decide what to do with the result. Sending a reply through the dialog, or receiving
 * the refresh event on the EventBus, reloads page one. The EventBus registration made in initView
 * is undone in onDestroy.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.ReplyCommentAdapter;
import com.veldaza.shop_online.bean.ReplyCommentBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyMapDailog;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyCommentActivity extends BaseActivity implements View.OnClickListener {

  @Bind(R.id.ivBack) ImageView ivBack;
  @Bind(R.id.tvTitle) TextView tvTitle;
  @Bind(R.id.tr_refresh) TwinklingRefreshLayout tr_refresh;
  @Bind(R.id.lv_listview) ListView lv_listview;
  @Bind(R.id.tv_text) TextView tv_text;
  /**
   * These three codes tag each request so the shared response and error callbacks can tell apart a
   * first-page load, a next-page load and a posted reply.
   */
  private static final int CODE_REQUEST_DATA = 101;
  private static final int CODE_REQUEST_LOAD_MORE = 102;
  private static final int CODE_REQUEST_DATA_PINGLUN = 103;
  private ReplyCommentBean mBean;
  private ReplyCommentAdapter adapter;
  private KeyMapDailog dialog;

  /**
   * The adapter holds this same list. A first-page load replaces its contents, a load-more appends
   * to it, and notifyDataSetChanged then redraws the list.
   */
  private ArrayList<ReplyCommentBean.ResultInfoBean> mDatas;
  private String resourceType;
  private String commentId;
  /**
   * Page numbers start at 1. Load-more raises the number before sending the request, and a failed
   * or malformed load-more response lowers it again, so the same page is asked for on the next
   * try.
   */
  private int pageNum = 1;

  @Override protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_replycoment);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    Intent intent1 = getIntent();
    commentId = intent1.getStringExtra("commentId");
    resourceType = intent1.getStringExtra("resourceType");
    String listSize = intent1.getStringExtra("listSize");
    // The count arrives as a string. A missing extra makes the title read "null" followed by the
    // suffix.
    tvTitle.setText(listSize + "条回复");
    mDatas = new ArrayList<>();
    tv_text.setOnClickListener(this);
    ivBack.setOnClickListener(this);
    tr_refresh.setNestedScrollingEnabled(false);
    tr_refresh.setTargetView(lv_listview);
    RefreshHeader header = new RefreshHeader();
    tr_refresh.setHeaderView(header);
    RefreshFooterView footer = new RefreshFooterView();
    tr_refresh.setBottomView(footer);
    tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        pageNum = 1;
        requestData(CODE_REQUEST_DATA);
      }

      @Override public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // a full page means more replies may follow
        if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10) {
          // mBean holds the most recent page. If that page had 10 items, pageNum goes from 1 to 2
          // and the next page is requested. If it had 7 items, the footer simply stops loading.
          pageNum ++;
          requestData(CODE_REQUEST_LOAD_MORE);
        } else {
          tr_refresh.finishLoadmore();
        }
      }
    });
    showLoading();
    requestData(CODE_REQUEST_DATA);
  }

  /**
   * Sends whatever pageNum currently holds, so callers must set it before calling.
   */
  private void requestData(int requestCode) {
    Map<String, String> map = new HashMap<>();
    map.put("resourceType", resourceType);
    map.put("commentId", commentId);
    map.put("pageNum", pageNum + "");
    String url = "https://api.example/resourceComment/getReply";
    post(url, map, requestCode);
  }

  @Override protected void onPostError(Call call, Exception e, int requestCode) {
    super.onPostError(call, e, requestCode);
    if (requestCode == CODE_REQUEST_LOAD_MORE) {
      pageNum--;
      tr_refresh.finishLoadmore();
    }
  }

  @Override protected void onPostResponse(String response, int requestCode) {
    super.onPostResponse(response, requestCode);
    dismissLoading();
    // On a malformed response, stops the spinner that matches the request. A failed load-more also
    // rolls back the page number.
    if (!JsonUtils.isJsonRight(response)) {
      if (requestCode == CODE_REQUEST_DATA) {
        tr_refresh.finishRefreshing();
      } else if (requestCode == CODE_REQUEST_LOAD_MORE) {
        pageNum--;
        tr_refresh.finishLoadmore();
      }
      return;

    }
    switch (requestCode) {
    case CODE_REQUEST_DATA:
      try {
        tr_refresh.finishRefreshing();
        mBean = JsonParseUtil.parseObject(response, ReplyCommentBean.class);
        // Load-more is allowed only when the response held at least 10 items. For example, 10
        // items enables it, while 9 items, an empty list or a failed parse disables it.
        tr_refresh.setEnableLoadmore((mBean == null || mBean.result_info == null || mBean.result_info.size() < 10 ? false : true));
        // An empty or missing list leaves the replies already shown on screen unchanged.
        if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
          mDatas.clear();
          mDatas.addAll(mBean.result_info);
          // The adapter is created the first time a non-empty page arrives and shares mDatas.
          // Later pages only need a notify call.
          if (adapter == null) {
            adapter = new ReplyCommentAdapter(mActivity, mDatas,resourceType);
            lv_listview.setAdapter(adapter);
          } else {
            adapter.notifyDataSetChanged();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      break;
    case CODE_REQUEST_LOAD_MORE:
      try {
        tr_refresh.finishLoadmore();
        mBean = JsonParseUtil.parseObject(response, ReplyCommentBean.class);
        tr_refresh.setEnableLoadmore((mBean == null || mBean.result_info == null || mBean.result_info.size() < 10 ? false : true));
        if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
          mDatas.addAll(mBean.result_info);
          if (adapter == null) {
            adapter = new ReplyCommentAdapter(mActivity, mDatas,resourceType);
            lv_listview.setAdapter(adapter);
          } else {
            adapter.notifyDataSetChanged();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      break;
    // A reply was posted successfully, so the first page is loaded again to bring the new reply
    // into view.
    case CODE_REQUEST_DATA_PINGLUN:
      try {
        ToastUtils.show("评论成功");
        showLoading();
        pageNum = 1;
        requestData(CODE_REQUEST_DATA);
      } catch (Exception e) {
        e.printStackTrace();
      }
      break;
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
    case R.id.ivBack:
      finish();
      break;
    case R.id.tv_text:
      // The reply dialog opens only if UIUtils.isLogin returns true.
      if (UIUtils.isLogin(mActivity)) {
        initPjDialog();
      }
      break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(String message) {
    // Only this exact string triggers a reload. No loading indicator is shown for it.
    if ("event_refresh_reply_comment".equals(message)){
      pageNum=1;
      requestData(CODE_REQUEST_DATA);
    }
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  /**
   * Opens the reply box; a sent reply is posted to this comment.
   */
  private void initPjDialog() {
    // The lambda ignores checkNum and sends the typed text as the reply content.
    dialog = new KeyMapDailog("", "写回复...", (sendMsg, checkNum) -> initPinglun(sendMsg, CODE_REQUEST_DATA_PINGLUN));
    dialog.show(getSupportFragmentManager(), "reply");
  }

  /**
   * Posts a reply to the same comment without a page number. The result comes back to
   * onPostResponse with the reply request code.
   */
  private void initPinglun(String content, int requestCode) {
    Map<String, String> map = new HashMap<>();
    map.put("resourceType", resourceType);
    map.put("commentId", commentId);
    map.put("content", content);
    showLoading();
    post("https://api.example/resourceComment/addReply", map, requestCode);
  }
}
