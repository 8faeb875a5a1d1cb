/*
 * Lets the user pick a store from a list page and, outside technician mode, a map page, switched
 * by a radio group over a ViewPager. The search field's editor action and the location button both
 * act on the first page, which is always the list fragment. Public getters expose the search text
 * and the two mode flags read from the intent. The activity registers with EventBus in initView,
 * unregisters in onDestroy, and closes itself when it receives the "CHANGE_TECHNICIAN_SUCCESS"
 * message.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.mendian.ListFragment;
import com.veldaza.shop_online.fragment.mendian.MapFragment;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.KeyBoardUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择门店 地图列表两个Item
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.rbList)
    RadioButton rbList;
    @Bind(R.id.rbMap)
    RadioButton rbMap;
    @Bind(R.id.rgMenDian)
    RadioGroup rgMenDian;
    @Bind(R.id.tvHint)
    TextView tvHint;
    @Bind(R.id.ivIconSearch)
    ImageView ivIconSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.ivLocation)
    ImageView ivLocation;
    @Bind(R.id.vpMenDian)
    ViewPager vpMenDian;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.rlTitle)
    RelativeLayout rlTitle;
    @Bind(R.id.titleView)
    TitleView titleView;

    private boolean isSelectStore; //是否选择门店
    private boolean isSelectTechnician; //是否选择技师
    /**
     * Index 0 always holds a ListFragment; a MapFragment is added at index 1 only when not
     * selecting a technician.
     */
    private ArrayList<BaseFragment> fragments;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        // Registering here pairs with the unregister in onDestroy; without it onMessageEvent never
        // receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isSelectStore = getIntent().getBooleanExtra("isSelectStore", false);
        isSelectTechnician = getIntent().getBooleanExtra("isSelectTechnician", false);
        // The two title bars are mutually exclusive: technician mode shows titleView and hides
        // rlTitle, while every other mode does the reverse.
        titleView.setVisibility(isSelectTechnician ? View.VISIBLE : View.GONE);
        rlTitle.setVisibility(isSelectTechnician ? View.GONE : View.VISIBLE);
        ivBack.setOnClickListener(this);
        etSearch.setOnTouchListener(this);
        etSearch.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The clear button is shown only while the field holds at least one character, so
                // clearing the text hides it again.
                ivClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or an Enter key counts; event is null for plain IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    KeyBoardUtils.closeKeybord(etSearch, mActivity);
                    // Search always goes to the first page, even while the map page is showing.
                    BaseFragment baseFragment = fragments.get(0);
                    if (baseFragment instanceof ListFragment) {
                        ListFragment listFragment = (ListFragment) baseFragment;
                        listFragment.startSearch();
                    }
                    // Returning true consumes the action so the editor does not also handle it.
                    return true;
                }
                return false;
            }
        });
        ivClear.setOnClickListener(this);
        fragments = new ArrayList<>();
        fragments.add(new ListFragment());
        if (!isSelectTechnician) fragments.add(new MapFragment());
        vpMenDian.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        rgMenDian.setOnCheckedChangeListener(this);
        // The listener is set before check, so this call goes through onCheckedChanged and opens
        // page 0 without animation.
        rgMenDian.check(R.id.rbList);
        ivLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivLocation:
                reloadLocation();
                break;
            case R.id.ivClear:
                etSearch.setText("");
                break;
        }
    }

    private void reloadLocation() {
        // Pivots at 0.5 of the view's own width and height, so the icon spins one full turn about
        // its centre over 2000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        ivLocation.startAnimation(rotateAnimation);
        // The cast relies on index 0 always holding the ListFragment, in both modes.
        ListFragment listFragment = (ListFragment) fragments.get(0);
        listFragment.getLocation();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false below lets the EditText still handle the touch, so focus and cursor
        // placement still work.
        if (v.getId() == R.id.etSearch) {
            tvHint.setVisibility(View.GONE);
            ivIconSearch.setVisibility(View.VISIBLE);
            etSearch.setHint("搜索");
            KeyBoardUtils.openKeybord(etSearch, this);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the keyboard when the screen leaves the foreground keeps it from staying open
        // over the next screen.
        KeyBoardUtils.closeKeybord(etSearch, this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any id other than rbList maps to page 1; with a single page in technician mode,
        // ViewPager clamps that index to 0.
        int current = checkedId == R.id.rbList ? 0 : 1;
        vpMenDian.setCurrentItem(current, false);
    }

    public String getSearchWord() {
        return etSearch.getText().toString();
    }

    public boolean isSelectStore() {
        return isSelectStore;
    }

    public boolean isSelectTechnician() {
        return isSelectTechnician;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only this exact string closes the screen; any other string posted on the bus is ignored.
        if ("CHANGE_TECHNICIAN_SUCCESS".equals(event)) {
            finish();
        }
    }
}
