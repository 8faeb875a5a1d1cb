/*
 * Holds share settings for a link: the target url, picture, title, content and share type, all as
 * Strings.
 */
package com.veldaza.shop_online.bean;

/**
 * Description: 分享链接和描述实体类
 */

public class ShareBean extends BaseBean {
    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        public String groupShareTitle;
        public String picUrl;
        public String groupShareType;
        /** 分享内容url */
        public String url;
        public String groupShareContent;
    }

}
