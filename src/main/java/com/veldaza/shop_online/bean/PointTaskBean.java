/*
 * Holds the state of point-earning tasks: two plain int tasks and nested beans giving share,
 * comment, measurement and card limits, counts and scores.
 */
package com.veldaza.shop_online.bean;

public class PointTaskBean extends BaseBean {
      public ResultInfoBean result_info;

      public static class ResultInfoBean {
            public int scoretask1;
            public int scoretask2;
            public Scoretask3Bean scoretask3;
            public Scoretask4Bean scoretask4;
            public Scoretask5Bean scoretask5;
            /**
             * Typed Scoretask6Bean but named cardtask6, unlike the scoretaskN names of the other
             * tasks.
             */
            public Scoretask6Bean cardtask6;

            public static class Scoretask3Bean {
                  public int shareMax;
                  public int shareNum;
                  public int shareScore;
            }

            /**
             * Has a max and a score but no count field, unlike the beans for tasks 3, 5 and 6.
             */
            public static class Scoretask4Bean {
                  public int commentMax;
                  public int commentScore;
            }

            public static class Scoretask5Bean {
                  public int celiangMax;
                  public int celiangNum;
                  public int celiangScore;
            }

            public static class Scoretask6Bean {
                  public int cardNum;
                  public int cardScore;
                  public int cardMax;
            }
      }
}
