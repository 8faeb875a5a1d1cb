/*
 * Holds a list of package groups, each with a title, banner type and entries giving picture, sales
 * count, type, name, link type and product id.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class PackageBean extends BaseBean {

   public List<ResultInfoBean> result_info;

   public static class ResultInfoBean {

      public String title;
      public String bannerType;
      public List<ListBean> list;

      public static class ListBean {

         public String productBannerPic;
         public String salesCount;
         public String type;
         public String name;
         public String linkType;
         public String productId;
      }
   }
}
