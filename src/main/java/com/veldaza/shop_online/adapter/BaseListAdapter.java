/*
 * Base for list adapters that keep row views in BaseListHolder objects. Subclasses create holders
 * through initHolder. getView reuses the holder found as convertView's tag, gives it the position,
 * the last index and the item, then returns its root view.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veldaza.shop_online.holder.BaseListHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{
	private List<T> mDatas;
	private BaseListHolder<T> holder;

	public BaseListAdapter(List<T> mDatas) {
		super();
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView != null){
			// A recycled view must carry its holder as its tag, which the holder from initHolder
			// has to arrange.
			holder = (BaseListHolder<T>) convertView.getTag();
		}else {
			holder = initHolder();
		}
		holder.setPosition(position);
		// For a list of 5 items the last index is 4.
		holder.setLastPosition(mDatas.size() - 1);
		holder.setData(mDatas.get(position));
		return holder.getRootView();
	}
	/**
	 * 由外界传入一个holder
	 */
	public abstract BaseListHolder<T> initHolder();
}
