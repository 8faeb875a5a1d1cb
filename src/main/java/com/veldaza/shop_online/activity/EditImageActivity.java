/*
 * Lets the user reorder, add and remove images in a list passed in as "imgList", then hands the
 * edited list back as the activity result. mList is shared with the RecyclerView adapter, and
 * mCurrentPosition picks which entry ivShowing displays. Each edit changes mList, notifies the
 * adapter and calls refreshShowingImg so the preview and the empty hint match the list. Adding
 * images goes through CameraActivity with a cap of 30, and advanced editing goes through
 * MoreEditImageActivity. Both return through onActivityResult, distinguished by their request
 * codes.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.veldaza.shop_online.adapter.EditImgPreRvAdapter;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.bean.album.AlbumEntity;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;

public class EditImageActivity extends BaseActivity implements View.OnClickListener,BaseRvAdapter.OnItemClickListener {


    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tvEmptyHint)
    TextView tvEmptyHint;
    @Bind(R.id.rvImgPre)
    RecyclerView rvImgPre;
    @Bind(R.id.ivShowing)
    ImageView ivShowing;
    @Bind(R.id.llImgGroup)
    LinearLayout llImgGroup;
    @Bind(R.id.tvMark1)
    TextView tvMark1;
    @Bind(R.id.rlShangYi)
    RelativeLayout rlShangYi;
    @Bind(R.id.tvMark2)
    TextView tvMark2;
    @Bind(R.id.rlXiaYi)
    RelativeLayout rlXiaYi;
    @Bind(R.id.tvMark3)
    TextView tvMark3;
    @Bind(R.id.rlChaRu)
    RelativeLayout rlChaRu;
    @Bind(R.id.tvMark4)
    TextView tvMark4;
    @Bind(R.id.rlYiChu)
    RelativeLayout rlYiChu;
    @Bind(R.id.tvMark5)
    TextView tvMark5;
    @Bind(R.id.rlGaoJi)
    RelativeLayout rlGaoJi;
    private EditImgPreRvAdapter mAdapter;
    private ArrayList<AlbumEntity.AlbumImgEntity> mList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_image);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // If no list was passed, the screen starts empty instead of failing on null.
        mList = (ArrayList<AlbumEntity.AlbumImgEntity>) getIntent().getSerializableExtra("imgList");
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The title bar's right-hand text view is turned into the finish button, and its clicks
        // arrive in onClick under R.id.tvRightNumber.
        TextView tvRightNumber = (TextView) titleView.findViewById(R.id.tvRightNumber);
        tvRightNumber.setText("完成");
        tvRightNumber.setVisibility(View.VISIBLE);
        tvRightNumber.setTextColor(Color.parseColor("#92c94a"));
        tvRightNumber.setOnClickListener(this);
        rlShangYi.setOnClickListener(this);
        rlXiaYi.setOnClickListener(this);
        rlChaRu.setOnClickListener(this);
        rlYiChu.setOnClickListener(this);
        rlGaoJi.setOnClickListener(this);

        rvImgPre.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EditImgPreRvAdapter(this, mList);
        mAdapter.setOnItemClickListener(this);
        rvImgPre.setAdapter(mAdapter);

        // Shows the image at position 0, or the empty hint when the list is empty.
        refreshShowingImg();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvRightNumber: {
                //结束
                Intent intent = new Intent();
                // The edited mList is returned to the caller under the same "imgList" key it was
                // received with.
                intent.putExtra("imgList", mList);
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.rlShangYi: {
                moveToPrevious();
            }
            break;
            case R.id.rlXiaYi: {
                moveToNext();
            }
            break;
            case R.id.rlChaRu: {
                //插入
                if (mList.size() >= 30) {
                    ToastUtils.show("图片数量限制");
                    return;
                }
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("type",CameraActivity.TYPE_IMG);
                intent.putExtra("maxSize", 30 - mList.size());
                startActivityForResult(intent, CODE_SELECT_IMG);
            }
            break;
            case R.id.rlYiChu: {
                remove();
            }
            break;
            case R.id.rlGaoJi: {
                // Advanced editing needs at least one image.
                if (mList.size() == 0) {
                    ToastUtils.show("请至少插入一张图片");
                    return;
                }
                goGaoJi();
            }
            break;
        }
    }

    /**
     * Passes the list and the selected index; the result comes back as CODE_EDIT_MORE and replaces
     * mList.
     */
    private void goGaoJi() {
        Intent intent = new Intent(this, MoreEditImageActivity.class);
        intent.putExtra("imgList", mList);
        intent.putExtra("currentPosition", mCurrentPosition);
        startActivityForResult(intent, CODE_EDIT_MORE);
    }

    private void remove() {
        // Guards the empty list: with size 0 and position 0, 0 > -1 holds and nothing is removed.
        // After a removal, the selection jumps back to the first image.
        if (mCurrentPosition > mList.size() - 1) {
            return;
        }
        mList.remove(mCurrentPosition);
        mCurrentPosition = 0;
        mAdapter.notifyDataSetChanged();
        refreshShowingImg();
    }

    private void moveToNext() {
        // Moves the selected image one place down, and the selection follows it. With 3 images and
        // position 2, afterPosition 3 is beyond index 2, so nothing changes.
        int afterPosition = mCurrentPosition + 1;
        if (afterPosition < 0 || afterPosition > mList.size() - 1) {
            return;
        }
        AlbumEntity.AlbumImgEntity entity = mList.get(mCurrentPosition);
        mList.remove(mCurrentPosition);
        mList.add(afterPosition, entity);
        mCurrentPosition = afterPosition;
        mAdapter.notifyDataSetChanged();
        refreshShowingImg();
    }

    private void moveToPrevious() {
        // Moves the selected image one place up; at position 0, beforePosition is -1 and nothing
        // changes.
        int beforePosition = mCurrentPosition - 1;
        if (beforePosition < 0 || beforePosition > mList.size() - 1) {
            return;
        }
        AlbumEntity.AlbumImgEntity entity = mList.get(mCurrentPosition);
        mList.remove(mCurrentPosition);
        mList.add(beforePosition, entity);
        mCurrentPosition = beforePosition;
        mAdapter.notifyDataSetChanged();
        refreshShowingImg();
    }


    private static final int CODE_SELECT_IMG = 10;
    private static final int CODE_EDIT_MORE = 11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either screen are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_SELECT_IMG: {
                if (data != null) {
                    // The camera screen returns image paths as strings; each one is appended at
                    // the end as a new entry.
                    ArrayList<String> imgList = data.getStringArrayListExtra("imgList");
                    if (imgList == null || imgList.size() <= 0) {
                        return;
                    }
                    for (String url : imgList) {
                        addPicture(url);
                    }
                }
            }
            break;
            case CODE_EDIT_MORE: {
                if (data != null) {
                    ArrayList<AlbumEntity.AlbumImgEntity> imgList = (ArrayList<AlbumEntity.AlbumImgEntity>) data.getSerializableExtra("imgList");
                    // The returned list replaces mList entirely. mCurrentPosition is kept, and
                    // refreshShowingImg only reloads the preview if that index is still in range.
                    mList.clear();
                    if (imgList != null && imgList.size() > 0) {
                        mList.addAll(imgList);
                    }
                    mAdapter.notifyDataSetChanged();
                    refreshShowingImg();
                }
            }
            break;
        }
    }

    private void addPicture(String url) {
        // Only picUrl is set on new entries.
        AlbumEntity.AlbumImgEntity item = new AlbumEntity.AlbumImgEntity();
        item.picUrl = url;
        mList.add(item);
        mAdapter.notifyDataSetChanged();
        refreshShowingImg();
    }

    private void refreshShowingImg() {
        // The hint and the large image are shown alternately, depending on whether the list has
        // any entries.
        tvEmptyHint.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
        ivShowing.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
        // Prevents get from going out of range, for example position 0 on an empty list.
        if (mCurrentPosition > mList.size() - 1) {
            return;
        }
        AlbumEntity.AlbumImgEntity entity = mList.get(mCurrentPosition);
        ImageLoader.displayPath(ivShowing, entity.picUrl, 0);
    }

    /**
     * Index of the selected image, starting at 0. Item clicks set it without a bounds check, and
     * remove and refreshShowingImg check it before use.
     */
    private int mCurrentPosition;

    @Override
    public void onItemClick(View item, int position) {
        // The adapter reports row clicks here, and the clicked row becomes the selected image.
        mCurrentPosition = position;
        refreshShowingImg();
    }
}
