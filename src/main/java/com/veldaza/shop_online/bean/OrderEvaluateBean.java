/*
 * Serializable list of ordered goods for review, each with order and goods ids, name, picture,
 * comment id and int isComment and orderStatus codes.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class OrderEvaluateBean extends BaseBean implements Serializable {


    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean implements Serializable {

        public String orderId;
        public String orderCodes;
        public String commId;
        public String commName;
        public String picUrl;
        public String type;
        public String commentId;
        public int isComment;
        public int orderStatus;
    }
}
