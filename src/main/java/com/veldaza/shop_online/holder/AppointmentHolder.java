/*
 * Renders one appointment in a list and handles taps on it. initView inflates the row layout and
 * binds the annotated view fields. initData then reads the AppointmentBean.ResultInfoBean from
 * getData, fills texts and images, chooses which action buttons are visible, and routes the
 * clickable views to onClick. Button visibility comes from the constructor's flag, compared with
 * BaseAppointmentFragment.flags, combined with the order's state code. Cancelling passes through a
 * confirmation dialog and a POST of the order id. A valid response records a statistics event and
 * posts a CancelServiceEvent with the row position on EventBus.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.EvaluateServiceActivity;
import com.veldaza.shop_online.activity.ModifyEvaluationActvity;
import com.veldaza.shop_online.activity.TechnicianDetailActivity;
import com.veldaza.shop_online.bean.AppointmentBean;
import com.veldaza.shop_online.bean.event.CancelServiceEvent;
import com.veldaza.shop_online.fragment.appointment.BaseAppointmentFragment;
import com.veldaza.shop_online.utils.CheckServiceUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.PhoneUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.MarkView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约列表项目
 */

public class AppointmentHolder extends BaseListHolder<AppointmentBean.ResultInfoBean> implements View.OnClickListener {
    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.tvProductName)
    TextView tvProductName;
    @Bind(R.id.tvUse)
    TextView tvUse;
    @Bind(R.id.tvExpiryDate)
    TextView tvExpiryDate;
    @Bind(R.id.tvServiceAddress)
    TextView tvServiceAddress;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.mvTalk)
    MarkView mvTalk;
    @Bind(R.id.mvCall)
    MarkView mvCall;
    @Bind(R.id.mvCancel)
    MarkView mvCancel;
    @Bind(R.id.mvEvaluate)
    MarkView mvEvaluate;
    @Bind(R.id.vBottomLine)
    View vBottomLine;
    @Bind(R.id.mvModifyGood)
    MarkView mvModifyGood;
    @Bind(R.id.mvConfirm)
    MarkView mvConfirm;
    @Bind(R.id.tvActionStation)
    TextView tvActionStation;
    @Bind(R.id.llActionStation)
    LinearLayout llActionStation;
    /**
     * Selects which list this row belongs to; initData compares it with flags[0], flags[1] and
     * flags[2] of BaseAppointmentFragment to show confirm and cancel, evaluate, or
     * modify-evaluation buttons respectively.
     */
    private String flag;

    /**
     * Context for the dialog, statistics, phone and chat helpers and every started activity; it is
     * also cast to BaseActivity to show the loading indicator on confirm.
     */
    private Activity mActivity;

    public AppointmentHolder(Activity mActivity, String flag) {
        this.mActivity = mActivity;
        this.flag = flag;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_appointment_layout);
        // Fills the @Bind fields from this view; initData dereferences them, so it must not run
        // before this binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        AppointmentBean.ResultInfoBean bean = getData();
        tvActionStation.setText(bean.actionStationView);
        llActionStation.setVisibility("3".equals(bean.serviceType) ? View.VISIBLE : View.GONE);
        // Shows the bottom divider only on the row whose position equals getLastPosition.
        vBottomLine.setVisibility(getPosition() == getLastPosition() ? View.VISIBLE : View.GONE);
        // Confirm appears only in the flags[0] list and only for state "04", the code getStatusStr
        // labels as awaiting confirmation.
        mvConfirm.setVisibility(BaseAppointmentFragment.flags[0].equals(flag) && "04".equals(bean.orderState) ? View.VISIBLE : View.GONE);
        mvEvaluate.setVisibility(BaseAppointmentFragment.flags[1].equals(flag) ? View.VISIBLE : View.GONE);
        // Modify-evaluation needs the flags[2] list and either staffFlag or storeFlag equal to
        // "1"; for example staffFlag "0" with storeFlag "1" still shows it.
        mvModifyGood.setVisibility(BaseAppointmentFragment.flags[2].equals(flag) && ("1".equals(bean.staffFlag) || "1".equals(bean.storeFlag)) ? View.VISIBLE : View.GONE);
        // Cancel needs all three: state "00", the flags[0] list, and hideCancelFlag not "1". A
        // null hideCancelFlag leaves the button visible, because the literal's equals returns
        // false for null.
        mvCancel.setVisibility("00".equals(bean.orderState) && BaseAppointmentFragment.flags[0].equals(flag) && !"1".equals(bean.hideCancelFlag) ? View.VISIBLE : View.GONE);
        ImageLoader.display(ivPhoto, bean.servePerplePciUrl, R.drawable.head_28);
        tvName.setText(bean.servePerpleName);
        tvAddress.setText(bean.serveStoreName);
        tvStatus.setText(getStatusStr(bean.orderState));
        ImageLoader.display(ivProduct, bean.picUrl, R.drawable.wait90);
        tvProductName.setText(bean.serveName);
        tvUse.setVisibility(View.INVISIBLE);
        tvExpiryDate.setText("有效期：" + bean.serveValidTime);
        tvServiceAddress.setText(bean.serveStoreAddress);
        tvTime.setText(bean.serveTime);
        // Every listener is this holder, so onClick reads getData at tap time and acts on the
        // row's current bean rather than one captured here.
        mvCancel.setOnClickListener(this);
        mvEvaluate.setOnClickListener(this);
        mvCall.setOnClickListener(this);
        mvTalk.setOnClickListener(this);
        mvConfirm.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        tvName.setOnClickListener(this);
        mvModifyGood.setOnClickListener(this);
    }

    /**
     * 将字符串转换成Long
     */
    private Long getDiDate(String date) {
        // When StringUtils.isEmpty reports the input empty the result is 0L; otherwise
        // Long.parseLong converts it, so "1500" gives 1500 and non-numeric text throws
        // NumberFormatException.
        if (StringUtils.isEmpty(date)) {
            return 0L;
        } else {
            return Long.parseLong(date);
        }
    }

    /**
     * Maps the state codes "00" to "04" to display labels; calling equals on the literal lets a
     * null code fall through to the empty string, as does any unknown code.
     */
    private String getStatusStr(String orderState) {
        if ("00".equals(orderState)) {
            return "待服务";
        } else if ("01".equals(orderState)) {
            return "待评价";
        } else if ("02".equals(orderState)) {
            return "已完成";
        } else if ("03".equals(orderState)) {
            return "已取消";
        } else if ("04".equals(orderState)) {
            return "待确认";
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's ID; ivPhoto and tvName share one case that opens the
        // technician detail page with servePerpleId.
        switch (v.getId()) {
            case R.id.mvCancel:
                showCancelServiceDialog();
                break;
            case R.id.mvEvaluate:
                Intent intent = new Intent(mActivity, EvaluateServiceActivity.class);
                intent.putExtra("bean", getData());
                mActivity.startActivity(intent);
                break;
            case R.id.mvCall:
                HashMap<String, String> map = new HashMap<>();
                map.put("bookingIM", "预约列表电话咨询");
                StatisticsUtils.addEvent(mActivity, "kf", map);
                PhoneUtils.callPhone(mActivity, "" + getData().servePerplePhone);
                break;
            case R.id.mvTalk:
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("bookingIM", "预约列表IM咨询");
                StatisticsUtils.addEvent(mActivity, "kf", map1);
                TalkUtils.startTalk(mActivity, getData().imId);
                break;
            case R.id.mvConfirm:
                // Shows the loading indicator only when the activity is a BaseActivity; the
                // confirm request is started either way.
                if (mActivity != null && mActivity instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) mActivity;
                    activity.showLoading();
                }
                CheckServiceUtils.checkConfirmService(mActivity, getData().id);
                break;
            case R.id.ivPhoto:
            case R.id.tvName:
                Intent intentDetail = new Intent(mActivity, TechnicianDetailActivity.class);
                intentDetail.putExtra("staffId", "" + getData().servePerpleId);
                mActivity.startActivity(intentDetail);
                break;
            case R.id.mvModifyGood:
                Intent intentModify = new Intent(mActivity, ModifyEvaluationActvity.class);
                intentModify.putExtra("bean", getData());
                mActivity.startActivity(intentModify);
                break;
        }
    }

    /**
     * 取消服务对话框
     */
    private void showCancelServiceDialog() {
        // onPositiveClick sends the cancel request; onNegativeClick is empty, so declining sends
        // no request.
        new DialogController().createDialog(mActivity, "确定取消服务？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                cancelService();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * 取消服务
     */
    private void cancelService() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", getData().id);
        // Sends the order id as "id"; a failure reaches onError, which only shows an error toast.
        NetUtils.post("https://app.clinic.example/bespeakServeController/cancelServe", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Responses that JsonUtils.isJsonRight rejects stop here, so no statistics event
                // or CancelServiceEvent is sent for them.
                if (!JsonUtils.isJsonRight(response)) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("booking", "取消预约成功");
                StatisticsUtils.addEvent(mActivity, "booking", map);
                // AppointmentHolder.this reaches the holder from inside the anonymous callback;
                // the position is read when the response arrives, not when cancel was tapped.
                EventBus.getDefault().post(new CancelServiceEvent(AppointmentHolder.this.getPosition()));
            }
        });
    }
}
