/*
 * Carries a position with a step count as text, and the constructor stores both unchecked.
 */
package com.veldaza.shop_online.bean;

public class UpdateWalkHistory {

    public int position;
    public String stepCount;

    public UpdateWalkHistory(int position, String stepCount) {
        this.position = position;
        this.stepCount = stepCount;
    }
}
