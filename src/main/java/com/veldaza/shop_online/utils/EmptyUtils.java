/*
 * Shows an empty-state placeholder in a RecyclerView or ListView by installing a placeholder
 * adapter built from an int type code. It also holds the prompt strings and the type codes for the
 * empty states. Callers get one shared instance from getInstance and call showEmpty, which
 * replaces whatever adapter the view already had.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.veldaza.shop_online.adapter.EmptyListAdapter;
import com.veldaza.shop_online.adapter.EmptyRecyclerAdapter;

/**
 * 描述：空数据工具类
 */

public class EmptyUtils {

    // 内容提示语
    public static final String MESSAGE_WIFI = "网络请求失败";
    public static final String MESSAGE_CONTENT = "暂无内容";
    public static final String MESSAGE_ORDER = "暂无订单";
    public static final String MESSAGE_PRIZE = "暂无中奖纪录";
    public static final String MESSAGE_SPORT = "暂无自定义运动";
    public static final String MESSAGE_FOOD = "暂无自定义食物";
    public static final String MESSAGE_DYNAMIC = "暂无动态";
    public static final String MESSAGE_REPLY = "暂无回复";
    public static final String MESSAGE_RANKING = "暂无排行榜";
    public static final String MESSAGE_VIP = "您还没有加入会员服务";
    public static final String MESSAGE_ADDRESS = "您还没有收货地址哦！";
    public static final String MESSAGE_COLLECTION = "暂无收藏";
    // 搜索数据为空
    public static final String MESSAGE_SEARCH = "没有找到相关内容，换个搜索词试试";
    // 优惠券数据为空
    public static final String MESSAGE_COUPON = "暂无优惠券";
    // 购物车是空的
    public static final String MESSAGE_SHOPPING = "购物车是空的";
    // 重新加载 文字内容
    public static final String BUTTON_TEXT_RELOAD = "重新加载";

    // 地址数据
    public static final int TYPE_ADDRESS = 30;
    // 收藏数据
    public static final int TYPE_COLLECTION = 31;
    // 内容数据
    public static final int TYPE_CONTENT = 32;
    // 搜索数据
    public static final int TYPE_SEARCH = 33;
    // 购物车数据
    public static final int TYPE_SHOPPING = 34;
    // 网络请求失败
    public static final int TYPE_WIFI = 35;

    /**
     * Created lazily on the first getInstance call and kept for the rest of the process.
     */
    private static EmptyUtils INSTANCE;

    public static EmptyUtils getInstance(){

        // The assignment inside the conditional creates the instance once; every later call
        // returns that same object.
        return INSTANCE == null ?INSTANCE = new EmptyUtils():INSTANCE;
    }


    /**
     * 空白内容展示  recycleView
     */
    public void showEmpty(Activity activity, RecyclerView recyclerView, int type){
        // If either argument is null, the method returns without touching the view.
        if (activity==null||recyclerView==null) {
            return;
        }
        // A new vertical, non-reversed LinearLayoutManager replaces any existing one, so a grid or
        // horizontal layout is reset.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        // The type is passed through unchanged, for example TYPE_SHOPPING (34), so the adapter
        // decides what the placeholder shows.
        EmptyRecyclerAdapter emptyRecyclerAdapter = new EmptyRecyclerAdapter(activity,type);
        recyclerView.setAdapter(emptyRecyclerAdapter);
    }

    /**
     * 空内容展示   listView
     */
    public void showEmpty(Activity activity,ListView listView,int type){
        if (activity==null||listView==null) {
            return;
        }
        // This adapter takes the ListView itself rather than the activity, so here the activity is
        // only null-checked.
        EmptyListAdapter emptyListAdapter = new EmptyListAdapter(listView,type);
        listView.setAdapter(emptyListAdapter);
    }

}
