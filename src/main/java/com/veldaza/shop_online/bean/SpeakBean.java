/*
 * Models one page of the community home feed. result_info holds paging data and a list of cards,
 * each with text, media links, size, position, type and recommendation flags. Cards compare equal,
 * and hash alike, by cardId alone, so hash-based collections and contains checks treat two copies
 * of a card as one entry.
 */
package com.veldaza.shop_online.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Description: 社区首页实体类
 */
public class SpeakBean extends BaseBean {

    /**
     * result_info : {"total":"425","firstPage":"1","lastPage":"3","isLastPage":false,"navigatePages":"8","isFirstPage":true,"hasNextPage":true,"pageNum":"1","pages":"3","hasPreviousPage":false,"size":"20","nextPage":"2","list":[{"updateTime":"2018-09-28 19:19:40","picUrl":"http://images.example/service/image/180928/115016880032383472.png,http://images.example/service/image/180928/115018177385094500.png","ifRecommend":"1","height":"4608","createTime":"2018-09-28 19:19:40","mediaType":"1","userId":"10010016","content":"1","ifShowPosition":"1","lng":"0","mediaNum":"2","title":"222","sortTime":"2018-09-28 19:19:40","position":"中国湖南省长沙市岳麓区","cardId":"1045467603604176896","lat":"0","cardType":"atl_img_text","mediaStr":"","healthType":"0","sourceType":null,"ifAnonymous":"0","width":"3072","ifBoutique":"0","deleted":"N","sortTimeExd":"2018-09-28 19:19:40"}]}
     */

    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        /**
         * total : 425
         * firstPage : 1
         * lastPage : 3
         * isLastPage : false
         * navigatePages : 8
         * isFirstPage : true
         * hasNextPage : true
         * pageNum : 1
         * pages : 3
         * hasPreviousPage : false
         * size : 20
         * nextPage : 2
         * list : [{"updateTime":"2018-09-28 19:19:40","picUrl":"http://images.example/service/image/180928/115016880032383472.png,http://images.example/service/image/180928/115018177385094500.png","ifRecommend":"1","height":"4608","createTime":"2018-09-28 19:19:40","mediaType":"1","userId":"10010016","content":"1","ifShowPosition":"1","lng":"0","mediaNum":"2","title":"222","sortTime":"2018-09-28 19:19:40","position":"中国湖南省长沙市岳麓区","cardId":"1045467603604176896","lat":"0","cardType":"atl_img_text","mediaStr":"","healthType":"0","sourceType":null,"ifAnonymous":"0","width":"3072","ifBoutique":"0","deleted":"N","sortTimeExd":"2018-09-28 19:19:40"}]
         */

        public String total;
        /**
         * Page numbers and counts such as total, pageNum, pages and nextPage are Strings, while
         * the four page-position flags are booleans. Parse the Strings before paging arithmetic:
         * in the sample, pageNum "1" and pages "3" give two pages left.
         */
        public String firstPage;
        public String lastPage;
        public boolean isLastPage;
        public String navigatePages;
        public boolean isFirstPage;
        public boolean hasNextPage;
        public String pageNum;
        public String pages;
        public boolean hasPreviousPage;
        public String size;
        public String nextPage;
        public String endRow;
        public String pageSize;
        public String prePage;
        public String startRow;
        /**
         * Null until assigned, so check it before iterating.
         */
        public List<ListBean> list;

        public static class ListBean {

            /**
             * updateTime : 2018-09-04 09:28:46
             * picUrl : http://images.example/service/image/180903/115008398715424114.png
             * ifRecommend : 1
             * height : 480
             * createTime : 2018-09-04 09:28:46
             * mediaType : 2
             * userId : 10010010
             * content : 所有
             * ifShowPosition : 1
             * lng : 0
             * mediaNum : 1
             * mediaStr : http://images.example/service/cdn/1535944772146066095.mp4
             * title : 所有
             * sortTime : 2018-08-31 21:08:54
             * position : 中国湖南省长沙市岳麓区
             * cardId : 1036147778835894272
             * lat : 0
             * cardType : atl_video
             * healthType : 0
             * sourceType : null
             * ifAnonymous : 0
             * width : 480
             * ifBoutique : 0
             * deleted : N
             * sortTimeExd : 2018-08-31 21:08:54
             */


            public String updateTime;
            /**
             * In the sample, picUrl joins two image links with a comma, so reading single pictures
             * means splitting on ','.
             */
            public String picUrl;
            public String ifRecommend;
            public String height;
            public String createTime;
            /**
             * In the samples, mediaType "1" pairs with cardType atl_img_text and "2" with
             * atl_video, and in the video case mediaStr holds the video link.
             */
            public String mediaType;
            public String userId;
            public String content;
            public String ifShowPosition;
            /**
             * lat and lng are Strings, and both are "0" in the samples.
             */
            public String lng;
            public String mediaNum;
            public String mediaStr;
            public String title;
            public String sortTime;
            public String position;
            public String cardId;
            public String lat;
            public String cardType;
            public String healthType;
            public String sourceType;
            public String ifAnonymous;
            public String width;
            public String ifBoutique;
            public String deleted;
            public String sortTimeExd;

            /** 扩展属性  重写equals方法 对比id（解决recycleView加载更多数据时数据重复问题） */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof ListBean) {
                    ListBean listBean = (ListBean) obj;
                    // TextUtils.equals treats two null cardIds as equal, so cards without an id
                    // all match one another. Any argument that is not a ListBean returns false.
                    return TextUtils.equals(listBean.cardId, cardId);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Hashes the same key that equals uses, so equal cards share a hash. Two null
                // cardIds both give 0, which keeps HashSet and HashMap lookups consistent with
                // equals.
                return cardId == null ? 0 : cardId.hashCode();
            }
        }
    }
}
