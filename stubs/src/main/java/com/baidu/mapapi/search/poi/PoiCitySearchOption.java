/* Stand-in for the Baidu map SDK's PoiCitySearchOption: the parameters of a POI search in a city. */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    private String mCity;
    private String mKeyword;
    private int mPageNum;

    public PoiCitySearchOption city(String city) {
        mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
