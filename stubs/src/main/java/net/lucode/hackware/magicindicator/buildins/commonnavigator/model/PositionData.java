/* Small working replacement: bounds of one title view and of its content, in the title container's coordinates. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public float horizontalCenter() {
        return (left + right) / 2f;
    }
}
