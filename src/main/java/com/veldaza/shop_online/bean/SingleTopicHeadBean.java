/*
 * Holds the header data for one topic: its name, description, cover image, card and read counts,
 * status, deletion mark, and creator and updater ids.
 */
package com.veldaza.shop_online.bean;

public class SingleTopicHeadBean extends BaseBean {

    /**
     * result_info : {"orderNum":"0","describe":"自行车","createTime":"2018-07-13 14:23:31","topic":"自行车","cardNum":"6","deleted":"N","status":"1","id":"1412306149211967488","readNum":"0","creatorId":"10010001","topicId":"bxc","updatorId":null,"updateTime":null,"coverUrl":"http://images.example/service/image/180711/20180711157832577345292.png"}
     */

    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        /**
         * orderNum : 0
         * describe : 自行车
         * createTime : 2018-07-13 14:23:31
         * topic : 自行车
         * cardNum : 6
         * deleted : N
         * status : 1
         * id : 1412306149211967488
         * readNum : 0
         * creatorId : 10010001
         * topicId : bxc
         * updatorId : null
         * updateTime : null
         * coverUrl : http://images.example/service/image/180711/20180711157832577345292.png
         */

        public String orderNum;
        /**
         * Every field is a String, including counts such as cardNum and readNum, which need
         * parsing before arithmetic.
         */
        public String describe;
        public String createTime;
        public String topic;
        public String cardNum;
        public String deleted;
        public String status;
        /**
         * A long digit string like the 19-digit sample is kept as text, so no numeric range or
         * precision limit applies to it.
         */
        public String id;
        public String readNum;
        public String creatorId;
        public String topicId;
        public String updatorId;
        public String updateTime;
        public String coverUrl;
    }
}
