/*
 * Holds payment parameters: app and partner ids, prepay id, nonce, timestamp, sign, a package
 * value and an order string.
 */
package com.veldaza.shop_online.bean;

import com.google.gson.annotations.SerializedName;

public class PayInfoBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String appid;
        public String noncestr;
        public String orderString;
        public String timestamp;
        public String partnerid;
        public String prepayid;
        public String sign;
        /**
         * Gson maps the JSON key "package" onto packageX, since package is a Java keyword and
         * cannot name a field.
         */
        @SerializedName("package")
        public String packageX;
    }
}
