/*
 * Serializable list of order lines after confirmation, each with ids, goods name and picture,
 * price, unit and favorable price, count, sku and spu codes and specifications.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class OrderconfirmSuccessBean  implements Serializable{

   /**
    * Unlike most beans here it does not extend BaseBean, and its list is named orderDetails rather
    * than result_info.
    */
   public List<ResultInfoBean> orderDetails;

   public static class ResultInfoBean  implements Serializable{
      public String id;
      public String price;
      public String commNum;
      public String packageId;
      public String commOrderId;
      public String userId;
      public String updateTime;
      public String commName;
      public String createTime;
      public String deleteTime;
      public String favorablePrice;
      public String deleted;
      public String picUrl;
      public String unitPrice;
      public String skuCode;
      public String spuCode;
      public String commId;
      public String commType;
      public String specifications;
      public int isComment;
   }
}
