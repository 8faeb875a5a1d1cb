package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * A bundled service-detail form (assets Meirong/Jianfei/Jujian.plist, a plist written as JSON):
 * plist.dict.array holds the sections (0: service record lines, 1: service information lines);
 * each section's dict list holds one line whose string[0] is the label and string[1] the field
 * name or template filled from the service bean.
 */
public class ServiceDetailJsonBean {

    public PlistBean plist;

    public static class PlistBean {
        public DictBean dict;
    }

    public static class DictBean {
        public List<String> key;
        public List<ArrayBean> array;
    }

    public static class ArrayBean {
        public List<LineBean> dict;
    }

    public static class LineBean {
        public List<String> key;
        public List<String> string;
    }
}
