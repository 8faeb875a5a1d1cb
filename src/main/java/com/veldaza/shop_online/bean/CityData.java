/*
 * Three-level tree in which each province holds citys and each city holds areas. At every level
 * toString returns only the display name, so these objects can be shown directly wherever toString
 * is used. Each list is null until assigned.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class CityData {

    public List<ProvinceBean> provinces;

    public static class ProvinceBean {
        public String provinceId;
        public String provinceName;
        public List<CityBean> citys;

        @Override
        public String toString() {
            return provinceName;
        }
    }

    public static class CityBean {
        public String cityId;
        public String cityName;
        public List<AreaBean> areas;

        @Override
        public String toString() {
            return cityName;
        }
    }

    public static class AreaBean {
        public String areaId;
        public String areaName;

        @Override
        public String toString() {
            return areaName;
        }
    }
}
