/* Small working replacement: how a header/footer moves with the pull (Translate moves it, Scale stretches it). */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
