/*
 * Drives a body-fat scale measurement screen in one of two modes, chosen in initData. When the
 * launching intent carries non-empty year, month and day extras, it posts for that day's stored
 * report and draws it. Otherwise initBluetooth checks the adapter, initApi scans through the scale
 * SDK, the first matching device is connected with the user's height, gender and birthday, and its
 * reading is copied into valus and uploaded. Every network reply lands in onPostResponse or
 * onPostError, keyed by a request code; these fill mDatas for the expandable list adapter and move
 * succeed between its states. onPause stops a running scan, while onDestroy and onBackPressed also
 * disconnect.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleCallback;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNBleScanCallback;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;
import com.wang.avi.AVLoadingIndicatorView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.ExpandListViewAdapter;
import com.veldaza.shop_online.bean.HealthyReortBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.CircleProgress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class BluetoothActivity extends BaseActivity  implements View.OnClickListener {
    /**
     * Stays null until initApi runs, so uses outside the scan path check for null first. In the
     * date-report mode it stays null unless a re-measure button starts Bluetooth.
     */
    private QNBleApi qnBleApi;

    @Bind(R.id.llHealthyTitle)
    LinearLayout llHealthyTitle;
    /**
     * Not bound by ButterKnife because it lives in the list footer inflated in initData, so it is
     * null before initData runs.
     */
    TextView bt_afresh;

    @Bind(R.id.bt_baocun)
    Button bt_baocun;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    RelativeLayout              rl_openBluetooth;
    @Bind(R.id.el_expanListview)
    ExpandableListView        el_expanListview;
    @Bind(R.id.bt_atOnce)
    Button                     bt_atOnce;
    @Bind(R.id.view_line)
    View                         view_line;
    /**
     * Header of the expandable list that holds the dial and the prompt texts. onScroll also reads
     * its top to restyle the title bar.
     */
    private View                          headView;
    private BluetoothAdapter         bluetoothAdapter;
    private TextView                  tv_prompting;
    private TextView                     tv_chaning;
    private TextView                       dc_text;
    private CircleProgress               cpCircle;
    /**
     * Built over mDatas in mode "1". A server report switches it to mode "2" after mDatas has been
     * refilled.
     */
    private ExpandListViewAdapter          adapter;
    /**
     * Overlay added once by initLoadingView. showBlueLoading and dismissBlueLoading dereference it
     * without a check, so initLoadingView must have run before either is called.
     */
    private View                  mBlueLoadingView;
    /**
     * Zero until an INSERT_DATA reply sets it to 1. From then on, a scale disconnect also hides
     * the save button.
     */
    private int mType;
    private int  succeed   =1;//1没测量，2测量完已保存，3测量完没保存
    private static final int INSERT_DATA=102;//体脂秤出来值

    /*保存数据*/
    private static final int  BAO_CUN_DATA =103;
    /**
     * Request codes passed to post and matched again in onPostResponse and onPostError.
     * BAO_CUN_DATA_DATA marks the second save step, and SACE_WEIGHT_DATA fetches a stored day's
     * report.
     */
    private static final int  BAO_CUN_DATA_DATA =104;
    private static final int  SACE_WEIGHT_DATA =105;
    /**
     * mDatas is the list handed to the adapter. mKey collects report items whose isStandard is "1"
     * and mValues the rest, and both are merged into mDatas with the non-standard items first.
     */
    private ArrayList<HealthyReortBean.BaseHealthyReortBean> mDatas;
    private ArrayList<HealthyReortBean.BaseHealthyReortBean> mKey;
    private ArrayList<HealthyReortBean.BaseHealthyReortBean> mValues;
    /**
     * Holds twelve readings copied from the scale in onReceivedData. The three save methods read
     * fixed positions from it, so the order of the adds there must match the positions they read.
     */
    private ArrayList<String> valus;
    /**
     * Request code for the system prompt that asks to turn Bluetooth on, matched in
     * onActivityResult.
     */
    private int REQUEST_ENABLE_BT = 1000;


    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
        // inflated content.
        setContentView(R.layout.activity_bluetooth);
        ButterKnife.bind(this);
        view_line.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sizes the vState spacer to the status bar height on KitKat and later; on older
            // versions it keeps its layout height.
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
        // The request is asynchronous and its answer arrives in onRequestPermissionsResult under
        // code 101.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The lists are created before the adapter, which is constructed over mDatas further down.
        mDatas = new ArrayList<>();
        valus = new ArrayList<String>();
        mKey=new ArrayList<>();
        mValues=new ArrayList<>();
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        int y = ca.get(Calendar.YEAR); //获取年份
        // Calendar.MONTH is zero-based, so 1 is added. In March the call returns 2, m becomes 3,
        // and the default title starts "3-".
        int m = ca.get(Calendar.MONTH)+1;//获取月份
        int d = ca.get(Calendar.DATE);//获取日
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(m+"-"+d+"今天");
        Intent intent=getIntent();
        String years=intent.getStringExtra("year");
        String months=intent.getStringExtra("month");
        String days=intent.getStringExtra("day");
        // Header and footer are added to the list before setAdapter is called, which older Android
        // versions require for list header and footer views.
        headView = View.inflate(mActivity, R.layout.bluetoot_headview_layout, null);
        cpCircle = headView.findViewById(R.id.cpCircle);
        tv_prompting = headView.findViewById(R.id.tv_prompting);
        rl_openBluetooth=headView.findViewById(R.id.rl_openBluetooth);
        Button bt_bluetooth=headView.findViewById(R.id.bt_bluetooth);
        ImageView iv_closed =headView.findViewById(R.id.iv_closed);
        dc_text=headView.findViewById(R.id.dc_text);
        tv_chaning=headView.findViewById(R.id.tv_chaning);
        View  bottomView = View.inflate(mActivity, R.layout.bottom_bluetooth_layout, null);
       bt_afresh= bottomView.findViewById(R.id.bt_afresh);
        el_expanListview.addHeaderView(headView);
        el_expanListview.addFooterView(bottomView);
        // The adapter is given mDatas here. Later refreshes clear and refill this same list and
        // then call notifyDataSetChanged instead of setting a new adapter.
        adapter=new ExpandListViewAdapter(mActivity,mDatas,"1");
        el_expanListview.setAdapter(adapter);
        ivBack.setOnClickListener(this);
        bt_bluetooth.setOnClickListener(this);
        bt_afresh.setOnClickListener(this);
        bt_baocun.setOnClickListener(this);
        bt_atOnce.setOnClickListener(this);
        iv_closed.setOnClickListener(this);
        el_expanListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the title bar transparent with white text while the header has scrolled up
                // by less than 44dp. For example, a header top of -30dp stays transparent, while
                // -60dp switches to a white bar, dark icon, black text and a visible divider line.
                if (headView.getTop() >= -UIUtils.dip2px(44)) {
                    llHealthyTitle.setBackgroundColor(Color.TRANSPARENT);
                    ivBack.setImageResource(R.drawable.back_white);
                    tvTitle.setTextColor(Color.WHITE);
                    view_line.setVisibility(View.GONE);

                } else {
                    view_line.setVisibility(View.VISIBLE);
                    llHealthyTitle.setBackgroundColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.icon_back);
                    tvTitle.setTextColor(Color.BLACK);
                }

            }
        });
        // getDefaultAdapter returns null on hardware without Bluetooth, and initBluetooth checks
        // for that case.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Must run before initBluetooth, whose enabled branch calls showBlueLoading on the overlay
        // created here.
        initLoadingView();
        // All three extras must be non-null and non-empty to enter report mode; if any one is
        // missing, the screen measures with the scale instead.
        if(!(years==null|| months==null||days==null)&&years.length()>0&&months.length()>0&&days.length()>0){
            showLoading();
            initHttpScaleWeight(SACE_WEIGHT_DATA,years,months,days);
            // The comparison is on strings, so extras must be unpadded decimal text. A month of
            // "3" matches m = 3 and shows the "today" title, while "03" falls to the else branch
            // and is shown as "03-" plus the day.
            if((String.valueOf(d)).equals(days)&&String.valueOf(m).equals(months)&&String.valueOf(y).equals(years)){
                tvTitle.setText(m+"-"+d+"今天");
            }else {
                tvTitle.setText(months+"-"+days);
            }

        }else {
            initBluetooth();
        }

    }

    //连接蓝牙
    private void initBluetooth() {
        //设备不支持蓝牙
        if (null == bluetoothAdapter) {
            // Without an adapter only a toast is shown. No scan starts and the dial is left as it
            // was.
            ToastUtils.show("该设备不支持");
        }
        //蓝牙未打开，请求打开蓝牙
        else if (!bluetoothAdapter.isEnabled()) {
            // 请求用户开启
            Intent intent2 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The user's answer returns in onActivityResult. On RESULT_OK that calls initBluetooth
            // again, which then reaches the scanning branch.
            startActivityForResult(intent2, REQUEST_ENABLE_BT);
            rl_openBluetooth.setVisibility(View.GONE);
            tv_prompting.setVisibility(View.GONE);
        } else {
            //蓝牙已打开，可以进行下一步操作
            showBlueLoading();
            rl_openBluetooth.setVisibility(View.GONE);
            tv_prompting.setVisibility(View.VISIBLE);
            // The loading overlay shown just above stays up until a device connects or a scan or
            // connection callback dismisses it.
            initApi();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 101, the location request from initView, is handled here, and only when its
        // first result is a grant.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                // enable() turns the radio on without the system prompt. It does not start a scan;
                // that only happens through initBluetooth.
                bluetoothAdapter.enable();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                // Runs initBluetooth again. Now that the adapter is on, it goes straight to the
                // scanning branch.
                initBluetooth();
            } else {
                //不开启则直接提示开启失败...
                Toast.makeText(BluetoothActivity.this, "蓝牙开启失败...", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void initApi() {
        // getApi is called again in connectBluetoothWeight, and the scan callbacks read this
        // field.
        qnBleApi = QNApiManager.getApi(BluetoothActivity.this);
        doStartScan();

    }


    private void doStartScan() {
        // A second start while scanning only hides the overlay and shows a toast. The scan already
        // running keeps its callback.
        if (qnBleApi.isScanning()) {
            dismissBlueLoading();
            ToastUtils.show("扫描设备中,请勿重复操作");
            return;
        }

        qnBleApi.setScanMode(1);

        qnBleApi.setReceiveOrIgnoreStorageData(0);

        qnBleApi.startLeScan(null, null, new QNBleScanCallback() {
            @Override
            public void onScan(QNBleDevice device) {
                // Only a device reporting state 1 is used. The scan is stopped before connecting,
                // so the first such device found is the one measured.
                if (1 == device.getDeviceState()) {
                    if (qnBleApi != null && qnBleApi.isScanning()) {
                        qnBleApi.stopScan();
                    }
                    connectBluetoothWeight(device);
                }
            }

            @Override
            public void onCompete(int errorCode) {
                // Codes 1 to 7 each show their own toast, and any other code shows none.
                if (1 == errorCode) {
                    ToastUtils.show("appid失效");
                } else if (2 == errorCode) {
                    ToastUtils.show("网络没打开");
                } else if (3 == errorCode) {
                    ToastUtils.show("网络超时");
                }else if (4 == errorCode) {
                    ToastUtils.show("没有低功耗蓝牙");
                } else if (5 == errorCode) {
                    ToastUtils.show("蓝牙错误");
                } else if (6 == errorCode) {
                    ToastUtils.show("蓝牙版本太低");
                } else if (7 == errorCode) {
                    ToastUtils.show("蓝牙未开启");
                }
                // Whatever the code, including ones not listed above, the screen is reset to its
                // failed state: overlay hidden, re-measure button shown, dial stopped, prompt
                // changed and scanning halted.
                dismissBlueLoading();
                bt_atOnce.setVisibility(View.VISIBLE);
                cpCircle.stopLoadingAnimation();
                tv_prompting.setText("连接失败 请重新连接");
                // 停止扫描
                if (qnBleApi != null) {
                    qnBleApi.stopScan();
                }
            }
        });


    }

    //连接蓝牙称
    private void connectBluetoothWeight(QNBleDevice device) {
        // The profile's birthday is parsed as epoch milliseconds, and stature is parsed as an
        // integer after StringUtils.formatStr. Each Integer.parseInt or Long.parseLong throws
        // NumberFormatException on non-numeric text.
        long birthday = Long.parseLong(UserUtils.getUser().result_info.birthday);
        Date birthdays = new Date(birthday);
        String stature = UserUtils.getUser().result_info.stature;
        stature = StringUtils.formatStr(stature);
        int userHeight = Integer.parseInt(stature);
        int sex = Integer.parseInt(UserUtils.getUser().result_info.gender);
        // A gender of 1 is passed to the scale as 1, and every other value is passed as 0. For
        // example, a gender of "2" becomes 0.
        int userGender = 1;
        if (sex == 1) {
            userGender = 1;
        } else {
            userGender = 0;
        }
        // The connection is opened with the user's id and the profile values above. Every later
        // event for this device arrives in the callback object below.
        QNApiManager.getApi(mActivity).connectDevice(device, UserUtils.getUserId(), userHeight, userGender, birthdays, new QNBleCallback() {
            @Override
            public void onConnectStart(QNBleDevice device) {
                Log.e(TAG, "正在连接。。。。。。");
            }

            @Override
            public void onConnected(QNBleDevice device) {
                //已连接
                dismissBlueLoading();
                // The dial animates while the scale measures. onReceivedData or onDisconnected
                // stops it.
                cpCircle.startLoadingAnimation();
                tv_chaning.setVisibility(View.VISIBLE);
                tv_chaning.setText("测量中...");
                tv_prompting.setText("正在测量...");
            }

            @Override
            public void onDisconnected(QNBleDevice device, int errorCode) {
                // A disconnect resets the screen so that the re-measure button can start
                // initBluetooth again.
                dismissBlueLoading();
                ToastUtils.show("蓝牙连接已断开，请重新测量");
                // 停止扫描
                if (qnBleApi != null) {
                    qnBleApi.stopScan();
                }
                // mType is 1 only after a reading has been uploaded, so the save button is hidden
                // only once a result exists.
                if (1 == mType) {
                    bt_baocun.setVisibility(View.GONE);
                }
                bt_atOnce.setVisibility(View.VISIBLE);
                cpCircle.stopLoadingAnimation();
                bt_atOnce.setText("重新测量");
                tv_chaning.setVisibility(View.GONE);
                tv_prompting.setText("请光脚站在体脂秤上，点[重新测量]");
                bluetoothAdapter.cancelDiscovery();
            }

            @Override
            public void onReceivedData(QNBleDevice device, QNData data) {
                // Scanning stops and all devices disconnect first, so each connection delivers a
                // single reading to this handler.
                tv_prompting.setVisibility(View.GONE);
                // 停止扫描
                if (qnBleApi != null) {
                    qnBleApi.stopScan();
                    qnBleApi.disconnectAll();
                }
                // Positions in valus: 0 weight, 1 BMI, 2 body-fat rate, 3 body water, 4 type 12, 5
                // subcutaneous fat, 6 type 6, 7 skeletal muscle, 8 type 10, 9 type 11, 10 the
                // body-type label, 11 type 19. Any type the scale did not send is stored as "0".
                valus.clear();
                valus.add(getValueWithType(data, 2));//体重
                valus.add(getValueWithType(data, 3));//bmi
                valus.add(getValueWithType(data, 4));//体脂率
                valus.add(getValueWithType(data, 7));//体水分
                valus.add(getValueWithType(data, 12));
                valus.add(getValueWithType(data, 5));//皮下脂肪
                valus.add(getValueWithType(data, 6));
                valus.add(getValueWithType(data, 9));//骨骼肌率
                valus.add(getValueWithType(data, 10));
                valus.add(getValueWithType(data, 11));
                valus.add(getValueStrWithType(data, 13));//身体类型
                valus.add(getValueWithType(data, 19));
                // A body-fat rate of zero or below is treated as no measurement. For example, if
                // the scale sent no type-4 item, position 2 holds "0", parseFloat gives 0, and the
                // screen shows only weight and BMI with a retry prompt instead of uploading.
                if (Float.parseFloat(StringUtils.formatNumber(valus.get(2))) <= 0) {//没测出数据
                    dc_text.setText(StringUtils.formatStr(valus.get(0), "#.0", "0.0"));
                    bt_afresh.setVisibility(View.VISIBLE);
                    bt_atOnce.setVisibility(View.GONE);
                    bt_atOnce.setText("重新测量");
                    tv_prompting.setVisibility(View.VISIBLE);
                    tv_chaning.setVisibility(View.GONE);
                    cpCircle.finishLoading();
                    tv_prompting.setText("没测出体脂率\n请光脚站在金属片上[重新测量]");
                    adapter.setBmi(StringUtils.formatStr(valus.get(1), "#.0", "0.0"));
                    adapter.setType("1");
                    adapter.notifyDataSetChanged();
                } else {
                    // Only a positive body-fat rate uploads the reading. The INSERT_DATA reply
                    // then draws the report and sets succeed to 3.
                    insertDataHttp();
                }
            }

            @Override
            public void onLowPower() {
                ToastUtils.show("电池电量过低");
            }

            @Override
            public void onCompete(int errorCode) {
                // Connection errors only show a toast. Only code 7 changes the screen, by
                // revealing the panel that opens the system Bluetooth settings; the dial and
                // buttons are left untouched.
                if (errorCode == 1) {
                    ToastUtils.show("appid失效");
                } else if (errorCode == 2) {
                    ToastUtils.show("网络没打开");
                } else if (errorCode == 3) {
                    ToastUtils.show("网络超时");
                }else if (errorCode == 4) {
                    ToastUtils.show("没有低功耗蓝牙");
                } else if (errorCode == 5) {
                    ToastUtils.show("蓝牙错误");
                } else if (errorCode == 6) {
                    ToastUtils.show("蓝牙版本太低");
                } else if (errorCode == 7) {
                    ToastUtils.show("蓝牙未开启");
                    rl_openBluetooth.setVisibility(View.VISIBLE);

                }
            }

            // Stored readings, unsteady weights and model updates are ignored here, so only the
            // final reading in onReceivedData drives the screen.
            @Override
            public void onReceivedStoreData(QNBleDevice device, List<QNData> dataList) {

            }

            @Override
            public void onUnsteadyWeight(QNBleDevice device, float weight) {

            }

            @Override
            public void onDeviceModelUpdate(QNBleDevice qnBleDevice) {

            }
        });
    }
    /**
     * 根据类型获取值
     */
    private String getValueWithType(QNData data, int type) {
        // Returns the value of the first item in data whose type matches, as text. It returns "0"
        // when data is null, its list is null or empty, or no item has that type.
        String value = "0";
        if (data == null || data.getAll() == null || data.getAll().size() <= 0) {
            return value;
        }
        List<QNItemData> all = data.getAll();
        for (int i = 0; i < all.size(); i++) {
            QNItemData qnData = all.get(i);
            if (qnData.type == type) {
                return String.valueOf(qnData.value);
            }
        }
        return value;
    }
    /**
     * 根据类型获取字符串值
     */
    private String getValueStrWithType(QNData data, int type) {
        // Same lookup as getValueWithType, but it reads valueStr, which holds the body-type label
        // used by the shape mapping.
        String value = "0";
        if (data == null || data.getAll() == null || data.getAll().size() <= 0) {
            return value;
        }
        List<QNItemData> all = data.getAll();
        for (int i = 0; i < all.size(); i++) {
            QNItemData qnData = all.get(i);
            if (qnData.type == type) {
                return String.valueOf(qnData.valueStr);
            }
        }
        return value;
    }

    /**
     * requestCode is handed back to onPostResponse; the only caller passes SACE_WEIGHT_DATA.
     */
    private void initHttpScaleWeight(int requestCode,String years,String months,String days) {//获取指定日期的体重报告
        // The date parts are sent exactly as they came from the intent, and the reply arrives in
        // onPostResponse under SACE_WEIGHT_DATA.
        HashMap<String, String> params = new HashMap<>();
        params.put("year", years);
        params.put("month", months);
        params.put("day", days);
        String url = "https://shop.example/weight/getWeightByBalance";
        post(url, params, requestCode);
    }
    //体重秤出来再直接保存
    private void insertDataHttp() {
        // Uploads the reading just received with flag "1". Its reply, under INSERT_DATA, is drawn
        // as the report and leaves succeed at 3.
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "2");
        // The timestamp is the upload time in milliseconds, not the time the scale took the
        // reading.
        params.put("datestamp", "" + System.currentTimeMillis());
        params.put("weight", "" + valus.get(0));
        params.put("bmi", valus.get(1));
        params.put("bodyFatRate", valus.get(2));
        params.put("bodyWater", valus.get(3));
        params.put("skinFatRate", valus.get(5));
        params.put("boneMuscleRate", valus.get(7));
        params.put("gutFat", valus.get(6));
        params.put("protein", valus.get(9));
        params.put("flag", "1");
        // The body-type label at position 10 is mapped to a code from 1 to 9. For example, "偏胖型"
        // sends "7". Any label not listed, including the "0" stored when the scale sends none,
        // falls back to "4", the same code as "标准型".
        if ("隐形肥胖型".equals(valus.get(10))) {
            params.put("shape", "1");
        } else if ("运动不足型".equals(valus.get(10))) {
            params.put("shape", "2");
        } else if ("偏瘦型".equals(valus.get(10))) {
            params.put("shape", "3");
        } else if ("标准型".equals(valus.get(10))) {
            params.put("shape", "4");
        } else if ("偏瘦肌肉型".equals(valus.get(10))) {
            params.put("shape", "5");
        } else if ("肥胖型".equals(valus.get(10))) {
            params.put("shape", "6");
        } else if ("偏胖型".equals(valus.get(10))) {
            params.put("shape", "7");
        } else if ("标准肌肉型".equals(valus.get(10))) {
            params.put("shape", "8");
        } else if ("非常肌肉型".equals(valus.get(10))) {
            params.put("shape", "9");
        } else {
            params.put("shape", "4");
        }
        params.put("healthScore", valus.get(11));
        // The base-class loading view shown here is dismissed in onPostResponse or onPostError.
        showLoading();
        String url = "https://shop.example/weight/insertWeight";
        post(url, params, INSERT_DATA);
    }
    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Both loading views are dismissed, since either may be showing depending on which path
        // started the request.
        dismissLoading();
        dismissBlueLoading();
        // Only a failed upload of a fresh reading stops the dial animation and hides the status
        // text. A failed save step re-enables the save button. Other failed requests just dismiss
        // the loading views.
        if (BAO_CUN_DATA==requestCode || BAO_CUN_DATA_DATA==requestCode) {
            bt_baocun.setEnabled(true);
        }
        if (INSERT_DATA==requestCode) {
            cpCircle.stopLoadingAnimation();
            bt_atOnce.setVisibility(View.GONE);
            tv_chaning.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // These steps run for every reply before the JSON check: both overlays are hidden, the
        // immediate re-measure button is hidden and the dial is finished.
        dismissLoading();
        dismissBlueLoading();
        bt_atOnce.setVisibility(View.GONE);
        cpCircle.finishLoading();
        // When JSON validation fails, only the save button is re-enabled, and only for the two
        // save steps. No list or state is changed.
        if (!JsonUtils.isJsonRight(response)) {
            if (BAO_CUN_DATA==requestCode || BAO_CUN_DATA_DATA==requestCode) {
                bt_baocun.setEnabled(true);
            }
            return;
        }

        switch (requestCode) {
            case SACE_WEIGHT_DATA://下载体重秤指定日期的体重报告

                try {
                    // The lists are emptied before parsing. If a key below is missing, the
                    // resulting exception jumps to the catch with the lists already empty but the
                    // adapter not yet notified.
                    mDatas.clear();
                    mKey.clear();
                    mValues.clear();
                    JSONObject jb2=new JSONObject(response);
                    bt_baocun.setVisibility(View.GONE);
                    bt_afresh.setVisibility(View.GONE);
                    tv_prompting.setVisibility(View.GONE);
                    tv_chaning.setVisibility(View.GONE);
                    cpCircle.stopLoadingAnimation();
                    JSONObject jb= jb2.getJSONObject("result_info");
                    JSONObject jb3=jb.getJSONObject("weightMap");
                    // The weight text in the dial comes from result_info.weightMap.value, read
                    // with org.json before the same response is parsed into HealthyReortBean.
                    dc_text.setText(jb3.getString("value"));
                    HealthyReortBean healthyReortBean = JsonParseUtil.parseObject(response,HealthyReortBean.class);
                    // Each of the seven report items is named for display and put into mKey if
                    // isStandard is "1", or into mValues otherwise. For example, with five
                    // standard items and two others, mDatas becomes the two others followed by the
                    // five, keySize is "5" and valusSize is "2".
                    if ("1".equals(healthyReortBean.result_info.subcutaneousFatMap.isStandard)) {
                        healthyReortBean.result_info.subcutaneousFatMap.name = "皮下脂肪率";
                        mKey.add(healthyReortBean.result_info.subcutaneousFatMap);
                    } else {
                        healthyReortBean.result_info.subcutaneousFatMap.name = "皮下脂肪率";
                        mValues.add(healthyReortBean.result_info.subcutaneousFatMap);
                    }
                    if ("1".equals(healthyReortBean.result_info.bodyMoistureMap.isStandard)) {
                        healthyReortBean.result_info.bodyMoistureMap.name = "体水分";
                        mKey.add(healthyReortBean.result_info.bodyMoistureMap);
                    } else {
                        healthyReortBean.result_info.bodyMoistureMap.name = "体水分";
                        mValues.add(healthyReortBean.result_info.bodyMoistureMap);
                    }

                    if ("1".equals(healthyReortBean.result_info.proteinMap.isStandard)) {
                        healthyReortBean.result_info.proteinMap.name = "蛋白质";
                        mKey.add(healthyReortBean.result_info.proteinMap);
                    } else {
                        healthyReortBean.result_info.proteinMap.name = "蛋白质";
                        mValues.add(healthyReortBean.result_info.proteinMap);
                    }
                    if ("1".equals(healthyReortBean.result_info.bmiMap.isStandard)) {
                        healthyReortBean.result_info.bmiMap.name = "BMI";
                        mKey.add(healthyReortBean.result_info.bmiMap);
                    } else {
                        healthyReortBean.result_info.bmiMap.name = "BMI";
                        mValues.add(healthyReortBean.result_info.bmiMap);
                    }
                    if ("1".equals(healthyReortBean.result_info.skeletalMuscleRateMap.isStandard)) {
                        healthyReortBean.result_info.skeletalMuscleRateMap.name = "骨骼肌率";
                        mKey.add(healthyReortBean.result_info.skeletalMuscleRateMap);
                    } else {
                        healthyReortBean.result_info.skeletalMuscleRateMap.name = "骨骼肌率";
                        mValues.add( healthyReortBean.result_info.skeletalMuscleRateMap);
                    }
                    if ("1".equals(healthyReortBean.result_info.bodyFatRateMap.isStandard)) {
                        healthyReortBean.result_info.bodyFatRateMap.name = "体脂率";
                        mKey.add( healthyReortBean.result_info.bodyFatRateMap);
                    } else {
                        healthyReortBean.result_info.bodyFatRateMap.name = "体脂率";
                        mValues.add(healthyReortBean.result_info.bodyFatRateMap);
                    }
                    if ("1".equals(healthyReortBean.result_info.visceralFatMap.isStandard)) {
                        healthyReortBean.result_info.visceralFatMap.name = "内脏脂肪等级";
                        mKey.add(healthyReortBean.result_info.visceralFatMap);
                    } else {
                        healthyReortBean.result_info.visceralFatMap.name = "内脏脂肪等级";
                        mValues.add(healthyReortBean.result_info.visceralFatMap);
                    }
                    // The order matters: mDatas holds the non-standard items first, and the
                    // adapter is told both counts.
                    mDatas.addAll(mValues);
                    mDatas.addAll(mKey);
                    adapter.setKeySize(""+mKey.size());
                    adapter.setValusSize(""+mValues.size());
                    adapter.setType("2");
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BAO_CUN_DATA://重新测量
                try {
                    // The first save step has succeeded, so the second is posted with
                    // BAO_CUN_DATA_DATA.
                    initBaoCun(BAO_CUN_DATA_DATA);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BAO_CUN_DATA_DATA://保存重新测量数据
                try {
                    // The reading is now saved, so the back handlers finish without asking. The
                    // re-measure button is offered again.
                    succeed=2;
                    bt_afresh.setVisibility(View.VISIBLE);
                    ToastUtils.show("保存数据成功");
                    bt_baocun.setVisibility(View.GONE);
                    bt_baocun.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case INSERT_DATA://保存数据

                try {
                    mDatas.clear();
                    mKey.clear();
                    mValues.clear();
                    // succeed becomes 3, which makes both back handlers ask before leaving. mType
                    // becomes 1, so a later disconnect also hides the save button.
                    succeed=3;
                    mType=1;
                    bt_baocun.setVisibility(View.VISIBLE);
                    bt_afresh.setVisibility(View.VISIBLE);
                    tv_prompting.setVisibility(View.GONE);
                    tv_chaning.setVisibility(View.GONE);
                    // The rest of this case repeats the SACE_WEIGHT_DATA parsing and partitioning
                    // over the same response fields.
                    JSONObject jb1=new JSONObject(response);
                    JSONObject jb=jb1.getJSONObject("result_info");
                    JSONObject jb3=jb.getJSONObject("weightMap");
                    dc_text.setText(jb3.getString("value"));
                    HealthyReortBean healthyReortBean = JsonParseUtil.parseObject(response,HealthyReortBean.class);
                    if ("1".equals( healthyReortBean.result_info.subcutaneousFatMap.isStandard)) {
                        healthyReortBean.result_info.subcutaneousFatMap.name = "皮下脂肪率";
                        mKey.add( healthyReortBean.result_info.subcutaneousFatMap);
                    } else {
                        healthyReortBean.result_info.subcutaneousFatMap.name = "皮下脂肪率";
                        mValues.add(healthyReortBean.result_info.subcutaneousFatMap);
                    }
                    if ("1".equals( healthyReortBean.result_info.bodyMoistureMap.isStandard)) {
                        healthyReortBean.result_info.bodyMoistureMap.name = "体水分";
                        mKey.add(healthyReortBean.result_info.bodyMoistureMap);
                    } else {
                        healthyReortBean.result_info.bodyMoistureMap.name = "体水分";
                        mValues.add( healthyReortBean.result_info.bodyMoistureMap);
                    }

                    if ("1".equals( healthyReortBean.result_info.proteinMap.isStandard)) {
                        healthyReortBean.result_info.proteinMap.name = "蛋白质";
                        mKey.add(healthyReortBean.result_info.proteinMap);
                    } else {
                        healthyReortBean.result_info.proteinMap.name = "蛋白质";
                        mValues.add(healthyReortBean.result_info.proteinMap);
                    }
                    if ("1".equals( healthyReortBean.result_info.bmiMap.isStandard)) {
                        healthyReortBean.result_info.bmiMap.name = "BMI";
                        mKey.add( healthyReortBean.result_info.bmiMap);
                    } else {
                        healthyReortBean.result_info.bmiMap.name = "BMI";
                        mValues.add(healthyReortBean.result_info.bmiMap);
                    }
                    if ("1".equals( healthyReortBean.result_info.skeletalMuscleRateMap.isStandard)) {
                        healthyReortBean.result_info.skeletalMuscleRateMap.name = "骨骼肌率";
                        mKey.add( healthyReortBean.result_info.skeletalMuscleRateMap);
                    } else {
                        healthyReortBean.result_info.skeletalMuscleRateMap.name = "骨骼肌率";
                        mValues.add( healthyReortBean.result_info.skeletalMuscleRateMap);
                    }
                    if ("1".equals(healthyReortBean.result_info.bodyFatRateMap.isStandard)) {
                        healthyReortBean.result_info.bodyFatRateMap.name = "体脂率";
                        mKey.add(healthyReortBean.result_info.bodyFatRateMap);
                    } else {
                        healthyReortBean.result_info.bodyFatRateMap.name = "体脂率";
                        mValues.add( healthyReortBean.result_info.bodyFatRateMap);
                    }
                    if ("1".equals(healthyReortBean.result_info.visceralFatMap.isStandard)) {
                        healthyReortBean.result_info.visceralFatMap.name = "内脏脂肪等级";
                        mKey.add( healthyReortBean.result_info.visceralFatMap);
                    } else {
                        healthyReortBean.result_info.visceralFatMap.name = "内脏脂肪等级";
                        mValues.add(healthyReortBean.result_info.visceralFatMap);
                    }
                    mDatas.addAll(mValues);
                    mDatas.addAll(mKey);
                    adapter.setKeySize(""+mKey.size());
                    adapter.setValusSize(""+mValues.size());
                    adapter.setType("2");
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Builds the same fields as insertDataHttp but with flag "2", and posts them under the request
     * code it is given. It does not call showLoading.
     */
    private void initBaoCun(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "2");
        params.put("datestamp", "" + System.currentTimeMillis());
        params.put("weight", "" + valus.get(0));
        params.put("bmi", valus.get(1));
        params.put("bodyFatRate", valus.get(2));
        params.put("bodyWater", valus.get(3));
        params.put("skinFatRate", valus.get(5));
        // gutFat and boneMuscleRate are added in the reverse order from insertDataHttp. Positions
        // 6 and 7 still map to the same names, so the parameters sent are identical.
        params.put("gutFat", valus.get(6));
        params.put("boneMuscleRate", valus.get(7));
        params.put("protein", valus.get(9));
        params.put("flag", "2");
        if ("隐形肥胖型".equals(valus.get(10))) {
            params.put("shape", "1");
        } else if ("运动不足型".equals(valus.get(10))) {
            params.put("shape", "2");
        } else if ("偏瘦型".equals(valus.get(10))) {
            params.put("shape", "3");
        } else if ("标准型".equals(valus.get(10))) {
            params.put("shape", "4");
        } else if ("偏瘦肌肉型".equals(valus.get(10))) {
            params.put("shape", "5");
        } else if ("肥胖型".equals(valus.get(10))) {
            params.put("shape", "6");
        } else if ("偏胖型".equals(valus.get(10))) {
            params.put("shape", "7");
        } else if ("标准肌肉型".equals(valus.get(10))) {
            params.put("shape", "8");
        } else if ("非常肌肉型".equals(valus.get(10))) {
            params.put("shape", "9");
        } else {
            params.put("shape", "4");
        }
        params.put("healthScore", valus.get(11));
        String url = "https://shop.example/weight/insertWeight";
        post(url, params, requestCode);
    }
    //保存重新测量值
    private void initHttpPreservation(int requestCode) {
        // Sends the same fields and shape mapping as initBaoCun to the remeasure endpoint. Its
        // reply under BAO_CUN_DATA triggers initBaoCun.
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "2");
        params.put("datestamp", "" + System.currentTimeMillis());
        params.put("weight", "" + valus.get(0));
        params.put("bmi", valus.get(1));
        params.put("bodyFatRate", valus.get(2));
        params.put("bodyWater", valus.get(3));
        params.put("skinFatRate", valus.get(5));
        params.put("gutFat", valus.get(6));
        params.put("boneMuscleRate", valus.get(7));
        params.put("protein", valus.get(9));
        params.put("flag", "2");
        if ("隐形肥胖型".equals(valus.get(10))) {
            params.put("shape", "1");
        } else if ("运动不足型".equals(valus.get(10))) {
            params.put("shape", "2");
        } else if ("偏瘦型".equals(valus.get(10))) {
            params.put("shape", "3");
        } else if ("标准型".equals(valus.get(10))) {
            params.put("shape", "4");
        } else if ("偏瘦肌肉型".equals(valus.get(10))) {
            params.put("shape", "5");
        } else if ("肥胖型".equals(valus.get(10))) {
            params.put("shape", "6");
        } else if ("偏胖型".equals(valus.get(10))) {
            params.put("shape", "7");
        } else if ("标准肌肉型".equals(valus.get(10))) {
            params.put("shape", "8");
        } else if ("非常肌肉型".equals(valus.get(10))) {
            params.put("shape", "9");
        } else {
            params.put("shape", "4");
        }
        params.put("healthScore", valus.get(11));
        String url = "https://shop.example/report/remeasure";
        post(url, params, requestCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing the panel only hides it. Bluetooth state is not rechecked.
            case R.id.iv_closed:
                rl_openBluetooth.setVisibility(View.GONE);
                break;
            case R.id.bt_bluetooth://设置系统蓝牙
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);//调用系统蓝牙设置页面
                // FLAG_ACTIVITY_NEW_TASK opens the system settings screen as a separate task.
                // startActivity is wrapped because it throws when no activity handles the action.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_afresh://重新测量
                // The prompt text is set while hidden and the save button is hidden. initBluetooth
                // then either scans, asks to enable Bluetooth, or toasts on a device without
                // Bluetooth.
                tv_prompting.setVisibility(View.GONE);
                bt_atOnce.setVisibility(View.GONE);
                bt_baocun.setVisibility(View.GONE);
                tv_prompting.setText("请光脚站在体脂秤上");
                tv_chaning.setVisibility(View.VISIBLE);
               initBluetooth();
                break;
            case R.id.bt_baocun://保存
                showLoading();
                // Saving takes two chained posts. This one goes to remeasure with BAO_CUN_DATA,
                // and its reply calls initBaoCun with BAO_CUN_DATA_DATA, whose reply sets succeed
                // to 2. The button stays disabled until that second reply succeeds or a step fails.
                initHttpPreservation(BAO_CUN_DATA);
                bt_baocun.setEnabled(false);
                break;
            case R.id.bt_atOnce://重新测量

                // Same restart as bt_afresh, except that the save button's visibility is left
                // unchanged.
                bt_atOnce.setVisibility(View.GONE);
                tv_prompting.setVisibility(View.GONE);
                tv_prompting.setText("请光脚站在体脂秤上");
                tv_chaning.setVisibility(View.VISIBLE);
                initBluetooth();

                break;
            case R.id.ivBack:
                // Only an uploaded but unsaved reading (succeed 3) asks for confirmation.
                // Confirming finishes the activity, and cancelling leaves everything as it was.
                if(3==succeed){
                    new DialogController().createDialog(mActivity, "测量数据未保存，确认退出？", "取消", "确认", new DialogController.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }else {
                    // This path does not stop the scan or disconnect itself; onPause and onDestroy
                    // do that as the activity finishes.
                    dismissBlueLoading();
                    finish();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Scanning stops and the scale disconnects before the dialog appears, so choosing cancel
        // keeps the screen open but the connection is already closed.
        dismissBlueLoading();
        if (qnBleApi != null) {
            qnBleApi.stopScan();
            qnBleApi.disconnectAll();
        }

        if(3==succeed){
            new DialogController().createDialog(mActivity, "测量数据未保存，确认退出？", "取消", "确认", new DialogController.OnDialogClickListener() {
                @Override
                public void onPositiveClick() {

                    finish();

                }

                @Override
                public void onNegativeClick() {

                }
            });
        }else {
            finish();
        }


    }

    public  void showBlueLoading() {
        // mBlueLoadingView is dereferenced here without a null check, so this must not be called
        // before initLoadingView.
        mBlueLoadingView.setVisibility(View.VISIBLE);
    }

    public  void dismissBlueLoading() {
        mBlueLoadingView.setVisibility(View.GONE);
    }

    private void initLoadingView() {
        // The null check keeps a second call from adding a second overlay.
        if (null == mBlueLoadingView) {
            mBlueLoadingView = View.inflate(this, R.layout.loading_layout, null);
            TextView tvLoading =  mBlueLoadingView.findViewById(R.id.tvLoading);
            tvLoading.setText("连接中...");
            AVLoadingIndicatorView loading = mBlueLoadingView.findViewById(R.id.loading);
            loading.show();
            // The overlay is added over the activity's content root, on top of the layout, and is
            // then only shown or hidden by visibility.
            ViewGroup contentView = findViewById(android.R.id.content);
            contentView.addView(mBlueLoadingView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A scan in progress is stopped when the screen leaves the foreground. A connected scale
        // stays connected until onDestroy or a back action disconnects it.
        if (qnBleApi != null && qnBleApi.isScanning()) {
            qnBleApi.stopScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops scanning and disconnects every device when the activity is destroyed, including
        // after finish from the back icon.
        if (qnBleApi != null) {
            qnBleApi.stopScan();
            qnBleApi.disconnectAll();
        }
    }


}
