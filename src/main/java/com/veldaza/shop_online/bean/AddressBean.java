/*
 * Reply holding a list of address entries. The outer class and the nested class both implement
 * Serializable, so the whole reply or a single entry can be serialized.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean extends BaseBean implements Serializable{


    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean implements Serializable{
        public String id;
        public String userId;
        public String consigneeName;
        public String consigneePhone;
        public String consigneeProvinceId;
        public String consigneeProvinceName;
        public String consigneeCityId;
        public String consigneeCityName;
        public String consigneeAreaId;
        public String consigneeAreaName;
        public String consigneeAddress;
        public String isDefault;
        public String deleted;
        public String createTime;
        public String updateTime;
        public String deleteTime;

        /**
         * Unlike the String fields, this is a primitive boolean and defaults to false when never
         * assigned.
         */
        public boolean isChecked;
    }
}
