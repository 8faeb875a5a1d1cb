/*
 * Shows three appointment pages in a ViewPager, switched by three header tabs, plus a button that
 * checks with the server before opening a new appointment. initData builds the pages and
 * listeners, and check(index) keeps tab styling and the pager in step. The button sends a GET
 * whose answer arrives in onPostResponse. Depending on a flag, that answer either opens a confirm
 * dialog or starts AppointmentActivity. onStart and setUserVisibleHint refresh all three pages
 * when this fragment is really on screen.
 */
package com.veldaza.shop_online.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.AppointmentActivity;
import com.veldaza.shop_online.activity.ConfirmServiceActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.MessageActivity;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.CheckServiceBean;
import com.veldaza.shop_online.fragment.appointment.BaseAppointmentFragment;
import com.veldaza.shop_online.fragment.appointment.DaiFuWuFragment;
import com.veldaza.shop_online.fragment.appointment.DaiPingJiaFragment;
import com.veldaza.shop_online.fragment.appointment.WanChengFragment;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;

import java.util.ArrayList;

public class AppointmentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code handed to get so onPostResponse can recognise the confirm-service answer.
     */
    private static final int CODE_GET_CONFIRM_SERVICE = 100;
    @Bind(R.id.tvDaiFuWu)
    TextView tvDaiFuWu;
    @Bind(R.id.ivDaiFuWu)
    ImageView ivDaiFuWu;
    @Bind(R.id.rlDaiFuWu)
    RelativeLayout rlDaiFuWu;
    @Bind(R.id.tvDaiPingJia)
    TextView tvDaiPingJia;
    @Bind(R.id.ivDaiPingJia)
    ImageView ivDaiPingJia;
    @Bind(R.id.rlDaiPingJia)
    RelativeLayout rlDaiPingJia;
    @Bind(R.id.tvWanCheng)
    TextView tvWanCheng;
    @Bind(R.id.ivWanCheng)
    ImageView ivWanCheng;
    @Bind(R.id.rlWanCheng)
    RelativeLayout rlWanCheng;
    @Bind(R.id.vpAppointment)
    ViewPager vpAppointment;
    @Bind(R.id.llAppointment)
    LinearLayout llAppointment;


    /**
     * Page list whose positions 0, 1 and 2 match the tab indexes used by check and the size test
     * in refreshData.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_appointment_layout);
        // Binding must follow inflation because the @Bind fields are looked up inside the inflated
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fragments = new ArrayList<>();
        fragments.clear();
        // Adding order fixes the page index: 0 for the DaiFuWu tab, 1 for DaiPingJia and 2 for
        // WanCheng.
        fragments.add(new DaiFuWuFragment());
        fragments.add(new DaiPingJiaFragment());
        fragments.add(new WanChengFragment());
        //预加载
        vpAppointment.setOffscreenPageLimit(2);
        vpAppointment.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments));
        rlDaiFuWu.setOnClickListener(this);
        rlDaiPingJia.setOnClickListener(this);
        rlWanCheng.setOnClickListener(this);
        llAppointment.setOnClickListener(this);

        // Selects the first tab so the bold and orange styling matches the page the pager opens
        // on.
        check(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlDaiFuWu:
                check(0);
                break;
            case R.id.rlDaiPingJia:
                check(1);
                break;
            case R.id.rlWanCheng:
                check(2);
                break;
            case R.id.ivMessage:
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.llAppointment:
                // Without a login no request is sent.
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                checkConfirmService();
                break;
        }
    }

    private void checkConfirmService() {
        // The loading indicator is hidden again in onPostResponse, or by BaseFragment's error path
        // when the request fails.
        showLoading();
        get("https://erpcapp.shop.example/bespeakServeController/checkConfirmServe", null, CODE_GET_CONFIRM_SERVICE);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Dismissed before the JSON check so the indicator also goes away when the response is
        // rejected.
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (requestCode) {
            case CODE_GET_CONFIRM_SERVICE:
                try {
                    // The login and background checks are repeated because the user may log out or
                    // leave the app while the request is in flight.
                    if (!UIUtils.isLogin(mActivity)) {
                        return;
                    }
                    if (UIUtils.isBackground(mActivity)) {
                        return;
                    }
                    CheckServiceBean checkServiceBean = JsonParseUtil.parseObject(response, CheckServiceBean.class);
                    // A checkFlag of "1" means a service still awaits confirmation, so the dialog
                    // is shown instead of the appointment screen; any other value falls through to
                    // AppointmentActivity.
                    if ("1".equals(checkServiceBean.result_info.checkFlag)) {
                        showConfirmDialog(checkServiceBean);
                        return;
                    }
                    startActivity(new Intent(mActivity, AppointmentActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * The dialog's confirm button opens ConfirmServiceActivity with the parsed response under the
     * extra key "bean"; the cancel button does nothing.
     */
    private void showConfirmDialog(final CheckServiceBean checkServiceBean) {
        DialogController controller = new DialogController();
        controller.createDialog(mActivity, "你还有服务待确认完成，请先确认服务", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(AppointmentFragment.this.mActivity, ConfirmServiceActivity.class);
                intent.putExtra("bean", checkServiceBean);
                startActivity(intent);
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    /**
     * Each tab's style depends on whether index matches its position. For example, check(1) makes
     * tvDaiPingJia bold and orange, sets the other two to default black, and moves the pager to
     * page 1.
     */
    private void check(int index) {
        tvDaiFuWu.getPaint().setTypeface(index == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvDaiPingJia.getPaint().setTypeface(index == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvWanCheng.getPaint().setTypeface(index == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        tvDaiFuWu.getPaint().setTypeface(index == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvDaiFuWu.setTextColor(getResources().getColor(index == 0 ? R.color.colorOrangeLight : R.color.colorBlack));
        tvDaiPingJia.setTextColor(getResources().getColor(index == 1 ? R.color.colorOrangeLight : R.color.colorBlack));
        tvWanCheng.setTextColor(getResources().getColor(index == 2 ? R.color.colorOrangeLight : R.color.colorBlack));
        vpAppointment.setCurrentItem(index);
    }

    public void showPoint(boolean isShow) {
        // INVISIBLE rather than GONE keeps the marker's space, so the tab layout does not shift
        // when it toggles.
        ivDaiPingJia.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() also requires the view to be added and shown, so a hint that arrives before
        // the view exists triggers no refresh.
        if (isVisibleToUser && isVisible()) {
            refreshData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean isShow = false;
        // This fragment counts as shown only when it sits in MainActivity, its parent is
        // MainActivity's current fragment, and that parent is a FindFragment reporting
        // isAppointment(); in any other host, isShow stays false.
        if (getActivity() instanceof MainActivity) {
            //当前显示的Fragment
            BaseFragment currentFragment = ((MainActivity) getActivity()).getCurrentFragment();
            boolean fragmentShow = currentFragment == getParentFragment();
            Fragment parentFragment = getParentFragment();
            boolean isAppointmentShown = false;
            if (parentFragment instanceof FindFragment) {
                isAppointmentShown = ((FindFragment) parentFragment).isAppointment();
            }
            if (fragmentShow && isAppointmentShown) {
                isShow = true;
            }
        }
        if (isVisible() && isShow) {
            refreshData();
            // The new-appointment button is hidden when no user is stored.
            llAppointment.setVisibility(UserUtils.getUser() == null ? View.GONE : View.VISIBLE);
        }
    }

    private void refreshData() {
        // Runs only after initData has filled all three pages; each page is cast to
        // BaseAppointmentFragment to call refresh.
        if (fragments != null && fragments.size() == 3) {
            for (BaseFragment fragment : fragments) {
                ((BaseAppointmentFragment) fragment).refresh();
            }
        }
    }
}
