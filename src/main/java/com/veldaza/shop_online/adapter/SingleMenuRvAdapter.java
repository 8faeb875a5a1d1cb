/*
 * Lists menu strings in a RecyclerView, marks one chosen entry and reports taps to an optional
 * listener. The constructor fixes the menus and the index to highlight. onBindViewHolder sets each
 * row's text and color and attaches a click handler that forwards to onItemClickListener.
 * setOnItemClickListener can set that listener at any time, because the handler reads the field at
 * click time.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SingleMenuRvAdapter extends RecyclerView.Adapter<SingleMenuRvAdapter.SingleMenuRvHolder> {

    private LayoutInflater mInflater;
    private Activity       mActivity;
    private OnItemClickListener onItemClickListener;
    private String[] mMenus;
    /**
     * Index of the highlighted row, fixed at construction; this class does not update it after a
     * tap.
     */
    private int mCurrPosition;

    public SingleMenuRvAdapter(Activity activity, String[] menus, int currPosition) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(mActivity);
        this.mMenus = menus;
        this.mCurrPosition = currPosition;
    }

    @Override
    public SingleMenuRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleMenuRvHolder(mInflater.inflate(R.layout.pop_item_single_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final SingleMenuRvHolder holder, int position) {
        holder.tvName.setText(mMenus[position]);
        // The row at mCurrPosition uses color #92c94a and every other row black. The color is set
        // on every bind because holders are reused.
        holder.tvName.setTextColor(Color.parseColor(mCurrPosition == position ? "#92c94a" : "#000000"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition is read at click time, so the reported position matches
                    // the row's current place. With no listener set, taps are ignored.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null menu array gives no rows.
        return mMenus == null ? 0 : mMenus.length;
    }

    class SingleMenuRvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;

        SingleMenuRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
