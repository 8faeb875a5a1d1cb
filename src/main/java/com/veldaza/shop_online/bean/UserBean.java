/*
 * Holds the user record returned under result_info as a flat set of String fields, so numbers such
 * as age, stature and origin_weight need parsing before use.
 */
package com.veldaza.shop_online.bean;

/**
 * 登录返回数据
 */
public class UserBean extends BaseBean {

    public ResultInfoBean result_info;

    /**
     * Shares many field names with StaffInfoBean's nested UserBean but is a separate type, and
     * adds birthday, agree, plan_target, stature and origin_weight.
     */
    public static class ResultInfoBean {

        public String sourceName;
        public String deleteTime;
        public String server_flag;
        public String adviser_img_url;
        public String deleted;
        public String birthday;
        public String adviser_id;
        public String status;
        public String phone;
        public String agree;
        public String age;
        public String start_time;
        public String plan_target;
        public String jujian_flag;
        public String create_time;
        public String nick_name;
        public String gender;
        public String adviser_dpt_id;
        public String user_name;
        public String user_no;
        public String end_time;
        public String updateTime;
        public String stature;
        public String id;
        public String pay_flag;
        public String adviser_name;
        public String source;
        public String adviser_dpt_name;
        public String im_id;
        public String im_password;
        public String meirong_flag;
        public String password;
        public String origin_weight;
        public String img_url;
        public String jianfei_flag;
        public String createTime;


    }
}
