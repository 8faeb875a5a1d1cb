/*
 * Lists diet records in one flat list that mixes group headers and food rows, where each record's
 * itemType decides the row kind. Headers show a title, a suggested intake range and the group's
 * calorie total, and the total is highlighted when it exceeds the range's upper bound.
 * Long-pressing a food row opens a confirm dialog, and confirming posts a delete request with the
 * record key. On a valid response an event string is posted on the default EventBus for
 * subscribers to refresh, because this adapter never removes the row itself.
 */
package com.veldaza.shop_online.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.bean.DietHistoryBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DietHistoryRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<DietHistoryBean.ResultInfoBean.RecordsBean> mList;
    private LayoutInflater mInflater;
    private BaseActivity mActivity;

    public DietHistoryRvAdapter(BaseActivity activity, ArrayList<DietHistoryBean.ResultInfoBean.RecordsBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the food row, and every other itemType gets the header layout.
        if (viewType == 0) {
            return new DietHistoryChildRvHolder(mInflater.inflate(R.layout.item_diet_layout, parent, false));
        } else {
            return new DietHistoryGroupRvHolder(mInflater.inflate(R.layout.item_diet_group_title, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // The same record type backs both row kinds, and which of its fields are read depends on
        // the holder kind.
        final DietHistoryBean.ResultInfoBean.RecordsBean historyBean = mList.get(position);
        if (baseHolder instanceof DietHistoryGroupRvHolder) {
            DietHistoryGroupRvHolder holder = (DietHistoryGroupRvHolder) baseHolder;
            holder.tvGroupName.setText(historyBean.getTitle());
            // The intake range is hidden for the TYPE_JIA_CAN and TYPE_YUN_DONG groups, but its
            // text is still set below.
            holder.tvGroupDescribe.setVisibility(historyBean.itemType == DietHistoryBean.TYPE_JIA_CAN ||
                    historyBean.itemType == DietHistoryBean.TYPE_YUN_DONG ? View.GONE : View.VISIBLE);
            // Both bounds are formatted with pattern 0.## and joined as start～end before the 千卡
            // unit.
            holder.tvGroupDescribe.setText("建议摄入" + StringUtils.formatStr(historyBean.suggestStart, "0.##", "0")
                    + "～" + StringUtils.formatStr(historyBean.suggestEnd, "0.##", "0") + "千卡");
            holder.tvGroupEnergy.setText(StringUtils.formatStr(historyBean.totalCalory, "0.##千卡", "0"));
            // The highlight color applies only to groups other than those two types, and only when
            // the total exceeds suggestEnd. Both values pass through formatNumber and are parsed
            // as doubles, so a non-numeric result throws NumberFormatException during binding. A
            // total of 820 against an end of 700 picks #fd8970.
            holder.tvGroupEnergy.setTextColor(Color.parseColor((historyBean.itemType != DietHistoryBean.TYPE_JIA_CAN &&
                    historyBean.itemType != DietHistoryBean.TYPE_YUN_DONG) &&
                    Double.parseDouble(StringUtils.formatNumber(historyBean.totalCalory)) >
                            Double.parseDouble(StringUtils.formatNumber(historyBean.suggestEnd)) ? "#fd8970" : "#666666"));
        } else if (baseHolder instanceof DietHistoryChildRvHolder) {
            DietHistoryChildRvHolder holder = (DietHistoryChildRvHolder) baseHolder;
            // R.drawable.wait100 is passed as the placeholder resource for the food image.
            ImageLoader.display(holder.ivFood, historyBean.imgUrl, R.drawable.wait100);
            holder.tvFoodName.setText(historyBean.name);
            // The weight shows only when both num and unit are non-empty, joined without a space,
            // so 100 and g give 100g.
            holder.tvFoodWeight.setText(StringUtils.isEmpty(historyBean.num) || StringUtils.isEmpty(historyBean.unit) ? "" : historyBean.num + historyBean.unit);
            holder.tvEnergy.setText(StringUtils.isEmpty(historyBean.calory) ? "" : historyBean.calory + "千卡");
            // The listener is replaced on every bind and captures this position's record.
            // Returning true consumes the long press.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(historyBean);
                    return true;
                }
            });
        }
    }

    /**
     * Only the positive button acts, and the negative callback does nothing.
     */
    private void showDeleteDialog(final DietHistoryBean.ResultInfoBean.RecordsBean historyBean) {
        DialogController controller = new DialogController();
        //弹窗点击事件处理
        DialogController.OnDialogClickListener listener = new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                deleteItem(historyBean);
            }

            @Override
            public void onNegativeClick() {

            }
        };
        //显示弹窗
        controller.createDialog(mActivity, "确定删除这条记录吗？", "取消", "确认", listener);
    }

    /**
     * Shows loading and then posts the record key. Loading is dismissed here only on error or on
     * an invalid response, and a valid response only posts the refresh event.
     */
    private void deleteItem(final DietHistoryBean.ResultInfoBean.RecordsBean historyBean) {
        if (mActivity != null) {
            mActivity.showLoading();
        }
        HashMap<String, String> params = new HashMap<>();
        // Converts key to a String by concatenation.
        params.put("key", historyBean.key + "");
        NetUtils.post("https://shop.example/foodRecord/deleteObject", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mActivity != null) {
                    mActivity.dismissLoading();
                }
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // isJsonRight decides success, and a rejected response ends without any toast.
                if (!JsonUtils.isJsonRight(response)) {
                    if (mActivity != null) {
                        mActivity.dismissLoading();
                    }
                    return;
                }
                // The event is a plain String, so only subscribers that accept String events
                // receive it.
                EventBus.getDefault().post("event_refresh_diet_history");
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the record's itemType, and a null list maps to type 0.
        return mList == null ? 0 : mList.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    class DietHistoryGroupRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvGroupName)
        TextView tvGroupName;
        @Bind(R.id.tvGroupDescribe)
        TextView tvGroupDescribe;
        @Bind(R.id.tvGroupEnergy)
        TextView tvGroupEnergy;

        public DietHistoryGroupRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DietHistoryChildRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivFood)
        ImageView ivFood;
        @Bind(R.id.tvFoodName)
        TextView tvFoodName;
        @Bind(R.id.tvFoodWeight)
        TextView tvFoodWeight;
        @Bind(R.id.tvEnergy)
        TextView tvEnergy;

        public DietHistoryChildRvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
