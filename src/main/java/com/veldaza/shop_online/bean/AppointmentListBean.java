/*
 * Wraps one page of AppointmentBean records with paging fields. Here isFirstPage, isLastPage,
 * hasPreviousPage and hasNextPage are booleans, while page numbers and counts stay strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class AppointmentListBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        public String pageNum;
        public String pageSize;
        public String size;
        public String startRow;
        public String endRow;
        public String total;
        public String pages;
        public List<AppointmentBean.ResultInfoBean> list;
        public String prePage;
        public String nextPage;
        public String lastPage;
        public String firstPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public String orderBy;
    }
}
