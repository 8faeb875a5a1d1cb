/*
 * Builds placeholder list data for screens that need sample rows.
 */
package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.bean.ListDataBean;

import java.util.ArrayList;

public class ListDataUtils {
    /**
     * 生成20条示例数据
     */
    public static ArrayList<ListDataBean> createFoodDetailList() {
        // Returns a new list of 20 beans on each call, all with the same fixed name and other
        // fields left at their defaults.
        ArrayList<ListDataBean> list = new ArrayList<ListDataBean>();
        for (int i = 0; i < 20; i++) {
           ListDataBean bean = new ListDataBean();
           bean.name = "名称";
           list.add(bean);
        }
        return list;
    }
}
