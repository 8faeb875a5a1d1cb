/*
 * Works like the plain image picker, but numbers selected images by tap order and can take a new
 * photo instead. The media store is read on a worker thread and handed to mList on the UI thread.
 * A bean whose path is "type_start_camera" is drawn as a camera tile, and tapping it launches a
 * camera app instead of toggling a selection. Every selection change keeps mSelectList and the
 * beans' index fields in agreement, so the number on a tile matches its position in mSelectList. A
 * photo result replaces the whole selection with that one file and returns it at once.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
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
import com.veldaza.shop_online.utils.UriUtils;
import com.veldaza.shop_online.view.TitleView;

import java.io.File;
import java.util.ArrayList;

public class SelectImgWithCameraActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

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
     * Every grid entry, in reverse cursor order; it is only changed on the UI thread.
     */
    private ArrayList<SelectImgBean> mList;
    /**
     * Paths of checked images in tap order; a bean's index is its 1-based position here.
     */
    private ArrayList<String> mSelectList;
    /**
     * Selection limit from the "maxSize" extra, or 1 when that extra is absent.
     */
    private int maxSize;

    /**
     * The target file and its URI are kept in fields because onActivityResult needs the URI after
     * the camera app returns.
     */
    private File     mCurrentFile;//照相的对象
    private Uri      mPhotoUri;

    /**
     * Request code that routes the camera's reply in onActivityResult.
     */
    private static final int   CODE_CAMERA_REQUEST = 20;
    /**
     * Folder for new photos, directly under the external storage root.
     */
    private              String mImagePath         = Environment.getExternalStorageDirectory() + "/meta/";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_img);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        maxSize = getIntent().getIntExtra("maxSize", 1);
        titleView.setRightText("0/" + maxSize);
        mSelectList = new ArrayList<>();
        // The lists must exist before the adapter and the query use them.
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
                Cursor cursor = null;
                // Rows collect in a local list, so the worker thread never touches mList while the
                // grid reads it.
                final ArrayList<SelectImgBean> list = new ArrayList<>();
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

                            // Inserting at index 0 reverses the cursor order of the rows.
                            list.add(0, new SelectImgBean(false, filePath));
                        }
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
                    // Any exception ends the scan and drops the rows gathered so far.
                    e.printStackTrace();
                } finally {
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
            // Recycled rows reuse the holder stored as their tag.
            if (convertView == null) {
                holder = new ImgHolder();
                view = UIUtils.inflate(R.layout.item_select_img_with_camera_layout);
                holder.ivImg = (ImageView) view.findViewById(R.id.ivImg);
                holder.tvSelectText = (TextView) view.findViewById(R.id.tvSelectText);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ImgHolder) view.getTag();
            }
            SelectImgBean bean = mList.get(position);
            // The camera tile hides its number badge with INVISIBLE, which keeps its space in the
            // layout.
            holder.tvSelectText.setVisibility("type_start_camera".equals(bean.getFilePath()) ? View.INVISIBLE : View.VISIBLE);
            holder.tvSelectText.setSelected(bean.isChecked());
            // Checked tiles show their 1-based selection number; unchecked tiles show empty text.
            holder.tvSelectText.setText(bean.isChecked() ? String.valueOf(bean.getIndex()) : "");
            // Each cell is a square of (screen width − 6 dp) / 3; for example, 1080 px and 18 px
            // give 354 px.
            holder.ivImg.setLayoutParams(new RelativeLayout.LayoutParams((UIUtils.getScreenWidth(mActivity) - UIUtils.dip2px(6)) / 3, (UIUtils.getScreenWidth(mActivity) - UIUtils.dip2px(6)) / 3));
            if ("type_start_camera".equals(bean.getFilePath())) {
                holder.ivImg.setImageResource(R.drawable.start_camera);
            } else {
                ImageLoader.displayPath(holder.ivImg, bean.getFilePath(), 0);
            }
            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectImgBean data = mList.get(position);
        // The camera tile never toggles; it only starts a capture.
        if ("type_start_camera".equals(data.getFilePath())) {
            takePicture();
            return;
        }
        if (data.isChecked()) {
            data.setChecked(false);
            mSelectList.remove(data.getFilePath());
            // 取消选中后，排在它后面的序号依次前移
            for (SelectImgBean bean : mList) {
                // For example, with A, B, C chosen as 1, 2, 3, unchecking B drops C to 2, which
                // matches mSelectList [A, C].
                if (bean.getIndex() > data.getIndex()) {
                    bean.setIndex(bean.getIndex() - 1);
                }
            }
        } else if (mSelectList.size() >= maxSize) {
            ToastUtils.show("最多可选取" + maxSize + "张图片");
        } else {
            data.setChecked(true);
            mSelectList.add(data.getFilePath());
            // The new bean's number is the list size after adding, so the third pick shows 3.
            data.setIndex(mSelectList.size());
        }
        mAdapter.notifyDataSetChanged();
        titleView.setRightText(mSelectList.size() + "/" + maxSize);
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no installed app handles image capture.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File f = new File(mImagePath);
            if (!f.exists()) {
                // mkdir creates only the last folder level and ignores failure.
                f.mkdir();
            }
            // A millisecond timestamp in the name gives each shot its own file.
            mCurrentFile = new File(mImagePath,
                    System.currentTimeMillis() + ".jpg");
            // From Android N on, a file URI may not be passed to another app, so a FileProvider
            // content URI under the package's ".fileprovider" authority is used, with read access
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mPhotoUri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", mCurrentFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mPhotoUri = Uri.fromFile(mCurrentFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    mPhotoUri);
            startActivityForResult(intent,
                    CODE_CAMERA_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the selection untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                if (mPhotoUri != null) {
                    File file = UriUtils.getFileWithUri(mPhotoUri, this);
                    // If the URI cannot be turned into a file, the screen simply stays open.
                    if (file != null) {
                        // The photo replaces any gallery picks, so the result holds exactly this
                        // one path and the screen closes.
                        mSelectList.clear();
                        mSelectList.add(file.getAbsolutePath());
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("imgList", mSelectList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    private class ImgHolder {
        public ImageView ivImg;
        public TextView tvSelectText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSee: {
                // Preview opens BannerActivity with the paths under "banner_url" and "isSelectImg"
                // set to true; an empty selection only shows a toast.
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
                // Returns the paths under "imgList" with RESULT_OK; an empty selection keeps the
                // screen open and shows the same toast.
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
