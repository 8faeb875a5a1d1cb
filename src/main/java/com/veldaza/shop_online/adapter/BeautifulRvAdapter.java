/*
 * Shows a list of articles in a RecyclerView and picks, for each row, either a three-image layout
 * or a single-image layout. getItemViewType chooses the type, onCreateViewHolder inflates the
 * matching layout into a holder, and onBindViewHolder fills that holder from the BeautifulListBean
 * at its position and makes the row open the details screen. The search flag and search text come
 * in through their setters and are read at bind time. In search mode every row uses the small
 * layout and titles highlight the keyword. The first-page flag decides which tag a small row
 * shows.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.bean.BeautifulListBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 科普列表
 *
 */
public class BeautifulRvAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;

    private Activity mActivity;
    /**
     * This is the caller's list itself, not a copy, so changes to it show only after the caller
     * notifies the adapter.
     */
    private ArrayList<BeautifulListBean> mList;

    private static final int TYPE_BIG = 0x1; //大图
    private static final int TYPE_SMALL = 0x2;//小图
    /**
     * Set once at construction. On the first page the tag marks recommended articles; on other
     * pages it marks boutique ones.
     */
    private boolean isFirstPage;
    private boolean isSearch;
    private String searchText;

    public BeautifulRvAdapter(boolean isFirstPage, Activity mActivity, ArrayList<BeautifulListBean> mList) {
        this.isFirstPage = isFirstPage;
        this.mActivity = mActivity;
        this.mList = mList;
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * Takes effect on the next bind, so rows already on screen keep their type and title until the
     * adapter is refreshed.
     */
    public void isSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only ever returns TYPE_BIG or TYPE_SMALL, so one of these two cases
        // matches.
        switch (viewType) {
            case TYPE_BIG:
                return new BigImgRvHolder(mInflater.inflate(R.layout.item_beautiful_big_layout, parent, false));
            case TYPE_SMALL:
                return new SmallImgRvHolder(mInflater.inflate(R.layout.item_beautiful_small_layout, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Captured as final so that the click listener below opens the article bound to this row.
        final BeautifulListBean data = mList.get(position);

        if (holder instanceof BigImgRvHolder) {
            BigImgRvHolder bigImgRvHolder = (BigImgRvHolder) holder;

            //图片
            if (data.contentImgList != null && data.contentImgList.size() >= 3) {
                ImageLoader.display(bigImgRvHolder.ivImg1, data.contentImgList.get(0), true, R.drawable.wait346_173);
                ImageLoader.display(bigImgRvHolder.ivImg2, data.contentImgList.get(1), true, R.drawable.wait346_173);
                ImageLoader.display(bigImgRvHolder.ivImg3, data.contentImgList.get(2), true, R.drawable.wait346_173);
            }


            //文章标题
            bigImgRvHolder.tvTitle.setText(data.title);

            bigImgRvHolder.tvCategory.setText(data.classificationName + "·");

            bigImgRvHolder.tvViewCount.setText(data.readNum + "人浏览");


        } else if (holder instanceof SmallImgRvHolder) {
            SmallImgRvHolder smallImgRvHolder = (SmallImgRvHolder) holder;

            // Image source in order of preference: picUrl, then the first content image, otherwise
            // an empty path handed to ImageLoader with wait100_75 as the placeholder.
            String picPath = "";
            if (!StringUtils.isEmpty(data.picUrl)) {
                picPath = data.picUrl;
            } else if (data.contentImgList != null && data.contentImgList.size() > 0) {
                picPath = data.contentImgList.get(0);
            }

            //图片
            ImageLoader.display(smallImgRvHolder.ivImg, picPath, true, R.drawable.wait100_75);

            // Highlighting needs both the search flag and a non-empty search text. With the flag
            // on but empty text, the title is shown plain.
            if (isSearch && !StringUtils.isEmpty(searchText)) {
                //文章标题
                smallImgRvHolder.tvTitle.setText(getSpanText(searchText, data.title));

            } else {
                //文章标题
                smallImgRvHolder.tvTitle.setText(data.title);
                smallImgRvHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
            }


            smallImgRvHolder.tvViewCount.setText(data.readNum + "人浏览");

            // The tag depends on the page: on the first page only recommend "1" shows it, and on
            // other pages only boutique "1" does. For example, a first-page article with recommend
            // "0" and boutique "1" gets no tag.
            boolean isRecommend = false;
            boolean isBoutique = false;
            if (isFirstPage && "1".equals(data.recommend)) {//第一页-推荐（显示标签）
                isRecommend = true;
            }

            if (!isFirstPage && "1".equals(data.boutique)) {//非第一页-精选（显示标签）
                isBoutique = true;
            }

            // The text is set before the visibility. When neither flag holds, the label reads 精选
            // but is hidden with GONE, which frees its space.
            smallImgRvHolder.tvSetTop.setText(isRecommend ? "置顶" : "精选");
            smallImgRvHolder.tvSetTop.setVisibility((isRecommend || isBoutique) ? View.VISIBLE : View.GONE);

            smallImgRvHolder.tvCategory.setText(data.classificationName + "·");
        }

        // Each bind sets a new listener in place of the old one, so a recycled row never opens the
        // article it showed before. The article id is passed as the "articleId" extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                intent.putExtra("articleId", data.articleId);
                mActivity.startActivity(intent);
            }
        });


    }

    /**
     * Grays the title and darkens each occurrence of keyWord. Split with a negative limit keeps
     * trailing empty pieces, so the keyword follows every piece but the last. For example, "xaby" with
     * keyword "ab" gives x·ab·y, and "xyab" splits to [xy, ""] and gives xy·ab.
     */
    private SpannableStringBuilder getSpanText(String keyWord, String text) {
        SpanUtils spanUtils = new SpanUtils();
        if (text.contains(keyWord)) {
            // Pattern.quote makes split treat the keyword literally, so a keyword such as "a.b"
            // matches only that exact text and not any character between a and b.
            String[] contentText = text.split(Pattern.quote(keyWord), -1);
            for (int i = 0; i < contentText.length; i++) {
                spanUtils.append(contentText[i]).setForegroundColor(Color.parseColor("#999999"));
                if (i == contentText.length - 1) {
                    continue;
                }
                spanUtils.append(keyWord).setForegroundColor(Color.parseColor("#151515"));
            }

        } else {
            spanUtils.append(text).setForegroundColor(Color.parseColor("#999999"));
        }


        return spanUtils.create();

    }


    @Override
    public int getItemViewType(int position) {

        // Search results always use the small layout. Otherwise picUrl takes priority over content
        // images, and three or more content images with no picUrl give the big layout. For
        // example, no picUrl and two images gives the small layout.
        if (isSearch) {
            return TYPE_SMALL;
        } else {
            BeautifulListBean data = mList.get(position);
            if (!StringUtils.isEmpty(data.picUrl)) {
                return TYPE_SMALL;
            } else {
                if (data.contentImgList != null && data.contentImgList.size() >= 3) {
                    return TYPE_BIG;
                } else {
                    return TYPE_SMALL;
                }
            }

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind ever reaches mList.get.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Row with a title, three images, and category and view-count text. ButterKnife.bind fills
     * these fields in the constructor.
     */
    static class BigImgRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.ivImg1)
        ImageView ivImg1;
        @Bind(R.id.ivImg2)
        ImageView ivImg2;
        @Bind(R.id.ivImg3)
        ImageView ivImg3;
        @Bind(R.id.tvCategory)
        TextView tvCategory;
        @Bind(R.id.tvViewCount)
        TextView tvViewCount;
        @Bind(R.id.llCountGroup)
        LinearLayout llCountGroup;

        public BigImgRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Row with one image, a title, a tag label, a view count and a category. ButterKnife.bind
     * fills these fields when the holder is created.
     */
    static class SmallImgRvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivImg)
        ImageView ivImg;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvSetTop)
        TextView tvSetTop;
        @Bind(R.id.tvViewCount)
        TextView tvViewCount;
        @Bind(R.id.tvCategory)
        TextView tvCategory;

        public SmallImgRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
