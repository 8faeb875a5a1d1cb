/* Small working replacement: a title view that reports where its content (e.g. the text) lies, so
 * indicators can fit it. Left/right are in the title container's coordinates. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
