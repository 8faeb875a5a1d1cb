/*
 * Holds the user's points history: a total score and a page of entries with score type, amount,
 * remark, level and times.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class PointDetailBean extends BaseBean {
      public ResultInfoBean result_info;

      public static class ResultInfoBean {
            /**
             * Paging is only the boolean hasNextPage, which reads false when unset, inside the
             * nested pageInfo object.
             */
            public PageInfoBean pageInfo;
            public int totalScore;

            public static class PageInfoBean {
                  public boolean hasNextPage;
                  public List<ListBean> list;

                  public static class ListBean {
                        public String codeId;
                        public String userId;
                        public String endTime;
                        public String remark;
                        /**
                         * Each entry's totalScore is a string while the outer totalScore is an
                         * int, so comparing them needs parsing.
                         */
                        public String totalScore;
                        public String userLvlValue;
                        public String userLvl;
                        public long createTime;
                        public String scoreTypeValue;
                        public String id;
                        public String startTime;
                        public String scoreType;
                        public int score;
                  }
            }
      }
}
