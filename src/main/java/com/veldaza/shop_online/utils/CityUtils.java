/*
 * Loads a province, city and area tree from a JSON asset and flattens it into three parallel
 * lists, as a three-level picker expects. Entry i of the first list is a province, entry [i][c] of
 * the second is its city c, and entry [i][c][d] of the third is that city's area d. The asset is
 * read and parsed again on each setCityList call.
 */
package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.bean.CityData;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CityUtils {

    /**
     * Reads the whole asset into memory in 8 KB chunks and parses it; any exception is printed and
     * the method returns null.
     */
    private static CityData getCity(){
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        CityData cityData = null;
        try {
            inputStream = UIUtils.getContext().getAssets().open("loan.json");
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[8192];
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, len);
            }
            // toString decodes the bytes with the platform default charset.
            String result = byteArrayOutputStream.toString();
            cityData = JsonParseUtil.parseObject(result, CityData.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases both streams even when reading or parsing fails, and
            // each close failure is only logged.
            closeStream(inputStream);
            closeStream(byteArrayOutputStream);
        }
        return cityData;
    }

    private static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setCityList(ArrayList<CityData.ProvinceBean> options1Items,
                                   ArrayList<ArrayList<CityData.CityBean>> options2Items,
                                   ArrayList<ArrayList<ArrayList<CityData.AreaBean>>> options3Items) {
        if (options1Items == null || options2Items == null || options3Items == null) {
            return;
        }
        // The lists are cleared first, so repeated calls replace their contents rather than append
        // to them.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        CityData cityData = getCity();
        for (int i = 0; i < cityData.provinces.size(); i++) {//遍历省份
            // For province i, options2 collects its cities and options2bis collects one area list
            // per city, in the same order.
            ArrayList<CityData.CityBean> options2 = new ArrayList();
            ArrayList<ArrayList<CityData.AreaBean>> options2bis = new ArrayList<>();
            for (int c = 0; c < cityData.provinces.get(i).citys.size(); c++) {//遍历市区
                CityData.CityBean options2Bean = cityData.provinces.get(i).citys.get(c);
                options2.add(options2Bean);
                ArrayList<CityData.AreaBean> options3 = new ArrayList<>();
                for (int d = 0; d < cityData.provinces.get(i).citys.get(c).areas.size(); d++) {//遍历区县
                    CityData.AreaBean options3Bean = cityData.provinces.get(i).citys.get(c).areas.get(d);
                    options3.add(options3Bean);
                }
                options2bis.add(options3);
            }
            // The three adds happen together at the end of each iteration, so index i refers to
            // the same province in all three lists.
            options1Items.add(cityData.provinces.get(i));
            options2Items.add(options2);
            options3Items.add(options2bis);
        }
    }

}
