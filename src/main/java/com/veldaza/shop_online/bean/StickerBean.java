/*
 * Lists stickers under result_info, each with an id, a name and a picture URL.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class StickerBean extends BaseBean {

    public List<ResultInfoBean> result_info;


    public static class ResultInfoBean {

        public String stickerId;
        public String stickerName;
        public String picUrl;
    }
}
