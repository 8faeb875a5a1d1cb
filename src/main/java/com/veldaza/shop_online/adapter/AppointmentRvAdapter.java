/*
 * Drives a booking screen as one RecyclerView list: entries whose itemType is
 * AppointmentBean.TYPE_BOTTOM render a store, technician and time picker row with a commit button,
 * and all other entries render service packages. Only one package is checked at a time, and
 * mCommitBean carries the selected package id and serve type plus the chosen store, technician and
 * time. The bottom row enforces an order of package, then store, then technician, then time. Store
 * and technician are picked in activities started for a result, while the time comes from a
 * network query and a dialog. Each selection ends in notifyDataSetChanged, which rebinds the
 * bottom row so its labels and commit button follow mCommitBean.
 */
package com.veldaza.shop_online.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.ChoiceAdviserActivity;
import com.veldaza.shop_online.activity.StoreActivity;
import com.veldaza.shop_online.bean.AppointmentBean;
import com.veldaza.shop_online.bean.AppointmentCommitBean;
import com.veldaza.shop_online.bean.SelectTimeBean;
import com.veldaza.shop_online.bean.StaffInfoBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SelectTimeDialogUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class AppointmentRvAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Held by reference, not copied, so the caller's list sees the isChecked and store or
     * technician changes made here; the bottom row is one of its entries.
     */
    private ArrayList<AppointmentBean.ResultInfoBean> mList;
    private LayoutInflater mInflater;
    /**
     * These hold the most recently created holders; initBottomButton updates bottomHolder rather
     * than the holder passed to onBindViewHolder.
     */
    private AppointmentRvHolder topHolder;
    private AppointmentBottomHolder bottomHolder;
    /**
     * Starts as an empty bean; setCommitBean may replace it, and getCommitBean hands out this same
     * instance, so callers and the adapter share one object.
     */
    private AppointmentCommitBean mCommitBean = new AppointmentCommitBean();
    private BaseActivity mActivity;
    /**
     * Last successfully parsed response of the time query, handed to the time dialog.
     */
    private SelectTimeBean mSelectTimeBean;
    public AppointmentRvAdapter(BaseActivity activity, ArrayList<AppointmentBean.ResultInfoBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(activity);
    }
    /**
     * Copies the given bean's store and technician onto every entry, then checks the first
     * bookable entry, writes its id and serveType into commitBean and adopts commitBean as
     * mCommitBean. If no entry is bookable, mCommitBean is kept and no refresh is requested;
     * earlier isChecked flags are not cleared here.
     */
    public void setCommitBean(AppointmentCommitBean commitBean) {
        //当门店和技师不相同的时候，直接修改
        for (int i = 0;i < mList.size();i++) {
            mList.get(i).servePerpleId = commitBean.servePerpleId;
            mList.get(i).servePerpleName = commitBean.servePerpleName;
            mList.get(i).servePerplePciUrl = commitBean.servePerplePhotoUrl;
            mList.get(i).serveStoreId = commitBean.serveStoreId;
            mList.get(i).serveStoreName = commitBean.serveStoreName;
        }
        //找到第一个能预约的选中,并且赋值
        for (int i = 0;i < mList.size();i++) {
            AppointmentBean.ResultInfoBean bean = mList.get(i);
            if (canAppointment(bean.exceedFlag,bean.serviceStatus,bean.serviceType)) {
                bean.isChecked = true;
                commitBean.id = bean.id;//选中的id
                commitBean.serveType = bean.serviceType;
                mCommitBean = commitBean;
                notifyDataSetChanged();
                break;
            }
        }
    }
    /**查找第一个技师所在的门店，技师对应的门店和套理对应的门店不同的话，直接修改门店和技师信息*/
    public void checkFirstWithTechnician(StaffInfoBean.ResultInfoBean.UserBean UserBean){
        for (int i = 0;i < mList.size();i++) {
            if (StringUtils.isEmpty(mList.get(i).serveStoreId)){
                 mList.get(i).servePerpleId = null;
            }
            if (StringUtils.isEmpty(mList.get(i).servePerpleId)) {
                //只有在匹配门店与所选择的技师个同的情况下才会设置技师的信息
                if (isMatch(mList.get(i),UserBean)) {
                    mList.get(i).servePerpleId = UserBean.adviser_id;
                    mList.get(i).servePerpleName = UserBean.adviser_name;
                    mList.get(i).servePerplePciUrl = UserBean.adviser_img_url;
                }
                mList.get(i).serveStoreId = UserBean.adviser_dpt_id;
                mList.get(i).serveStoreName = UserBean.adviser_dpt_name;
            }
        }
        //找到第一个能预约的选中,并且赋值
        for (int i = 0;i < mList.size();i++) {
            AppointmentBean.ResultInfoBean bean = mList.get(i);
            if (canAppointment(bean.exceedFlag,bean.serviceStatus,bean.serviceType)) {
                for (AppointmentBean.ResultInfoBean info : mList) {
                    info.isChecked = false;
                }
                mList.get(i).isChecked = true;
                mCommitBean.selectProduct(bean);
                notifyDataSetChanged();
                return;
            }
        }
    }
    /**判断套餐的服务类型是否和技师的业务类型匹配*/
    private boolean isMatch(AppointmentBean.ResultInfoBean resultInfoBean, StaffInfoBean.ResultInfoBean.UserBean UserBean) {
        // An empty type counts as 0, which matches nothing, and a non-numeric value makes
        // Integer.parseInt throw NumberFormatException. For example, "4" with "2" gives true,
        // while "3" with "2" gives false.
        int serviceType = StringUtils.isEmpty(resultInfoBean.serviceType)? 0 : Integer.parseInt(resultInfoBean.serviceType);
        int businessType = StringUtils.isEmpty(UserBean.businessType)? 0 :Integer.parseInt(UserBean.businessType);
        if ( ((serviceType == 4 || serviceType == 2) && businessType == 2) ||
             (serviceType == 3  && businessType == 3))
            return true;
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from the entry's itemType via getItemViewType, so the data decides
        // which row gets the picker.
        if(viewType == AppointmentBean.TYPE_BOTTOM) {//底部的预约信息
            bottomHolder = new AppointmentBottomHolder(mInflater.inflate(R.layout.item_appointment_add_bottom_layout,parent, false));
            return bottomHolder;
        } else {//套餐
            topHolder = new AppointmentRvHolder(mInflater.inflate(R.layout.item_appointment_add_layout,parent,false));
            return topHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Reads the entry at the holder's layout position rather than the position argument; the
        // click listener below captures this bean.
        final AppointmentBean.ResultInfoBean bean = mList.get(holder.getLayoutPosition());
        if(holder instanceof AppointmentRvHolder) {
            final AppointmentRvHolder rvHolder = (AppointmentRvHolder)holder;
            ImageLoader.display(rvHolder.ivProduct,bean.picUrl,R.drawable.wait90);//显示图片
            rvHolder.tvProductName.setText(bean.serveName);
            //总次数为9999时不显示
            rvHolder.tvUse.setVisibility("9999".equals(bean.serveSumNum)?View.INVISIBLE:View.VISIBLE);
            //共50次，剩余16次
            rvHolder.tvUse.setText("共" + bean.serveSumNum + "次，" + "剩余" + bean.serveRestNum + "次");
            // Status "7" hides this line below, so a not-enabled package shows its reason in the
            // pause panel instead.
            rvHolder.tvExpiryDate.setText("有效期：" + bean.serveValidTime);
            //未启用，会一直展示什么原因未启用
            rvHolder.tvExpiryDate.setVisibility("7".equals(bean.serviceStatus)?View.INVISIBLE:View.VISIBLE);
            //不可预约的提示先隐藏
            rvHolder.tvCanAppointment.setVisibility(View.INVISIBLE);
            //谁么原因暂停
            rvHolder.tvPauseReason.setText("暂停原因：" + bean.stopReasonView);
            //7的时候为未启用，这个时候暂停原因为不可用
            rvHolder.tvPauseTime.setText("7".equals(bean.serviceStatus)?"未启用原因："+bean.stopReasonView:
                    "3".equals(bean.serviceType)?"该服务只支持到店由线下服务管家帮您预约":
                            "暂停时间："+bean.stopMonth + "个月（至"+TimeUtils.getDateTime(bean.recoveryTime)+"日将自动恢复服务）");
           //已暂停、未启用或者serviceType值是3(这种情况下无论什么状态都展示)
            rvHolder.tvPausePic.setVisibility("3".equals(bean.serviceType)||"6".equals(bean.serviceStatus)
                    ||"7".equals(bean.serviceStatus)?View.VISIBLE:View.GONE);
            // Badge text: "6" reads paused and "7" not enabled, while a type "3" package with
            // neither status shows an empty badge. Example: status "7" with type "3" shows the
            // not-enabled text, because status is tested before type here and in tvPauseTime.
            rvHolder.tvPausePic.setText("6".equals(bean.serviceStatus)?"已暂停":
                    "7".equals(bean.serviceStatus)?"未启用":"");
            //已启用的时候不显示暂停原因
            rvHolder.tvPauseReason.setVisibility("6".equals(bean.serviceStatus)?View.VISIBLE:View.GONE);
            //到店服务、暂停或未启用时展示
            rvHolder.llServicePause.setVisibility("3".equals(bean.serviceType)||"6".equals(bean.serviceStatus)||
                    "7".equals(bean.serviceStatus)?View.VISIBLE:View.GONE);
            //图片选中展示的背景
            rvHolder.ivProduct.setBackgroundResource(bean.isChecked?R.drawable.shape_appointment_checked_img_bg:0);
            //选中和没选中时展示的图片
            rvHolder.ivStatus.setImageResource(canAppointment(bean.exceedFlag,bean.serviceStatus,bean.serviceType)?
                            (bean.isChecked? R.drawable.icon_checked:R.drawable.icon_uncheck):
                            R.drawable.icon_un_clickable
            );
            // A new listener is set on every bind, so taps act on the entry bound last to this
            // holder.
            rvHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //是否可以预约
                    if (!canAppointment(bean.exceedFlag,bean.serviceStatus,bean.serviceType)) {
                        //到店服务、暂停中或者未启用，不用提示
                        if ("3".equals(bean.serviceType)||"6".equals(bean.serviceStatus)||
                            "7".equals(bean.serviceStatus)) return;
                        // Reached only when canAppointment is false, the type is not "3" and the
                        // status is neither "6" nor "7", so exceedFlag is one of "1" to "4" and
                        // getToastStr returns a message, not null.
                        rvHolder.tvCanAppointment.setText(getToastStr(bean.exceedFlag));
                        rvHolder.tvCanAppointment.setVisibility(View.VISIBLE);
                        startAnimation(rvHolder.tvCanAppointment);
                    } else {
                        // Tapping an already checked package does nothing. Otherwise every flag is
                        // cleared so exactly one entry is checked, and the refresh also redraws
                        // the bottom row.
                        if (!bean.isChecked) {
                            for (AppointmentBean.ResultInfoBean resultInfoBean : mList) {
                                resultInfoBean.isChecked = false;
                            }
                            mList.get(holder.getLayoutPosition()).isChecked = true;
                            mCommitBean.selectProduct(bean);
                            notifyDataSetChanged();
                        }
                    }

                }
            });
        } else if (holder instanceof AppointmentBottomHolder) {
            //完成按钮的相关信息初始化
            final AppointmentBottomHolder bottom = (AppointmentBottomHolder)holder;
            // The bottom row is recomputed from mCommitBean on every bind, which is why each
            // selection calls notifyDataSetChanged.
            initBottomButton();
            bottom.llSelectStore.setOnClickListener(this);
            bottom.llSelectTechnician.setOnClickListener(this);
            bottom.llSelectTime.setOnClickListener(this);
            bottom.tvCommit.setOnClickListener(this);
        }
    }

    /**
     * The loop stops at the first checked entry; if none is checked it leaves the last entry of
     * mList, and only an empty list gives null. A turnover of "0.99" on that entry hides the store
     * arrow and locks the store picker.
     */
    private void initBottomButton() {
        //选中的套餐
        AppointmentBean.ResultInfoBean resultInfoBean = null;
        for (int i = 0;i < mList.size();i++) {
            resultInfoBean = mList.get(i);
            //找到选中的套餐
            if (resultInfoBean.isChecked) {
                break;
            }
        }
        if (bottomHolder != null) {
            //选中的套餐turnover为0.99时不显示门店箭头
            bottomHolder.ivStoreArrow.setVisibility((resultInfoBean != null&&"0.99".equals(resultInfoBean.turnover) )? View.GONE : View.VISIBLE);
            bottomHolder.ivTechnicianArrow.setVisibility(View.VISIBLE);
            //这种情况下门店不可以点击
            bottomHolder.llSelectStore.setEnabled(!(resultInfoBean != null && "0.99".equals(resultInfoBean.turnover) ));
            //技师可以点击
            bottomHolder.llSelectTechnician.setEnabled(true);
            bottomHolder.tvStore.setText(StringUtils.isEmpty(mCommitBean.serveStoreName)?"请选择":mCommitBean.serveStoreName);
            bottomHolder.tvStore.setTextColor(StringUtils.isEmpty(mCommitBean.serveStoreName)? Color.parseColor("#999999"):Color.parseColor("#000000"));
            bottomHolder.tvTechnician.setText(StringUtils.isEmpty(mCommitBean.servePerpleName)?"请选择":mCommitBean.servePerpleName);
            bottomHolder.tvTechnician.setTextColor(StringUtils.isEmpty(mCommitBean.servePerpleName)? Color.parseColor("#999999"):Color.parseColor("#000000"));
            // Drops the last three characters of serveTime, so "10:30:00" becomes "10:30"; a
            // non-empty value needs at least three characters.
            bottomHolder.tvTime.setText(StringUtils.isEmpty(mCommitBean.serveTime)?"请选择": mCommitBean.serveTime.substring(0,mCommitBean.serveTime.length()-3));
            bottomHolder.tvTime.setTextColor(StringUtils.isEmpty(mCommitBean.serveTime)? Color.parseColor("#999999"):Color.parseColor("#000000"));
            ImageLoader.display(bottomHolder.ivTechnician,mCommitBean.servePerplePhotoUrl,R.drawable.head_28);
            bottomHolder.ivTechnician.setVisibility(StringUtils.isEmpty(mCommitBean.servePerplePhotoUrl)?View.INVISIBLE:View.VISIBLE);
            // Commit stays disabled while any label still shows the "请选择" placeholder, which the
            // lines above write whenever the matching mCommitBean field is empty.
            bottomHolder.tvCommit.setEnabled(!("请选择".equals(bottomHolder.tvStore.getText().toString())||
                    "请选择".equals(bottomHolder.tvTechnician.getText().toString())||
                    "请选择".equals(bottomHolder.tvTime.getText().toString())));//三个信息有一个没选时完成按钮不可以点击
        }
    }

    @Override
    public int getItemCount() {
        return mList == null?0:mList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each entry decides its own row kind; any value other than TYPE_BOTTOM yields a package
        // row.
        return mList.get(position).itemType;
    }
    //处理按钮的逻辑，先选择套餐，再选择门店和技师
    @Override
    public void onClick(View v) {
        // Each picker checks the earlier steps first and toasts the first one missing; for
        // example, tapping time with a package and a store but no technician asks for the
        // technician. Commit has no check here and relies on tvCommit being disabled until store,
        // technician and time are shown.
        switch (v.getId()) {
            case R.id.llSelectStore:
                if (StringUtils.isEmpty(mCommitBean.id)) {
                    ToastUtils.show("请选择套餐");
                } else {
                    Intent intent = new Intent(mActivity, StoreActivity.class);
                    intent.putExtra("isSelectStore",true);
                    // Request code 201 identifies the store result when it returns to mActivity.
                    mActivity.startActivityForResult(intent, 201);
                }
                break;
            case R.id.llSelectTechnician:
                if (StringUtils.isEmpty(mCommitBean.id)) {
                    ToastUtils.show("请选择套餐");
                } else if(StringUtils.isEmpty(mCommitBean.serveStoreId)) {
                    ToastUtils.show("请选择门店");
                } else {
                    Intent intent = new Intent(mActivity, ChoiceAdviserActivity.class);
                    intent.putExtra("deptId",mCommitBean.serveStoreId);//门店id
                    intent.putExtra("isChoiceAdviser",true);
                    intent.putExtra("serviceType", ""+mCommitBean.serveType);
                    // Request code 202 identifies the technician result; the picker receives the
                    // chosen store id and the package's serve type.
                    mActivity.startActivityForResult(intent, 202);
                }
                break;
            case R.id.llSelectTime:
                if (StringUtils.isEmpty(mCommitBean.id)) {
                    ToastUtils.show("请选择套餐");
                } else if(StringUtils.isEmpty(mCommitBean.serveStoreId)) {
                    ToastUtils.show("请选择门店");
                } else if (StringUtils.isEmpty(mCommitBean.servePerpleId)) {
                    ToastUtils.show("请选择服务管家");
                } else {
                    getSelectTime(v);
                }
                break;
            case R.id.tvCommit:
                //进行预约
                requestAppointment();
                break;
        }
    }
    //获取可预约的时间
    private void getSelectTime(final View v) {
        // The picker stays unclickable until the request ends, in onError or in the finally block,
        // so a second tap cannot start a parallel query.
        v.setClickable(false);
        mActivity.showLoading();//网络加载自己
        HashMap<String,String> map = new HashMap<>();
        // Concatenating with "" turns a null field into the text "null" instead of dropping the
        // parameter.
        map.put("serveType",  ""+mCommitBean.serveType);
        map.put("serveStoreId",""+mCommitBean.serveStoreId);
        map.put("servePerpleId",""+mCommitBean.servePerpleId);
        NetUtils.get("https://api.example/bespeakTimeController/getDespeakTimeData", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                v.setClickable(true);
                mActivity.dismissLoading();//取消网络加载自己
                ToastUtils.show("获取预约时间错误");
            }
            @Override
            public void onResponse(String response, int id) {
                try{
                    // A parse or dialog failure is only logged; the finally block still restores
                    // clicks and hides the loading indicator.
                    mSelectTimeBean = JsonParseUtil.parseObject(response,SelectTimeBean.class);
                    showSelectTimeDialog();
                }catch (Exception e) {
                    e.printStackTrace();
                } finally{
                    v.setClickable(true);
                    mActivity.dismissLoading();//取消网络加载自己
                }
            }
        });
    }
    private void showSelectTimeDialog() {
        new SelectTimeDialogUtils().showSelectTime(mActivity,mList, mSelectTimeBean,new SelectTimeDialogUtils.OnSelectedTimeListener() {
            @Override
            public void onSelectedTime(String timeStr) {
                // The refresh rebinds the bottom row, which shows the new time and may enable
                // commit.
                mCommitBean.serveTime = timeStr;
                notifyDataSetChanged();
            }
        });
    }

    private void requestAppointment() {
                    /*
         * id  套餐id
         * serveTime  预约时间
         * servePerpleId  管家id
         * serveStoreId  门店id
         */
        mActivity.showLoading();//网络加载自己
        HashMap<String,String> map = new HashMap<>();
        // Sends the four values as they stand in mCommitBean; this is reached only after the
        // bottom row has enabled commit.
        map.put("id",mCommitBean.id);
        map.put("serveTime",mCommitBean.serveTime);
        map.put("servePerpleId",mCommitBean.servePerpleId);
        map.put("serveStoreId", mCommitBean.serveStoreId);
        NetUtils.post("https://api.example/bespeakServeController/bespeakServe", map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.dismissLoading();//取消网络加载自己
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                mActivity.dismissLoading();//取消网络加载自己
                // Loading is dismissed before the check, so a response failing isJsonRight just
                // returns and leaves the screen open. Only a passing response logs the booking
                // event, shows success and closes mActivity.
                if(!JsonUtils.isJsonRight(response))return;
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("booking","预约成功");
                StatisticsUtils.addEvent(mActivity,"booking",hashMap);
                ToastUtils.show("预约成功");
                mActivity.finish();
            }
        });
    }

    /**
     * Returns the live bean, not a copy, so changes a caller makes to it are what the adapter
     * later submits.
     */
    public AppointmentCommitBean getCommitBean() {
        return mCommitBean;
    }

    /**
     * Views of one package row; the constructor binds the annotated fields by id from itemView, so
     * they are set before onBindViewHolder reads them.
     */
    public class AppointmentRvHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ivStatus) ImageView ivStatus;
        @Bind(R.id.ivProduct) ImageView ivProduct;
        @Bind(R.id.tvPausePic) TextView tvPausePic;//暂停或者未启用的图片
        @Bind(R.id.tvProductName) TextView tvProductName;
        @Bind(R.id.tvUse) TextView tvUse;
        @Bind(R.id.tvExpiryDate) TextView tvExpiryDate;
        @Bind(R.id.tvPauseReason) TextView tvPauseReason;
        @Bind(R.id.tvPauseTime) TextView tvPauseTime;
        @Bind(R.id.llServicePause) LinearLayout llServicePause;
        @Bind(R.id.tvCanAppointment) TextView tvCanAppointment;
        public AppointmentRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Views of the picker row; initBottomButton reads these fields through the bottomHolder
     * reference.
     */
    public class AppointmentBottomHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tvStore) TextView tvStore;
        @Bind(R.id.llSelectStore) LinearLayout llSelectStore;
        @Bind(R.id.ivTechnician) CircleImageView ivTechnician;
        @Bind(R.id.tvTechnician) TextView tvTechnician;
        @Bind(R.id.llSelectTechnician) LinearLayout llSelectTechnician;
        @Bind(R.id.tvTime) TextView tvTime;
        @Bind(R.id.llSelectTime) LinearLayout llSelectTime;
        @Bind(R.id.tvCommit) TextView tvCommit;
        @Bind(R.id.ivStoreArrow) ImageView ivStoreArrow;
        @Bind(R.id.ivTechnicianArrow) ImageView ivTechnicianArrow;
        public AppointmentBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    //不能预约时的提示
    private String getToastStr(String string) {
        // Maps exceedFlag to the reason shown under a package; any value other than "1" to "4"
        // yields null.
        String toastPrompt = null;
        if("1".equals(string)){
            toastPrompt = "此服务最多同时预约3次，请服务完再来预约";
        } else if("2".equals(string)){
            toastPrompt = "此服务最多同时预约6次，请服务完再来预约";
        } else if("3".equals(string)){
            toastPrompt = "不支持美容";
        } else if("4".equals(string)){
            toastPrompt ="没有对应的套餐";
        }
        return toastPrompt;
    }

    /**
     * Null or unknown values match none of the tests; for example, exceedFlag "5" with status "2"
     * and type "2" is bookable. The status icon, the tap handler and the auto-selection loops all
     * rely on this one test.
     */
    private boolean canAppointment(String exceedFlag,String serviceStatus,String serviceType) {
        //如果是到店支持的产品只展示不能预约
        //exceedFlag为1.2.3.4时不能预约，6和7分别为暂停和未启用时也不能预约
        if ("3".equals(serviceType)|| "1".equals(exceedFlag)||"2".equals(exceedFlag)||
            "3".equals(exceedFlag)||"4".equals(exceedFlag)||"6".equals(serviceStatus)||"7".equals(serviceStatus))
            return false;
        return true;
    }
    //一次渐隐的动画
    private void startAnimation(View view) {
        // Clearing first restarts the fade on repeated taps. The text stays fully visible for 1000
        // ms, fades out over the next 1000 ms, and fillAfter keeps it at zero alpha while its
        // visibility stays VISIBLE.
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1.0f,0);
        animation.setStartOffset(1000);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        view.startAnimation(animation);
    }

    /**
     * Copies mCommitBean's store and technician onto the first checked entry only. With none
     * checked it changes nothing, and it never requests a refresh itself.
     */
    public void refreshCheckedServer() {
        for (int i = 0;i < mList.size();i++) {
            if (mList.get(i).isChecked) {
                mList.get(i).servePerpleId = mCommitBean.servePerpleId;
                mList.get(i).servePerpleName = mCommitBean.servePerpleName;
                mList.get(i).servePerplePciUrl = mCommitBean.servePerplePhotoUrl;
                mList.get(i).serveStoreId = mCommitBean.serveStoreId;
                mList.get(i).serveStoreName = mCommitBean.serveStoreName;
                break;
            }
        }
    }
}
