/*
 * Models a paged list of banner entries. Unlike most replies here it extends BaseHomeBean rather
 * than BaseBean, so it carries an itemType but has no result_code or result_message.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class BannerBean extends BaseHomeBean{
    public ResultInfoBean result_info;

    /**
     * This is the only constructor, so each BannerBean is created with an item type, such as one
     * of BaseHomeBean's TYPE_ constants.
     */
    public BannerBean(int itemType) {
        super(itemType);
    }

    public static class ResultInfoBean {
        public String endRow;
        public String total;
        public String pages;
        public String lastPage;
        public String nextPage;
        public String firstPage;
        public String navigatePages;
        public String hasNextPage;
        public String isLastPage;
        public String isFirstPage;
        public String pageNum;
        public String pageSize;
        public String size;
        public String startRow;
        /**
         * This is a typed list of integers, while the other paging values here stay strings.
         */
        public List<Integer> navigatepageNums;
        public String orderBy;
        public String prePage;
        public String hasPreviousPage;

        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String picUrl;
            public String introduction;
            public String updateUser;
            public String createTime;
            public String updateTime;
            public String deleted;
            public String status;
            public String deleteTime;
            public String url;
            public String orderNum;
            public String removeTime;
        }
    }
}
