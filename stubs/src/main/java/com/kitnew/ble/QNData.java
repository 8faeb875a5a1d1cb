/* Stand-in for the scale SDK's measurement: the list of measured items. */
package com.kitnew.ble;

import java.util.List;

public class QNData {

    private final List<QNItemData> mItems;

    QNData(List<QNItemData> items) {
        mItems = items;
    }

    public List<QNItemData> getAll() {
        return mItems;
    }
}
