/* Small working replacement: the indicator drawn under the titles of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Gives the bounds of every title, in title order; called after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
