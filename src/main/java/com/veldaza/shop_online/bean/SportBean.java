/*
 * Holds a list of sport types, each with a name, icon, unit and calories per unit, plus a
 * selfSport flag that separates system entries from user-defined ones.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 运动方式实体类
 */

public class SportBean extends BaseBean{

    /**
     * Two int codes, 120 and 121. Every field of ResultInfoBean is a String, so comparing a field
     * with them requires parsing first.
     */
    public static final int TYPE_NORMAL = 120;
    public static final int TYPE_CUSTOM = 121;

    public List<ResultInfoBean> result_info;
    public static class ResultInfoBean {
        /** 每单位消耗卡路里 */
        public String calory;
        public String updateTime;
        /** 每单位单位 */
        public String unit;
        public String userId;
        public String num;
        /** 运动图标地址 */
        public String imgUrl;
        public String createTime;
        /** 是否用户自定义的数据（1，默认为系统，用户，2为自定义） */
        public String selfSport;
        public String id;
        public String deleteTime;
        /** 运动名字 */
        public String name;
        public String deleted;
        public String keyWord;
    }
}
