/*
 * Holds one region row with its area_id, upid and level strings. toString returns only name, so
 * anything that renders it through toString shows just the name.
 */
package com.veldaza.shop_online.bean;

public class City{
    public String area_id;
    public String upid;
    public String name;
    public String level; //等级

    public City(String area_id, String upid, String name, String level) {
        this.area_id = area_id;
        this.upid = upid;
        this.name = name;
        this.level = level;
    }

    @Override
    public String toString() {
        return name;
    }
}
