/*
 * Carries one instant-message push whose equality and hash depend on its summary text alone.
 */
package com.veldaza.shop_online.bean;

import android.text.TextUtils;

public class ImPushBean {
      public int type;
      public String message;
      public String summary;
      public long createTime;
      public String posMsg;

      public String posPayStatus;
      public String headUrl;
      public int infoCount;

      @Override
      public boolean equals(Object obj) {
            if (this==obj){
                  return true;
            }
            if (obj instanceof ImPushBean){
                  // Two pushes with different type or createTime but the same summary count as
                  // equal, and TextUtils.equals also makes two null summaries equal.
                  return TextUtils.equals(((ImPushBean) obj).summary,summary);
            }
            return false;
      }

      @Override
      public int hashCode() {
            return summary == null ? 0 : summary.hashCode();
      }
}
