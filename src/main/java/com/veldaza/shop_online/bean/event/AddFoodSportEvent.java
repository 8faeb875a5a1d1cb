/*
 * Plain data holder whose fields are all public Strings, even num and calory, with no conversion
 * or checks.
 */
package com.veldaza.shop_online.bean.event;

public class AddFoodSportEvent {

    public String type;
    public String unit;
    public String num;
    public String calory;
    public String foodSportsId;
    public String name;
    public String imgUrl;
    public String recordDate;

    public String userId;
}
