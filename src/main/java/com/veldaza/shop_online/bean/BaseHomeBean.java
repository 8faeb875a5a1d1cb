/*
 * Tags an object with an int itemType, matching one of the TYPE_ constants from 102 to 114. The
 * value is set by the one-argument constructor or setItemType and read through getItemType. The
 * no-argument constructor leaves itemType at 0, which matches none of these constants.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;

public class BaseHomeBean implements Serializable{
    public static final int TYPE_BOUTIQUE = 102;
    public static final int TYPE_TOP = 103;
    public static final int TYPE_PRODUCT = 104;
    public static final int TYPE_FOOT = 105;
    public static final int TYPE_RECOMMEND = 106;
    public static final int TYPE_STORE = 107;
    public static final int TYPE_ADDRESS_CLOSE = 108;
    public static final int TYPE_NEAR_STORE = 109;
    public static final int TYPE_TECHNICIAN_TITLE = 110;
    public static final int TYPE_TECHNICIAN = 111;
    public static final int TYPE_SEE_MORE = 112;
    public static final int TYPE_STORE_DETAIL_HEAD = 113;
    public static final int TYPE_TECHNICIAN_DETAIL_HEAD = 114;

    public int itemType;

    public BaseHomeBean(int itemType) {
        this.itemType = itemType;
    }

    public BaseHomeBean() {
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
