/*
 * Holds a list of ResultInfoBean rows in which every value, including counters and flags, is a
 * String, so callers must parse them before arithmetic or comparison.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class CustomerServiceListBean {

    public List<ResultInfoBean> result_info;

    /**
     * Static nested record with no constructor or methods; a new instance has every field null, so
     * readers should null-check before use.
     */
    public static class ResultInfoBean {

        public String questionId;
        public String questionTypeId;
        public String content;
        public String platform;
        public String createUserId;
        public String createDeptId;
        public String createUser;
        public String createTime;
        public String state;
        public String isUse;
        public String updateDeptId;
        public String updateTime;
        public String updateUserId;
        public String updateUser;
        public String startTime;
        public String endTime;
        public String deleteId;
        public String deleteTime;
        public String isHot;
        public String readNum;
        public String usefulNum;
        public String uselessNum;
        public String forwardNum;
        public String title;
        public String contentExt;
        public String questionTypeName;
        /**
         * The search-prefixed fields sit beside their plain counterparts, such as searchTitle
         * beside title, as separate values, and nothing here keeps the two in sync.
         */
        public String searchQuestionTypeId;
        public String searchPlatform;
        public String searchDeleteId;
        public String searchTitle;
        public String searchContent;
        public String searchState;
        public String searchIsHot;
    }
}
