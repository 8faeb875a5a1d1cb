/*
 * Drives the health home screen: a weight-loss summary loaded from the server, record entries for
 * weight, diet, body measurement and walking, a live step count and an unread-message badge.
 * requestData posts to the health page endpoint, and onPostResponse parses the reply into mBean so
 * setHealthyData can fill the views. Step counts come from a bound TodayStepService.
 * onServiceConnected reads the first count and starts TodayStepCounterRunnable, which polls every
 * 500 ms until onDestroyView removes it and unbinds the service. Data is refreshed when the
 * fragment becomes the visible page, or when it starts while it is MainActivity's current
 * fragment. Views are bound in initView, which must run before initData or any refresh.
 */
package com.veldaza.shop_online.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.AroundRecordActivity;
import com.veldaza.shop_online.activity.BluetoothActivity;
import com.veldaza.shop_online.activity.DietRecordActivity;
import com.veldaza.shop_online.activity.HealthyReportActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.MessageActivity;
import com.veldaza.shop_online.activity.WalkRecordActivity;
import com.veldaza.shop_online.activity.WeightHistoryActivity;
import com.veldaza.shop_online.activity.WeightRecordActivity;
import com.veldaza.shop_online.bean.HealthyHomeBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StepUploadUtils;
import com.veldaza.shop_online.utils.StepUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.DcTextView;
import com.veldaza.shop_online.view.HalfCircleView;
import com.veldaza.shop_online.view.ObservableScrollView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthyFragment extends BaseFragment implements ObservableScrollView.OnScrollChangedListener, View.OnClickListener {
    /**
     * Tags the health page request so onPostResponse can tell its reply apart from other posts.
     */
    private static final int CODE_REQUEST_DATA = 100;

    @Bind(R.id.hcvCircle)
    HalfCircleView hcvCircle;
    @Bind(R.id.tvLossWeight)
    DcTextView tvLossWeight;
    @Bind(R.id.tvWeightHint)
    TextView tvWeightHint;
    @Bind(R.id.tvOriginal)
    DcTextView tvOriginal;
    @Bind(R.id.tvTarget)
    DcTextView tvTarget;
    @Bind(R.id.tvConfirmPercent)
    DcTextView tvConfirmPercent;
    @Bind(R.id.tvWeightLog)
    TextView tvWeightLog;
    @Bind(R.id.tvWeightValue)
    TextView tvWeightValue;
    @Bind(R.id.tvDietLog)
    TextView tvDietLog;
    @Bind(R.id.tvDietValue)
    TextView tvDietValue;
    @Bind(R.id.tvAroundLog)
    TextView tvAroundLog;
    @Bind(R.id.tvAroundPart)
    TextView tvAroundPart;
    @Bind(R.id.tvAroundValue)
    TextView tvAroundValue;
    @Bind(R.id.tvWalkLog)
    TextView tvWalkLog;
    @Bind(R.id.tvWalkValue)
    TextView tvWalkValue;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivMessage)
    ImageView ivMessage;
    @Bind(R.id.tvUnreadCount)
    TextView tvUnreadCount;
    @Bind(R.id.vTitleLine)
    View vTitleLine;
    @Bind(R.id.llHealthyTitle)
    LinearLayout llHealthyTitle;
    @Bind(R.id.svHealthy)
    ObservableScrollView svHealthy;
    @Bind(R.id.llWeight)
    LinearLayout llWeight;
    @Bind(R.id.llDiet)
    LinearLayout llDiet;
    @Bind(R.id.llAround)
    LinearLayout llAround;
    @Bind(R.id.llWalk)
    LinearLayout llWalk;
    @Bind(R.id.llSmartWeigher)
    LinearLayout llSmartWeigher;
    @Bind(R.id.tv_experience)
    TextView tv_experience;
    @Bind(R.id.llHealthyReport)
    LinearLayout llHealthyReport;

    /**
     * Holds the last parsed reply; only onPostResponse reads it.
     */
    private HealthyHomeBean mBean;

    //-------------------步行计数Start----------------------//
    private static final long TIME_INTERVAL_REFRESH = 500;
    /**
     * Kept in a field so onDestroyView can unbind the same connection object that was bound.
     */
    private ServiceConnection mConnection;
    private ISportStepInterface iSportStepInterface;
    /**
     * Latest step total. It starts at 0, so the walk entry shows 0 steps until the service
     * connects.
     */
    private int mStepSum;
    /**
     * A single instance is needed, because removeCallbacks in onDestroyView only cancels this
     * exact runnable.
     */
    private TodayStepCounterRunnable mRunnable = new TodayStepCounterRunnable();
    private WeakHandler mHandler = new WeakHandler();
    //-------------------步行计数End----------------------//

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_healthy_layout);
        ButterKnife.bind(this, view);
        // On KitKat and later, vState is sized to the status bar height, which pushes the title
        // row below the bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
        // Registered here and unregistered in onDestroyView; this is how onMessageEvent receives
        // events.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts and binds the step service each time the view is set up.
        initStepCounter();
        svHealthy.setOnScrollChangedListener(this);

        llWeight.setOnClickListener(this);
        llDiet.setOnClickListener(this);
        llAround.setOnClickListener(this);
        llWalk.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
        llSmartWeigher.setOnClickListener(this);
        llHealthyReport.setOnClickListener(this);
    }

    private void requestData() {
        String url = "https://api.shop.example/weight/healthPage";
        // Sends no parameters; the reply arrives in onPostResponse tagged with CODE_REQUEST_DATA.
        post(url, null, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // The loading indicator is dismissed before the validity check, so it also closes for a
        // malformed reply.
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) return;
        if (requestCode == CODE_REQUEST_DATA) {
            // Any exception thrown while parsing or while filling views is caught here. An example
            // is Long.parseLong failing in getLogStr. In that case the views set before the
            // failure keep their new values.
            try {
                mBean = JsonParseUtil.parseObject(response, HealthyHomeBean.class);
                if (mBean != null && mBean.result_info != null) {
                    setHealthyData(mBean.result_info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setHealthyData(HealthyHomeBean.ResultInfoBean bean) {
        // The numeric values pass "0" as the last argument, while the display calls below pass
        // "--", so that Double.parseDouble has a number to read.
        double original = Double.parseDouble(StringUtils.formatStr(bean.initWeight, "0.#", "0"));
        double target = Double.parseDouble(StringUtils.formatStr(bean.statWeight, "0.#", "0"));
        double weight = Double.parseDouble(StringUtils.formatStr(bean.weight, "0.#", "0"));
        // A missing or zero current weight falls back to the original, which makes both progress
        // and loss 0 instead of showing the whole original weight as lost.
        weight = weight > 0 ? weight : original;
        tvOriginal.setText(StringUtils.formatStr(bean.initWeight, "0.#", "--"));
        tvTarget.setText(StringUtils.formatStr(bean.statWeight, "0.#", "--"));

        double percent = 0;
        // When the target is not below the original there is no loss goal, so percent stays 0.
        // This also avoids dividing by zero or by a negative number.
        if (original <= target) {
            percent = 0;
        } else {
            // For example, original 80, target 60 and weight 70 give (80-70)/(80-60) = 0.5. A
            // weight of 85 gives -0.25.
            percent = (original - weight) / (original - target);
        }
        // Clamped to the range 0% to 100%. In-range values are truncated rather than rounded, so
        // 0.487 shows "48%".
        tvConfirmPercent.setText(percent <= 0 ? "0%" : percent >= 1 ? "100%" : String.valueOf((int) (percent * 100)) + "%");
        // The result is positive for a loss and negative for a gain. The view shows the absolute
        // value, while the color, hint text and circle mode switch on the sign. For example,
        // original 80 and weight 85 give -5: the view shows "5" with the gained label.
        double lostWeight = original - weight;
        tvLossWeight.setText(StringUtils.formatStr(String.valueOf(Math.abs(lostWeight)), "0.#", "0"));
        tvLossWeight.setTextColor(Color.parseColor(lostWeight < 0 ? "#fd8970" : "#333333"));
        tvWeightHint.setText(lostWeight < 0 ? "已增重(公斤)" : "已减重(公斤)");

        // MODE_ADD: weight gained, MODE_SUB: weight lost
        hcvCircle.setMode(lostWeight < 0 ? HalfCircleView.MODE_ADD : HalfCircleView.MODE_SUB);
        // Uses the same clamping as the percent text, so the ring and the label agree.
        int value = percent <= 0 ? 0 : percent >= 1 ? 100 : (int) (percent * 100);
        hcvCircle.setProgress(value, true);

        tvWeightLog.setText(getLogStr(bean.completed_weight_time, bean.completed_weight));
        tvDietLog.setText(getLogStr(bean.completed_food_time, bean.completed_food));
        tvAroundLog.setText(getLogStr(bean.completed_grith_time, bean.completed_grith));

        tvWeightValue.setText(StringUtils.formatStr(bean.weight, "0.#", "--"));
        // A negative food value is shown as "0"; otherwise the value is formatted, with "--" as
        // its fallback.
        tvDietValue.setText(Double.parseDouble(StringUtils.formatNumber(bean.food)) < 0 ?
                "0" : StringUtils.formatStr(bean.food, "0.#", "--"));
        tvAroundValue.setText(StringUtils.formatStr(bean.grith, "0.#", "--"));
        tvAroundPart.setText(bean.grithValue);
        // The part label is hidden when it has no text, so an empty label takes no space.
        tvAroundPart.setVisibility(StringUtils.isEmpty(bean.grithValue) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view exists, so a hint that arrives early does not touch
        // unbound views.
        if (isVisibleToUser && isVisible()) {
            requestData();
            updateStepCount();
            updateMessagePoint();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning to the activity does not fire setUserVisibleHint again, so onStart refreshes
        // only when this is MainActivity's current fragment. Under any other host activity,
        // onStart refreshes nothing.
        boolean realVisibility = getActivity() instanceof MainActivity &&
                ((MainActivity) getActivity()).getCurrentFragment() == this;
        if (isVisible() && realVisibility) {
            requestData();
            updateStepCount();
            updateMessagePoint();
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Past 100 px of scroll, the title bar gets a solid color, the title text and its divider.
        // Scrolling back up clears all three again.
        if (y > 100) {
            llHealthyTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            tvTitle.setText("健康");
            vTitleLine.setVisibility(View.VISIBLE);
        } else {
            llHealthyTitle.setBackgroundColor(Color.TRANSPARENT);
            tvTitle.setText("");
            vTitleLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every entry requires a login; when UIUtils.isLogin returns false, nothing happens.
        if (!UIUtils.isLogin(mActivity)) return;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.llWeight:
                intent = new Intent(mActivity, WeightRecordActivity.class);
                break;
            case R.id.llDiet:
                intent = new Intent(mActivity, DietRecordActivity.class);
                break;
            case R.id.llAround:
                intent = new Intent(mActivity, AroundRecordActivity.class);
                break;
            case R.id.llWalk:
                intent = new Intent(mActivity, WalkRecordActivity.class);
                break;
            case R.id.llHealthyReport:
                intent = new Intent(mActivity, HealthyReportActivity.class);
                break;
            case R.id.ivMessage:
                intent = new Intent(mActivity, MessageActivity.class);
                break;
            case R.id.tv_experience:
                intent = new Intent(mActivity, BluetoothActivity.class);
                break;
            case R.id.llSmartWeigher:
                intent = new Intent(mActivity, WeightHistoryActivity.class);
                break;
        }
        // A click from any id not listed leaves intent null, so no activity starts.
        if (intent != null) startActivity(intent);
    }

    private void updateMessagePoint() {
        // Returns early when the views are not bound, since this method can also be reached
        // through an event.
        if (tvUnreadCount == null) return;
        if (BaseApplication.mIMKit != null && UserUtils.getUser() != null) {
            int count = BaseApplication.mIMKit.getUnreadCount();
            // A count of 150 shows "99+". A count of 0 hides the badge, and INVISIBLE keeps its
            // space in the layout.
            tvUnreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
            tvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * time is a string of epoch milliseconds. The prefix covers three cases: not recorded yet,
     * recorded today, or the date of the last record. count is then formatted with up to two
     * decimals.
     */
    private String getLogStr(String time, String count) {
        StringBuilder str = new StringBuilder();
        if (StringUtils.isNumberEmpty(time)) {
            str.append("还未进行记录，");
        } else if (TimeUtils.isSameDay(new Date(), new Date(Long.parseLong(time)))) {
            str.append("今天已完成记录，");
        } else {
            str.append("上次记录");
            str.append(TimeUtils.getTime(time));
            str.append("，");
        }
        str.append(StringUtils.formatStr(count, "0.##", "0")).append("人已完成");
        return str.toString();
    }

    //---------------------------------步行计数Start---------------------------------------//
    private void initStepCounter() {
        Log.e("HealthyFragment", "initStepCounter");
        // Initialized with the application context, not the activity.
        TodayStepManager.init(BaseApplication.gContext);
        Intent intent = new Intent(mActivity, TodayStepService.class);
        try {
            // Android O and later need startForegroundService to start a service from here. A
            // failure is caught so that bindService below still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mActivity.startForegroundService(intent);
            } else {
                mActivity.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                try {
                    iSportStepInterface = ISportStepInterface.Stub.asInterface(iBinder);
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                    StepUploadUtils.uploadStep(String.valueOf(mStepSum));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Polling starts once the service connects, even if the first read above failed.
                mHandler.postDelayed(mRunnable, TIME_INTERVAL_REFRESH);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        mActivity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    private void updateStepCount() {
        String distance = StepUtils.getDistanceByStep(mStepSum);
        String calories = StepUtils.getCalorieByStep(mStepSum);
        // Without a logged-in user, distance and calories show "--", but the step count is still
        // shown.
        distance = UserUtils.getUser() == null ? "--" : distance;
        calories = UserUtils.getUser() == null ? "--" : calories;
        tvWalkLog.setText("已走" + distance + "公里，消耗" + calories + "千卡");
        tvWalkValue.setText(String.valueOf(mStepSum));
    }

    /**
     * Reads and writes the fragment's step fields and reschedules itself on every run, so the
     * polling loop runs until onDestroyView removes it.
     */
    class TodayStepCounterRunnable implements Runnable {
        @Override
        public void run() {
            if (iSportStepInterface != null) {
                // Defaults to the current total, so a RemoteException keeps the old value instead
                // of resetting it.
                int step = mStepSum;
                try {
                    step = iSportStepInterface.getCurrentTimeSportStep();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Views are updated only when the count has changed.
                if (mStepSum != step) {
                    mStepSum = step;
                    updateStepCount();
                }
            }
            mHandler.postDelayed(mRunnable, TIME_INTERVAL_REFRESH);
        }
    }

    @Override
    public void onDestroyView() {
        // Polling is stopped first, so no step update touches the views after they are destroyed.
        mHandler.removeCallbacks(mRunnable);
        if (mConnection != null && mActivity != null) {
            mActivity.unbindService(mConnection);
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    //---------------------------------步行计数End---------------------------------------//

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only this exact string updates the badge; any other String event is ignored.
        if ("event_update_message_count".equals(event)) {
            updateMessagePoint();
        }
    }
}
