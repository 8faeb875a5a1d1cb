/*
 * Describes one page of articles: paging figures plus a list of entries with content, author,
 * counts and status, all kept as strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class KePuFragmentsBean {

    /**
     * Stays null until assigned, so readers must check it before reaching list.
     */
    public ResultInfoBean result_info;

    /**
     * ResultInfoBean and ListBean are inner, not static, classes, so each instance keeps a hidden
     * reference to its enclosing instance, and plain code can only create one through an existing
     * outer object, as in result.new ResultInfoBean().
     */
    public class ResultInfoBean {

        public String total;
        public String pageNum;
        public String pageSize;
        public String size;
        public String startRow;
        public String endRow;
        public String pages;
        public String prePage;
        public String nextPage;
        public String firstPage;
        public String lastPage;
        /**
         * Paging flags such as isFirstPage and hasNextPage are strings rather than booleans, so
         * callers compare text instead of testing a flag.
         */
        public String isFirstPage;
        public String isLastPage;
        public String hasPreviousPage;
        public String hasNextPage;
        public String navigatePages;
        public String orderBy;
        public List<ListBean> list;

        /**
         * One article entry; counts such as commentNum, readNum and goodNum are strings and need
         * parsing before any arithmetic.
         */
        public class ListBean {
            public String picUrl;
            public String commentNum;
            public String content;
            public String contentTemp;
            public String module;
            public String classification;
            public String pageSize;
            public String creatorId;
            public String createTime;
            public String sortTime;
            public String deleteTime;
            public String ifGood;
            public String collectNum;
            public String ifCollection;
            public String deleted;
            public String contentId;
            public String source;
            public String creator;
            public String label;
            public String updator;
            public String readNum;
            public String goodNum;
            public String transmitNum;
            public String recommend;
            public String updatorId;
            public String articleId;
            public String type;
            public String title;
            public String status;
            public String lastId;
            public String orderNum;
            public String updateTime;
            public String operate;
            public String boutique;
        }
    }
}
