/*
 * Hosts a single StoreFragment: initView inflates the layout, and initData places the fragment
 * into flContent.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.fragment.find.StoreFragment;

public class NearbyStoreActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearby_store);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        StoreFragment fragment = new StoreFragment();
        // replace first removes any fragment already in flContent; commit applies the change
        // later, not during this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();

    }
}
