/*
 * Shows a bottom dialog for picking one appointment time slot, with one tab page per day and a
 * grid of slots on each page, and reports the picked slot's dateTime string to a listener on
 * confirm. showSelectTime stores the day and slot data, the list of existing appointments, and the
 * entry checked in that list; the page and grid adapters read these shared fields directly. A slot
 * tap must pass a chain of checks: slot flag, overFlag, daily limit, lead time, and clashes with
 * the same and with other services. If all pass, every isChecked flag is cleared, the tapped slot
 * is marked, its dateTime is remembered and every grid is refreshed.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AppointmentBean;
import com.veldaza.shop_online.bean.SelectTimeBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * Desc:选择时间
 */
public class SelectTimeDialogUtils implements View.OnClickListener {
    /**
     * Created anew on each showSelectTime call; onClick dismisses only the dialog created most
     * recently.
     */
    private Dialog dialog;
    /**
     * Day and slot data behind the pages. Its isChecked flags are changed in place, so the object
     * the caller passed in carries the selection afterwards.
     */
    private SelectTimeBean mSelectTimeBean;
    private OnSelectedTimeListener onSelectedTimeListener;
    private TextView tvConfirm;
    /**
     * dateTime of the last slot that passed every check. It stays null until one is picked and is
     * not reset by showSelectTime, so confirming early sends null or an earlier pick.
     */
    private String mAppointTime;
    /**
     * Existing appointments. The entry with isChecked set supplies divTime, serveDateList and
     * serviceTypeTime for the checks, and every entry that is not TYPE_BOTTOM is scanned for
     * clashes.
     */
    private ArrayList<AppointmentBean.ResultInfoBean> mList;
    /**
     * First entry of mList with isChecked set, or null if none. The tap checks read it without a
     * null test, so the caller must mark one entry.
     */
    private AppointmentBean.ResultInfoBean mSelectItem;

    public void showSelectTime(Activity activity, ArrayList<AppointmentBean.ResultInfoBean> mList, SelectTimeBean mSelectTimeBean, OnSelectedTimeListener onSelectedTimeListener) {
        // Shows nothing when the activity, the slot data or the appointment list is missing, or
        // when the list is empty.
        if(activity==null ||mSelectTimeBean==null || mList==null || mList.size()==0){
            return;
        }
        this.mSelectTimeBean=mSelectTimeBean;
        this.mList=mList;
        // Must run after mList is assigned, because getSelectItem iterates that field.
        this.mSelectItem=getSelectItem();
        this.onSelectedTimeListener =onSelectedTimeListener;

        dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_select_time_layout, null);
        TabLayout tabLayout = view.findViewById(R.id.tab);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        // Minimum tab width is a quarter of the screen, for example 270 px on a 1080 px wide
        // screen.
        tabLayout.setMinimumWidth(UIUtils.getScreenWidth(activity)/4);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new SelectTimePagerAdapter());
        // Keeps up to six pages alive on each side. With seven days or fewer, no page is
        // destroyed, and every grid adapter created stays attached to a visible grid.
        viewPager.setOffscreenPageLimit(6);
        // Tab labels come from getPageTitle, that is, each day's date string.
        tabLayout.setupWithViewPager(viewPager);


        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog spans the full screen width and is anchored to the bottom edge by the gravity
        // set next.
        wl.width = UIUtils.getScreenWidth(activity);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * Returns the first checked entry; any later checked entries are ignored.
     */
    private AppointmentBean.ResultInfoBean getSelectItem(){
       for(AppointmentBean.ResultInfoBean bean:mList){
           if(bean.isChecked){
               return bean;
           }
       }
       return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvConfirm:
                // Passes mAppointTime as it stands, including null when no slot has been picked
                // successfully.
                if(this.onSelectedTimeListener!=null){
                    this.onSelectedTimeListener.onSelectedTime(mAppointTime);
                }
                if(dialog!=null && dialog.isShowing()){
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * One page per entry of mSelectTimeBean.result_info; getCount gives 0 when that list is null.
     */
    private class SelectTimePagerAdapter extends PagerAdapter{
        /**
         * Holds every grid adapter made by instantiateItem, so that one selection can refresh the
         * check marks on all pages. Entries are added but never removed.
         */
        private ArrayList<GridAdapter> adapters= new ArrayList<>();

        public SelectTimePagerAdapter(){
            super();
        }

        @Override
        public int getCount() {
            return mSelectTimeBean.result_info==null?0:mSelectTimeBean.result_info.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSelectTimeBean.result_info.get(position).date;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = UIUtils.inflate(R.layout.select_time_pager_layout);
            GridView gvTime = pageView.findViewById(R.id.gvTime);
            TextView tvOpenHint = pageView.findViewById(R.id.tvOpenHint);
            // The hint text is shown only when the day's twelveFlag is "1".
            tvOpenHint.setVisibility("1".equals(mSelectTimeBean.result_info.get(position).twelveFlag)?View.VISIBLE:View.GONE);
            GridAdapter gridAdapter = new GridAdapter(position);
            adapters.add(gridAdapter);
            gvTime.setAdapter(gridAdapter);
            gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    // A slot whose flag is "00", "01" or "02" shows a bottom label and is ignored
                    // silently, without a toast.
                    if(!StringUtils.isEmpty(getBottomStr(mSelectTimeBean.result_info.get(position).time.get(i).flag))){
                        return;
                    }

                    // overFlag "2" also ignores the tap silently, matching the greyed-out look set
                    // in getView.
                    if("2".equals(mSelectTimeBean.result_info.get(position).time.get(i).overFlag)){
                        return;
                    }

                    // Passes the day's dateTime rather than the slot's, because getLimitStr counts
                    // bookings by prefix on that day string.
                    String limitStr = getLimitStr(mSelectTimeBean.result_info.get(position).dateTime);
                    if(!StringUtils.isEmpty(limitStr)){
                        ToastUtils.show(limitStr);
                        return;
                    }

                    // A slot too close to now is rejected with a toast that names the required
                    // lead time in minutes, taken from mSelectItem.divTime.
                    if(isTimeNear(mSelectTimeBean.result_info.get(position).time.get(i).dateTime)){
                        ToastUtils.show("需提前"+mSelectItem.divTime+"分钟预约服务管家");
                        return;
                    }
                    // The clash with the booked service itself is tested before clashes with other
                    // services, so its message wins when both apply.
                    if(isAppointmentTime(mSelectTimeBean.result_info.get(position).time.get(i).dateTime)) {
                        ToastUtils.show("你已经预约此时间段的服务了");
                        return;
                    }

                    if(isAppointmentOtherTime(mSelectTimeBean.result_info.get(position).time.get(i).dateTime)){
                        ToastUtils.show("你已经预约此时间段的其他服务了");
                        return;
                    }
                    // Clears the selection on every day, skipping days without a slot list, so
                    // only one slot is checked across all pages.
                    for(int j=0; j<mSelectTimeBean.result_info.size(); j++){
                        if(mSelectTimeBean.result_info.get(j).time==null){
                            continue;
                        }
                        for(int k=0; k<mSelectTimeBean.result_info.get(j).time.size(); k++){
                            mSelectTimeBean.result_info.get(j).time.get(k).isChecked=false;
                        }
                    }
                    mSelectTimeBean.result_info.get(position).time.get(i).isChecked=true;
                    mAppointTime=mSelectTimeBean.result_info.get(position).time.get(i).dateTime;
                    // Enables confirm once a valid slot has been picked.
                    tvConfirm.setEnabled(true);
                    // Refreshes every grid created so far, so a check mark left on another page's
                    // slot disappears too.
                    for(GridAdapter adapter:adapters){
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            container.addView(pageView);
            return pageView;
        }
    }

    /**
     * 是否与已经预约的其他服务时间有冲突
     */
    private boolean isAppointmentOtherTime(String appointmentTimeStr) {
        // mSelectItem itself is scanned too unless it is TYPE_BOTTOM. Since isAppointmentTime runs
        // first in the tap handler, this method only decides clashes it does not catch.
        for (AppointmentBean.ResultInfoBean bean : mList) {
            // TYPE_BOTTOM 的条目不参与冲突判断
            if(bean.itemType==AppointmentBean.TYPE_BOTTOM){
                continue;
            }
            long appointmentTime = TimeUtils.getAppointmentTimeMillis(appointmentTimeStr);

            // Converts minutes to milliseconds: a divTime of "30" gives 1,800,000.
            long divTime = Integer.parseInt(StringUtils.formatNumber(bean.divTime)) * 60 * 1000;
            long selectDiv = Integer.parseInt(StringUtils.formatNumber(mSelectItem.divTime)) * 60 * 1000;

            for (int i = 0; i < bean.serveDateList.size(); i++) {
                String orderTime = bean.serveDateList.get(i).serveDate;
                long orderTimeMillis = TimeUtils.getAppointmentTimeMillis(orderTime);
                // A clash occurs when the new start lies in an existing booking's window [start,
                // start + that booking's divTime), or when the selected service's length would run
                // into an existing start. For example, with an existing booking at 10:00 of
                // divTime 30 and a selected divTime of 60, 10:20 clashes by the first test and
                // 9:30 by the second, while 9:00 and 10:30 do not.
                if (appointmentTime >= orderTimeMillis && appointmentTime < orderTimeMillis + divTime) {
                    return true;
                } else if (appointmentTime <= orderTimeMillis && appointmentTime > orderTimeMillis - selectDiv) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否与已经预约的服务时间冲突
     */
    private boolean isAppointmentTime(String appointmentTimeStr) {
        long appointmentTime = TimeUtils.getAppointmentTimeMillis(appointmentTimeStr);
        // The selected service's divTime is used on both sides of the window.
        long divTime = Integer.parseInt(StringUtils.formatNumber(mSelectItem.divTime)) * 60 * 1000;

        for (int i = 0; i < mSelectItem.serveDateList.size(); i++) {
            String orderTime = mSelectItem.serveDateList.get(i).serveDate;
            long orderTimeMillis = TimeUtils.getAppointmentTimeMillis(orderTime);
            // The window is symmetric: with divTime 60 and a booking at 10:00, any start after
            // 9:00 and before 11:00 clashes, while 9:00 and 11:00 themselves are allowed.
            if (appointmentTime >= orderTimeMillis && appointmentTime < orderTimeMillis + divTime) {
                return true;
            } else if (appointmentTime <= orderTimeMillis && appointmentTime > orderTimeMillis - divTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当天预约次数已达上限时返回提示文字，否则返回空串
     */
    private String getLimitStr(String appointmentTimeStr) {
        String limitStr = "";
        int appointmentCount = 0;
        // serviceTypeTime 1 allows one booking per day and 2 allows two; any other number sets no
        // limit, and a value that is not an integer throws NumberFormatException out of this
        // method.
        switch (Integer.parseInt(mSelectItem.serviceTypeTime)) {
            case 1:
                for (AppointmentBean.ResultInfoBean.ServeDateBean serverDayBean : mSelectItem.serveDateList) {
                    // A booking counts toward the day when its serveDate begins with the day's
                    // dateTime string, so that string must be a prefix in serveDate's format.
                    if (serverDayBean.serveDate.startsWith(appointmentTimeStr)) {
                        appointmentCount++;
                    }
                }
                if (appointmentCount >= 1) {
                    limitStr = "每天最多预约一次";
                }
                break;
            case 2:
                for (AppointmentBean.ResultInfoBean.ServeDateBean serverDayBean : mSelectItem.serveDateList) {
                    if (serverDayBean.serveDate.startsWith(appointmentTimeStr)) {
                        appointmentCount++;
                    }
                }
                // With type 2 and two serveDate entries already on that day, the third attempt
                // gets the message.
                if (appointmentCount >= 2) {
                    limitStr = "每天最多预约两次";
                }
                break;
            default:
                break;
        }
        return limitStr;
    }


    /**
     * 时间是否临近
     */
    private boolean isTimeNear(String appointmentTimeStr) {
        long appointmentTimeMillis = TimeUtils.getAppointmentTimeMillis(appointmentTimeStr);
        long currentTimeMillis = new Date().getTime();
        // True only for a future slot less than divTime minutes away. With divTime 30 and the time
        // now 9:50, a 10:00 slot is near, a 10:30 slot is not, and a 9:40 slot is not, because it
        // has already passed.
        return appointmentTimeMillis > currentTimeMillis && appointmentTimeMillis - currentTimeMillis < Integer.parseInt(StringUtils.formatNumber(mSelectItem.divTime)) * 60 * 1000;
    }

    /**
     * Grid for one day page. It reads that day's slots from the shared bean on every call, so
     * notifyDataSetChanged picks up changed isChecked flags.
     */
    private class GridAdapter extends BaseAdapter {
         private int mPagePosition;
        public GridAdapter(int position){
            super();
            mPagePosition=position;
        }

        @Override
        public int getCount() {
            // A day whose slot list is null shows an empty grid.
            return mSelectTimeBean.result_info.get(mPagePosition).time==null?0:mSelectTimeBean.result_info.get(mPagePosition).time.size();
        }

        @Override
        public Object getItem(int i) {
            return mSelectTimeBean.result_info.get(mPagePosition).time.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // Inflates a fresh cell on every call and ignores convertView; the cell's whole look
            // is derived from the slot data.
            View view = UIUtils.inflate(R.layout.item_select_time_layout);
            TextView tvTop = view.findViewById(R.id.tvTop);
            TextView tvBottom = view.findViewById(R.id.tvBottom);
            ImageView ivCheck = view.findViewById(R.id.ivCheck);

            tvTop.setText(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).time);
            String bottomStr=getBottomStr(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).flag);
            tvBottom.setText(bottomStr);
            tvBottom.setVisibility(StringUtils.isEmpty(bottomStr)?View.GONE:View.VISIBLE);

            int bgRes;
            // A slot that is near, has overFlag "2" or carries a bottom label gets the grey
            // background even when isChecked is set.
            if(isTimeNear(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).dateTime)
                    || "2".equals(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).overFlag)
                    || !StringUtils.isEmpty(bottomStr)
            ){
                bgRes=R.drawable.shape_select_time_unenable;
            }else{
                if(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).isChecked){
                    bgRes=R.drawable.shape_select_time_checked;
                }else{
                    bgRes=R.drawable.shape_select_time_normal;
                }
            }
            view.setBackgroundResource(bgRes);



            int topColor;
            if(isTimeNear(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).dateTime)
                    || "2".equals(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).overFlag)
                    || !StringUtils.isEmpty(bottomStr)
            ){
                topColor=Color.parseColor("#999999");
            }else{
                if(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).isChecked){
                    topColor=Color.parseColor("#ffffff");
                }else{
                    topColor=Color.parseColor("#92c94a");
                }
            }
            tvTop.setTextColor(topColor);

            // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked cells
            // lay out the same.
            ivCheck.setVisibility(mSelectTimeBean.result_info.get(mPagePosition).time.get(i).isChecked?View.VISIBLE:View.INVISIBLE);

            return view;
        }
    }

    /**
     * Maps flags "00", "01" and "02" to labels. Any other value, including null, gives the empty
     * string, which means no bottom label and no blocking by this check.
     */
    private String getBottomStr(String flag) {
        String bottomStr="";
        if("00".equals(flag)){
            bottomStr="已约"; //已经被预约
        }else if("01".equals(flag)){
            bottomStr="床位已满";
        }else if("02".equals(flag)){
            bottomStr="休息中";
        }
        return bottomStr;
    }

    /**
     * Receives the chosen dateTime string, or null when confirm is pressed before any valid pick.
     */
    public interface OnSelectedTimeListener {
        void onSelectedTime(String selectedAppointTime);
    }
}
