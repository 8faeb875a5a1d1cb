/*
 * Shows the user's services on two pages, chosen by a pair of radio buttons or by swiping the
 * pager, with the chosen label drawn bold. initData creates the pages, checks the first button and
 * only then registers the radio and page listeners. onClick confirms before posting a contract's
 * move-to-offline request, and onPostResponse reads the reply by its request code.
 */
package com.veldaza.shop_online.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.BaseBean;
import com.veldaza.shop_online.bean.MyServiceBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.MyServiceFragment;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的服务
 */
public class MyServiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Request code that marks the offline request so its reply can be picked out in
     * onPostResponse.
     */
    private static final int CODE_MY_CONTRACT_MOVE_TO_OFFLINE = 100;
    @Bind(R.id.rbFuWu)
    RadioButton rbFuWu;
    @Bind(R.id.rbWanCheng)
    RadioButton rbWanCheng;
    @Bind(R.id.rgMyService)
    RadioGroup rgMyService;
    @Bind(R.id.vpMyService)
    ViewPager vpMyService;
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_service);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        fragments = new ArrayList<>();
        fragments.add(MyServiceFragment.newInstance(0));
        fragments.add(MyServiceFragment.newInstance(1));

        // The check happens before the listener is registered, so onCheckedChanged does not fire
        // for it and the bold style is applied by hand on the next line.
        rgMyService.check(R.id.rbFuWu);
        initButtonStatus(0);

        vpMyService.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        rgMyService.setOnCheckedChangeListener(this);
        vpMyService.addOnPageChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Radio and page changes feed each other: a swipe checks a button, whose callback sets the
        // page already shown, which raises no second onPageSelected, so the loop stops.
        switch (checkedId) {
            case R.id.rbFuWu:
                initButtonStatus(0);
                vpMyService.setCurrentItem(0);
                break;
            case R.id.rbWanCheng:
                initButtonStatus(1);
                vpMyService.setCurrentItem(1);
                break;
        }
    }

    /**
     * 正在服务和已完成标签的显示效果
     */
    private void initButtonStatus(int position) {
        // Bolds only the label at position, 0 for rbFuWu and 1 for rbWanCheng; any other value
        // leaves both plain.
        rbFuWu.getPaint().setTypeface(position == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        rbWanCheng.getPaint().setTypeface(position == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 are ignored, matching the two pages added in initData.
        switch (position) {
            case 0:
                rgMyService.check(R.id.rbFuWu);
                break;
            case 1:
                rgMyService.check(R.id.rbWanCheng);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMoveToOffline:
                // The clicked view's tag must hold a ResultInfoBean; another type throws
                // ClassCastException here, and a null tag fails only when contractCode is read
                // after confirming.
                final MyServiceBean.ResultInfoBean data = (MyServiceBean.ResultInfoBean) v.getTag();
                new DialogController().createDialog(mActivity, "重要说明：点击“转至线下”按钮，代表着您主动要求将该项服务中未完成的服务转到线下完成，其中包含未开始的项目、未完成的项目及已到期的项目。当您确认选择“转至线下”安禾平台线上系统未完成项目次数将全部清零，相关服务费用一次性支付给店面，您的所有服务将由您所在店面完成。为了保证您的权益，请您再次确认是否选择“转至线下”操作，该操作不可修改，请您谨慎选择！", "取消", "确定", new DialogController.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The loading indicator shown here is dismissed in onPostResponse.
                        showLoading();

                        HashMap<String, String> params = new HashMap<>();
                        params.put("contractCode", data.contractCode);
                        post("https://api.example/bespeakServeController/oneKeyComplete", params, CODE_MY_CONTRACT_MOVE_TO_OFFLINE);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);

        // Loading is dismissed before any check, so it also goes away when the reply is not valid
        // JSON.
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) {
            return;
        }
        switch (requestCode) {
            case CODE_MY_CONTRACT_MOVE_TO_OFFLINE:
                try {
                    BaseBean baseBean = JsonParseUtil.parseObject(result, BaseBean.class);
                    if (baseBean != null) {
                        // Only result_code "0" counts as success; a null or other code, or a parse
                        // failure, gives the user no message.
                        if ("0".equals(baseBean.result_code)) {
                            ToastUtils.show("操作成功，请耐心等待审批完成。");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
