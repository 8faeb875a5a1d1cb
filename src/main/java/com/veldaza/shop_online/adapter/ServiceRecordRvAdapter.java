/*
 * Shows service records in a RecyclerView. Each row gets the staff photo and name, a time, a usage
 * count and a group of name/value rows. The labels and value keys for that group come from a
 * bundled asset chosen by the record's service type. onBindViewHolder parses the matching asset
 * into the shared mJsonBean field, then rebuilds llGroup from scratch. getItemCount treats a null
 * list as empty.
 */
package com.veldaza.shop_online.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ServiceDetailActivity;
import com.veldaza.shop_online.bean.ServiceDetailJsonBean;
import com.veldaza.shop_online.bean.ServiceRecordBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ServiceRecordRvAdapter extends RecyclerView.Adapter<ServiceRecordRvAdapter.ServiceRecordRvHolder> {

    private ServiceDetailActivity mActivity;
    private ArrayList<ServiceRecordBean.ResultInfoBean> mList;
    private LayoutInflater      mInflater;
    /**
     * Holds the last parsed field table. Each bind with a known service type overwrites it, and
     * only that same bind reads it.
     */
    private ServiceDetailJsonBean mJsonBean;

    public ServiceRecordRvAdapter(ServiceDetailActivity activity, ArrayList<ServiceRecordBean.ResultInfoBean> list) {
        this.mActivity = activity;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public ServiceRecordRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceRecordRvHolder(mInflater.inflate(R.layout.item_service_record_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceRecordRvHolder holder, int position) {
        final ServiceRecordBean.ResultInfoBean bean = mList.get(holder.getLayoutPosition());
        // Only the last row shows the bottom divider. With 5 records, row 4 is VISIBLE and rows 0
        // to 3 are GONE.
        holder.vBottomLine.setVisibility((holder.getLayoutPosition() == mList.size() - 1) ? View.VISIBLE : View.GONE);
        ImageLoader.display(holder.ivPhoto, bean.headUrl, R.drawable.head_28);
        holder.tvName.setText(bean.staffName);

        // A non-empty createTime is shown as-is. Otherwise userFinishTime is read as epoch
        // milliseconds and formatted as yyyy-MM-dd HH:mm, so a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if (bean.createTime != null && bean.createTime.length() > 0) {
            holder.tvTime.setText(bean.createTime);
        } else if (bean.userFinishTime != null && bean.userFinishTime.length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String timeStr = format.format(new Date(Long.parseLong(bean.userFinishTime)));
            holder.tvTime.setText(timeStr);
        } else {
            // Clearing the text matters because holders are reused and may still show an earlier
            // record's time.
            holder.tvTime.setText("");
        }

        // Builds the count label from currentTime over serviceAllTime. When serviceAllTime is the
        // string 9999, a fixed label replaces the total; otherwise the total gets a suffix. For
        // example, currentTime 3 and serviceAllTime 10 give the prefix, 3/10 and the suffix.
        holder.tvCount.setText("第" + bean.currentTime + "/" + ("9999".equals(bean.serviceAllTime) ? "不限" : bean.serviceAllTime + "次"));

        // Service types 1, 2 and 3 each select their own asset file. Any other type empties
        // llGroup and returns, so a recycled row does not keep another record's entries.
        if ("1".equals(bean.serviceType)) {
            mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("Meirong.plist"), ServiceDetailJsonBean.class);
        } else if ("2".equals(bean.serviceType)) {
            mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("Jianfei.plist"), ServiceDetailJsonBean.class);
        } else if ("3".equals(bean.serviceType)) {
            mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("Jujian.plist"), ServiceDetailJsonBean.class);
        } else {
            holder.llGroup.removeAllViews();
            return;
        }

        // Rows from the previous binding are removed before the new ones are added.
        holder.llGroup.removeAllViewsInLayout();

        // Each entry in the first array's dict supplies two strings. Index 0 is the label shown in
        // tvListName. Index 1 is the key passed to getContentWithObj to read the value from the
        // record.
        for (int j = 0; j < mJsonBean.plist.dict.array.get(0).dict.size(); j++) {
            String content = StringUtils.formatStr(StringUtils.getContentWithObj(bean, mJsonBean.plist.dict.array.get(0).dict.get(j).string.get(1)));

            // Service type 3 hides entries without a value
            if ("3".equals(bean.serviceType) && (StringUtils.isEmpty(content) || "- -".equals(content))) {
                continue;
            }

            // A fresh item view is inflated per kept entry, so llGroup ends up with one child per
            // shown entry.
            View view = UIUtils.inflate(R.layout.item_service_list_layout);
            TextView tvListName = (TextView) view.findViewById(R.id.tvListName);
            final TextView tvListContent = (TextView) view.findViewById(R.id.tvListContent);
            tvListName.setText(mJsonBean.plist.dict.array.get(0).dict.get(j).string.get(0));
            tvListContent.setText(content);
            // The line count is known only after the text is laid out, so gravity is set in a
            // pre-draw listener: one-line values align right and wrapped values align left. The
            // listener stays registered until it sees a positive line count.
            tvListContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    if (tvListContent.getLineCount() > 0) {
                        tvListContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        tvListContent.setGravity(tvListContent.getLineCount() > 1 ? Gravity.LEFT : Gravity.RIGHT);
                    }
                    return false;
                }
            });
            holder.llGroup.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class ServiceRecordRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.ivPhoto)
        CircleImageView ivPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llGroup)
        LinearLayout llGroup;
        @Bind(R.id.vBottomLine)
        View vBottomLine;

        public ServiceRecordRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
