/*
 * Holds a list of ResultInfoBean rows, each a flat set of String fields plus three lists of
 * single-field inner classes for pictures, added pictures and replies. Unlike EvaluateDetailBean,
 * score and auditStatus here are Strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class EvaluateFragmentBean {

    public List<ResultInfoBean> result_info;


    /**
     * An inner (non-static) class, so each row needs an enclosing EvaluateFragmentBean to be
     * created.
     */
    public class ResultInfoBean {
        public String reduceWeightStar;
        public String userId;
        public String commentId;
        public String type;
        public String superCommentId;
        public String orderId;
        public String orderCode;
        public String commId;
        public String commName;
        public String commSpec;
        public String coverUrl;
        public String commentPerson;
        public String platform;
        public String source;
        public String startTime;
        public String endTime;
        public String score;
        public String content;
        public String honorPic;
        public String headUrl;
        public String picCount;
        public String addPicCount;
        public String isReport;
        public String reportNum;
        public String isAnonymous;
        public String deleted;
        public String createTime;
        public String payTime;
        public String auditStatus;
        public String addCommentNum;
        public String addContent;
        public String userRealPhone;
        public String userRealName;
        public List<UploadPics> uploadPics;
        public List<ReplyList> replyList;
        public List<AddUploadPics> addUploadPics;

        /**
         * UploadPics, ReplyList and AddUploadPics are inner to ResultInfoBean, so each needs an
         * enclosing row; they are distinct from the same-named types in EvaluateDetailBean.
         */
        public class UploadPics{
            public String path;
        }

        public class ReplyList{
            public String content;
        }

        public class AddUploadPics{
            public String path;
        }
    }
}
