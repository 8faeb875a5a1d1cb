/*
 * Builds a fragment whose entire view is one TextView created on the host activity, with no text
 * or data loaded.
 */
package com.veldaza.shop_online.fragment.leyou;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldaza.shop_online.fragment.BaseFragment;

public class LeYouRecentFragment extends BaseFragment {
    @Override
    protected View initView(Bundle b) {
        return new TextView(mActivity);
    }
}
