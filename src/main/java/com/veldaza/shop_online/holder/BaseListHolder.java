package com.veldaza.shop_online.holder;

import android.view.View;

/**
 * A list row: initView makes the row's view once (tagged with this holder so that the adapter
 * finds it again), initData shows the data given with setData.
 */
public abstract class BaseListHolder<T> {
    private View mRootView;
    private T mData;
    private int mPosition;
    private int mLastPosition;

    public abstract View initView();

    public abstract void initData();

    public View getRootView() {
        if (mRootView == null) {
            mRootView = initView();
            mRootView.setTag(this);
        }
        return mRootView;
    }

    public void setData(T data) {
        mData = data;
        getRootView();
        initData();
    }

    public T getData() {
        return mData;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(int lastPosition) {
        mLastPosition = lastPosition;
    }
}
