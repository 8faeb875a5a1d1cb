/*
 * Holds the fields of an appointment to submit, which selectProduct fills from one AppointmentBean
 * record.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;

public class AppointmentCommitBean implements Serializable{


    /**
     * 服务门店名称
     "servePerpleName"： "服务人员名称",
     "servePerplePhotoUrl"："服务人员头像",
     "id":"订单id",
     "serveTime":"服务时间",
     "servePerpleId":"服务人员id",
     "userId":"用户id",
     "serveStoreId":"服务门店id",
     */
    public String serveStoreName;
    public String servePerpleName;
    public String id;
    public String serveTime;
    public String servePerpleId;
    public String userId;
    public String serveStoreId;
    public String servePerplePhotoUrl;
    public String serveType;

    /**
     * Copies the store, staff, id and type fields from product, and sets serveTime and userId to
     * empty strings, so those two stay empty until set separately. The photo is taken from
     * servePerplePciUrl and the type from serviceType. A null product throws NullPointerException.
     */
    public void selectProduct(AppointmentBean.ResultInfoBean product) {
        this.serveStoreName = product.serveStoreName;
        this.servePerpleName = product.servePerpleName;
        this.servePerplePhotoUrl = product.servePerplePciUrl;
        this.id = product.id;
        this.serveTime = "";
        this.servePerpleId = product.servePerpleId;
        this.userId = "";
        this.serveStoreId = product.serveStoreId;
        this.serveType = product.serviceType;
    }
}
