/*
 * Shows a service's details on two pages, ServiceRecordFragment and ServiceInformationFragment,
 * kept in step with a two-button radio group. initData stores contractCode and serviceType from
 * the intent, which the getters expose, then fills the pager and sets the starting state. Checking
 * a button moves the pager and bolds that button's text. Swiping the pager checks the matching
 * button, so either control drives the other.
 */
package com.veldaza.shop_online.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.servicedetail.ServiceInformationFragment;
import com.veldaza.shop_online.fragment.servicedetail.ServiceRecordFragment;

import java.util.ArrayList;

public class ServiceDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.rbJiLu)
    RadioButton rbJiLu;
    @Bind(R.id.rbXinXi)
    RadioButton rbXinXi;
    @Bind(R.id.rgServiceDetail)
    RadioGroup rgServiceDetail;
    @Bind(R.id.vpServiceDetail)
    ViewPager vpServiceDetail;
    private ArrayList<BaseFragment> fragments;
    private String contractCode;
    private String serviceType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        contractCode = getIntent().getStringExtra("contractCode");
        serviceType = getIntent().getStringExtra("serviceType");
        fragments = new ArrayList<>();
        fragments.add(new ServiceRecordFragment());
        fragments.add(new ServiceInformationFragment());
        vpServiceDetail.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The first button is checked before the listener is attached, so onCheckedChanged does
        // not run here, and initButtonStatus(0) sets the bold text directly.
        rgServiceDetail.check(R.id.rbJiLu);
        initButtonStatus(0);
        rgServiceDetail.setOnCheckedChangeListener(this);
        vpServiceDetail.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 maps to rbXinXi and any other position to rbJiLu. The check fires
        // onCheckedChanged, which selects the same page again. The round trip stops because
        // RadioGroup ignores a check of the already-checked button and ViewPager ignores a request
        // for its current page.
        rgServiceDetail.check(position == 1 ? R.id.rbXinXi : R.id.rbJiLu);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Unknown ids fall through, leaving the pager and fonts unchanged.
        switch (checkedId) {
            case R.id.rbJiLu:
                initButtonStatus(0);
                vpServiceDetail.setCurrentItem(0);
                break;
            case R.id.rbXinXi:
                initButtonStatus(1);
                vpServiceDetail.setCurrentItem(1);
                break;
        }
    }

    /**
     * Bolds the button at index (0 for rbJiLu, 1 for rbXinXi) and resets the other to the default
     * typeface; any other index leaves both plain.
     */
    private void initButtonStatus(int index) {
        rbJiLu.getPaint().setTypeface(index == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        rbXinXi.getPaint().setTypeface(index == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getServiceType() {
        return serviceType;
    }
}
