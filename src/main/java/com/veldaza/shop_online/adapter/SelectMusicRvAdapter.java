/*
 * Lists template entries by name and lets the user toggle each entry's isSelected flag.
 * BaseRvAdapter provides the stored list and the inflater. This class builds holders from
 * item_select_music_layout and, for each row, binds the name and two click handlers.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rainy.ytextviewlib.YRelativeLayout;
import com.rainy.ytextviewlib.YTextView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.TemplateBean;

import java.util.ArrayList;

public class SelectMusicRvAdapter
        extends BaseRvAdapter<TemplateBean.ResultInfoBean, SelectMusicRvAdapter.SelectMusicRvHolder> {
    public SelectMusicRvAdapter(@NonNull Activity activity, @NonNull ArrayList<TemplateBean.ResultInfoBean> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    protected SelectMusicRvHolder createHolder(ViewGroup parent, int viewType) {
        return new SelectMusicRvHolder(mInflater.inflate(R.layout.item_select_music_layout, parent, false));
    }

    @Override
    protected void bindHolder(SelectMusicRvHolder holder, int position) {
        // The listeners below capture this bean, and every rebind replaces them, so a tap always
        // toggles the entry most recently bound to that holder.
        TemplateBean.ResultInfoBean info = mList.get(position);

        holder.tvMusicName.setText(info.name);
        // The text view and the surrounding layout both flip the same flag, and
        // notifyDataSetChanged then rebinds every visible row, not just this one.
        holder.tvSelect.setOnClickListener(view -> {
            info.isSelected = !info.isSelected;
            notifyDataSetChanged();
        });
        holder.rlChecked.setOnClickListener(view -> {
            info.isSelected = !info.isSelected;
            notifyDataSetChanged();
        });
    }

    class SelectMusicRvHolder extends BaseRvHolder {
        @Bind(R.id.tvSelect)
        YTextView tvSelect;
        @Bind(R.id.rlChecked)
        YRelativeLayout rlChecked;
        @Bind(R.id.tvMusicName)
        TextView tvMusicName;

        public SelectMusicRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
