/*
 * Describes an available version under result_info.
 */
package com.veldaza.shop_online.bean;

public class VersionBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String url;
        /**
         * versionCode is a String and must be parsed before any numeric comparison.
         */
        public String versionCode;
        public String describe;
        public String versionName;
        //检查更新title
        public String updateTitle;
        //是否强制更新
        public  boolean isForceUpdate ;
    }
}
