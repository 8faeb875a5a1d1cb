/*
 * Models a paged reply whose result_info holds paging strings and a list of ListBean posts. Each
 * post has many string fields, nested media and user lists, and an int itemType. Unlike most
 * replies here it does not extend BaseBean, so it has no result_code or result_message. ListBean
 * bases equality on cardId alone, so entries with the same cardId match in equals, in hash-based
 * collections and in List operations such as contains or remove.
 */
package com.veldaza.shop_online.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class AnswerFragmentBean implements Serializable {
    public ResultInfoBean result_info;

    public static class ResultInfoBean implements Serializable {
        /**
         * Paging flags such as hasNextPage and isLastPage are strings here, not booleans, so
         * compare their text instead of testing them directly.
         */
        public String hasPreviousPage;
        public String prePage;
        public String orderBy;
        public String size;
        public String endRow;
        public String pageSize;
        public String lastPage;
        public String nextPage;
        public String startRow;
        public String total;
        public String firstPage;
        public String navigatePages;
        public String hasNextPage;
        public String isLastPage;
        public String isFirstPage;
        public String pageNum;
        public String pages;
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public String goodsId;
            public String ifGood;
            public String createTimeExd;
            public String readNum;
            public String content;
            public String collectNum;
            public String linkType;
            public String creatorType;
            public String commentNum;
            public String healthType;
            public String endTime;
            public String searchMsg;
            public String commentName;
            public String createTime;
            public String cardId;
            public String goodNum;
            public String reduceWeightStar;
            public String updateTime;
            public String cardType;
            public String deleteTime;
            public String ifAnonymous;
            public String reportNum;
            public String coverUrl;
            public String ifCollection;
            public String ifShowPosition;
            public String height;
            public String deleted;
            public String operate;
            public String gender;
            public String picUrlTemp;
            public String picUrl;
            public String transmitNum;
            public String width;
            public String type;
            public String startTime;
            public String articleType;
            public String sourceType;
            public String userId;
            public String creator;
            public String sortTime;
            public String ifAttachement;
            public String headTitle;
            public String mediaStr;
            public String title;
            public String mediaNum;
            public String commentContent;
            public String position;
            public String ifRecommend;
            public String lng;
            public String goodsType;
            public String ifShow;
            public String lat;
            public String topicJson;
            public String cardIds;
            public String sortTimeExd;
            public String userImg;
            public String ifBoutique;
            public List<ErpUser> userList;
            public String mediaType;
            public String commentTime;
            /**
             * This is a primitive int and is 0 when never assigned.
             */
            public int itemType;
            public String honorPic;

            public List<ListBean.MediaList> mediaList;

            /**
             * Equality depends only on cardId and ignores every other field. TextUtils.equals
             * treats two null values as equal, so two entries that both lack a cardId compare
             * equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Comparing getClass rather than using instanceof means a subclass instance never
                // equals a plain ListBean.
                if (o == null || getClass() != o.getClass()) return false;
                ListBean listBean = (ListBean) o;
                return TextUtils.equals(cardId, listBean.cardId);
            }

            @Override
            public int hashCode() {
                // Kept consistent with equals, since a null cardId maps to 0 just as two null
                // cardIds are equal. For example, two entries with cardId "7" share a hash and
                // compare equal, so a HashSet keeps only one of them.
                return cardId == null ? 0 : cardId.hashCode();
            }

            /**
             * This is a non-static inner class, so each instance needs an enclosing ListBean, and
             * serializing it also serializes that enclosing ListBean.
             */
            public class MediaList implements Serializable {
                public String cardId;
                public String mediaUrl;
                public String cardIds;
                public String key;
                public String mediaUrlTemp;
            }

            /**
             * This is also an inner class, so it has the same tie to its enclosing ListBean.
             */
            public class ErpUser implements Serializable {
                public String id;
                public String nick_name;
                public String user_name;
                public String img_url;
            }
        }

    }
}
