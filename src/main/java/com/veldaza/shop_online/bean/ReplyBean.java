package com.veldaza.shop_online.bean;

import java.util.List;

public class ReplyBean extends BaseBean {

    /**
     * result_info : [{"resourceType":"121","resourceName":"...","evaPicList":[],"commentUserId":"1111","userId":null,"commentTime":"1535284247","replySex":null,"replyName":null,"replyUserId":null,"replyHeadUrl":null,"commentIdList":null,"superCommentId":"0","commentHeadUrl":"A","commentId":"890","commentSex":"0","replyCount":"2","reportNum":"0","illegalType":null,"auditStatus":"3","commentName":"评论","endTime":null,"illegalId":null,"commentIds":null,"resourceTypeList":null,"startTime":null,"content":"111","resourceId":"w-200","searchType":null,"type":"1","isReport":null,"remarks":null,"serveOrder":null,"isPoint":"1","pointNum":"0","replyId":null,"mediaType":"1","picNum":"0","replyList":null,"cardIdList":null,"anonymous":"0"},{"resourceType":"121","resourceName":"...","evaPicList":[],"commentUserId":"1111","userId":null,"commentTime":"1535272854","replySex":"0","replyName":null,"replyUserId":null,"replyHeadUrl":"A","commentIdList":null,"superCommentId":"871","commentHeadUrl":"A","commentId":"887","commentSex":"0","replyCount":"2","reportNum":"0","illegalType":null,"auditStatus":"3","commentName":"评论","endTime":null,"illegalId":null,"commentIds":null,"resourceTypeList":null,"startTime":null,"content":"111","resourceId":"w-200","searchType":null,"type":"2","isReport":null,"remarks":null,"serveOrder":null,"isPoint":"1","pointNum":"0","replyId":null,"mediaType":"1","picNum":"0","replyList":null,"cardIdList":null,"anonymous":"0"}]
     * total : 89
     * statusCode : 200
     * errorCode : null
     * isArray : 1
     * flag : true
     */

    public List<ResultInfoBean> result_info;

    /**
     * Fields typed Object receive whatever value the parser builds for that JSON value. Check with
     * instanceof before casting, since a non-null replyName is not typed as a String here.
     */
    public static class ResultInfoBean {
        /**
         * resourceType : 121    评论类型：视频评论-121，问答评论-122，问答评论的回复-123
         * resourceName : ...    资源类型名称
         * evaPicList : []       评论附件
         * commentUserId : 1111  评论者用户id 自己评论自己的 replyUserId 为空
         * userId : null
         * commentTime : 1535284247   发布评论的时间（包括发布回复时间）
         * replySex : null       回复别人内容的用户性别（如果是回复别人的就不为空）
         * replyName : null      回复别人内容的用户名称（如果是回复别人的就不为空）
         * replyUserId : null    回复别人内容的用户ID（如果是回复别人的就不为空）
         * replyHeadUrl : null   回复别人内容的用户图片（如果是回复别人的就不为空）
         * commentIdList : null
         * superCommentId : 0    上层评论id
         * commentHeadUrl : A    评论人头像
         * commentId : 890       回复id 评论id
         * commentSex : 0        评论性别
         * replyCount : 2        回复数量 一般评论都会有回复 （自己评论自己的也有回复数量）
         * reportNum : 0         举报数量
         * illegalType : null
         * auditStatus : 3       审核状态 （2,未通过    3,已通过   4,未验证   null）
         * commentName : 评论     评论名称
         * endTime : null
         * illegalId : null      举报类型的id
         * commentIds : null
         * resourceTypeList : null
         * startTime : null
         * content : 111         回复的内容
         * resourceId : w-200    视频id
         * searchType : null
         * type : 1              评论的类型  1  评论         2 回复
         * isReport : null
         * remarks : null        备注
         * serveOrder : null
         * isPoint : 1           是否有举报权限{0,是    1,否}
         * pointNum : 0          报告数量
         * replyId : null        当前回复id
         * mediaType : 1         评论的类型 （1 文字   2 语音）
         * picNum : 0            图片数量
         * replyList : null      回复列表
         * cardIdList : null
         * anonymous : 0         是否匿名评论 （0，匿名   1，不匿名）
         */

        public String resourceType;
        public String resourceName;
        public String commentUserId;
        /**
         * userId is an Object, while commentUserId is a String. Read commentUserId for the
         * commenter.
         */
        public Object userId;
        /**
         * The sample value has ten digits, the size of a count in seconds. Multiply it by 1000
         * before passing it to APIs that take milliseconds.
         */
        public String commentTime;
        public Object replySex;
        public Object replyName;
        public Object replyUserId;
        public Object replyHeadUrl;
        public Object commentIdList;
        /**
         * In the sample, the type "1" entry has superCommentId "0" and the type "2" reply has
         * "871". A nonzero value therefore points to the parent comment.
         */
        public String superCommentId;
        public String commentHeadUrl;
        public String commentId;
        public String commentSex;
        public String replyCount;
        public String reportNum;
        public Object illegalType;
        public String auditStatus;
        public String commentName;
        public Object endTime;
        public Object illegalId;
        public Object commentIds;
        public Object resourceTypeList;
        public Object startTime;
        public String content;
        public String resourceId;
        public Object searchType;
        public String type;
        public Object isReport;
        public Object remarks;
        public Object serveOrder;
        public String isPoint;
        public String pointNum;
        public Object replyId;
        public String mediaType;
        public String picNum;
        public Object replyList;
        public Object cardIdList;
        public String anonymous;
        /**
         * The element type is unknown. Check each element before use.
         */
        public List<?> evaPicList;
    }
}
