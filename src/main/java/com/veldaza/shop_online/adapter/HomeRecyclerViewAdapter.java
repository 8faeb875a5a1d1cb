/*
 * Turns one mixed list of BaseHomeBean items into the rows of the home, store-detail and
 * technician-detail screens. Each item's itemType picks a holder and layout in onCreateViewHolder.
 * onBindViewHolder then dispatches on the holder's class and casts the item at the holder's
 * position to the bean class that holder expects, so types and bean classes must agree. In a
 * GridLayoutManager, product and technician rows share a line while other types fill it. The
 * banners field is rebuilt by each store-detail bind and read later by the banner click and page
 * indicator.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.AllEvaluateActivity;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.activity.ChoiceAdviserActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.StoreActivity;
import com.veldaza.shop_online.activity.StoreDetailsActivity;
import com.veldaza.shop_online.activity.TechnicianDetailActivity;
import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.StoreBean;
import com.veldaza.shop_online.bean.StoreDetailBean;
import com.veldaza.shop_online.bean.TechnicianBean;
import com.veldaza.shop_online.bean.TechnicianDetailBean;
import com.veldaza.shop_online.holder.HomeProductHolder;
import com.veldaza.shop_online.holder.HomeTechnicianHolder;
import com.veldaza.shop_online.holder.SimpleHolder;
import com.veldaza.shop_online.holder.StoreDetailHolder;
import com.veldaza.shop_online.holder.TechnicianDetailHolder;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.PhoneUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CenterImageSpan;
import com.veldaza.shop_online.view.RatingView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 主页RecyclerView
 */
public class HomeRecyclerViewAdapter extends RecyclerView.Adapter implements OnItemClickListener {

    /**
     * Serves as the context for inflating, image sizing and login checks, and as the starter of
     * every intent this adapter sends.
     */
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * The caller's list is held by reference and not copied. Item count, view types, span lookup
     * and binding all read it, so the caller must notify the adapter after changing it.
     */
    private ArrayList<BaseHomeBean> mList;
    /**
     * hasReset, isInReset and resetText are read only when the technician detail head is bound. A
     * change shows on that row's next bind.
     */
    private boolean hasReset;
    private boolean isInReset;
    private String resetText;
    /**
     * Image URLs of the store-detail banner, replaced on every store-detail bind. The page
     * indicator and onItemClick read it later, so they use the list from the most recent such
     * bind.
     */
    private ArrayList<String> banners;

    /**
     * The inflater is built once from the activity and used for the layouts that are inflated
     * against the parent.
     */
    public HomeRecyclerViewAdapter(Activity mActivity, ArrayList<BaseHomeBean> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
        mInflater = LayoutInflater.from(mActivity);
    }

    public void setHasReset(boolean hasReset) {
        this.hasReset = hasReset;
    }

    public void isInReset(boolean isInReset) {
        this.isInReset = isInReset;
    }

    public void setResetText(String resetText) {
        this.resetText = resetText;
    }

    /**
     * Maps each itemType to a holder and layout; a type not listed leaves holder null and returns
     * it. Layouts inflated through mInflater with parent and false get layout params from the
     * RecyclerView without being attached to it; the rest go through UIUtils.inflate.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case BaseHomeBean.TYPE_TOP:
                View top = UIUtils.inflate(R.layout.home_top_layout);
                holder = new SimpleHolder(top);
                break;
            case BaseHomeBean.TYPE_RECOMMEND:
                View evaluateTitle = UIUtils.inflate(R.layout.type_recommend_layout);
                holder = new SimpleHolder(evaluateTitle);
                break;
            case BaseHomeBean.TYPE_BOUTIQUE:
                View productTitle = UIUtils.inflate(R.layout.home_boutique_layout);
                holder = new SimpleHolder(productTitle);
                break;
            case BaseHomeBean.TYPE_PRODUCT:
                View product = UIUtils.inflate(R.layout.home_product_layout);
                holder = new HomeProductHolder(product, mActivity);
                break;
            case BaseHomeBean.TYPE_ADDRESS_CLOSE:
                holder = new OpenLocationHolder(UIUtils.inflate(R.layout.home_address_close_layout));
                break;
            case BaseHomeBean.TYPE_SEE_MORE:
                holder = new SeeMoreHolder(mInflater.inflate(R.layout.home_see_more_layout, parent, false));
                break;
            case BaseHomeBean.TYPE_TECHNICIAN_TITLE:
                holder = new SimpleHolder(mInflater.inflate(R.layout.item_type_technician_title, parent, false));
                break;
            case BaseHomeBean.TYPE_TECHNICIAN:
                holder = new HomeTechnicianHolder(mInflater.inflate(R.layout.item_type_technician, parent, false));
                break;
            // TYPE_NEAR_STORE and TYPE_STORE share HomeStoreHolder but inflate different layouts,
            // so both layouts must hold every id the holder binds.
            case BaseHomeBean.TYPE_NEAR_STORE:
                holder = new HomeStoreHolder(mInflater.inflate(R.layout.item_type_near_store_layout, parent, false));
                break;
            case BaseHomeBean.TYPE_STORE:
                holder = new HomeStoreHolder(mInflater.inflate(R.layout.item_shou_cang_store_layout, parent, false));
                break;
            case BaseHomeBean.TYPE_FOOT:
                holder = new SimpleHolder(UIUtils.inflate(R.layout.home_footer_layout));
                break;
            case BaseHomeBean.TYPE_TECHNICIAN_DETAIL_HEAD:
                holder = new TechnicianDetailHolder(mInflater.inflate(R.layout.technician_detail_head_layout, parent, false), mActivity);
                break;
            case BaseHomeBean.TYPE_STORE_DETAIL_HEAD:
                holder = new StoreDetailHolder(mInflater.inflate(R.layout.store_detail_head_layout, parent, false), mActivity);
                break;
        }
        return holder;
    }

    /**
     * Reads the item at holder.getLayoutPosition() rather than the position argument, and casts it
     * to the bean class tied to the holder's type. A bean of another class at that position throws
     * ClassCastException. Only the product branch checks the bean class before casting.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BaseHomeBean baseBean = null;
        if (holder instanceof StoreDetailHolder) {
            final StoreDetailHolder storeDetailHolder = (StoreDetailHolder) holder;
            // The cast requires a store-detail bean at this position. The service section under
            // the head is shown only when the list holds more than this one head item.
            final StoreDetailBean.ResultInfoBean storeDetailBean = (StoreDetailBean.ResultInfoBean) mList.get(holder.getLayoutPosition());
            // 为我服务
            storeDetailHolder.llMyService.setVisibility(mList.size() > 1 ? View.VISIBLE : View.GONE);

            // What follows fills the head: banner, rest time, rating, counts, phone, address,
            // intro, up to five technicians and up to five reviews.
            storeDetailHolder.tvStoreName.setText(storeDetailBean.deptName);

            //轮播图
            banners = new ArrayList<>();
            // Collects the image URLs in deptImgs order. A null or empty list leaves banners
            // empty.
            if (storeDetailBean.deptImgs != null && storeDetailBean.deptImgs.size() > 0) {
                for (StoreDetailBean.ResultInfoBean.DeptImgsBean deptImgsBean : storeDetailBean.deptImgs) {
                    banners.add(deptImgsBean.url);
                }
            }

            storeDetailHolder.tvIndicator.setText("1/" + banners.size());
            // With two or more images the banner loops and turns every 5000 ms. With one image or
            // none it does not loop.
            if (banners.size() > 1) {
                storeDetailHolder.vpBanner.setCanLoop(true);
                storeDetailHolder.vpBanner.startTurning(5000);
            } else {
                storeDetailHolder.vpBanner.setCanLoop(false);
            }


            // The pages come from the same banners list that onItemClick passes to BannerActivity,
            // so a clicked index i points at the matching URL.
            storeDetailHolder.vpBanner.setPages(imageHolder, banners);
            storeDetailHolder.vpBanner.setOnItemClickListener(this);
            storeDetailHolder.vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // getCurrentItem is zero-based, hence the plus one. For example, with 3 images
                    // the first page reads 1/3 and the third reads 3/3.
                    storeDetailHolder.tvIndicator.setText(storeDetailHolder.vpBanner.getCurrentItem() + 1 + "/" +
                            banners.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // The rest time line is visible only when showTime is the string 1. Its text is set in
            // either case.
            storeDetailHolder.tvResetTime.setVisibility("1".equals(storeDetailBean.showTime) ? View.VISIBLE : View.GONE);
            storeDetailHolder.tvResetTime.setText("休息时间: " + TimeUtils.getResetTime(storeDetailBean.restTimeStart) + "至" +
                    TimeUtils.getResetTime(storeDetailBean.restTimeEnd));
            // Star count and level text both derive from goodCommentRate through StringUtils.
            // Service and review counts are formatted with formatNumber.
            storeDetailHolder.rating.setRatingNumber(StringUtils.getRatingCount(storeDetailBean.goodCommentRate));
            storeDetailHolder.tvRatingLevel.setText(StringUtils.getRatingStoreStr(storeDetailBean.goodCommentRate));
            storeDetailHolder.tvServerCount.setText("服务" + StringUtils.formatNumber(storeDetailBean.serviceBookTime) + "次");
            storeDetailHolder.tvEvaluateCount.setText("评价" + StringUtils.formatNumber(storeDetailBean.commentNum) + "条");

            storeDetailHolder.ivCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials deptTel from the bean captured when this head was bound.
                    PhoneUtils.callPhone(mActivity, storeDetailBean.deptTel);
                }
            });

            // The address is drawn with a leading icon; see getAddressWithIcon.
            storeDetailHolder.tvAddress.setText(getAddressWithIcon(storeDetailBean.deptAddress));

            storeDetailHolder.tvStoreIntroduce.setText(storeDetailBean.storeIntro);

            //技师
            if (storeDetailBean.deptStaffList != null && storeDetailBean.deptStaffList.size() > 0) {

                // Made visible only here. A null or empty staff list leaves this section as the
                // layout or an earlier bind set it.
                storeDetailHolder.llTechnician.setVisibility(View.VISIBLE);

                // The total shown is deptStaffCount from the bean, which can be larger than the at
                // most five rows built below.
                storeDetailHolder.tvTechnicianCount.setText("共" + storeDetailBean.deptStaffCount + "人");
                // Clears rows from an earlier bind, so rebinding the head does not stack
                // duplicates.
                storeDetailHolder.llTechnicianGroup.removeAllViewsInLayout();
                // The i > 4 check stops after indices 0 to 4, so at most five technicians are
                // inflated. For example, a list of 8 shows 5.
                for (int i = 0; i < storeDetailBean.deptStaffList.size(); i++) {
                    //最多显示5个
                    if (i > 4) {
                        break;
                    }
                    final TechnicianBean.ResultInfoBean bean = storeDetailBean.deptStaffList.get(i);
                    View technician = UIUtils.inflate(R.layout.item_shou_cang_technician_layout);
                    technician.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // staffId is sent as a String, made by appending an empty string to
                            // the id.
                            Intent intent = new Intent(mActivity, TechnicianDetailActivity.class);
                            intent.putExtra("staffId", bean.id + "");
                            mActivity.startActivity(intent);
                        }
                    });
                    ImageView ivPhoto = (ImageView) technician.findViewById(R.id.ivPhoto);
                    TextView tvName = (TextView) technician.findViewById(R.id.tvName);
                    TextView tvZhiYe = (TextView) technician.findViewById(R.id.tvZhiYe);
                    TextView tvAddress = (TextView) technician.findViewById(R.id.tvAddress);
                    RatingView ratingView = (RatingView) technician.findViewById(R.id.rating);
                    TextView tvRatingLevel = (TextView) technician.findViewById(R.id.tvRatingLevel);
                    TextView tvServerCount = (TextView) technician.findViewById(R.id.tvServerCount);
                    TextView tvEvaluateCount = (TextView) technician.findViewById(R.id.tvEvaluateCount);
                    TextView tvSelectMe = (TextView) technician.findViewById(R.id.tvSelectMe);
                    TextView tvResetHint = (TextView) technician.findViewById(R.id.tvResetHint);
                    TextView tvReset = (TextView) technician.findViewById(R.id.tvReset);

                    //休息时间
                    tvResetHint.setText(bean.leaveStartTime == 0 && bean.leaveEndTime == 0 ? "" :
                            "休息时间：" + TimeUtils.getResetTime(bean.leaveStartTime + "") + "至" +
                                    TimeUtils.getResetTime(bean.leaveEndTime + ""));
                    // When both leave times are 0 there is no rest period: the hint text is
                    // emptied and the view hidden. Otherwise it shows the formatted start and end.
                    tvResetHint.setVisibility(bean.leaveStartTime == 0 && bean.leaveEndTime == 0 ? View.GONE :
                            View.VISIBLE);
                    // Compares the current epoch milliseconds with leaveStartTime and
                    // leaveEndTime. The in-rest marker shows only when now lies strictly between
                    // them, so both being 0 keeps it hidden.
                    Date d = new Date();
                    tvReset.setVisibility(d.getTime() > bean.leaveStartTime && d.getTime() < bean.leaveEndTime
                            ? View.VISIBLE : View.GONE);

                    ImageLoader.display(ivPhoto, bean.headUrl, R.drawable.head54_54);
                    tvName.setText(bean.name);
                    // A gender of the string 2 picks the woman icon. Any other value, null
                    // included, picks the man icon.
                    tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, "2".equals(bean.gender) ? R.drawable.icon_woman : R.drawable.icon_man, 0);
                    tvZhiYe.setText(bean.roleName);
                    tvAddress.setText(bean.deptName);
                    ratingView.setRatingNumber(StringUtils.getRatingCount(bean.evaluateGoodProportion));
                    tvRatingLevel.setText(StringUtils.getRatingTechnicianStr(bean.evaluateGoodProportion));
                    tvServerCount.setText("服务" + bean.serviceTotal + "次");
                    tvEvaluateCount.setText("评价" + bean.evaluateTotal + "条");
                    // INVISIBLE hides the select-me button but keeps its space in the row.
                    tvSelectMe.setVisibility(View.INVISIBLE);
                    storeDetailHolder.llTechnicianGroup.addView(technician);
                }
            }

            // The review count goes through formatNumber. The percent is goodCommentRate as given,
            // with a % sign appended.
            storeDetailHolder.tvEvaluateCenter.setText("评价(" + StringUtils.formatNumber(storeDetailBean.commentNum) + ")");
            storeDetailHolder.tvEvaluatePercent.setText(storeDetailBean.goodCommentRate + "%");
            if (storeDetailBean.evaluateDataList != null && storeDetailBean.evaluateDataList != null && storeDetailBean.evaluateDataList.size() > 0) {
                storeDetailHolder.llEvaluateData.setVisibility(View.VISIBLE);
                storeDetailHolder.llEvaluateGroup.removeAllViewsInLayout();
                // The same five-row limit applies here. Each review row shows storeStarNum as
                // given, and its content line is hidden when the text is empty.
                for (int i = 0; i < storeDetailBean.evaluateDataList.size(); i++) {
                    if (i > 4) {
                        break;
                    }
                    View evaluateView = UIUtils.inflate(R.layout.store_detail_evaluate_layout);
                    ((RatingView) evaluateView.findViewById(R.id.rating)).setRatingNumber(storeDetailBean.evaluateDataList.get(i).storeStarNum);
                    ((TextView) (evaluateView.findViewById(R.id.tvEvaluateName))).setText(storeDetailBean.evaluateDataList.get(i).userName);
                    ((TextView) (evaluateView.findViewById(R.id.tvEvaluateContent))).setText(storeDetailBean.evaluateDataList.get(i).storeEvaluateContent);
                    ((TextView) (evaluateView.findViewById(R.id.tvEvaluateContent))).setVisibility(StringUtils.isEmpty(storeDetailBean.evaluateDataList.get(i).storeEvaluateContent) ? View.GONE : View.VISIBLE);

                    storeDetailHolder.llEvaluateGroup.addView(evaluateView);
                }
            }
            // Opening all reviews requires login; when UIUtils.isLogin returns false the click
            // does nothing more here. idFlag 2 goes with the store id, while the technician head
            // sends 1 with the staff id.
            storeDetailHolder.llGoAllEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isLogin(mActivity)) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, AllEvaluateActivity.class);
                    intent.putExtra("id", storeDetailBean.id);
                    intent.putExtra("idFlag", "2");
                    mActivity.startActivity(intent);
                }
            });

            storeDetailHolder.llGoTechnician.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the adviser list for this store, with technician selection turned off
                    // and the store name as the title.
                    Intent intent = new Intent(mActivity, ChoiceAdviserActivity.class);
                    intent.putExtra("deptId", storeDetailBean.id);
                    intent.putExtra("isSelectTechnician", false);
                    intent.putExtra("title", storeDetailBean.deptName);
                    mActivity.startActivity(intent);
                }
            });

        } else if (holder instanceof TechnicianDetailHolder) {
            TechnicianDetailHolder technicianDetailHolder = (TechnicianDetailHolder) holder;
            // staffInfo is read without a null check throughout this branch, so the bean must
            // carry it.
            final TechnicianDetailBean.ResultInfoBean technicianDetailBean = (TechnicianDetailBean.ResultInfoBean) mList.get(holder.getLayoutPosition());
            // 为我服务
            technicianDetailHolder.llMyService.setVisibility(mList.size() > 1 ? View.VISIBLE : View.GONE);

            ImageLoader.display(technicianDetailHolder.ivPhoto, technicianDetailBean.staffInfo.headUrl, R.drawable.head70);
            // tvReset shows resetText only when hasReset is true, and tvInReset shows only when
            // isInReset is true. Both values come from the public setters.
            technicianDetailHolder.tvReset.setText(resetText);
            technicianDetailHolder.tvReset.setVisibility(hasReset ? View.VISIBLE : View.GONE);
            technicianDetailHolder.tvInReset.setVisibility(isInReset ? View.VISIBLE : View.GONE);
            technicianDetailHolder.tvName.setText(technicianDetailBean.staffInfo.name);
            technicianDetailHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, "2".equals(technicianDetailBean.staffInfo.gender) ?
                    R.drawable.icon_woman : R.drawable.icon_man, 0);
            technicianDetailHolder.tvZhiYe.setText(technicianDetailBean.staffInfo.roleName);
            technicianDetailHolder.tvDianPu.setText(technicianDetailBean.staffInfo.deptName);
            technicianDetailHolder.rvRating.setRatingNumber(StringUtils.getRatingCount(technicianDetailBean.staffInfo.evaluateGoodProportion));
            technicianDetailHolder.tvRatingLevel.setText(StringUtils.getRatingTechnicianStr(technicianDetailBean.staffInfo.evaluateGoodProportion));
            technicianDetailHolder.tvServerCount.setText("服务" + technicianDetailBean.staffInfo.serviceTotal + "次");
            technicianDetailHolder.tvEvaluateCount.setText("评价" + technicianDetailBean.staffInfo.evaluateTotal + "条");
            technicianDetailHolder.tvJieShao.setText(technicianDetailBean.staffInfo.personalProfile);
            technicianDetailHolder.tvJieShao.setVisibility(StringUtils.isEmpty(technicianDetailBean.staffInfo.personalProfile) ? View.GONE : View.VISIBLE);
            // The intro block shows when there is profile text or at least one staff image.
            // Because && binds tighter than ||, the test reads as profile present OR (list
            // non-null and non-empty).
            technicianDetailHolder.llJieShao.setVisibility(!StringUtils.isEmpty(technicianDetailBean.staffInfo.personalProfile) || technicianDetailBean.staffImgList != null && technicianDetailBean.staffImgList.size() != 0 ? View.VISIBLE : View.GONE);
            ImageLoader.display(technicianDetailHolder.ivHuiZhang, technicianDetailBean.staffInfo.medalLevelPath, 0);
            //技师图片
            if (technicianDetailBean.staffImgList != null && technicianDetailBean.staffImgList.size() > 0) {
                technicianDetailHolder.flImgContainer.setVisibility(View.VISIBLE);
                // Cleared first, so a rebind does not append a second copy of the images.
                technicianDetailHolder.flImgContainer.removeAllViewsInLayout();
                final ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < technicianDetailBean.staffImgList.size(); i++) {
                    final RoundedImageView imageView = (RoundedImageView) UIUtils.inflate(R.layout.roundedimageview_layout);
                    // Lays out three square tiles per row: the screen width, minus 43 dp of gaps,
                    // split in three. For example, on a 1080 px screen where dip2px(43) gives 129
                    // px, (1080 - 129) / 3 = 317 px per side.
                    int width = (UIUtils.getScreenWidth(mActivity) - UIUtils.dip2px(43)) / 3;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                    // Tiles at index 1 and 2 within each group of three get a 6 dp left gap.
                    // Indices 0, 3, 6 and so on start a row with no gap.
                    if (i % 3 != 0) {
                        params.leftMargin = UIUtils.dip2px(6);
                    }
                    params.bottomMargin = UIUtils.dip2px(5);
                    imageView.setLayoutParams(params);
                    imgList.add(technicianDetailBean.staffImgList.get(i).imgUrl);
                    // The tag stores the tile's index, and imgList is filled in the same order. By
                    // click time the loop has finished, so BannerActivity opens the full list at
                    // the tapped image.
                    imageView.setTag(i);
                    ImageLoader.display(imageView, technicianDetailBean.staffImgList.get(i).imgUrl, R.drawable.wait90);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, BannerActivity.class);
                            intent.putStringArrayListExtra("banner_url", imgList);
                            intent.putExtra("banner_num", (int) imageView.getTag());
                            mActivity.startActivity(intent);
                        }
                    });
                    technicianDetailHolder.flImgContainer.addView(imageView);
                }
            }
            // The review count title is set only when evaluateData exists. Otherwise the view
            // keeps whatever text it had.
            if (technicianDetailBean.evaluateData != null) {
                technicianDetailHolder.tvEvaluateCenter.setText("评价(" + StringUtils.formatNumber(technicianDetailBean.evaluateData.evaluateDataSum) + ")");
            }
            technicianDetailHolder.tvEvaluatePercent.setText(technicianDetailBean.staffInfo.evaluateGoodProportion + "%");

            //评价
            if (technicianDetailBean.evaluateData != null && technicianDetailBean.evaluateData.evaluateDataList != null && technicianDetailBean.evaluateData.evaluateDataList.size() > 0) {
                technicianDetailHolder.llEvaluateData.setVisibility(View.VISIBLE);
                technicianDetailHolder.llEvaluateGroup.removeAllViewsInLayout();
                for (int i = 0; i < technicianDetailBean.evaluateData.evaluateDataList.size(); i++) {
                    if (i > 4) {
                        break;
                    }
                    // Up to five reviews are shown. Here the star number is a String parsed by
                    // getStarNum, unlike the store branch, which passes storeStarNum directly.
                    View evaluateView = UIUtils.inflate(R.layout.store_detail_evaluate_layout);
                    ((RatingView) evaluateView.findViewById(R.id.rating)).setRatingNumber(getStarNum(technicianDetailBean.evaluateData.evaluateDataList.get(i).staffStarNum));
                    ((TextView) (evaluateView.findViewById(R.id.tvEvaluateName))).setText(technicianDetailBean.evaluateData.evaluateDataList.get(i).userName);
                    ((TextView) (evaluateView.findViewById(R.id.tvEvaluateContent))).setText(technicianDetailBean.evaluateData.evaluateDataList.get(i).staffEvaluateContent);

                    technicianDetailHolder.llEvaluateGroup.addView(evaluateView);
                }

            }

            // Uses the same login gate as the store head, but with idFlag 1 and the staff id.
            technicianDetailHolder.llGoAllEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isLogin(mActivity)) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, AllEvaluateActivity.class);
                    intent.putExtra("id", technicianDetailBean.staffInfo.id);
                    intent.putExtra("idFlag", "1");
                    mActivity.startActivity(intent);
                }
            });

            //查看大图
            technicianDetailHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the head photo alone in BannerActivity, as a one-item list at index 0.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(technicianDetailBean.staffInfo.headUrl);
                    Intent intent = new Intent(mActivity, BannerActivity.class);
                    intent.putStringArrayListExtra("banner_url", list);
                    intent.putExtra("banner_num", 0);
                    mActivity.startActivity(intent);
                }
            });
        } else if (holder instanceof HomeProductHolder) {
            HomeProductHolder homeProductHolder = (HomeProductHolder) holder;
            baseBean = mList.get(holder.getLayoutPosition());
            // Only ListBean items are bound. With another bean at this position, the holder keeps
            // the content it had.
            if (baseBean instanceof ProductBean.ResultInfoBean.ListBean) {
                final ProductBean.ResultInfoBean.ListBean productBean = (ProductBean.ResultInfoBean.ListBean) baseBean;
                ImageLoader.display(homeProductHolder.ivProduct, productBean.coverUrl, R.drawable.wait115);
                // Up to three labels fill tvMark1 to tvMark3 in order, and mark k is shown only
                // when the list has at least k entries. For example, two labels show marks 1 and 2
                // and hide mark 3. No labels hides the whole group while keeping its space.
                homeProductHolder.llMarkGroup.setVisibility(productBean.erpProductLabels != null && productBean.erpProductLabels.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                homeProductHolder.tvMark1.setText(productBean.erpProductLabels != null && productBean.erpProductLabels.size() > 0 ? productBean.erpProductLabels.get(0).label : "");
                homeProductHolder.tvMark2.setText(productBean.erpProductLabels != null && productBean.erpProductLabels.size() > 1 ? productBean.erpProductLabels.get(1).label : "");
                homeProductHolder.tvMark3.setText(productBean.erpProductLabels != null && productBean.erpProductLabels.size() > 2 ? productBean.erpProductLabels.get(2).label : "");
                homeProductHolder.tvMark1.setVisibility(productBean.erpProductLabels != null && productBean.erpProductLabels.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                homeProductHolder.tvMark2.setVisibility(productBean.erpProductLabels != null && productBean.erpProductLabels.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                homeProductHolder.tvMark3.setVisibility(productBean.erpProductLabels != null && productBean.erpProductLabels.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                homeProductHolder.tvName.setText(productBean.name);
                homeProductHolder.tvPrice.setText(StringUtils.formatPrice(productBean.preferentialPrice));
                // setFlags replaces the paint flags with strike-through plus anti-aliasing.
                homeProductHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                homeProductHolder.tvOldPrice.setText("¥" + StringUtils.formatPrice(productBean.totalPrice));
                // The old price is hidden when both prices format to the same text, such as when
                // the preferential and total prices are equal.
                homeProductHolder.tvOldPrice.setVisibility(TextUtils.equals(StringUtils.formatPrice(productBean.preferentialPrice),
                        StringUtils.formatPrice(productBean.totalPrice)) ? View.GONE : View.VISIBLE);
                homeProductHolder.tvSalesCount.setText("销量 " + StringUtils.formatNumber(productBean.salesCount));
                homeProductHolder.tvCommentCount.setText("评价 " + StringUtils.formatNumber(productBean.commentCount));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ProductActivity.class);
                        // The bean is read again at click time by the current position, not taken
                        // from this bind. It goes into the intent as a Serializable extra.
                        intent.putExtra("bean", mList.get(holder.getLayoutPosition()));
                        mActivity.startActivity(intent);
                    }
                });

            }

        } else if (holder instanceof HomeTechnicianHolder) {
            HomeTechnicianHolder technicianHolder = (HomeTechnicianHolder) holder;
            final TechnicianBean.ResultInfoBean data = (TechnicianBean.ResultInfoBean) mList.get(holder.getLayoutPosition());
            ImageLoader.display(technicianHolder.ivPhoto, data.headUrl, R.drawable.head54_54);
            technicianHolder.tvName.setText(data.name);
            technicianHolder.tvJob.setText(data.roleName);
            // Counts above 999 are shown as 999+; see getCount.
            technicianHolder.tvCount1.setText(getCount(data.serviceTotal));
            technicianHolder.tvCount2.setText(getCount(data.evaluateTotal));
            // Keeps only the first two characters of the technician rating text.
            technicianHolder.tvCount3.setText(StringUtils.getRatingTechnicianStr(data.evaluateGoodProportion).substring(0, 2));
            technicianHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, TechnicianDetailActivity.class);
                    intent.putExtra("staffId", data.id + "");
                    mActivity.startActivity(intent);
                }
            });
        } else if (holder instanceof HomeStoreHolder) {
            final HomeStoreHolder storeHolder = (HomeStoreHolder) holder;
            final StoreBean.ResultInfoBean.ListBean data = (StoreBean.ResultInfoBean.ListBean) mList.get(holder.getLayoutPosition());
            ImageLoader.display(storeHolder.ivStore, data.coverUrl, R.drawable.wait100_75);
            storeHolder.tvStoreName.setText(data.deptName);
            storeHolder.tvDistance.setText(StringUtils.getDistanceStr(data.distance));
            // The distance is hidden, keeping its space, when either coordinate is the string 0.
            storeHolder.tvDistance.setVisibility(("0".equals(data.xCoordinate) || "0".equals(data.yCoordinate)) ? View.INVISIBLE : View.VISIBLE);
            // 店铺地址：location deptAddress
            storeHolder.tvAddress.setText(data.location + data.deptAddress);
            storeHolder.rating.setRatingNumber(StringUtils.getRatingCount(data.goodCommentRate));
            storeHolder.tvRatingLevel.setText(StringUtils.getRatingStoreStr(data.goodCommentRate));
            storeHolder.tvServerCount.setText("服务" + data.serviceBookTime + "次");
            storeHolder.tvEvaluate.setText("评价" + data.commentNum + "条");
            storeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
                    // Passes the store id to StoreDetailsActivity under the key id.
                    intent.putExtra("id", data.id);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns 0 when StringUtils.isEmpty is true. Otherwise it parses and caps the value: 42 stays
     * 42, and 1000 becomes 999+. A non-numeric string throws NumberFormatException from
     * Integer.parseInt.
     */
    private String getCount(String count) {
        if (StringUtils.isEmpty(count)) {
            return "0";
        } else {
            int i = Integer.parseInt(count);
            return i > 999 ? "999+" : i + "";
        }
    }

    /**
     * Prefixes one placeholder character and a space, then sets the icon span over [0, 1). The
     * icon replaces just that character, and the space separates it from the address.
     */
    private CharSequence getAddressWithIcon(String address) {
        String text = "图 " + address;
        SpannableString ss = new SpannableString(text);
        CenterImageSpan span = new CenterImageSpan(mActivity, R.drawable.icon_address);
        ss.setSpan(span, 0, "图".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public int getItemCount() {
        // A null list reports no items.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own itemType drives both onCreateViewHolder and the span lookup, so it must
        // be one of the handled types.
        return mList.get(position).itemType;
    }

    /**
     * 调整大小
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Installs the span lookup only for a GridLayoutManager; other layout managers are left
        // unchanged.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span count is read from the manager at each lookup, so a later change to
                    // it is used.
                    return getSpanCount(gridManager.getSpanCount(), position);
                }
            });
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * 调整大小
     *
     * @param count
     * @param position
     * @return
     */
    private int getSpanCount(int count, int position) {
        // Products take half the grid's span and technicians a third, so two or three share a row;
        // all other types take the full span. With 6 spans a product gets 3, a technician 2 and a
        // store 6. Integer division means that with 4 spans technicians get 1, so four share a
        // row.
        int type = mList.get(position).itemType;
        switch (type) {
            case BaseHomeBean.TYPE_PRODUCT:
                count /= 2;
                break;
            case BaseHomeBean.TYPE_TECHNICIAN:
                count /= 3;
                break;
        }
        return count;
    }

    /**
     * Creates a new ImageHolderView for each banner page.
     */
    private CBViewHolderCreator<ImageHolderView> imageHolder = new CBViewHolderCreator<ImageHolderView>() {
        @Override
        public ImageHolderView createHolder() {
            return new ImageHolderView();
        }
    };

    /**
     * Opens BannerActivity at the clicked index within banners, as last built by a store-detail
     * bind.
     */
    @Override
    public void onItemClick(int i) {
        Intent intent = new Intent(mActivity, BannerActivity.class);
        intent.putStringArrayListExtra("banner_url", banners);
        intent.putExtra("banner_num", i);
        mActivity.startActivity(intent);
    }

    /**
     * UpdateUI loads into the ImageView that createView stores, so createView must run first on
     * the same instance.
     */
    private class ImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER_CROP fills the page, cropping the image's edges as needed.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageLoader.display(imageView, data, R.drawable.wait375, true);
        }
    }

    /**
     * Tapping this row opens the system app-details settings screen for this app.
     */
    private class OpenLocationHolder extends RecyclerView.ViewHolder {
        public OpenLocationHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(getAppDetailSettingIntent());
                }
            });
        }

    }

    /**
     * 获取应用详情页面intent
     *
     * @return
     */
    private Intent getAppDetailSettingIntent() {
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task. The action string is
        // the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the data is a package:
        // URI carrying this app's package name, which tells that screen which app to show.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        return localIntent;
    }

    /**
     * Only the tvSeeMore view inside the row is clickable, and it opens StoreActivity.
     */
    private class SeeMoreHolder extends RecyclerView.ViewHolder {

        public SeeMoreHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.tvSeeMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mActivity, StoreActivity.class));
                }
            });
        }
    }

    /**
     * The fields are package-private so the ViewBinder in the same package can assign them.
     * ButterKnife.bind in the constructor fills all ten from the inflated row.
     */
    public class HomeStoreHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivStore)
        ImageView ivStore;
        @Bind(R.id.tvStoreName)
        TextView tvStoreName;
        @Bind(R.id.tvDistance)
        TextView tvDistance;
        @Bind(R.id.llName)
        LinearLayout llName;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.rating)
        RatingView rating;
        @Bind(R.id.tvRatingLevel)
        TextView tvRatingLevel;
        @Bind(R.id.llStar)
        LinearLayout llStar;
        @Bind(R.id.tvServerCount)
        TextView tvServerCount;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;

        public HomeStoreHolder(View view) {
            super(view);
            // 绑定
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns 0 stars when StringUtils.isEmpty is true. Other text is parsed as an int, and
     * non-numeric text throws NumberFormatException.
     */
    private int getStarNum(String starNum) {
        if (StringUtils.isEmpty(starNum)) {
            return 0;
        } else {
            return Integer.parseInt(starNum);
        }
    }

}
