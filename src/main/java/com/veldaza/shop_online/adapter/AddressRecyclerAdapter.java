/*
 * Lists a user's delivery addresses in a RecyclerView and wires up the actions on each row.
 * onBindViewHolder fills in the name, the phone and the joined address and shows whether the row
 * is the default. It then sets up four clicks: a POST that sets the default, opening
 * AddAddressActivity for editing, a confirmed delete and a select. Delete and select only pass the
 * row's position to the listeners registered through the setters, so the adapter never removes
 * items itself.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.AddAddressActivity;
import com.veldaza.shop_online.bean.AddressBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 收货地址Adapter
 */
public class AddressRecyclerAdapter extends RecyclerView.Adapter<AddressRecyclerAdapter.AddressRecyclerHolder> {
    private ArrayList<AddressBean.ResultInfoBean> mList;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private OnDeleteListener onDeleteListener;
    private OnSelectAddressListener onSelectAddressListener;

    public AddressRecyclerAdapter(Activity activity, ArrayList<AddressBean.ResultInfoBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);

    }

    @Override
    public AddressRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressRecyclerHolder(
                mInflater.inflate(R.layout.item_address_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddressRecyclerHolder holder, final int position) {
        // The bean is read at the holder's layout position and captured by every click handler
        // below, so each handler acts on the item that was shown when the row was bound.
        final AddressBean.ResultInfoBean bean = mList.get(holder.getLayoutPosition());

        holder.tvName.setText(bean.consigneeName);
        holder.tvNumber.setText(bean.consigneePhone);
        // The four address parts are joined with no separator, and a null part would appear as the
        // text null.
        holder.tvAddress.setText(bean.consigneeProvinceName + bean.consigneeCityName
                + bean.consigneeAreaName + bean.consigneeAddress);


        // Only the exact string 1 counts as default; 0, null or any other value shows check_box_no
        // and a color666666 label.
        holder.ivCheckImg.setImageResource("1".equals(bean.isDefault) ? R.drawable.check_box_yes : R.drawable.check_box_no);

        holder.tvCheck.setTextColor(mActivity.getResources().getColor("1".equals(bean.isDefault) ? R.color.colorTextOrange : R.color.color666666));

        holder.ivCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> paramsMap = new HashMap<String, String>();

                paramsMap.put("id", bean.id);

                NetUtils.post("https://api.shop.example/consigneeAddress/setDefault", paramsMap, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null exception shows a fixed message. Otherwise its message is shown,
                        // and a null message becomes the text null through the concatenation.
                        ToastUtils.show(e == null ? "发生异常" : e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Nothing changes locally unless JsonUtils accepts the response, so a
                        // failed request leaves the old checkmarks in place.
                        if (JsonUtils.isJsonRight(response)) {

                            // Exactly one row becomes default: the bean that was tapped, wherever
                            // it sits in the list when the response arrives. All other rows get "0".
                            for (int i = 0; i < mList.size(); i++) {
                                AddressBean.ResultInfoBean info = mList.get(i);
                                if (info == bean) {
                                    info.isDefault = "1";
                                } else {
                                    info.isDefault = "0";
                                }
                            }
                            // Every row is bound again, so the previous default loses its check in
                            // the same pass.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                Intent intent = new Intent(mActivity, AddAddressActivity.class);

                // The edit screen receives isEdit true and the bean itself. putExtra accepts an
                // object only if its type is Serializable or Parcelable.
                intent.putExtra("isEdit", true);

                intent.putExtra("bean",bean);
                mActivity.startActivityForResult(intent, 10);
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除
                DialogController dialogController = new DialogController();
                dialogController.createDialog(mActivity, "确定删除吗?", "取消", "确定", new DialogController.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        if (onDeleteListener != null) {
                            // The position is read when the user confirms, not when the row was
                            // bound, so it reflects any moves since then; removing the item is
                            // left to the listener.
                            onDeleteListener.onDelete(holder.getLayoutPosition());
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        });

        holder.llSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectAddressListener != null) {
                    // Passes the current layout position, and the listener must look the address
                    // up itself.
                    onSelectAddressListener.onSelectAddress(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnSelectAddressListener(OnSelectAddressListener onSelectAddressListener) {
        this.onSelectAddressListener = onSelectAddressListener;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from itemView, so each of
     * these ids must exist in item_address_layout.
     */
    static class AddressRecyclerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvName)
        public TextView tvName;
        @Bind(R.id.tvNumber)
        public TextView tvNumber;
        @Bind(R.id.tvAddress)
        public TextView tvAddress;
        @Bind(R.id.ivCheckImg)
        public ImageView ivCheckImg;
        @Bind(R.id.tvCheck)
        public TextView tvCheck;
        @Bind(R.id.tvEdit)
        public TextView tvEdit;
        @Bind(R.id.tvDelete)
        public TextView tvDelete;
        @Bind(R.id.llSelectAddress)
        public LinearLayout llSelectAddress;

        public AddressRecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnDeleteListener {
        /**
         * Called with the layout position once the user confirms the delete dialog.
         */
        void onDelete(int position);
    }

    public interface OnSelectAddressListener {
        void onSelectAddress(int position);
    }
}
