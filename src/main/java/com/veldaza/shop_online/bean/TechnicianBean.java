/*
 * Lists staff entries under result_info, and both the wrapper and each entry implement
 * Serializable. StoreDetailBean reuses the entry type for its staff list.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 技师Bean
 */

public class TechnicianBean extends BaseBean implements Serializable {

    public List<ResultInfoBean> result_info;


    public static class ResultInfoBean extends BaseHomeBean implements Serializable {

        public String id;
        public String name;
        public String deptId;
        public String deptName;
        public String roleName;
        public String headUrl;
        public String roleId;
        public String gender;
        public String medalLevelPath;
        public String evaluateTotal;//评价总数
        public String evaluateGood;//好评数
        public int evaluateGoodProportion;//好评率
        public String serviceTotal;
        public String mobilePhone;
        /**
         * Leave times are longs, so an absent value reads as 0 for both ends.
         */
        public long leaveEndTime;//请假结束时间
        public long leaveStartTime;//请假开始时间
    }
}
