/*
 * Holds a list of ranking entries. Each entry has a user's id, names, avatar, gender fields, a
 * recordNum count and timestamps, all as Strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 排行榜实体类
 */

public class RankingBean extends BaseBean{
    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        public String userId;
        public String updateTime;
        public String gender;
        public String createTime;
        public String userImg;
        public String sex;
        public String completed;
        public String time;
        public String recordNum;
        public String rowkey;
        public String userName;
        public String nickName;
    }
}
