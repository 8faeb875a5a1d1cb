/*
 * Runs the screen where a user picks sports for one day's record and submits them all at once. Two
 * fragments in a ViewPager, switched through a tab indicator, list the sports. Each pick arrives
 * as an AddFoodSportEvent over EventBus and is queued in mSubmitList, whose size drives the count
 * badge. Typing in the search box or pressing its search key makes the visible page's fragment
 * reload, and getSearchKey exposes the query text. On completion the queued events are stamped
 * with a type and date and serialized into one POST, and a valid response closes the screen with
 * RESULT_OK.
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
import com.veldaza.shop_online.fragment.addsport.SportCustomFragment;
import com.veldaza.shop_online.fragment.addsport.SportNormalFragment;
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
 * 添加运动
 */
public class AddSportsActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {


    /**
     * Filled by ButterKnife.bind in initView; these fields stay null until then.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvComplete)
    TextView tvComplete;
    @Bind(R.id.tvCompleteCount)
    TextView tvCompleteCount;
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
    @Bind(R.id.vpAddSport)
    ViewPager vpAddSport;
    @Bind(R.id.llAddCustom)
    LinearLayout llAddCustom;


    /**
     * The fixed pattern and locale mean the record date is always sent as eight digits, year then
     * month then day.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    /**
     * Tab titles; their count sets how many tabs the indicator shows, and their order matches the
     * fragment list: index 0 is SportNormalFragment, index 1 is SportCustomFragment.
     */
    private String[] mTitles = {"常见","自定义"};
    //保存添加运动的list
    private ArrayList<AddFoodSportEvent> mSubmitList;
    //各页面的fragment
    private ArrayList<BaseFragment> fragments;
    //传过来的时间
    private long mRecordDate;
    //处理添加请求
    private static final int CODE_ADD_SPORT = 100;

    //数据流提交数据需要运动为5等
    private int mType = 5;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_sports);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without it onMessageEvent never receives picks.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initIndicator();

        //接收传过来的时间
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which submitAdd would format as the epoch day.
        mRecordDate = intent.getLongExtra("recordDate",0);

        //处理事件
        ivBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        llAddCustom.setOnClickListener(this);

        // The queue starts empty each time the screen is created; picks are not restored from
        // savedInstanceState.
        mSubmitList = new ArrayList<>();
        fragments = new ArrayList<>();
        fragments.clear();
        // Position matters: both search handlers below cast fragments.get(0) to
        // SportNormalFragment and fragments.get(1) to SportCustomFragment.
        fragments.add(new SportNormalFragment());
        fragments.add(new SportCustomFragment());
        vpAddSport.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        // Called once with the empty list, so the badge starts hidden.
        setCompleteCount();

        ivClear.setOnClickListener(this);
        etSearch.setOnTouchListener(this);
        etSearch.addTextChangedListener(new OnTextChangedListener() {
            // Every change, including clearing through ivClear, reloads only the visible page;
            // unlike the search key, no loading indicator is shown.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                //搜索框字符发生改变的时候，执行该方法
                ivClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
                //当搜索框里面有字符串时，会自动刷新，不需要点击搜索框的事件
                if (vpAddSport.getCurrentItem() == 0) {
                    ((SportNormalFragment) fragments.get(0)).requestData(CODE_ADD_SPORT);
                } else if (vpAddSport.getCurrentItem() == 1) {
                    ((SportCustomFragment) fragments.get(1)).requestData(CODE_ADD_SPORT);
                }
            }
        });
        //键盘搜索键事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for plain IME actions, hence the null check before reading the
                // key code; returning true consumes the action so default handling does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyBoardUtils.closeKeybord(etSearch, mActivity);
                    if (vpAddSport.getCurrentItem() == 0) {
                        SportNormalFragment normalFragment = ((SportNormalFragment) fragments.get(0));
                        showLoading();
                        normalFragment.requestData(CODE_ADD_SPORT);
                    } else if (vpAddSport.getCurrentItem() == 1) {
                        SportCustomFragment customFragment = ((SportCustomFragment) fragments.get(1));
                        showLoading();
                        customFragment.requestData(CODE_ADD_SPORT);
                    }
                    return true;
                }
                return false;
            }
        });
    }
    //有运动的时候显示
    private void setCompleteCount() {
        // For example, 120 queued picks show "99+", 7 show "7", and 0 hides the badge.
        tvCompleteCount.setText(mSubmitList.size() > 99 ? "99+" : String.valueOf(mSubmitList.size()));
        tvCompleteCount.setVisibility(mSubmitList.size() == 0 ? View.GONE : View.VISIBLE);
    }
    //初始化指示器
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the two titles across the full width of the indicator.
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
                        // Tapping a title moves the pager; ViewPagerHelper.bind in initIndicator
                        // makes the indicator follow swipes in the other direction.
                        vpAddSport.setCurrentItem(index);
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
        ViewPagerHelper.bind(indicator, vpAddSport);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the finished activity and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }
    //当有添加时的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddFoodSportEvent event) {
        // Every event is appended as is, so the same sport picked twice is queued twice;
        // main-thread delivery lets the badge be updated directly.
        mSubmitList.add(event);
        //这里得到每条运动的数据
        setCompleteCount();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvComplete:
                // An empty queue only shows a toast and sends nothing.
                if (mSubmitList.size() == 0) {
                    ToastUtils.show("没有添加运动");
                    return;
                }else {
                    submitAdd();
                }
                break;
            case R.id.llAddCustom:
                //跳转到添加自定义运动
                startActivity(new Intent(AddSportsActivity.this,AddCustomSportActivity.class));
                break;
            case R.id.ivClear:
                etSearch.setText("");
                break;
        }
    }
    /**
     * Returns "" instead of failing when etSearch has not been bound.
     */
    public String getSearchKey() {
        if (etSearch == null) {
            return "";
        } else {
            return etSearch.getText().toString();
        }
    }
    private void submitAdd() {
        try {
            FoodCommitBean foodCommitBean = new FoodCommitBean();
            foodCommitBean.recordParam = new ArrayList<>();
            foodCommitBean.recordParam.clear();
            for (AddFoodSportEvent addFoodSportEvent : mSubmitList) {
                // Each queued event object is changed in place, so the list keeps the stamped
                // values even if the request later fails.
                addFoodSportEvent.type = String.valueOf(mType);
                // Every entry gets the same date: the recordDate extra formatted by mFormat.
                addFoodSportEvent.recordDate = mFormat.format(new Date(mRecordDate));
                foodCommitBean.recordParam.add(addFoodSportEvent);
            }
            HashMap<String, String> params = new HashMap<>();
            //运动记录以 foodRecordList 传过去
            params.put("foodRecordList", JsonParseUtil.toJson(foodCommitBean));
            showLoading();
            // The request code routes the response to the CODE_ADD_SPORT case in onPostResponse.
            post("https://api.shop.example/foodRecord/addObject",params,CODE_ADD_SPORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        // Dismissed before validation, so the loading indicator clears even when the result is
        // rejected.
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) {
            return;
        }
        switch (code) {
            case CODE_ADD_SPORT:
                // Listeners of today's sport record are notified only when the submitted date is
                // the current day; for any other date the screen just returns its result.
                if (TimeUtils.isSameDay(new Date(), new Date(mRecordDate))) {
                    EventBus.getDefault().post("event_record_today_sport");
                }
                setResult(RESULT_OK);
                finish();
                break;


        }

    }
    //搜索框弹起处理事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.etSearch:
                // A touch swaps the placeholder hint for the search icon and an inline hint, then
                // opens the keyboard.
                tvHint.setVisibility(View.GONE);
                ivIconSearch.setVisibility(View.VISIBLE);
                etSearch.setHint("搜索");
                KeyBoardUtils.openKeybord(etSearch, this);
                break;
        }
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor.
        return false;
    }
}
