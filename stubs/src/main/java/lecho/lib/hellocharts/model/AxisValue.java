/*
 * Replacement for the chart library's AxisValue (com.github.lecho:hellocharts-library 1.5.8 is
 * used for everything else): the app's charts also give each axis value the year of its date
 * (setYear) and hand a curve's axis values to the full-screen curve as a Serializable extra; the
 * served version does neither. scripts/android-prepare.sh leaves the library's own AxisValue out
 * of the class path.
 */
package lecho.lib.hellocharts.model;

import java.io.Serializable;
import java.util.Arrays;

public class AxisValue implements Serializable {
    private float value;
    private char[] label;
    private String year;

    public AxisValue(float value) {
        setValue(value);
    }

    public AxisValue(float value, char[] label) {
        this.value = value;
        this.label = label;
    }

    public AxisValue(AxisValue axisValue) {
        this.value = axisValue.value;
        this.label = axisValue.label;
        this.year = axisValue.year;
    }

    public float getValue() {
        return value;
    }

    public AxisValue setValue(float value) {
        this.value = value;
        return this;
    }

    public char[] getLabel() {
        return label;
    }

    public AxisValue setLabel(String label) {
        this.label = label.toCharArray();
        return this;
    }

    public char[] getLabelAsChars() {
        return label;
    }

    public AxisValue setLabel(char[] label) {
        this.label = label;
        return this;
    }

    public AxisValue setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AxisValue that = (AxisValue) o;
        return Float.compare(that.value, value) == 0 && Arrays.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return 31 * (value != +0.0f ? Float.floatToIntBits(value) : 0) + (label != null ? Arrays.hashCode(label) : 0);
    }
}
