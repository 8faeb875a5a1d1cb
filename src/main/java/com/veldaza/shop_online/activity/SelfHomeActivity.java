/*
 * Shows the current user's own home page: a header with name, avatar, gender icon and optional hat
 * and label badges, above a two-page pager whose tab titles carry counts. initData reads the badge
 * keys from the launching intent, builds the tab strip, fills the pager and asks the server for
 * counts. onResume refreshes the header from the stored user each time the page comes back. The
 * tab labels live in mTitles; onPostResponse and refreshDynamicCount rewrite entries there and
 * then tell the navigator to redraw, because the strip reads its labels from that array.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.selfhome.SelfDynamicFragment;
import com.veldaza.shop_online.fragment.selfhome.SelfReplyFragment;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LabelUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.SelfHomeIndicatorTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;

import org.json.JSONObject;

public class SelfHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab labels indexed by page. Entry 0 belongs to SelfDynamicFragment and is rewritten by
     * refreshDynamicCount; entry 1 belongs to the reply fragment and is rewritten from the count
     * response. The array length sets the tab count, so it must match the number of fragments.
     */
    private String[] mTitles = {"动态 0", "回复 0"};
    private CommonNavigator mCommonNavigator;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.vTitleLine)
    View vTitleLine;
    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpSelfHome)
    ViewPager vpSelfHome;
    private ArrayList<BaseFragment> fragments;
    @Bind(R.id.ivGender)
    ImageView ivGender;
    @Bind(R.id.ivHat)
    ImageView ivHat;
    @Bind(R.id.ivLabel)
    ImageView ivLabel;
    private String honorPic;
    private String reduceWeightStar;
    /**
     * Request id passed to post and matched in onPostResponse to recognise the count reply.
     */
    private static final int CODE_USER_INFO_COUNT = 20;

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_home);
        ButterKnife.bind(this);
        // On API 19 and above, the vState view is given the status bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Either extra may be absent and read as null. onResume hands both to LabelUtils, and a
        // result of 0 hides the matching badge.
        honorPic = getIntent().getStringExtra("honorPic");
        reduceWeightStar = getIntent().getStringExtra("reduceWeightStar");
        // Runs before the pager gets its adapter; the tab strip takes its count from mTitles, not
        // from the pager.
        initIndicator();
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(new SelfDynamicFragment());
        // Page 0 is SelfDynamicFragment and page 1 the reply list, matching the indexes in mTitles
        // and the title click handlers.
        fragments.add(SelfReplyFragment.newInstance(SelfReplyFragment.TYPE_PING_LUN));
        vpSelfHome.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Sent once per creation, so the second title keeps its old count until the response
        // arrives.
        requestCount();
    }

    private void requestCount() {
        post("https://api.example/resourceComment/userInfoCount", null, CODE_USER_INFO_COUNT);
    }

    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        mCommonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colors are both white, so text color does not mark the
                // selected tab.
                SelfHomeIndicatorTextView titleView = new SelfHomeIndicatorTextView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                titleView.setNormalColor(0xffffffff);
                titleView.setSelectedColor(0xffffffff);
                titleView.setText(mTitles[index]);
                // index is captured for each title, so tapping the second title selects page 1.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpSelfHome.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(0xffffffff);
                // With a line height of zero no base line is drawn, leaving only the triangle
                // under the selected tab.
                indicator.setLineHeight(0);
                return indicator;
            }

        };

        mCommonNavigator.setAdapter(adapter);
        indicator.setNavigator(mCommonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the triangle
        // follows swipes.
        ViewPagerHelper.bind(indicator, vpSelfHome);
    }

    @Override
    public void onClick(View v) {
        // Only ivBack and tvEdit register this listener; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.ivBack://退出该页面
                finish();
                break;
            case R.id.tvEdit://进入编辑页面
                startActivity(new Intent(mActivity, AccountManagementActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no user, the name shows the logged-out text and ImageLoader is given "error" with
        // head70 as the default drawable. Otherwise nick_name and img_url come from sp, with ""
        // when missing.
        tvName.setText(UserUtils.getUser() == null ? "未登录" : sp.getString("nick_name", ""));
        ImageLoader.display(ivPhoto, UserUtils.getUser() == null ? "error" : sp.getString("img_url", ""), R.drawable.head70);
        // The woman icon appears only when a user exists and result_info.gender is "2". A missing
        // user or any other value, for example "1", shows the man icon.
        ivGender.setImageResource(UserUtils.getUser() == null || !"2".equals(UserUtils.getUser().result_info.gender) ? R.drawable.man : R.drawable.woman);
        ivHat.setImageResource(LabelUtils.getHatImgRes(honorPic));
        // A resource id of 0 means no badge, so the view is hidden rather than left empty.
        ivHat.setVisibility(LabelUtils.getHatImgRes(honorPic) == 0 ? View.GONE : View.VISIBLE);
        ivLabel.setImageResource(LabelUtils.getLabelImgRes(reduceWeightStar));
        ivLabel.setVisibility(LabelUtils.getLabelImgRes(reduceWeightStar) == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPostResponse(String content, int id) {
        super.onPostResponse(content, id);
        // Responses rejected by JsonUtils.isJsonRight are dropped before the id is examined.
        if (!JsonUtils.isJsonRight(content))
            return;
        switch (id) {
            case CODE_USER_INFO_COUNT:
                try {
                    JSONObject json = new JSONObject(content);
                    JSONObject object = json.optJSONObject("result_info");
                    object.optInt("cardCount");
                    // optInt gives 0 when the key is missing. For example, commentCount 12 turns
                    // the second title into "回复 12".
                    int commentCount = object.optInt("commentCount");
                    mTitles[1] = "回复 " + commentCount;
                    // Rebuilds the title views so the new label shows. If parsing throws, the
                    // error is printed and the second title keeps its previous text.
                    mCommonNavigator.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Takes the raw count as a string and runs it through StringUtils.formatNumber before setting
     * the first title, then redraws the strip. It relies on initIndicator having run; before that,
     * mCommonNavigator is null.
     */
    public void refreshDynamicCount(String count) {
        String format = StringUtils.formatNumber(count);
        mTitles[0] = "动态 " + format;
        mCommonNavigator.notifyDataSetChanged();
    }
}
