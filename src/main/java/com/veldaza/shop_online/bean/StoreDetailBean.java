/*
 * Holds one store's full detail under result_info: store fields like those of the listing entry,
 * plus nested lists of projects, album images, staff and reviews. Projects and staff reuse entry
 * types from ProductBean and TechnicianBean, so changes to those types reshape this payload too.
 * The evaluation and album types are nested below.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * 店铺详情
 */
public class StoreDetailBean extends BaseBean {
    public   ResultInfoBean result_info;

    /**
     * Extends BaseHomeBean like StoreBean's listing entry but declares its store fields itself, so
     * a field added to one is not added to the other.
     */
    public static class ResultInfoBean extends  BaseHomeBean {
        public String deletePersonId ;
        public String createTime ;
        public String searchKey ;
        public String bossId ;
        /**
         * An int here, unlike the String goodCommentNum in StoreBean's listing entry, so an absent
         * value reads as 0.
         */
        public int goodCommentNum ;
        /**
         * 店铺人数
         */
        public String deptStaffCount ;

        public String appSearch ;
        /**
         * Kept as a String, so the state codes beside it must be compared as text.
         */
        public String bespeakButtonState ; //预约按钮状态：0->工作中；1->修整；2->繁忙
        public String commentNum;
        public String deptCount ;//总技师人数
        public String cityId ;
        public String countyId ;
        public String realSuperId ;
        public String superDeptId ;
        public String provinceId ;
        public String searchLevel ;
        public String coverUrl ;
        public String hasChild ;
        public String level ;
        public String id ;
        public String location ;
        public String list ;
        public String deleted ;
        public String yCoordinate ;//纬度
        public String xCoordinate ;//经度
        public String performance ;//店铺评分
        public String restTimeStart ;//休息开始时间
        public String restTimeEnd ;//休息结束时间
        public String serviceBookTime ;//预约服务时间
        public String deleteTime ;
        public String searchDeptName ;
        public String searchType ;
        public String showTime ;
        public String businesStatus ;
        public String realSuperName ;
        public String bedNum ;
        public String bossName ;
        public String stStringNum ;
        public String startWorkTime ;//开始工作时间
        public String endWorkTime ;//结束工作时间
        /**
         * 基站id
         */
        public String  deptIds ;
        /**
         * 基站类型
         */
        public String deptType ;
        public String unDeptType ;
        /**
         * 基站名称
         */
        public String deptName ;
        public String updateTime ;
        public String deptAddress ;
        public String deptTel ;//服务电话
        public String distance ;//距离
        public String storeGrade ;//店铺等级:1->铜牌;2->银牌;3->金牌
        public String storeStatus ;
        public String deptPrefix ;//基站URL头
        /**
         * 门店标识：1->小饭桌；2->按摩；3->美容；4->养生；5->健身；6->美甲
         */
        public String storeType;
        public String deptImgUrls ;
        public String deptImgDelIds ;

        /**
         * 店铺项目(美容,推拿)
         */
        public List<ProductBean.ResultInfoBean.ListBean> projects;
        /**
         * 相册列表
         */
        public List<DeptImgsBean> deptImgs;
        /**
         *技师列表 ( 共用技师详情bean)
         */
        public List<TechnicianBean.ResultInfoBean> deptStaffList;
        public List<EvaluateDataListBean> evaluateDataList;//详情评论
        /**
         * A String held apart from evaluateDataList, so nothing ties it to the list's size, and it
         * must be parsed before use as a number.
         */
        public String evaluateDataSum;//评价总数
        /**
         * An int, so a missing rate reads as 0.
         */
        public int goodCommentRate;
        /**
         * 店铺门店简介
         */
        public String storeIntro;
        /**
         * 店铺门店标识
         */
        public String storeFlag;

        /**
         * One review entry with separate content, grade, star and file fields for the user, the
         * staff member and the store. Only storeStarNum is an int, and the other star counts are
         * Strings.
         */
        public static class EvaluateDataListBean {
            public String anonymousName;
            public String appEvaluateSource;
            public String commOrderId;
            public String createTime;
            public String deleteTime;
            public String deleted;
            public String id;
            /**
             * Wildcard lists, so elements can be read only as Object and callers must cast to the
             * type they expect.
             */
            public List<?> picInfoList;
            public List<?> replyInfoList;
            public String serveOrder;
            public String staffEvaluateContent;
            public String staffEvaluateGrade;
            public String staffFilesList;
            public String staffGoodNumEva;
            public String staffId;
            public String staffName;
            public String staffPic;
            public String staffStarNum;
            public String storeEvaluateContent;
            public String storeEvaluateGrade;
            public String storeFilesList;
            public String storeGoodNumEva;
            public String storeId;
            public String storeName;
            public String storePic;
            /**
             * An absent value reads as 0 stars.
             */
            public int storeStarNum;
            public String updateTime;
            public String userEvaluateContent;
            public String userEvaluateGrade;
            public String userFilesList;
            public String userGoodNumEva;
            public String userId;
            public String userName;
            public String userPic;
            public String userStarNum;
        }

        public static class DeptImgsBean {
            /**
             * cover is a String, so the cover test is a text comparison against "1".
             */
            public String cover;//封面标识 1为封面
            public String createTime;//创建时间
            public String deptId;//所属门店ID
            /**
             * 基站相册ID,全局唯一
             */
            public String id;
            public String updateTime;//更新时间
            public String url;

        }
    }
}
