/*
 * Edits a list of album images passed in through the "imgList" extra, showing one at a time from
 * "currentPosition". Previous and next move through the list. One action rotates the shown image
 * by 90 degrees per click, one marks it as cover, and one loads stickers from the server; picking
 * a sticker places it on a canvas, and finishing flattens that canvas into the image. Edits live
 * on each list entry as showBitmap, originBitmap and rotate, which refreshShowingImg reads to
 * decide what to display. The title's right-hand button writes every edited bitmap to a file,
 * stores the path in picUrl and returns the list as the activity result.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.StickerRvAdapter;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.bean.StickerBean;
import com.veldaza.shop_online.bean.album.AlbumEntity;
import com.veldaza.shop_online.utils.BitmapUtil;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.ScreenShotUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.StickerGroupView;
import com.veldaza.shop_online.view.StickerView;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;

public class MoreEditImageActivity extends BaseActivity implements View.OnClickListener, BaseRvAdapter.OnItemClickListener {
    /**
     * Request code for the sticker list, checked in onPostResponse.
     */
    private static final int CODE_GET_STICKER = 100;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.ivShowing)
    ImageView ivShowing;
    @Bind(R.id.tvMark1)
    TextView tvMark1;
    @Bind(R.id.rlXuanZhuan)
    RelativeLayout rlXuanZhuan;
    @Bind(R.id.tvMark2)
    TextView tvMark2;
    @Bind(R.id.rlFengMian)
    RelativeLayout rlFengMian;
    @Bind(R.id.tvMark3)
    TextView tvMark3;
    @Bind(R.id.rlTiezhi)
    RelativeLayout rlTiezhi;
    @Bind(R.id.tvPre)
    TextView tvPre;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.llSticker)
    LinearLayout llSticker;
    @Bind(R.id.tvStickerComplete)
    TextView tvStickerComplete;
    @Bind(R.id.rvSticker)
    RecyclerView rvSticker;
    @Bind(R.id.flStickerGroup)
    StickerGroupView flStickerGroup;
    /**
     * Entries whose showBitmap is set are displayed from memory; the others are loaded from
     * picUrl.
     */
    private ArrayList<AlbumEntity.AlbumImgEntity> mList;
    private int mCurrentPosition;
    /**
     * The same list object is handed to the sticker adapter, so it is refilled in place and the
     * adapter is then notified.
     */
    private ArrayList<StickerBean.ResultInfoBean> mStickerList;
    private StickerRvAdapter mStickerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_edit_image);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The title's right-hand text view is reused as the "done" button; its id is the
        // tvRightNumber case in onClick.
        TextView titleRight = (TextView) titleView.findViewById(R.id.tvRightNumber);
        titleRight.setText("完成");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setTextColor(Color.parseColor("#92c94a"));
        titleRight.setOnClickListener(this);
        tvPre.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        rlXuanZhuan.setOnClickListener(this);
        rlFengMian.setOnClickListener(this);
        rlTiezhi.setOnClickListener(this);
        tvStickerComplete.setOnClickListener(this);


        // A missing extra becomes an empty list, and refreshShowingImg then returns early because
        // index 0 is greater than size - 1, which is -1.
        mList = (ArrayList<AlbumEntity.AlbumImgEntity>) getIntent().getSerializableExtra("imgList");
        if (mList == null) mList = new ArrayList<>();
        mCurrentPosition = getIntent().getIntExtra("currentPosition", 0);
        refreshShowingImg();

        mStickerList = new ArrayList<>();
        mStickerAdapter = new StickerRvAdapter(this, mStickerList, 0);
        rvSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSticker.setAdapter(mStickerAdapter);
        mStickerAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRightNumber:
                // Clears the preview first, so it does not keep drawing a bitmap that is recycled
                // in the loop below.
                ivShowing.setImageBitmap(null);
                // Only entries with a showBitmap are saved: picUrl becomes the path returned by
                // saveBitmap, and both bitmaps are recycled and nulled. Untouched entries keep
                // their original picUrl.
                for (AlbumEntity.AlbumImgEntity entity : mList) {
                    if (entity.showBitmap != null) {
                        entity.picUrl = BitmapUtil.saveBitmap(entity.showBitmap);
                        entity.showBitmap.recycle();
                        entity.showBitmap = null;
                        if (entity.originBitmap != null) {
                            entity.originBitmap.recycle();
                            entity.originBitmap = null;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("imgList", mList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvPre:
                // Navigation stops at both ends. With 3 images, previous does nothing at index 0
                // and next does nothing at index 2.
                if (mCurrentPosition > 0) {
                    mCurrentPosition--;
                    refreshShowingImg();
                }
                break;
            case R.id.tvNext:
                if (mList != null && mCurrentPosition < mList.size() - 1) {
                    mCurrentPosition++;
                    refreshShowingImg();
                }
                break;
            case R.id.rlFengMian:
                setCover();
                break;
            case R.id.rlXuanZhuan:
                AlbumEntity.AlbumImgEntity entity = mList.get(mCurrentPosition);
                // Snapshot the displayed image once, then rotate that snapshot by the accumulated angle
                if (entity.originBitmap == null) {
                    // The snapshot is taken at the view's current on-screen width and height, so
                    // it captures what is displayed, including any stickers merged in earlier by
                    // completeImg.
                    entity.originBitmap = Bitmap.createBitmap(ivShowing.getWidth(), ivShowing.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(entity.originBitmap);
                    ivShowing.draw(canvas);
                }
                Matrix matrix = new Matrix();
                // The angle accumulates by -90 on each click (-90, -180, -270, -360 and so on). It
                // is always applied to the same snapshot, so earlier rotated bitmaps are not
                // rotated again.
                entity.rotate = entity.rotate - 90;
                matrix.setRotate(entity.rotate);
                // A quarter turn swaps the bitmap's width and height. requestLayout below lets the
                // view re-measure for the new shape.
                entity.showBitmap = Bitmap.createBitmap(entity.originBitmap, 0, 0, entity.originBitmap.getWidth(), entity.originBitmap.getHeight(), matrix, true);
                ivShowing.setImageBitmap(entity.showBitmap);
                ivShowing.requestLayout();
                break;
            case R.id.rlTiezhi:
                showStickerView();
                break;
            case R.id.tvStickerComplete:
                completeImg();
                break;
        }
    }

    /**
     * Turns off edit mode on each StickerView so its edit state is not in the capture, then
     * snapshots the whole group into a bitmap. The stickers are removed only after the snapshot.
     * The result becomes the entry's showBitmap. originBitmap and rotate are reset, so the next
     * rotation takes a fresh snapshot that includes the stickers.
     */
    private void completeImg() {
        llSticker.setVisibility(View.GONE);
        int childCount = flStickerGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = flStickerGroup.getChildAt(i);
            if (childAt instanceof StickerView)
                ((StickerView) childAt).setEditStatus(false);
        }
        Bitmap bitmap = ScreenShotUtils.loadBitmapFromView(flStickerGroup);
        flStickerGroup.removeAllStickerView();

        AlbumEntity.AlbumImgEntity current = mList.get(mCurrentPosition);
        current.showBitmap = bitmap;
        current.originBitmap = null;
        current.rotate = 0;
        refreshShowingImg();
    }

    /**
     * The sticker panel is not opened here; onPostResponse shows it only if the reply holds at
     * least one sticker.
     */
    private void showStickerView() {
        showLoading();
        post("https://api.shop.example/sticker/getStickerList", null, CODE_GET_STICKER);
    }

    @Override
    protected void onPostResponse(String response, int reqeusetCode) {
        super.onPostResponse(response, reqeusetCode);
        // The loading indicator is dismissed before the response is checked, so it closes even
        // when the reply is rejected.
        dismissLoading();
        if (!JsonUtils.isJsonRight(response))
            return;
        if (reqeusetCode == CODE_GET_STICKER) {
            try {
                StickerBean mStickerBean = JsonParseUtil.parseObject(response, StickerBean.class);
                // A null or empty result_info leaves the panel hidden and the current sticker list
                // unchanged.
                if (mStickerBean != null && mStickerBean.result_info != null && mStickerBean.result_info.size() > 0) {
                    llSticker.setVisibility(View.VISIBLE);
                    mStickerList.clear();
                    mStickerList.addAll(mStickerBean.result_info);
                    mStickerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets isCover on the current entry and clears it on every other entry, so at most one image
     * in the list is marked as cover.
     */
    private void setCover() {
        if (mCurrentPosition < 0 || mCurrentPosition > mList.size() - 1)
            return;
        for (int i = 0; i < mList.size(); i++) {
            AlbumEntity.AlbumImgEntity entity = mList.get(i);
            entity.isCover = i == mCurrentPosition ? true : false;
        }
        ToastUtils.show("设置封面成功");
    }

    private void refreshShowingImg() {
        // Only the upper bound is checked; the previous control already keeps the index from going
        // below 0.
        if (mList == null || mCurrentPosition > mList.size() - 1)
            return;
        AlbumEntity.AlbumImgEntity entity = mList.get(mCurrentPosition);
        if (entity.showBitmap != null) {
            ivShowing.setImageBitmap(entity.showBitmap);
        } else {
            // With no edited bitmap, the image is loaded from its picUrl path.
            ImageLoader.displayPath(ivShowing, entity.picUrl, 0);
        }
        ivShowing.requestLayout();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mStickerList, which is the adapter's own list, so the sticker
        // matches the clicked item; its picUrl is handed to the group view to place on the canvas.
        StickerBean.ResultInfoBean resultInfoBean = mStickerList.get(position);
        flStickerGroup.addSticker(this, resultInfoBean.picUrl);
    }
}
