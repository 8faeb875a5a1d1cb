/*
 * Holds a staff member's record under result_info: the outer class wraps ResultInfoBean, which
 * wraps a single UserBean of String fields. Nothing here checks or converts values, so flags, ages
 * and times arrive and stay as text.
 */
package com.veldaza.shop_online.bean;

/**
 * 顾问信息
 */
public class StaffInfoBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public UserBean user;

        /**
         * Inside StaffInfoBean the simple name UserBean means this nested class, not the top-level
         * UserBean in the same package. The two share many field names but are separate types, so
         * changing one leaves the other as it is.
         */
        public static class UserBean {
            public String sourceName;
            public String deleteTime;
            public String server_flag;
            public String adviser_img_url;
            public String deleted;
            public String adviser_id;
            public String status;
            public String phone;
            public String age;
            public String jujian_flag;
            public String create_time;
            public String nick_name;
            public String gender;
            public String adviser_dpt_id;
            public String user_name;
            public String user_no;
            public String end_time;
            public String updateTime;
            public String id;
            public String pay_flag;
            public String adviser_name;
            public String source;
            public String adviser_dpt_name;
            public String im_id;
            public String im_password;
            public String meirong_flag;
            public String start_time;
            public String img_url;
            public String jianfei_flag;
            public String password;
            /*************** 来源于技师 *****************/
            public String businessType;//服务类型：1->小饭桌；2->按摩；3->美容；4->养生；5->健身；6->美甲
            public String changeStaffStatus ;//换技师状态：1->请假；2->离职；3->工作调整
            public String honorPic;//勋章图片地址
            public String deptIds;//基站id
            /**
             * createTime is a separate field from create_time above, and the two are not kept in
             * step.
             */
            public String createTime;//创建时间
            public String reduceWeightStar;//减肥技能等级:星星数
            public String poString ;//备注(图书等级-书籍等级)


        }
    }
}
