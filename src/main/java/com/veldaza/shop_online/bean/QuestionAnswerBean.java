/*
 * Models a list of community cards. Each entry combines the card's own fields (type, title,
 * content, media, position, counts and flags) with the fields of a comment on it, such as the
 * commenter, the comment text and like data. It extends no base class. Because ResultInfoBean is a
 * non-static inner class, each entry needs an enclosing QuestionAnswerBean instance before it can
 * be created.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 问答实体类
 */

public class QuestionAnswerBean {

    public List<ResultInfoBean> result_info;

    public class ResultInfoBean {
        /** 卡片id：图文（atl_img_text），视频（atl_video），问答（atc_ask） */
        public String cardId;
        public String commentorId;
        public String cardType;
        /**
         * Flags such as ifShowPosition, ifBoutique and ifCollection are Strings, so checks against
         * them compare text values like "1", not booleans.
         */
        public String ifShowPosition;
        public String mediaType;
        /** 1-能 0-不能 */
        public String ifGood;
        public String createTime;
        public String type;
        public String position;
        /**
         * width and height are Strings, so parse them before computing an aspect ratio.
         */
        public String width;
        /** 1-未删除 0-删除 */
        public String deleted;
        public String ifRecommendExd;
        public String deletedExd;
        /** 评论者真实姓名或昵称 */
        public String commentName;
        public String mediaNum;
        public String endTime;
        public String collectNum;
        /** 态度们点赞用户id */
        public String goodUserId;
        public String ifCollection;
        public String mediaList;
        public String ifBoutique;
        public String updateTime;
        public String startTime;
        public String healthType;
        public String cardIds;
        public String creator;
        public String operate;
        public String ifBoutiqueExd;
        public String height;
        /** 卡片标题 */
        public String title;
        /** 卡片内容 */
        public String content;
        public String key;
        public String gender;
        public String goodNum;
        /** 评论内容 */
        public String commentContent;
        public String userId;
        /** 评论id */
        public String commentId;
        public String transmitNum;
        public String deleteTime;
        public String ifAnonymous;
        /** 举报的数量 */
        public String reportNum;
        public String picUrl;
        public String commentNum;
        /** 1-已认证 0-未认证 */
        public String ifRecommend;
        public String searchMsg;
        public String userImg;
        public String sortTime;
        public String readNum;
        public String mediaStr;
        public String mobile;
    }
}
