/*
 * Replacement for the chart library's PointValue (com.github.lecho:hellocharts-library 1.5.8 is
 * used for everything else): the app hands a curve's points to the full-screen curve as a
 * Serializable extra, which the served version is not. scripts/android-prepare.sh leaves the
 * library's own PointValue out of the class path.
 */
package lecho.lib.hellocharts.model;

import java.io.Serializable;

public class PointValue implements Serializable {
    private float x;
    private float y;
    private float originX;
    private float originY;
    private float diffX;
    private float diffY;
    private char[] label;

    public PointValue(float x, float y) {
        set(x, y);
    }

    public PointValue(PointValue pointValue) {
        set(pointValue.x, pointValue.y);
        this.label = pointValue.label;
    }

    /** Moves the point part of the way (scale 0 to 1) from where it was to its target. */
    public void update(float scale) {
        x = originX + diffX * scale;
        y = originY + diffY * scale;
    }

    public void finish() {
        set(originX + diffX, originY + diffY);
    }

    private void set(float x, float y) {
        this.x = x;
        this.y = y;
        originX = x;
        originY = y;
        diffX = 0;
        diffY = 0;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public char[] getLabelAsChars() {
        return label;
    }
}
