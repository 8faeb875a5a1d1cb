/*
 * Builds the list shown for shipment tracking: a generated "order shipped" entry stamped with the
 * order's delivery time, followed by the entries from ExpressBean.
 */
package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.bean.ExpressBean;

import java.util.ArrayList;

/**
 *
 * Description: 数据格式转换
 */
public class DataUtils {

    public static ArrayList<ExpressBean.ResultInfoBean> getExpressList(ExpressBean expressBean, String orderDeliveryTime) {
        ArrayList<ExpressBean.ResultInfoBean> expressList = new ArrayList<>();
        expressList.clear();
        //插入一条发货消息数据
        ExpressBean.ResultInfoBean deliveryBean = new ExpressBean.ResultInfoBean();
        deliveryBean.remark = "您的订单已发货";
        deliveryBean.acceptTime = TimeUtils.turnDateTime(orderDeliveryTime, "yyyy-MM-dd HH:mm:ss");
        // The shipped entry is always first, so the list is never empty, even when tracking data
        // is missing.
        expressList.add(deliveryBean);

        // Tracking entries are appended in the order they arrive and only when result_info is
        // non-empty.
        if (expressBean != null && expressBean.result_info != null && expressBean.result_info.size() > 0) {
            expressList.addAll(expressBean.result_info);
        }
        return expressList;
    }
}
