/* Stand-in for the scale SDK's measured item: its type, numeric value and text value. */
package com.kitnew.ble;

public class QNItemData {

    public int type;
    public float value;
    public String valueStr;

    QNItemData(int type, float value, String valueStr) {
        this.type = type;
        this.value = value;
        this.valueStr = valueStr;
    }
}
