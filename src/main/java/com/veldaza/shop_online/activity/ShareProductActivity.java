/*
 * Shows a ShoppingFragment, built by newInstance with true, inside the rlContent container after
 * the layout is inflated and bound, and returns false from the clipToTop hook.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.fragment.find.ShoppingFragment;

public class ShareProductActivity extends BaseActivity {

    @Bind(R.id.rlContent)
    FrameLayout rlContent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_product);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // replace clears any fragment already in rlContent before adding this one, and commit
        // queues the transaction rather than applying it at once.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.rlContent, ShoppingFragment.newInstance(true));
        ft.commit();
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }
}
