/* Small working replacement: tells the refresh layout that the header's finish animation has ended. */
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
