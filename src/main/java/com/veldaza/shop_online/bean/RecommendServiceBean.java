/*
 * Holds titled groups of product items, and each group reuses ProductBean's list item type.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 服务成功案例/视频实体类
 */

public class RecommendServiceBean extends BaseBean {

    /** 服务个性化推荐*/
    public List<ResultInfoBean> result_info;
    public static class ResultInfoBean {
        public String title;

        public List<ProductBean.ResultInfoBean.ListBean> list;
    }
}
