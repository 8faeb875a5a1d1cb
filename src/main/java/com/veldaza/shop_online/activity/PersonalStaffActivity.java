/*
 * Hosts a TechnicianFragment as its whole content: initView inflates the layout, then initData
 * places a new fragment into flContent.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.fragment.find.TechnicianFragment;

public class PersonalStaffActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_staff);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // replace removes any fragment already in flContent, so only this one is shown.
        TechnicianFragment fragment = new TechnicianFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent,fragment).commit();
    }

}
