/*
 * Screen for adding food or sport entries to one meal type on one record day, chosen by the "type"
 * and "recordDate" intent extras. A ViewPager holds a common list page and a custom list page
 * under a two-tab MagicIndicator. Search text typed or submitted makes the visible page reload its
 * data. Items picked on those pages arrive as AddFoodSportEvent messages over EventBus and collect
 * in mSubmitList, which drives the count badge. "Complete" stamps every collected item with the
 * type and a yyyyMMdd day, posts them as one JSON field, and closes with RESULT_OK once the
 * response passes the JSON check.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.FoodCommitBean;
import com.veldaza.shop_online.bean.event.AddFoodSportEvent;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.addfood.CustomFragment;
import com.veldaza.shop_online.fragment.addfood.NormalFragment;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyBoardUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the back, clear, camera, custom and complete views, and as the
 * touch listener for the search box.
 */
public class AddFoodActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {


    // 拍摄请求码
    private static final int CODE_START_PICTURE = 10;
    // 添加饮食请求
    private static final int CODE_ADD_FOOD = 100;

    @Bind(R.id.tvHint)
    TextView tvHint;
    @Bind(R.id.ivIconSearch)
    ImageView ivIconSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpAddFood)
    ViewPager vpAddFood;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvComplete)
    TextView tvComplete;
    @Bind(R.id.tvCompleteCount)
    TextView tvCompleteCount;
    @Bind(R.id.llAddCamera)
    LinearLayout llAddCamera;
    @Bind(R.id.llAddCustom)
    LinearLayout llAddCustom;

    /**
     * The order of these titles must match the order of the pages in fragments, because a tab's
     * index is used directly as the pager position.
     */
    private String[] mTitles = {"常见", "自定义"};
    private ArrayList<BaseFragment> fragments;
    private int mType;
    /**
     * Day of the record in epoch milliseconds. It defaults to 0 when the extra is absent, and it
     * is formatted on submit and compared with today after a successful post.
     */
    private long mRecordDate;
    private ArrayList<AddFoodSportEvent> mSubmitList;
    /**
     * The pattern yields an eight-digit day string. Because the format does not set a time zone,
     * SimpleDateFormat uses the device's default zone.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_food);
        ButterKnife.bind(this);
        // Registration is required for onMessageEvent to receive items. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The indicator is bound to vpAddFood here, before the adapter is set further down.
        initIndicator();
        // A missing "type" extra falls back to 1, so the title then shows the first case in
        // initTypeStatus.
        mType = getIntent().getIntExtra("type", 1);
        mRecordDate = getIntent().getLongExtra("recordDate", 0);
        initTypeStatus();
        ivBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        llAddCamera.setOnClickListener(this);
        llAddCustom.setOnClickListener(this);
        // The list must exist before setCompleteCount() runs below and before any event arrives,
        // or both would dereference null.
        mSubmitList = new ArrayList<>();
        fragments = new ArrayList<>();
        fragments.clear();
        // The index of each page matters: the search listeners cast fragments.get(0) to
        // NormalFragment and fragments.get(1) to CustomFragment.
        fragments.add(new NormalFragment());
        fragments.add(new CustomFragment());
        vpAddFood.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        setCompleteCount();
        ivClear.setOnClickListener(this);
        etSearch.setOnTouchListener(this);
        // Every text change, including the clear button setting empty text, shows the clear icon
        // only for non-empty text. It then resets the visible page to page 1 and asks it to
        // reload.
        etSearch.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
                if (vpAddFood.getCurrentItem() == 0) {
                    NormalFragment normalFragment = (NormalFragment) fragments.get(0);
                    normalFragment.pageNum = 1;
                    normalFragment.requestData(CODE_ADD_FOOD);
                } else if (vpAddFood.getCurrentItem() == 1) {
                    CustomFragment customFragment = (CustomFragment) fragments.get(1);
                    customFragment.pageNum = 1;
                    customFragment.requestData(CODE_ADD_FOOD);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘点击搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyBoardUtils.closeKeybord(etSearch, mActivity);
                    if (vpAddFood.getCurrentItem() == 0) {
                        NormalFragment normalFragment = (NormalFragment) fragments.get(0);
                        // Unlike the text-change path, this path shows the loading indicator and
                        // keeps pageNum as it is.
                        showLoading();
                        normalFragment.requestData(CODE_ADD_FOOD);
                    } else if (vpAddFood.getCurrentItem() == 1) {
                        CustomFragment customFragment = (CustomFragment) fragments.get(1);
                        showLoading();
                        customFragment.requestData(CODE_ADD_FOOD);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置标题状态
     */
    private void initTypeStatus() {
        // Only values 1 to 5 set a title. Any other type leaves whatever title the layout
        // supplies.
        switch (mType) {
            case 1:// 早餐
                tvTitle.setText("添加早餐");
                break;
            case 2:// 午餐
                tvTitle.setText("添加午餐");
                break;
            case 3:// 晚餐
                tvTitle.setText("添加晚餐");
                break;
            case 4:// 加餐
                tvTitle.setText("加餐");
                break;
            case 5:// 运动
                tvTitle.setText("添加运动");
                break;
            default:
                break;
        }
    }

    /**
     * 设置添加数量
     */
    private void setCompleteCount() {
        // The badge caps its text at "99+", so 150 items show "99+" and 7 show "7". With 0 items
        // the badge is hidden entirely.
        tvCompleteCount.setText(mSubmitList.size() > 99 ? "99+" : String.valueOf(mSubmitList.size()));
        tvCompleteCount.setVisibility(mSubmitList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置标题
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tabs across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView simplePagerTitleView = new IndicatorTextView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps the pager to the same index, relying on the order of
                        // mTitles matching the order of fragments.
                        vpAddFood.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links pager scroll and selection to the indicator, so swiping pages also moves the tab
        // highlight.
        ViewPagerHelper.bind(indicator, vpAddFood);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddFoodSportEvent event) {
        // Each event is appended with no duplicate check, so the same item sent twice is counted
        // and submitted twice.
        mSubmitList.add(event);
        setCompleteCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                etSearch.setText("");
                break;
            case R.id.llAddCamera:// 拍摄
                // Asks CameraActivity for at most one image; the result comes back in
                // onActivityResult under CODE_START_PICTURE.
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("type", CameraActivity.TYPE_IMG);
                intent.putExtra("maxSize", 1);
                startActivityForResult(intent, CODE_START_PICTURE);
                break;
            case R.id.llAddCustom:// 自定义
                startActivity(new Intent(this, AddCustomFoodActivity.class));
                break;
            case R.id.tvComplete:// 完成
                // Guards against submitting an empty list; the user gets a toast instead.
                if (mSubmitList.size() == 0) {
                    ToastUtils.show("没有添加食物");
                    return;
                }
                submitAdd();
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitAdd() {
        try {
            FoodCommitBean commitBean = new FoodCommitBean();
            commitBean.recordParam = new ArrayList<>();
            commitBean.recordParam.clear();
            // Mutates the collected events themselves, giving every item the same meal type and
            // the same day string from mRecordDate before it is added to the commit bean.
            for (AddFoodSportEvent temp : mSubmitList) {
                temp.type = String.valueOf(mType);
                temp.recordDate = mFormat.format(new Date(mRecordDate));
                commitBean.recordParam.add(temp);
            }

            HashMap<String, String> paramsMap = new HashMap<>();
            // The whole list travels as one JSON string under a single form key. The response
            // comes back to onPostResponse with CODE_ADD_FOOD.
            paramsMap.put("foodRecordList", JsonParseUtil.toJson(commitBean));
            showLoading();
            post("https://api.shop.example/foodRecord/addObject", paramsMap, CODE_ADD_FOOD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        // Loading is dismissed before the JSON check, so the indicator also goes away when the
        // result is rejected.
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) {
            return;
        }
        switch (code) {
            case CODE_ADD_FOOD:
                // The string event is posted only when the record day falls on the current day;
                // records for other days only set the result.
                if (TimeUtils.isSameDay(new Date(), new Date(mRecordDate))) {
                    // 发出一条消息
                    EventBus.getDefault().post("event_record_today_food");
                }
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_START_PICTURE:// 拍照返回
                if (data != null) {
                    ArrayList<String> imgUrl = data.getStringArrayListExtra("imgList");
                    // Only the first returned image path is forwarded, together with the current
                    // meal type. The record date is not passed on.
                    if (imgUrl != null && imgUrl.size() > 0) {
                        Intent intent = new Intent(this, AddCameraFoodActivity.class);
                        intent.putExtra("imgUrl", imgUrl.get(0));
                        intent.putExtra("type", mType);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the search box swaps the hint text for the search icon and a hint, then opens
        // the keyboard. Returning false lets the EditText still handle the touch itself.
        if (v.getId() == R.id.etSearch) {
            tvHint.setVisibility(View.GONE);
            ivIconSearch.setVisibility(View.VISIBLE);
            etSearch.setHint("搜索");
            KeyBoardUtils.openKeybord(etSearch, this);
        }
        return false;
    }

    public String getSearchKey() {
        // etSearch is null before binding and after the binder's unbind(), so this returns an
        // empty string in those states instead of throwing.
        if (etSearch == null) {
            return "";
        }
        return etSearch.getText().toString();
    }
}
