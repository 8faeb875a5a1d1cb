/*
 * A ListView adapter with exactly one row, which fills the list with an empty-state picture and
 * message chosen by the type passed in. getView inflates a fresh layout on every call without
 * reusing convertView. It sizes the row to the ListView's measured size so the placeholder covers
 * the whole list. The last nonzero size is kept in fixWidth and fixHeight for calls made while the
 * list reports no measured size.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.EmptyUtils;
import com.veldaza.shop_online.utils.UIUtils;

public class EmptyListAdapter extends BaseAdapter {

    /**
     * Last measured list size. Both stay 0 until getView sees a measured list, so a first call
     * before layout gives a 0x0 row.
     */
    private int fixWidth;
    private int fixHeight;

    public EmptyListAdapter(ListView listView, int type) {
        this.mListView = listView;
        this.type = type;
    }

    private ListView mListView;
    private int type;

    @Override
    public int getCount() {
        // Always one row, whatever the data, since this adapter only displays the empty state.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing data, so no item object exists.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layoutView = UIUtils.inflate(R.layout.empty_adapter_layout);
        layoutView.setVisibility(View.VISIBLE);
        // Both dimensions must be nonzero to count as measured, so a 1080x1600 list gives a
        // 1080x1600 row and stores those values.
        if (mListView.getMeasuredWidth() != 0 && mListView.getMeasuredHeight() != 0) {
            fixWidth = mListView.getMeasuredWidth();
            fixHeight = mListView.getMeasuredHeight();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(mListView.getMeasuredWidth(), mListView.getMeasuredHeight());
            layoutView.setLayoutParams(params);
        } else {
            //如果宽度高度还是为0，就用固定值
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(fixWidth, fixHeight);
            layoutView.setLayoutParams(params);
        }
        ImageView ivEmpty = (ImageView) layoutView.findViewById(R.id.ivEmpty);
        TextView tvEmpty = (TextView) layoutView.findViewById(R.id.tvEmpty);
        // An unmatched type leaves the inflated layout's own image and text.
        switch (type) {
            case EmptyUtils.TYPE_ADDRESS:
                ivEmpty.setImageResource(R.drawable.empty_address);
                tvEmpty.setText("您还没有收货地址哦！");
                break;
            case EmptyUtils.TYPE_COLLECTION:
                ivEmpty.setImageResource(R.drawable.empty_collection);
                tvEmpty.setText("暂无收藏");
                break;
            case EmptyUtils.TYPE_CONTENT:
                ivEmpty.setImageResource(R.drawable.empty_content);
                tvEmpty.setText("暂无内容");
                break;
            case EmptyUtils.TYPE_SEARCH:
                ivEmpty.setImageResource(R.drawable.empty_search);
                tvEmpty.setText("没有找到相关内容，换个搜索词试试");
                break;
            case EmptyUtils.TYPE_SHOPPING:
                ivEmpty.setImageResource(R.drawable.empty_shopping);
                tvEmpty.setText("购物车是空的");
                break;
            case EmptyUtils.TYPE_WIFI:
                ivEmpty.setImageResource(R.drawable.empty_wifi);
                tvEmpty.setText("网络请求失败");
                break;
        }
        return layoutView;
    }
}
