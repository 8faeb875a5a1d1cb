/*
 * Shows card details as swipeable pages, one LeYouDetailFragment per list item. The list sits in
 * the static mList, which setPagerList can fill before launch. initData keeps that list only for a
 * scrollable type; otherwise it builds a one-item list from the card in the intent. Each instance
 * keeps its own list in pagerList so that, when instances are stacked, onResume restores the
 * shared static and onDestroy releases it only if it is still its own. setUpNextPagerIfNeeded
 * grows the list one page at a time from the last page.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.fragment.LeYouDetailFragment;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeYouDetailActivity extends BaseActivity {

    @Bind(R.id.vpDetail)
    ViewPager vpDetail;
    @Bind(R.id.ivMoreAnim)
    ImageView ivMoreAnim;
    @Bind(R.id.rlAnim)
    RelativeLayout rlAnim;

    private String type;
    private String topicId;
    private String anotherId;

    /**
     * 列表集合,当作垮页面数据加载基础
     */
    private static ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mList;
    // 本页面使用的列表
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> pagerList;
    // 是否为热门，否则是最新
    private boolean isReMen;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_le_you_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        String cardId = intent.getStringExtra("cardId");
        String mediaType = intent.getStringExtra("mediaType");
        // Stores the scroll target from the extra's cardId, before a launch Uri below can replace
        // cardId.
        if (intent.getBooleanExtra("isPingLun", false)) {
            SpUtils.getInstance().put("scrollId", cardId, true);
        }
        // A launch Uri overrides mediaType and cardId with its query parameters; the other fields
        // still come from extras.
        Uri data = getIntent().getData();
        if (data != null) {
            mediaType = data.getQueryParameter("mediaType");
            cardId = data.getQueryParameter("cardId");
        }
        type = intent.getStringExtra("type");
        topicId = intent.getStringExtra("topicId");
        anotherId = intent.getStringExtra("anotherId");
        isReMen = intent.getBooleanExtra("isReMen", false);
        // A non-scrollable type discards any shared list, so the fallback below shows just this
        // card.
        if (!canScroll()) {
            mList = null;
        }
        initAnim();
        if (mList == null || mList.size() == 0) {
            mList = new ArrayList<>();
            mList.clear();
            AnswerFragmentBean.ResultInfoBean.ListBean listBean = new AnswerFragmentBean.ResultInfoBean.ListBean();
            listBean.cardId = cardId;
            listBean.mediaType = mediaType;
            mList.add(listBean);
        }
        // Remembers which list this instance shows, so onResume and onDestroy can tell whether
        // another instance has replaced the static mList.
        pagerList = mList;
        vpDetail.setAdapter(new LeYouPagerAdapter(getSupportFragmentManager()));
        // 根据cardId获取指向该Fragment的postition
        int currentPosition = getCurrentPosition(cardId);
        // If cardId is not in the list, getCurrentPosition gives -1 and ViewPager clamps it to the
        // first page.
        vpDetail.setCurrentItem(currentPosition);
    }

    /**
     * Shows the swipe hint only for a scrollable type, until the user once lifts a finger on it;
     * that saves has_scroll for later launches. Returning true consumes every touch, so the pager
     * underneath cannot be swiped while the hint is up.
     */
    private void initAnim() {
        if (!canScroll() || SpUtils.getInstance().getBoolean("has_scroll")) {
            rlAnim.setVisibility(View.GONE);
            return;
        }
        rlAnim.setVisibility(View.VISIBLE);
        ImageLoader.displayDrawableGif(ivMoreAnim, R.drawable.moregif);
        rlAnim.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SpUtils.getInstance().put("has_scroll", true);
                    rlAnim.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    private int getCurrentPosition(String cardId) {
        // 列表为空或未找到时返回 -1
        if (mList == null || mList.size() == 0) {
            return -1;
        }
        int currentPosition = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(cardId, mList.get(i).cardId)) {
                currentPosition = i;
                break;
            }
        }
        return currentPosition;
    }

    /**
     * Appends one page only while the last item is showing. With three items and item 2 showing, a
     * call adds a fourth; from item 0 or 1, or with an empty card id or a non-scrollable type,
     * nothing changes.
     */
    public void setUpNextPagerIfNeeded(String currentCardId, String mediaType, String sortTime, String createTime) {
        if (!canScroll()) {
            return;
        }
        if (StringUtils.isEmpty(currentCardId)) {
            return;
        }
        if (vpDetail.getCurrentItem() == mList.size() - 1) {
            AnswerFragmentBean.ResultInfoBean.ListBean listBean = new AnswerFragmentBean.ResultInfoBean.ListBean();
            listBean.cardId = currentCardId;
            listBean.mediaType = mediaType;
            listBean.sortTime = sortTime;
            listBean.createTime = createTime;
            mList.add(listBean);
            PagerAdapter adapter = vpDetail.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private class LeYouPagerAdapter extends FragmentPagerAdapter {

        LeYouPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createDetailFragment(mList.get(position));
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * POSITION_NONE makes the pager re-evaluate every page on notifyDataSetChanged, so
         * appended or restored items are picked up.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    private LeYouDetailFragment createDetailFragment(AnswerFragmentBean.ResultInfoBean.ListBean listBean) {
        String createTime;
        if (isReMen) {
            createTime = listBean.sortTime;
        } else {
            createTime = listBean.createTime;
        }
        return LeYouDetailFragment.newInstance(listBean.mediaType, listBean.cardId, type, topicId, anotherId, createTime);
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    /**
     * True only for the type strings "0" to "5" and "7" to "11"; null, empty, "6" or any other
     * value disables paging.
     */
    private boolean canScroll() {
        List<String> types = Arrays.asList("0", "1", "2", "3", "4", "5", "7", "8", "9", "10", "11");
        return !StringUtils.isEmpty(type) && types.contains(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another instance or setPagerList may have repointed the static while this one was
        // hidden; this puts this instance's list back and redraws.
        if (pagerList != null && mList != pagerList) {
            mList = pagerList;
            PagerAdapter adapter = vpDetail.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁时，将滑动集合置为null
        if (mList == pagerList) {
            mList = null;
        }
    }

    /**
     * Takes effect at the next instance's initData, which keeps the list only for a scrollable
     * type.
     */
    public static void setPagerList(ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> list) {
        mList = list;
    }
}
