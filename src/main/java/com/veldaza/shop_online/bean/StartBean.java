/*
 * Carries start-up data under result_info: button colours, per-button image pairs, quick-entry
 * picture lists, an index ad link, and a PK activity that reuses the shape of
 * ADBean.ResultInfoBean.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class StartBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        public BtnColorBean btnColor;
        public List<AppBtnListBean> appBtnList;
        public List<String> appQuickEntryPicList;
        public List<String> appScQuickEntryPicList;
        /**
         * An int, so an absent value reads as 0.
         */
        public int selectPosition;
        public IndexAdBean indexAd;
        public ADBean.ResultInfoBean pkActivity;//PK页

        public static class IndexAdBean {

            public String adLinkUrl;
        }

        public static class AppBtnListBean {

            public String normal;
            public String on;
        }

        public static class BtnColorBean {

            public String unselected;
            public String selected;
        }
    }
}
