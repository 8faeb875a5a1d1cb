/*
 * Response model for a card detail header: result_info holds one card's fields, and nearly all of
 * them are Strings, including counts, coordinates, times and yes/no flags, so no numeric or
 * boolean conversion happens in this class. Only mediaList and userList are structured, one using
 * the nested MediaListBean and the other reusing the ErpUser type from AnswerFragmentBean.
 */
package com.veldaza.shop_online.bean.leyou;

import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.bean.BaseBean;

import java.util.List;

public class DetailHeaderBean extends BaseBean {

    public ResultInfoBean result_info;

    /**
     * Several fields come in pairs with an Exd suffix (deleted/deletedExd,
     * ifRecommend/ifRecommendExd, ifBoutique/ifBoutiqueExd), and each member of a pair is a
     * separate string that this class never keeps in step.
     */
    public static class ResultInfoBean {


        public String height;
        public String mobile;
        public String position;
        public String updateTime;
        public String userId;
        public String cardIds;
        public String userImg;
        public String cardType;
        public String searchMsg;
        public String operate;
        public String width;
        /**
         * Counts such as goodNum, commentNum, collectNum, readNum and transmitNum are Strings, so
         * arithmetic or sorting on them needs an explicit parse first.
         */
        public String goodNum;
        public String commentNum;
        public String healthType;
        public String coverUrl;
        public String collectNum;
        public String content;
        public String creatorType;
        public String readNum;
        public String transmitNum;
        public String goodsId;
        public String sortTime;
        public String endTime;
        public String cardId;
        public String linkType;
        public String creator;
        public String deleted;
        public String mediaStr;
        public String sourceType;
        public String reportNum;
        public String goodsType;
        public String title;
        public String deleteTime;
        public String deletedExd;
        public String startTime;
        public String NMediaType;
        public String createTime;
        /**
         * lat and lng are also Strings; any distance or map use must parse them and handle a null
         * or empty value.
         */
        public String lat;
        public String picUrl;
        public String type;
        public String ifShowPosition;
        public String picUrlTemp;
        public String headTitle;
        public String ifAttachement;
        public String mediaType;
        public String ifAnonymous;
        public String mediaNum;
        public String lng;
        public String honorPic;
        public String key;
        public String goodUserId;
        public String ifGood;
        public String ifShow;
        public String gender;
        public String reduceWeightStar;
        public String topicJson;
        public String ifRecommend;
        public String ifRecommendExd;
        public String ifBoutique;
        /**
         * Each media entry carries its own cardId and cardIds next to its URL fields.
         */
        public List<MediaListBean> mediaList;
        public String ifBoutiqueExd;
        public String nextCreateTime;
        public String nextSortTime;
        /**
         * Reuses AnswerFragmentBean's nested ErpUser type, so a change to that class also changes
         * this model.
         */
        public List<AnswerFragmentBean.ResultInfoBean.ListBean.ErpUser> userList;
        public String nextCardId;
        public String ifCollection;

        public static class MediaListBean {
            public String key;
            public String mediaUrl;
            public String cardIds;
            public String cardId;
            public String mediaUrlTemp;
        }
    }
}
