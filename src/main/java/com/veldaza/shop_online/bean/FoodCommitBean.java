/*
 * Wraps a recordParam list of AddFoodSportEvent objects and adds nothing else.
 */
package com.veldaza.shop_online.bean;

import com.veldaza.shop_online.bean.event.AddFoodSportEvent;

import java.util.List;

public class FoodCommitBean {


    public List<AddFoodSportEvent> recordParam;

}
