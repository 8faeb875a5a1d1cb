/*
 * Holds one page of stores under result_info: ResultInfoBean carries the paging counters beside
 * the list, and each ListBean is one store built on BaseHomeBean. StoreCollectBean reuses the same
 * ListBean type, so edits here change both payloads.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class StoreBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        /**
         * Paging counts such as total, pageNum and pageSize are Strings and must be parsed before
         * arithmetic. The four page flags below are booleans and read false when absent.
         */
        public String total;
        public List<ListBean> list;
        public String endRow;
        public String firstPage;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public String lastPage;
        public String navigatePages;
        public String nextPage;
        public String orderBy;
        public String pageNum;
        public String pageSize;
        public String pages;
        public String prePage;
        public String size;
        public String startRow;

        public static class ListBean extends BaseHomeBean{

            public String coverUrl;
            public String deletePersonId;
            public String updateTime;
            public String businesStatus;
            public String countyId;
            public String superDeptId;
            public String bossName;
            public String cityId;
            public String endWorkTime;
            public String restTimeEnd;
            public String deleted;
            public String bossId;
            public String stStringNum;
            public String realSuperId;
            public String deptName;
            public String id;
            public String deptIds;
            /**
             * This list is a String field of a single store and is unrelated to the List of stores
             * in ResultInfoBean.
             */
            public String list;
            public String realSuperName;
            public String distance;
            public String deptImgDelIds;
            public String level;
            public String deptCount;
            public String deptAddress;
            public String performance;
            public String showTime;
            public String deptImgUrls;
            public String commentNum;
            public String location;
            /**
             * Coordinates are Strings here, and StoreDetailBean labels xCoordinate as longitude
             * and yCoordinate as latitude.
             */
            public String xCoordinate;
            public String unDeptType;
            public String provinceId;
            public String searchLevel;
            public String yCoordinate;
            public String startWorkTime;
            /**
             * An absent value reads as 0, which cannot be told apart from a real zero rate.
             */
            public int goodCommentRate;//返回是number
            public String createTime;
            public String bedNum;
            public String searchKey;
            public String deleteTime;
            public String searchType;
            public String deptTel;
            public String searchDeptName;
            public String deptType;
            public String hasChild;
            public String deptPrefix;
            public String restTimeStart;
            public String serviceBookTime;
            /**
             * Here deptImgs is a single String, while StoreDetailBean holds a List of DeptImgsBean
             * under the same name, so the two are not interchangeable.
             */
            public String deptImgs;//店铺相册
            public String goodCommentNum;//好评数
            public String storeGrade;
            public String storeStatus;
            public String storeStringro;
            public String storeType;

        }
    }
}
