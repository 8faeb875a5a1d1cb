/*
 * Displays delivery addresses in a RecyclerView. Each row shows the name, the phone, a joined full
 * address and a checkbox drawn from the bean's isChecked flag. Row clicks are forwarded, with the
 * row's current position, to an optional OnItemClickListener set by the caller. The adapter never
 * changes isChecked, so the click handler must update the beans and refresh the adapter for the
 * box to change.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AddressBean;

import java.util.ArrayList;

public class PrizeAddressRvAdapter extends RecyclerView.Adapter<PrizeAddressRvAdapter.PrizeAddressRvHolder>{
    private Activity                            mActivity;
    private ArrayList<AddressBean.ResultInfoBean>  mList;
    private LayoutInflater                      mInflater;

    public PrizeAddressRvAdapter(Activity activity, ArrayList<AddressBean.ResultInfoBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public PrizeAddressRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrizeAddressRvHolder(mInflater.inflate(R.layout.item_prize_address_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final PrizeAddressRvHolder holder, int position) {
        // The position parameter is not used. The holder's layout position selects the bean.
        final AddressBean.ResultInfoBean bean = mList.get(holder.getLayoutPosition());
        holder.tvName.setText(bean.consigneeName);
        holder.tvNumber.setText(bean.consigneePhone);
        // Joins the parts with no separator, in the order province, city, area, then the street
        // line.
        holder.tvAddress.setText(bean.consigneeProvinceName+bean.consigneeCityName+bean.consigneeAreaName+bean.consigneeAddress);
        holder.ivCheckImg.setImageResource(bean.isChecked?R.drawable.check_box_yes:R.drawable.check_box_no);
        // Each bind sets a new listener, which replaces the one left from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    // The position is read when the click happens, so a row that has moved reports
                    // its current index.
                    onItemClickListener.onItemClick(v,holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Null until setOnItemClickListener is called. Because it is read at click time, it may be set
     * before or after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row's view and its layout position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Static, with package-private fields so the generated ViewBinder can assign them.
     */
    static
    class PrizeAddressRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivCheckImg)
        ImageView ivCheckImg;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.llSelectAddress)
        LinearLayout llSelectAddress;
        public PrizeAddressRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
