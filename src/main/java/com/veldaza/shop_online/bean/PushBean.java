package com.veldaza.shop_online.bean;

/**
 * Description: 消息推送实体类
 */

public class PushBean {

    /**
     * aps : {"description":"...","title":"新回复"}
     * type : question
     */

    public ApsBean aps;
    /**
     * Sent beside aps. The sample payload carries "question".
     */
    public String type;

    /**
     * Display text for the push: title plus description.
     */
    public static class ApsBean {
        /**
         * description : ...
         * title : 新回复
         */

        public String description;
        public String title;
    }

}
