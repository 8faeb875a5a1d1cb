/*
 * Lets the user pick up to a set number of device images from a grid, then returns the chosen
 * paths or sends them to a preview screen. initData reads the limit, builds empty lists and the
 * adapter, and then starts a background query of the media store. The query's rows reach mList on
 * the UI thread. A tap toggles a bean's checked flag and keeps mSelectList, the ordered paths, in
 * step with it, while the title shows the count against the limit. The confirm button returns the
 * paths as the activity result.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.SelectImgBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;

public class SelectImgActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.gvImages)
    GridView gvImages;
    @Bind(R.id.tvSee)
    TextView tvSee;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;

    private ImgGridAdapter mAdapter;
    /**
     * Every image in the grid, in reverse cursor order; it is only changed on the UI thread.
     */
    private ArrayList<SelectImgBean> mList;
    /**
     * Paths of checked images in the order they were tapped; its size is the count shown in the
     * title.
     */
    private ArrayList<String> mSelectList;
    /**
     * Upper limit of selected images, taken from the "maxSize" extra, or 1 when that extra is
     * absent.
     */
    private int maxSize;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because binding looks the views up in it.
        setContentView(R.layout.activity_select_img);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        maxSize = getIntent().getIntExtra("maxSize", 1);
        titleView.setRightText("0/" + maxSize);
        // Both lists must exist before the adapter is set, since getCount reads mList, and before
        // the query starts, since its callback appends to mList.
        mSelectList = new ArrayList<>();
        mList = new ArrayList<>();
        mAdapter = new ImgGridAdapter();
        gvImages.setAdapter(mAdapter);
        getImgList();
        gvImages.setOnItemClickListener(this);
        tvSee.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void getImgList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rows collect in a local list, so the worker thread never touches mList while the
                // grid may be reading it.
                final ArrayList<SelectImgBean> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                            null, null, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            // 获取图片的名称
                            String name = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                            // 获取图片的路径
                            String filePath = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA));
                            String description = cursor
                                    .getString(cursor
                                            .getColumnIndex(MediaStore.Images.Media.DESCRIPTION));

                            // Inserting at index 0 reverses the cursor order: rows a, b, c appear
                            // in the grid as c, b, a.
                            list.add(0, new SelectImgBean(false, filePath));
                        }
                        // An empty store leaves the grid empty and skips the UI update.
                        if (list.size() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the scan, and rows gathered before it are dropped,
                    // because the hand-off to the UI runs only after the loop.
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the cursor on both the normal and the failing
                    // path.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).start();
    }

    private class ImgGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ImgHolder holder;
            // Row views are recycled through the holder kept as their tag, so findViewById runs
            // only when a new row is inflated.
            if (convertView == null) {
                holder = new ImgHolder();
                view = UIUtils.inflate(R.layout.item_select_img_layout);
                holder.ivImg = (ImageView) view.findViewById(R.id.ivImg);
                holder.ivCheckStatus = (ImageView) view.findViewById(R.id.ivCheckStatus);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ImgHolder) view.getTag();
            }
            holder.ivCheckStatus.setImageResource(mList.get(position).isChecked() ? R.drawable.select_img_checked : R.drawable.select_img_uncheck);
            // Each cell is a square one third of the screen width after 6 dp of spacing; with a
            // 1080 px screen and dip2px(6) giving 18, each side is 1062 / 3 = 354 px.
            holder.ivImg.setLayoutParams(new RelativeLayout.LayoutParams((UIUtils.getScreenWidth(mActivity) - UIUtils.dip2px(6)) / 3, (UIUtils.getScreenWidth(mActivity) - UIUtils.dip2px(6)) / 3));
            ImageLoader.displayPath(holder.ivImg, mList.get(position).getFilePath(), 0);
            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectImgBean data = mList.get(position);
        // A checked image can always be unchecked, even at the limit, but an unchecked one is
        // added only while fewer than maxSize are selected. With maxSize 3 and three images
        // chosen, a fourth tap just shows the limit toast and the title stays 3/3.
        if (data.isChecked()) {
            data.setChecked(false);
            mSelectList.remove(data.getFilePath());
        } else if (mSelectList.size() >= maxSize) {
            ToastUtils.show("最多可选取" + maxSize + "张图片");
        } else {
            data.setChecked(true);
            mSelectList.add(data.getFilePath());
        }
        // Redraws the grid so each check icon follows its bean's flag.
        mAdapter.notifyDataSetChanged();
        titleView.setRightText(mSelectList.size() + "/" + maxSize);
    }

    private class ImgHolder {
        public ImageView ivImg;
        public ImageView ivCheckStatus;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSee: {
                // Preview opens BannerActivity with the selected paths under "banner_url" and
                // "isSelectImg" set to true. With nothing chosen, it only shows a toast asking for
                // at least one image.
                if (mSelectList.size() > 0) {
                    Intent intent = new Intent(this, BannerActivity.class);
                    intent.putStringArrayListExtra("banner_url", mSelectList);
                    intent.putExtra("isSelectImg", true);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请至少选择一张图片");
                }
                break;
            }
            case R.id.tvConfirm: {
                // Returns the paths under "imgList" with RESULT_OK and closes the screen; an empty
                // selection keeps the screen open and shows the same toast.
                if (mSelectList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("imgList", mSelectList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show("请至少选择一张图片");
                }
                break;
            }
        }
    }
}
