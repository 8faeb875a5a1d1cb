/*
 * Holds one ResultInfoBean describing a single evaluation, with three lists of small nested types
 * for uploaded pictures, added pictures and replies. All nested classes are inner (non-static)
 * classes, so each instance belongs to an enclosing instance of its outer class.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class EvaluateDetailBean {

    public ResultInfoBean result_info;

    /**
     * Because this class is not static, creating one needs an existing EvaluateDetailBean, as in
     * outer.new ResultInfoBean().
     */
    public class ResultInfoBean {
        public String id;
        public String type;
        public String code;
        public String content;
        public String picCount;
        public String createTime;
        public String deleted;
        public String source;
        public String userId;
        public String orderId;
        public String orderCode;
        public String commId;
        public String commName;
        public String commSpec;
        public String commentPerson;
        public String headUrl;
        public String hideCommentPer;
        public String replyPersionName;
        /**
         * auditStatus, addCommentStatus and score are primitive ints defaulting to 0, while the
         * other fields are Strings defaulting to null.
         */
        public int auditStatus;
        public String coverUrl;
        public int addCommentStatus;
        public String addContent;
        public String addCommentNum;
        public String replyDeptName;
        public String delPersionName;
        public String delDeptId;
        public String isAnonymous;
        public String payTime;
        public String replyPersionId;
        public String replyParentId;
        public String replyDeptId;
        public String delPersionId;
        public int score;
        public String delDeptName;
        public String erpCommCommentInfos;
        public List<ImglistBean> uploadPics;
        public List<AddUploadPics> addUploadPics;
        public List<ReplyList> replyList;

        /**
         * Each of the three list element types holds a single String; ImglistBean and
         * AddUploadPics have the same shape but are distinct types and cannot be used in place of
         * each other.
         */
        public class ImglistBean{
            public String path;
        }

        public class AddUploadPics{
            public String path;
        }

        public class ReplyList{
            public String content;
        }
    }
}
