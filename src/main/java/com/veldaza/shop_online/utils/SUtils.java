/*
 * Extracts URL strings from JSON response text into a list, with one method for each response
 * layout, chosen by a type constant. parse handles only TYPE_DETAIL and reads
 * result_info.groupBuyMsg.urlMap; parseUrls handles only TYPE_PAY_SUCCESS and reads
 * result_info.urlMap. Each collects every value of that urlMap object and ignores its keys.
 * Neither throws: an unmatched type or a missing object gives an empty list, and a parse error is
 * printed, with the list returned as filled so far.
 */
package com.veldaza.shop_online.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SUtils {

    public static final int TYPE_DETAIL=1;
    public static final int TYPE_PAY_SUCCESS=2;

    /**
     * Simple holder pairing a display name with a url; neither list method builds it.
     */
    public static class SBean{
        public String name;
        public String url;

        public SBean(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    /**
     * Any type other than TYPE_DETAIL falls through the switch and returns the empty list
     * unchanged.
     */
    public static List<String> parse(String response, int type){
        List<String> sList=new ArrayList<>();
        try {
            switch (type){
                case TYPE_DETAIL:
                    JSONObject resultObj = new JSONObject(response).optJSONObject("result_info");
                    if(resultObj!=null){
                        JSONObject groupObj = resultObj.optJSONObject("groupBuyMsg");
                        if(groupObj!=null){
                            JSONObject urlMapObj = groupObj.optJSONObject("urlMap");
                            // Values are added in whatever order the keys iterator yields them, so
                            // callers should not rely on a particular position for a given key.
                            Iterator<String> keys = urlMapObj.keys();
                            while (keys.hasNext()) {
                                String key= keys.next();
                                sList.add(urlMapObj.optString(key));
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sList;
    }



    /**
     * 解析s表url
     */
    public static List<String> parseUrls(String response, int type){
        List<String> sList=new ArrayList<>();
        try {
            // Only TYPE_PAY_SUCCESS is handled here; in this layout urlMap sits directly under
            // result_info rather than under groupBuyMsg.
            switch (type){
                case TYPE_PAY_SUCCESS:
                    JSONObject resultObj = new JSONObject(response).optJSONObject("result_info");
                    if(resultObj!=null){
                        JSONObject urlMapObj = resultObj.optJSONObject("urlMap");
                        if(urlMapObj!=null) {
                            Iterator<String> keys = urlMapObj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                sList.add(urlMapObj.optString(key));
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sList;
    }
}
