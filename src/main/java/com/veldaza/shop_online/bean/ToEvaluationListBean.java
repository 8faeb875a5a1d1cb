/*
 * Lists order comment entries under result_info, each with score, content, picture counts,
 * follow-up comment fields and uploaded picture paths. Unlike most beans here, it does not extend
 * BaseBean.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class ToEvaluationListBean implements Serializable {

    public List<ResultInfoBean> result_info;

    /**
     * A non-static inner class: each instance needs an enclosing ToEvaluationListBean to be
     * created, and serializing one also serializes that enclosing instance.
     */
    public class ResultInfoBean implements Serializable {

        public String orderCode;
        public String orderId;
        public String coverUrl;
        public String commName;
        public String packageId;
        public String createTime;
        public String picCount;
        public String content;
        public String score;
        public String isAnonymous;
        public String type;
        public String commId;
        public String userId;
        public String commentId;
        public String payTime;
        public String deleted;
        public String orderCodes;
        public String platform;
        public String replyNum;
        public String reportNum;
        public String source;
        /**
         * 是否已追评0-未追评;1-已追评
         */
        public String isAddComment;
        /**
         * 是否已追评0-未追评;1-已追评
         */
        public int addCommentStatus;
        public String addCommentNum;
        public String addPicCount;
        public String addContent;

        /**
         * 0：待审核，1：通过；-1:未审核
         */
        public int auditStatus;

        /**
         * 追评ID
         */
        public String superCommentId;

        public List<ResultImgs> uploadPics;

        public class ResultImgs implements Serializable {

            public String path;


        }


    }
}
