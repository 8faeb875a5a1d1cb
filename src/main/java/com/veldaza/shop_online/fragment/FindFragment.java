package com.veldaza.shop_online.fragment;

import android.os.Bundle;
import android.view.View;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.fragment.find.StoreFragment;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;

/**
 * The fourth tab: the user's appointments while the logged-in user has some, as MainActivity's
 * "预约" label says, and the store list ("门店") otherwise. The choice is made again each time
 * the tab is shown.
 */
public class FindFragment extends BaseFragment {
    private boolean mIsAppointment;
    private boolean mHasChild;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_find_layout);
        view.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        showChild();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mHasChild) {
            showChild();
        }
    }

    private void showChild() {
        boolean appointment = UserUtils.getUser() != null
                && SpUtils.getInstance().getInt("sp_contract_num") > 0;
        if (mHasChild && appointment == mIsAppointment) {
            return;
        }
        mHasChild = true;
        mIsAppointment = appointment;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flFindContent, appointment ? new AppointmentFragment() : new StoreFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Whether the appointments are the page shown.
     */
    public boolean isAppointment() {
        return mIsAppointment;
    }
}
