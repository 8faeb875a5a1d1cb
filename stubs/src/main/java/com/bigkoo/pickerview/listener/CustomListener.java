/* Small working replacement: gets the picker's custom layout once it is inflated, so the app can bind its views. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
