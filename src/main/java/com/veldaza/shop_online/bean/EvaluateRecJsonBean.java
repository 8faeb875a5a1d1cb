package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * A bundled service-record form (assets MeirongRecord/JianfeiRecord/JujianRecord.plist, a plist
 * written as JSON): plist.array.dict lists the lines; in each, string[0] is the label and
 * string[1] the field name read from the service log.
 */
public class EvaluateRecJsonBean {

    public PlistBean plist;

    public static class PlistBean {
        public ArrayBean array;
    }

    public static class ArrayBean {
        public List<DictBean> dict;
    }

    public static class DictBean {
        public List<String> key;
        public List<String> string;
    }
}
