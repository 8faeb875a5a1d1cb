/*
 * Holds the details of one uploaded file along with an index giving its position. compareTo orders
 * beans by ascending index.
 */
package com.veldaza.shop_online.bean;

import android.support.annotation.NonNull;

/**
 * Description: 七牛实体类
 */

public class QiNiuBean implements Comparable<QiNiuBean> {
    /**
     * key : WechatIMG238(20180830134603).png
     * hash : FpfhEnRSvCxJzDDt_1lP9CCQIMWW
     * fsize : 619914
     * endUser : testfilename
     * fname : WechatIMG238(20180830134603).png
     * mimeType : image/png
     */
    public int index;
    public String key;
    public String hash;
    public String bucket;
    public String fsize;
    public String endUser;
    public String fname;
    public String mimeType;
    public String persistentId;

    public String fileUrl;

    @Override
    public int compareTo(@NonNull QiNiuBean qiNiuBean) {
        // Subtracts the indices. An index of 2 against 5 gives -3, so the bean with index 2 sorts
        // first; equal indices give 0.
        return index - qiNiuBean.index;
    }
}
