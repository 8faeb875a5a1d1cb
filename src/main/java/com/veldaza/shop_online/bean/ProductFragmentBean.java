/*
 * Models a list of product comments. Each entry carries the commenter, the score, the text and any
 * follow-up text, the spec bought, audit and report state, pictures from the first and follow-up
 * posts, and reply texts. It extends no base class.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 商品评论实体类
 */

public class ProductFragmentBean {
    public List<ResultInfoBean> result_info;

    /**
     * A non-static inner class, as are the three classes nested in it. Each instance therefore
     * needs an enclosing instance of its outer class, and creating one with new requires that
     * outer instance.
     */
    public class ResultInfoBean {
        public String commId;
        public String commentPerson;
        public List<AddUploadPics> addUploadPics;
        public String auditStatus;
        public String commSpec;
        public String score;
        public String orderId;
        public String reportNum;
        /** 是否显示校验图标 */
        public String honorPic;

        /** 评论打标列表 */
        public List<ReplyList> replyList;
        public String reduceWeightStar;
        public String picCount;
        public String isAnonymous;
        public String addCommentNum;
        public String deleted;
        public String addContent;
        public String type;
        public String createTime;
        public String isReport;
        public String platform;
        public String headUrl;
        public String userRealPhone;
        public String content;
        public String source;
        public String commName;

        public String commentId;

        public String payTime;

        public List<UploadPics> uploadPics;

        public String userRealName;

        public String userId;

        public class UploadPics {
            public String type;
            public String path;
            public String commentId;
        }

        public class AddUploadPics {
            public String path;
        }

        public class ReplyList {
            public String content;
        }
    }
}
