/*
 * Shows SpeakBean list entries in a RecyclerView, one row per entry, with a title, a formatted
 * time and a status label. A tap opens LeYouDetailActivity with the entry's cardId and mediaType.
 * A long press asks for confirmation and then posts the cardId to a remove endpoint. When
 * JsonUtils accepts the response, the adapter does not edit its own list; it posts the bean on the
 * default EventBus, so the owner of the list must remove the entry and refresh. The value given to
 * setType picks the dialog wording and decides whether the status label may show.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.bean.SpeakBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SpeakRvAdapter extends RecyclerView.Adapter<SpeakRvAdapter.SpeakRvHolder> {
    private Activity mActivity;
    /**
     * Held by reference, not copied, so the caller's changes to this list show after a notify
     * call; getItemCount returns 0 while it is null.
     */
    private ArrayList<SpeakBean.ResultInfoBean.ListBean> mList;
    private LayoutInflater mInflater;
    /**
     * A value of 1 selects the first wording in the delete dialog and allows the status label. Any
     * other value, including the default 0, selects the second wording and keeps the label hidden.
     */
    private int mType;

    public SpeakRvAdapter(Activity activity, ArrayList<SpeakBean.ResultInfoBean.ListBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public SpeakRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpeakRvHolder(mInflater.inflate(R.layout.item_speak_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SpeakRvHolder holder, int position) {
        final SpeakBean.ResultInfoBean.ListBean bean = mList.get(holder.getLayoutPosition());
        // Falls back to content when title is empty, so entries that have only a body still show
        // text.
        holder.tvTitle.setText(StringUtils.isEmpty(bean.title) ? bean.content : bean.title);
        holder.tvTime.setText(TimeUtils.getTime(bean.createTime));
        // The label shows only when mType is 1 and deleted is the string "1". Otherwise it is GONE
        // and takes no space; a null deleted also hides it.
        holder.tvPublishStatus.setVisibility(mType == 1 && "1".equals(bean.deleted) ? View.VISIBLE : View.GONE);
        // Both listeners are set again on every bind and capture this row's bean, replacing the
        // ones left from the holder's previous entry.
        holder.itemView.setOnLongClickListener(v -> {
            showDeleteDialog(bean);
            return true;
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                intent.putExtra("cardId", bean.cardId);
                intent.putExtra("mediaType", bean.mediaType);
                mActivity.startActivity(intent);
            }
        });
    }

    private void showDeleteDialog(final SpeakBean.ResultInfoBean.ListBean bean) {
        DialogController dialog = new DialogController();
        // The prompt names one of two item kinds depending on mType. Only the positive button
        // leads to deletion; the negative one does nothing.
        dialog.createDialog(mActivity, "确定删除该" + (mType == 1 ? "帖子" : "提问") + "？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                deleteItem(bean);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    private void deleteItem(final SpeakBean.ResultInfoBean.ListBean bean) {
        // The loading indicator is used only when the host is a BaseActivity. Both callbacks
        // dismiss it first, so it is cleared whether the request fails or succeeds.
        if (mActivity != null && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading();
        }
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns cardId into its text form for the string-only
        // form map.
        map.put("cardId", bean.cardId + "");
        NetUtils.post("https://app.host.example/card/removeCard", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mActivity != null && mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).dismissLoading();
                }
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (mActivity != null && mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).dismissLoading();
                }
                // Only a response that JsonUtils accepts posts the bean. Otherwise the indicator
                // is cleared and nothing else happens, with no message shown.
                if (JsonUtils.isJsonRight(response)) {
                    EventBus.getDefault().post(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class SpeakRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvPublishStatus)
        TextView tvPublishStatus;
        public SpeakRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
