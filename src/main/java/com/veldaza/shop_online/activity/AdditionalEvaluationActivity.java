/*
 * Screen for adding a follow-up review to an order item that already has a review. initData reads
 * the item bean, order codes and list position from the launching Intent, then shows the earlier
 * score, text and pictures. The camera tile opens a dialog that leads, after any needed permission
 * grant, to either a camera capture or SelectImgActivity. Each returned image goes through
 * CompressUtils.compressFile and then addPicture, which keeps mFileList and flGroup in step, up to
 * nine pictures. submit posts the text, the bean's fields and every file in mFileList as a form,
 * then on an accepted response sends the position over EventBus and closes.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.ToEvaluationListBean;
import com.veldaza.shop_online.utils.CompressUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.EventUtil;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UriUtils;
import com.veldaza.shop_online.view.EvaluateRating;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 追加评价界面
 */
public class AdditionalEvaluationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes tell the callbacks apart. The camera and gallery codes are matched in
     * onActivityResult, and the two permission codes are matched in onRequestPermissionsResult.
     */
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_CAMERA_REQUEST = 101;
    private static final int CODE_SELECT_IMG = 102;
    private static final int CODE_REQUEST_TAG = 103;
    private static final int CODE_PERMISSION_CAMERA = 20;
    private static final int CODE_PERMISSION_SDCARD = 21;
    /**
     * These view fields are filled by the generated ViewBinder during ButterKnife.bind in initView
     * and are nulled again by its unbind.
     */
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.erRating)
    EvaluateRating erRating;
    @Bind(R.id.tv_haveevalution)
    TextView tv_haveevalution;
    @Bind(R.id.tv_evalutionText)
    TextView tv_evalutionText;
    @Bind(R.id.llGroupImage)
    LinearLayout llGroupImage;
    @Bind(R.id.etEvaluate)
    EditText etEvaluate;
    @Bind(R.id.flGroup)
    FlowLayout flGroup;
    @Bind(R.id.rlCamera)
    RelativeLayout rlCamera;
    @Bind(R.id.rlAddPic)
    RelativeLayout rlAddPic;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * The earlier review being extended, taken from the "bean" Intent extra. initData reads it
     * without a null check, so the launcher must supply it.
     */
    private ToEvaluationListBean.ResultInfoBean mBean;
    /**
     * Paths of pictures from the earlier review, collected in initData. They are shown only and
     * are not part of the submitted files.
     */
    private ArrayList<String> mImgList;
    /**
     * Local paths of newly added pictures, newest first. The order matches the picture views in
     * flGroup, and submit uploads every entry.
     */
    private ArrayList<String> mFileList;
    private String orderCodes;
    /**
     * Opaque position string from the launcher, sent back unchanged in the EventUtil posted after
     * a successful submit.
     */
    private String position;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_additionevaluation_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        mBean = (ToEvaluationListBean.ResultInfoBean) intent.getSerializableExtra("bean");
        orderCodes = getIntent().getStringExtra("orderCodes");
        position = intent.getStringExtra("position");
        mFileList = new ArrayList<>();
        mImgList = new ArrayList<>();
        ImageLoader.display(ivProduct, mBean.coverUrl, R.drawable.wait75);
        tv_name.setText(mBean.commName);
        tv_time.setText(TimeUtils.getDateTime(mBean.payTime));
        // The score must be a decimal integer string; Integer.parseInt throws for anything else,
        // including null.
        erRating.setRating(Integer.parseInt(mBean.score));
        // Only an empty content string gets the placeholder text; any other value is shown as it
        // is.
        if ("".equals(mBean.content)) {
            tv_evalutionText.setText("用户未及时评价");
        } else {
            tv_evalutionText.setText(mBean.content);
        }
        List<ToEvaluationListBean.ResultInfoBean.ResultImgs> uploadPics = mBean.uploadPics;
        // Each earlier picture becomes a 70dp-wide, full-height thumbnail with a 5dp right gap.
        // With no earlier pictures, the strip is hidden instead.
        if (uploadPics.size() > 0) {
            for (int i = 0; i < uploadPics.size(); i++) {
                ImageView iv = new ImageView(mActivity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams ep = new LinearLayout.LayoutParams(UIUtils.dip2px(70), ViewGroup.LayoutParams.MATCH_PARENT);
                ep.rightMargin = UIUtils.dip2px(5);
                iv.setLayoutParams(ep);
                iv.setTag(i);
                ImageLoader.display(iv, mBean.uploadPics.get(i).path, R.drawable.wait75);
                mImgList.add(mBean.uploadPics.get(i).path);
                llGroupImage.addView(iv);
            }
        } else {
            llGroupImage.setVisibility(View.GONE);
        }
        rlCamera.setOnClickListener(this);
        // Gives the add-picture tile the same square size as the picture tiles built in
        // addPicture, so they line up in flGroup.
        rlAddPic.setLayoutParams(createPicParams());
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Sizes one square tile for three per row. 46dp of screen width is left for margins and
     * padding, and each tile gets a 7dp left and top margin. For example, if dip2px(46) gives 138
     * on a 1080-pixel-wide screen, then w = (1080 - 138) / 3 = 314 pixels.
     */
    private LinearLayout.LayoutParams createPicParams() {
        int screenWidth = UIUtils.getScreenWidth(this);
        int w = (screenWidth - UIUtils.dip2px(46)) / 3;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, w);
        p.leftMargin = UIUtils.dip2px(7);
        p.topMargin = UIUtils.dip2px(7);
        return p;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCamera:
                showSelectImgDialog();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        // Blank follow-up text is rejected before any request starts, so showLoading is never left
        // without a matching dismissLoading.
        if (StringUtils.isEmpty(etEvaluate.getText().toString())) {
            ToastUtils.show("追加内容不能为空");
            return;
        }
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("commId", mBean.commId + "");
        map.put("orderId", mBean.orderId + "");
        map.put("source", mBean.source + "");
        map.put("score", mBean.score + "");
        map.put("isAnonymous", mBean.isAnonymous);
        map.put("content", etEvaluate.getText().toString());
        // Type 3 is sent together with the earlier commentId; the score and isAnonymous values are
        // reused from the original review, not taken from this screen.
        map.put("type", 3 + "");
        map.put("commentId", mBean.commentId + "");
        map.put("payTime", mBean.payTime + "");
        map.put("orderCodes", orderCodes);

        PostFormBuilder builder = NetUtils.postFile("https://api.shop.example/comm/addComment", map);
        // Every picture is attached under the same "uploadPics" part name, in mFileList order.
        // With an empty list, the form carries only the text fields.
        for (int i = 0; i < mFileList.size(); i++) {
            File f = new File(mFileList.get(i));
            builder.addFile("uploadPics", f.getName(), f);
        }


        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks dismiss the loading indicator first, so it closes whether the
                // request fails or succeeds.
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();

                // On a response that JsonUtils.isJsonRight does not accept, the screen stays open
                // and no event is posted.
                if (!JsonUtils.isJsonRight(response)) return;

                EventBus.getDefault().post(new EventUtil(position));
                finish();
            }
        });
    }

    private void showSelectImgDialog() {
        new DialogController().createSelectImgDialog(this, new DialogController.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Item 0 is the camera, which needs both camera and storage permission. Item 1 is
                // the gallery, which needs storage permission only. A missing grant leads to a
                // request instead, and the action resumes in onRequestPermissionsResult.
                switch (position) {
                    case 0:
                        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            takePicture();
                        } else {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_CAMERA);
                        }
                        break;
                    case 1:
                        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_SDCARD);
                        } else {
                            selectPicture();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Output URI handed to the camera in takePicture, read back in onActivityResult once the
     * capture returns OK.
     */
    private Uri mPhotoUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                // The camera writes to mPhotoUri through EXTRA_OUTPUT, so the returned data Intent
                // is not read here.
                if (mPhotoUri != null) {
                    File file = UriUtils.getFileWithUri(mPhotoUri, this);
                    if (file != null) {
                        CompressUtils.compressFile(file, new CompressUtils.OnCompress() {
                            @Override
                            public void onSuccess(File file) {
                                addPicture(file.getAbsolutePath());
                            }
                        });
                    }
                }
                break;
            case CODE_SELECT_IMG:
                // Compression runs per path, and each result reaches addPicture through its
                // callback. Any path beyond the nine-picture cap is dropped there.
                ArrayList<String> list = data.getStringArrayListExtra("imgList");
                if (list != null && list.size() > 0) {
                    for (String path : list) {
                        CompressUtils.compressFile(new File(path), new CompressUtils.OnCompress() {
                            @Override
                            public void onSuccess(File file) {
                                addPicture(file.getAbsolutePath());
                            }
                        });
                    }
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, or any single denial ends
        // here without starting the camera or gallery.
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        switch (requestCode) {
            case CODE_PERMISSION_CAMERA:
                takePicture();
                break;
            case CODE_PERMISSION_SDCARD:
                selectPicture();
                break;
        }
    }

    /**
     * Inserts the new path and its tile at index 0, so mFileList and the tiles in front of the
     * trailing child share one order. When the ninth picture arrives, the trailing child of
     * flGroup is hidden. Later calls return at once until a picture is deleted.
     */
    public void addPicture(String path) {
        if (mFileList.size() == 9) return;
        mFileList.add(0, path);
        if (mFileList.size() == 9) {
            // The last child stays last because pictures are always added at index 0, so this
            // hides the same view each time.
            flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.GONE);
        }
        View view = UIUtils.inflate(R.layout.picture_item_layout);
        RelativeLayout rlOut = (RelativeLayout) view.findViewById(R.id.rlOut);
        ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);

        view.setTag(path);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BannerActivity.class);
                intent.putStringArrayListExtra("banner_url", mFileList);
                intent.putExtra("isSelectImg", true);
                intent.putExtra("isShowDelete", true);
                // Opens the preview at the tapped picture's index within mFileList, as found by
                // StringUtils.getFilePosition from the path stored in the tag.
                intent.putExtra("banner_num", StringUtils.getFilePosition(mFileList, (String) v.getTag()));
                startActivity(intent);
            }
        });
        ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        ivDelete.setTag(path);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Climbs two parents up from the delete icon to reach the tile root added to
                // flGroup, then removes it. The path is then removed from mFileList by value, and
                // the trailing child is shown again since fewer than nine remain.
                LinearLayout ll = (LinearLayout) ivDelete.getParent().getParent();

                flGroup.removeView(ll);

                mFileList.remove(ivDelete.getTag());
                flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
            }
        });
        rlOut.setLayoutParams(createPicParams());
        ImageLoader.displayPath(ivPicture, path, 0);
        flGroup.addView(view, 0);
    }

    private void selectPicture() {
        Intent intent = new Intent(mActivity, SelectImgActivity.class);
        // flGroup holds the pictures plus the trailing child, so this allows 9 minus the current
        // picture count. For example, with 3 pictures there are 4 children, giving 10 - 4 = 6.
        intent.putExtra("maxSize", 10 - flGroup.getChildCount());
        startActivityForResult(intent, CODE_SELECT_IMG);
    }

    /**
     * Directory for camera captures. takePicture uses mkdir, which creates only this last level.
     */
    private String mImagePath = Environment.getExternalStorageDirectory() + "/meta/";
    private File mCurrentFile;

    private void takePicture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle the capture intent.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // 确保文件夹存在
            File dir = new File(mImagePath);
            if (!dir.exists()) dir.mkdir();
            // 创建一个文件 用于保存拍摄的照片
            mCurrentFile = new File(mImagePath, System.currentTimeMillis() + ".jpg");
            // 适配7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android 7.0 and later, the camera gets a FileProvider content URI with read
                // permission granted. Older versions receive a plain file URI.
                mPhotoUri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", mCurrentFile);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mPhotoUri = Uri.fromFile(mCurrentFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(cameraIntent, CODE_CAMERA_REQUEST);
        }
    }

    @Override
    public boolean ifShowMessage() {
        return true;
    }

}
