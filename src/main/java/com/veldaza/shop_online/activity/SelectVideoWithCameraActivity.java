/*
 * Lets the user pick videos from the device's media store in a three-column grid and returns their
 * paths to the caller. initData reads the selection limit, sets the adapter and starts a
 * background query for videos longer than one second, whose rows are handed to the UI thread
 * before they reach the adapter's list. Taps toggle paths in a selection list capped at maxSize,
 * while clips of 11 seconds or more go through VideoPreEditActivity and come back appended to the
 * selection. The confirm button and the activity results finish with the path list in the result
 * intent.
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
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UriUtils;
import com.veldaza.shop_online.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SelectVideoWithCameraActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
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
     * Grid rows read by ImgGridAdapter; they are added only inside the runOnUiThread block.
     */
    private ArrayList<SelectImgBean> mList;
    /**
     * Selection limit from the caller's maxSize extra, 1 when the extra is absent.
     */
    private int maxSize;
    /**
     * File paths of the checked rows in the order they were checked; its size is shown as
     * n/maxSize in the title.
     */
    private ArrayList<String> mSelectList;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_img);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        maxSize = getIntent().getIntExtra("maxSize", 1) ;
        // The counter starts at 0 because nothing is checked yet; onItemClick updates it after
        // each toggle.
        titleView.setRightText("0/" + maxSize);
        mSelectList = new ArrayList<>();
        mList = new ArrayList<>();
        mAdapter = new ImgGridAdapter();
        gvImages.setAdapter(mAdapter);
        // The query runs on a worker thread, so the grid stays empty until its results are posted
        // back.
        getImgList();
        gvImages.setOnItemClickListener(this);
        tvSee.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void getImgList() {
        new Thread(new Runnable() {
            public void run() {
                Cursor cursor = null;
                try {
                    // Only videos whose DURATION exceeds 1000 milliseconds, that is longer than
                    // one second, are returned, and no sort order is requested.
                    cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DURATION + ">?", new String[]{"1000"}, null);
                    if (cursor != null) {
                        final ArrayList<SelectImgBean> loaded = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                cursor.getString(i);
                            }
                            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                            String absolutePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            String description = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DESCRIPTION));
                            String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                            // Inserting at index 0 reverses the cursor's row order, so the last
                            // row returned is shown first; every row starts unchecked.
                            loaded.add(0, new SelectImgBean(false, absolutePath, duration));
                        }
                        // Rows are collected in a local list and added on the UI thread because
                        // mList backs the adapter; an empty result posts nothing.
                        if (loaded.size() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mList.addAll(loaded);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).start();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectImgBean selectImgBean = mList.get(position);
        // An item whose path is the marker string opens CameraActivity instead of being toggled.
        if ("type_start_video".equals(selectImgBean.getFilePath())){
            Intent intent = new Intent(mActivity, CameraActivity.class);
            startActivity(intent);
            return;
        }
        // Unchecking removes the path by value, so the remaining selections keep their order.
        if (selectImgBean.isChecked()) {
            selectImgBean.setChecked(false);
            mSelectList.remove(selectImgBean.getFilePath());
        } else {
            // Example: with maxSize 1 and one path selected, tapping a second unchecked video only
            // shows the limit toast.
            if (mSelectList.size() >= maxSize) {
                ToastUtils.show("最多可选取" + maxSize + "个视频");
                return;
            }
            // Duration is in milliseconds, so 11000 means 11 seconds: a 12500 ms clip goes to the
            // editor and is not checked here, while a 9000 ms clip is checked directly.
            int duration = Integer.parseInt(StringUtils.formatNumber(selectImgBean.getDuration()));
            if (duration >= 11000) {
                Intent intent = new Intent(this, VideoPreEditActivity.class);
                intent.putExtra("bean", selectImgBean);
                startActivityForResult(intent, CODE_START_EDIT);
                return;
            }
            selectImgBean.setChecked(true);
            mSelectList.add(selectImgBean.getFilePath());
        }
        // Redraws the check icons and refreshes the n/maxSize counter after a toggle.
        mAdapter.notifyDataSetChanged();
        titleView.setRightText(mSelectList.size() + "/" + maxSize);
    }


    private Uri mPhotoUri;
    private File mCurrentFile;
    /**
     * Directory for camera output under external storage, used by takePicture.
     */
    private String mImagePath = Environment.getExternalStorageDirectory() + "/meta/";

    /**
     * Launches a camera app that writes a timestamp-named JPEG into mImagePath, but only when some
     * activity can handle the capture intent. On Android N and later the file is exposed through
     * the app's FileProvider with a read grant, and earlier versions use a file URI. mPhotoUri is
     * kept so that onActivityResult can resolve the saved file.
     */
    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File imgPath = new File(mImagePath);
            if (!imgPath.exists()) {
                // mkdir creates only the last directory level.
                imgPath.mkdir();
            }
            mCurrentFile = new File(mImagePath, System.currentTimeMillis() + ".jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mPhotoUri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", mCurrentFile);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mPhotoUri = Uri.fromFile(mCurrentFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(takePictureIntent, CODE_CAMERA_REQUEST);
        }
    }

    private final static int CODE_CAMERA_REQUEST = 20;
    private final static int CODE_START_EDIT = 21;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either request are ignored, and the screen stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_CAMERA_REQUEST) {
            if (mPhotoUri != null) {
                File file = UriUtils.getFileWithUri(mPhotoUri, this);
                if (file != null) {
                    // A photo result replaces any selection and is returned alone under the
                    // imgList key.
                    mSelectList.clear();
                    mSelectList.add(file.getAbsolutePath());
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("imgList", mSelectList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (requestCode == CODE_START_EDIT) {
            if (data != null) {
                String path = data.getStringExtra("path");
                if (!StringUtils.isEmpty(path)) {
                    Intent intent = new Intent();
                    // The edited clip's path is appended to the current selection; the limit was
                    // checked before the editor opened, so the list reaches at most maxSize.
                    mSelectList.add(path);
                    intent.putStringArrayListExtra("videoList", mSelectList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }


    /**
     * Adapter over mList that reuses row views through an ImgHolder stored in each view's tag.
     */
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
            ImgHolder imgHolder;
            if (convertView == null) {
                imgHolder = new ImgHolder();
                convertView = UIUtils.inflate(R.layout.item_select_img_layout);
                imgHolder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
                imgHolder.ivCheckStatus = (ImageView) convertView.findViewById(R.id.ivCheckStatus);
                imgHolder.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);
                convertView.setTag(imgHolder);
            } else {
                imgHolder = (ImgHolder) convertView.getTag();
            }
            SelectImgBean selectImgBean = mList.get(position);
            imgHolder.tvDuration.setVisibility(View.VISIBLE);
            imgHolder.tvDuration.setText(getDurationStr(selectImgBean.getDuration()));
            // The marker item hides its check icon but keeps its space, because INVISIBLE is still
            // laid out.
            imgHolder.ivCheckStatus.setVisibility("type_start_video".equals(selectImgBean.getFilePath()) ? View.INVISIBLE : View.VISIBLE);
            imgHolder.ivCheckStatus.setImageResource(selectImgBean.isChecked() ? R.drawable.select_img_checked : R.drawable.select_img_uncheck);
            // Each thumbnail is a square one third of the screen width after subtracting
            // dip2px(6); if dip2px(6) returned 18 on a 1080-pixel screen, each side would be 354.
            imgHolder.ivImg.setLayoutParams(new RelativeLayout.LayoutParams((UIUtils.getScreenWidth(mActivity) - UIUtils.dip2px(6)) / 3, (UIUtils.getScreenWidth(mActivity) - UIUtils.dip2px(6)) / 3));
            if ("type_start_video".equals(selectImgBean.getFilePath())) {
                imgHolder.ivImg.setImageResource(R.drawable.start_video);
            } else {
                ImageLoader.displayPath(imgHolder.ivImg, selectImgBean.getFilePath(), 0);
            }
            return convertView;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSee:
                // Only the first selected path is previewed, even when several are checked.
                if (mSelectList.size() > 0) {
                    Intent intent = new Intent(this, VideoPreviewActivity.class);
                    intent.putExtra("videoPath", mSelectList.get(0));
                    startActivity(intent);
                } else {
                    ToastUtils.show("请至少选择一个视频");
                }
                break;
            case R.id.tvConfirm:
                // Confirm returns the paths under videoList; with an empty selection it shows a
                // toast and keeps the screen open.
                if (mSelectList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("videoList", mSelectList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show("请至少选择一个视频");
                }
                break;
        }
    }

    /**
     * Formats a millisecond duration as minutes:seconds with two-digit padding; for 75500 the
     * seconds are 75500 % 60000 / 1000 = 15 and the minutes are 75500 / 60000 = 1, giving 01:15.
     * Minutes are not wrapped into hours, so 3725000 gives 62:05.
     */
    private String getDurationStr(String duration) {
        long intTime = Long.parseLong(StringUtils.formatNumber(duration));
        long s = intTime % 60000 / 1000;
        long m = intTime / 60000;
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * View references cached per grid row, so getView skips repeated findViewById calls.
     */
    private class ImgHolder {
        ImageView ivImg;
        ImageView ivCheckStatus;
        TextView tvDuration;
    }
}
