/*
 * Creates one row per string in the list, each inflated from head_weight_record_layout.
 * onBindViewHolder sets nothing, so every row shows the layout as inflated and the strings only
 * decide how many rows there are.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldaza.shop_online.R;

import java.util.ArrayList;

public class WeightRecordRvAdapter extends RecyclerView.Adapter<WeightRecordRvAdapter.WeightRecordRvHolder> {
    private Activity mActivity;
    private ArrayList<String> mList;
    private LayoutInflater mInflater;

    public WeightRecordRvAdapter(Activity activity, ArrayList<String> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public WeightRecordRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeightRecordRvHolder(mInflater.inflate(R.layout.head_weight_record_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(WeightRecordRvHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Keeps only the inflated view and holds no references to its child views.
     */
    class WeightRecordRvHolder extends RecyclerView.ViewHolder {

        public WeightRecordRvHolder(View itemView) {
            super(itemView);
        }
    }
}
