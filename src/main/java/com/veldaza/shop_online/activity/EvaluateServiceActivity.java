/*
 * Lets the user review a service appointment, rating the technician and the store separately with
 * stars, text and up to nine photos each. initView sets up the status bar and binds views;
 * initData then reads the appointment from the intent, fills the header and requests the service
 * record, which onPostResponse renders as label and value rows from an asset template chosen by
 * the record's service type. Photos flow from the camera or a picker through onActivityResult and
 * compression into addPicture, which keeps each group's path list and tile views in step; tile
 * delete buttons and ImgDeleteEvent remove from both. mCurrentType, set by the camera tile clicks,
 * decides which group every later picture lands in. submit posts ratings, texts, the anonymity
 * flag and all listed files as one multipart form.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.veldaza.shop_online.bean.AppointmentBean;
import com.veldaza.shop_online.bean.EvaluateRecJsonBean;
import com.veldaza.shop_online.bean.EvaluateServiceBean;
import com.veldaza.shop_online.bean.event.ImgDeleteEvent;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.CompressUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.PhoneUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UriUtils;
import com.veldaza.shop_online.view.RatingTextView;
import com.veldaza.shop_online.view.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for both camera tiles, the anonymity toggle, submit and the
 * title's settings icon; onClick dispatches on view id.
 */
public class EvaluateServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes: 20 and 21 tell the two permission requests apart in
     * onRequestPermissionsResult, while 101 and 102 tell the camera and picker results apart in
     * onActivityResult.
     */
    private static final int CODE_PERMISSION_CAMERA = 20;
    private static final int CODE_PERMISSION_SDCARD = 21;
    private static final int CODE_CAMERA_REQUEST = 101;
    private static final int CODE_SELECT_IMG = 102;

    /**
     * Passed to post in requestData so onPostResponse can recognise the service record reply.
     */
    private static final int CODE_GET_SERVICE = 300;

    @Bind(R.id.ivTechnicianPhoto)
    CircleImageView ivTechnicianPhoto;
    @Bind(R.id.tvTechnicianName)
    TextView tvTechnicianName;
    @Bind(R.id.erTechnicianRating)
    RatingTextView erTechnicianRating;
    @Bind(R.id.etTechnicianEvaluate)
    EditText etTechnicianEvaluate;
    @Bind(R.id.rlTechnicianCamera)
    RelativeLayout rlTechnicianCamera;
    @Bind(R.id.ivTechnicianDelete)
    ImageView ivTechnicianDelete;
    @Bind(R.id.rlTechnicianAddPic)
    RelativeLayout rlTechnicianAddPic;
    @Bind(R.id.flTechnicianGroup)
    FlowLayout flTechnicianGroup;
    @Bind(R.id.ivStorePhoto)
    ImageView ivStorePhoto;
    @Bind(R.id.erStoreRating)
    RatingTextView erStoreRating;
    @Bind(R.id.etStoreEvaluate)
    EditText etStoreEvaluate;
    @Bind(R.id.rlStoreCamera)
    RelativeLayout rlStoreCamera;
    @Bind(R.id.ivStoreDelete)
    ImageView ivStoreDelete;
    @Bind(R.id.rlStoreAddPic)
    RelativeLayout rlStoreAddPic;
    @Bind(R.id.flStoreGroup)
    FlowLayout flStoreGroup;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.llServiceGroup)
    LinearLayout llServiceGroup;
    @Bind(R.id.tvNoName)
    TextView tvNoName;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvListName)
    TextView tvListName;
    @Bind(R.id.tvListContent)
    TextView tvListContent;
    @Bind(R.id.titleView)
    TitleView titleView;

    /**
     * Directory for camera shots, built once from the external storage root; takePicture creates
     * it if it is absent and names each file by the current time in milliseconds.
     */
    private String mImagePath = Environment.getExternalStorageDirectory() + "/meta/";
    /**
     * Output URI handed to the camera in takePicture; the camera branch of onActivityResult reads
     * the picture back from this field and not from the result intent.
     */
    private Uri mPhotoUri;
    private File mCurrentFile;
    //0技师图片  1店铺图片
    private int mCurrentType;
    /**
     * Absolute picture paths for the technician and store groups, newest first since addPicture
     * inserts at index 0; submit uploads them in that order, and BannerActivity receives them for
     * preview.
     */
    private ArrayList<String> mTechnicianFileList;
    private ArrayList<String> mStoreFileList;
    /**
     * Not a bound field; initData finds it inside titleView.
     */
    private ImageView ivSetting;
    /**
     * Row template parsed from the asset file chosen by service type; in each entry the first
     * string is the row label and the second is passed to getContentWithObj to pull the value out
     * of the service log.
     */
    private EvaluateRecJsonBean mJsonBean;
    /**
     * Anonymous review flag, set to true in initData and flipped by tvNoName; submit sends "01"
     * when it is true and an empty string otherwise.
     */
    private boolean isChecked;
    /**
     * Appointment passed in as the "bean" extra; its id drives requestData, and its staff, store
     * and order fields fill the header, the complaint screen and the submit form.
     */
    private AppointmentBean.ResultInfoBean mBean;

    @Override
    public boolean shouldFullScreen() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // From API 23 dark status bar icons are requested with the light status bar flag plus two
        // UIUtils helpers; below that level the flag does not exist, so a translucent black strip
        // one status bar high is added over the top of the decor view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dartMode()) {
            UIUtils.setMeizuStatusBarDarkIcon(mActivity, true);
            UIUtils.setMiuiStatusBarDarkMode(mActivity, true);
            //6.0以上实现黑色透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (dartMode()) {
                View view = new View(mActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight());
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(Color.parseColor("#55000000"));
                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                decorView.addView(view);
            }
        }

        // setContentView must come before ButterKnife.bind, which looks up every bound view in the
        // inflated layout; the EventBus registration here is paired with the unregister in
        // onDestroy.
        setContentView(R.layout.activity_evaluate_service);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isChecked = true;
        // The settings icon lives inside the custom title view, so it is looked up there and then
        // given the complaint icon and this activity as its click listener.
        ivSetting = (ImageView) titleView.findViewById(R.id.ivSetting);
        ivSetting.setImageResource(R.drawable.combined);
        ivSetting.setVisibility(View.VISIBLE);
        ivSetting.setOnClickListener(this);
        // The caller must supply a serializable "bean" extra; without it mBean is null and the
        // header lines below fail when they read it.
        mBean = (AppointmentBean.ResultInfoBean) getIntent().getSerializableExtra("bean");
        rlTechnicianCamera.setOnClickListener(this);
        rlStoreCamera.setOnClickListener(this);
        // Both add tiles get the same square size as the picture tiles, so each grid lines up.
        rlTechnicianAddPic.setLayoutParams(createPicParams());
        rlStoreAddPic.setLayoutParams(createPicParams());
        mTechnicianFileList = new ArrayList<>();
        mStoreFileList = new ArrayList<>();
        // The anonymity icon starts checked because isChecked was just set to true.
        tvNoName.setCompoundDrawablesWithIntrinsicBounds(isChecked ? R.drawable.icon_checked : R.drawable.icon_uncheck, 0, 0, 0);
        tvNoName.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        ImageLoader.display(ivTechnicianPhoto, mBean.servePerplePciUrl,R.drawable.head_28);
        tvTechnicianName.setText(mBean.servePerpleName);
        ImageLoader.display(ivStorePhoto, mBean.serveStoreUrl,R.drawable.wait80);
        tvStoreName.setText(mBean.serveStoreName);
        // A change in either edit box re-evaluates whether submit is allowed.
        etTechnicianEvaluate.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initButtonStatus();
            }
        });
        etStoreEvaluate.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initButtonStatus();
            }
        });
        // Run once so the submit button starts in the correct state before any typing.
        initButtonStatus();
        requestData();
    }

    /**
     * Submit is enabled when at least one of the two review texts is non-empty by
     * StringUtils.isEmpty; star ratings or photos alone do not enable it.
     */
    private void initButtonStatus() {
        tvSubmit.setEnabled(!StringUtils.isEmpty(etTechnicianEvaluate.getText().toString())
                || !StringUtils.isEmpty(etStoreEvaluate.getText().toString()));
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // Sends only the appointment id; the reply arrives in onPostResponse tagged
        // CODE_GET_SERVICE.
        params.put("id", mBean.id + "");
        post("https://erp.shop.example/evaluateController/getBespeakServeData", params, CODE_GET_SERVICE);
    }

    @Override
    protected void onPostResponse(String response, int what) {
        super.onPostResponse(response, what);
        // Replies that fail JsonUtils.isJsonRight are ignored, and the record area stays as it
        // was.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (what) {
            case CODE_GET_SERVICE:
                //服务回执
                try {
                    EvaluateServiceBean bean = JsonParseUtil.parseObject(response, EvaluateServiceBean.class);
                    if (bean != null && bean.result_info != null && bean.result_info.bespeakServeInfo != null) {
                        // Header line shows the visit number over the total: if formatNumber gives
                        // 3 and 10 the text is 第3/10次, while a total that formats to 9999 shows 不限
                        // in place of a count.
                        EvaluateServiceBean.ResultInfoBean.BespeakServeInfoBean info = bean.result_info.bespeakServeInfo;
                        //设置服务记录
                        tvListName.setText("第" + StringUtils.formatNumber(bean.result_info.serveNo) + "/" +
                                ("9999".equals(StringUtils.formatNumber(info.serveSumNum)) ? "不限" :
                                        StringUtils.formatNumber(info.serveSumNum) + "次"));
                        tvListContent.setText(info.serveTime);
                        EvaluateServiceBean.ResultInfoBean.ErpServiceLogBean erpServiceLog = bean.result_info.erpServiceLog;
                        // serviceType "1", "2" or "3" picks one of three asset templates; any
                        // other value returns before the list is touched, so earlier rows stay on
                        // screen.
                        if ("1".equals(erpServiceLog.serviceType)) {
                            mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("MeirongRecord.plist")
                                    , EvaluateRecJsonBean.class);
                        } else if ("2".equals(erpServiceLog.serviceType)) {
                            mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("JianfeiRecord.plist")
                                    , EvaluateRecJsonBean.class);
                        } else if ("3".equals(erpServiceLog.serviceType)) {
                            mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("JujianRecord.plist")
                                    , EvaluateRecJsonBean.class);
                        } else {
                            return;
                        }
                        // Cleared first so that a repeated reply does not append a second copy of
                        // the rows.
                        llServiceGroup.removeAllViewsInLayout();
                        for (int i = 0; i < mJsonBean.plist.array.dict.size(); i++) {
                            String contentString = StringUtils.getContentWithObj(erpServiceLog, mJsonBean.plist.array.dict.get(i).string.get(1));
                            // Only type 3 hides rows whose value is empty or the placeholder "-
                            // -"; types 1 and 2 show every template row.
                            if ("3".equals(erpServiceLog.serviceType)) {
                                //类型3过滤空内容
                                if (StringUtils.isEmpty(contentString) || "- -".equals(contentString)) {
                                    continue;
                                }
                            }
                            View view = UIUtils.inflate(R.layout.item_service_list_layout);
                            final TextView tvName = (TextView) view.findViewById(R.id.tvListName);
                            final TextView tvContent = (TextView) view.findViewById(R.id.tvListContent);
                            tvName.setText(mJsonBean.plist.array.dict.get(i).string.get(0));
                            tvContent.setText(StringUtils.formatStr(contentString));
                            // The line count is known only after layout, so alignment is chosen in
                            // a pre-draw pass: text on one line stays right aligned and text on
                            // more lines switches to left. Returning false skips the current frame
                            // so the text is next drawn with the new gravity, and the listener
                            // removes itself once the count is positive, so it acts only once.
                            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    if (tvContent.getLineCount() > 0) {
                                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                        //显示不下左对齐
                                        tvContent.setGravity(tvContent.getLineCount() > 1 ? Gravity.LEFT : Gravity.RIGHT);
                                    }
                                    return false;
                                }
                            });
                            llServiceGroup.addView(view);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building rows is only printed; rows already
                    // added stay on screen.
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // mCurrentType is set before the dialog opens because addPicture routes every picture
            // that comes back later, from camera or picker, by this value.
            case R.id.rlTechnicianCamera:
                //技师图片
                mCurrentType = 0;
                showSelectImgDialog();
                break;
            case R.id.rlStoreCamera:
                //店铺图片
                mCurrentType = 1;
                showSelectImgDialog();
                break;
            // Only the local flag and icon change here; nothing is sent until submit.
            case R.id.tvNoName:
                isChecked = !isChecked;
                tvNoName.setCompoundDrawablesWithIntrinsicBounds(isChecked ? R.drawable.icon_checked : R.drawable.icon_uncheck, 0, 0, 0);
                break;
            case R.id.tvSubmit:
                submit();
                break;
            case R.id.ivSetting:
                showComplaintDialog();
                break;
        }
    }

    /**
     * Item 0 opens online customer service; item 1 dials the service_number string with its dashes
     * removed, so 12-34 would dial 1234; item 2 opens ComplaintActivity with the technician's
     * photo URL, name and id from mBean.
     */
    private void showComplaintDialog() {
        DialogController dialogController = new DialogController();
        dialogController.createComplaintDialog(this, new DialogController.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 0:
                        //在线
                        TalkUtils.startCustomerService(EvaluateServiceActivity.this);
                        break;
                    case 1:
                        //热线
                        PhoneUtils.callPhone(mActivity, getString(R.string.service_number).replaceAll("-", ""));
                        break;
                    case 2:
                        Intent intent = new Intent(mActivity, ComplaintActivity.class);
                        intent.putExtra("imgUrl", mBean.servePerplePciUrl);
                        intent.putExtra("name", mBean.servePerpleName);
                        intent.putExtra("staffId", mBean.servePerpleId);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so a cancelled camera shot adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                // The camera writes to the URI given as EXTRA_OUTPUT, so the picture is read back
                // from mPhotoUri; with no URI recorded there is nothing to add.
                if (mPhotoUri == null) {
                    return;
                }
                File file = UriUtils.getFileWithUri(mPhotoUri, this);
                if (file != null) {
                    // Only the file handed to onSuccess is added, so previews and uploads use that
                    // compressed result.
                    CompressUtils.compressFile(file, new CompressUtils.OnCompress() {
                        @Override
                        public void onSuccess(File file) {
                            addPicture(file.getAbsolutePath());
                        }
                    });
                }
                break;
            case CODE_SELECT_IMG:
                // The picker returns its paths under "imgList"; each one is compressed and added
                // separately, so a group that reaches nine keeps the earlier ones and addPicture
                // drops the rest.
                ArrayList<String> imgList = data.getStringArrayListExtra("imgList");
                if (imgList != null && imgList.size() > 0) {
                    for (String path : imgList) {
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

    /**
     * Adds a picture to the group chosen by mCurrentType, putting its path at the front of the
     * list and its tile at index 0 of the flow layout, so the group's last child keeps its place
     * at the end. With nine pictures already present the call returns without any change; reaching
     * nine hides that last child, and delete clicks remove the tile and its path and show the last
     * child again.
     */
    public void addPicture(final String filePath) {
        if (mCurrentType == 0 && mTechnicianFileList.size() == 9) {
            return;
        }
        if (mCurrentType == 1 && mStoreFileList.size() == 9) {
            return;
        }
        if (mCurrentType == 0) {
            //技师图片
            mTechnicianFileList.add(0, filePath);
            // Checked after the insert, so the ninth picture hides the last child at once; the new
            // tile goes in at index 0 and never becomes that last child.
            if (mTechnicianFileList.size() == 9) {
                flTechnicianGroup.getChildAt(flTechnicianGroup.getChildCount() - 1).setVisibility(View.GONE);
            }
            View view = UIUtils.inflate(R.layout.picture_item_layout);
            // The path is used as the tag so the preview can find this tile's index and
            // onMessageEvent can match a deleted path back to the tile.
            view.setTag(filePath);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, BannerActivity.class);
                    intent.putStringArrayListExtra("banner_url", mTechnicianFileList);
                    intent.putExtra("isSelectImg", true);
                    intent.putExtra("isShowDelete", true);
                    // banner_num is the clicked path's position in the list, so the preview opens
                    // on the tapped picture.
                    intent.putExtra("banner_num", StringUtils.getFilePosition(mTechnicianFileList, (String) v.getTag()));
                    startActivity(intent);
                }
            });
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlOut);
            final ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
            final ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            ivDelete.setTag(filePath);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon sits two levels below the tile root, so its grandparent is
                    // the tile to remove; List.remove drops the first equal path, so two tiles
                    // with the same path each remove one entry.
                    LinearLayout parent = (LinearLayout) ivDelete.getParent().getParent();
                    flTechnicianGroup.removeView(parent);
                    mTechnicianFileList.remove(ivDelete.getTag());
                    // The group now holds fewer than nine pictures, so its last child is shown
                    // again.
                    flTechnicianGroup.getChildAt(flTechnicianGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
                }
            });
            relativeLayout.setLayoutParams(createPicParams());
            ImageLoader.displayPath(ivPicture, filePath, 0);
            flTechnicianGroup.addView(view, 0);
        } else {
            //店铺图片
            mStoreFileList.add(0, filePath);
            // Same steps as the technician branch, applied to mStoreFileList and flStoreGroup.
            if (mStoreFileList.size() == 9) {
                flStoreGroup.getChildAt(flStoreGroup.getChildCount() - 1).setVisibility(View.GONE);
            }
            View view = UIUtils.inflate(R.layout.picture_item_layout);
            view.setTag(filePath);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, BannerActivity.class);
                    intent.putStringArrayListExtra("banner_url", mStoreFileList);
                    intent.putExtra("isSelectImg", true);
                    intent.putExtra("isShowDelete", true);
                    intent.putExtra("banner_num", StringUtils.getFilePosition(mStoreFileList, (String) v.getTag()));
                    startActivity(intent);
                }
            });
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlOut);
            final ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
            final ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            ivDelete.setTag(filePath);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout parent = (LinearLayout) ivDelete.getParent().getParent();
                    flStoreGroup.removeView(parent);
                    mStoreFileList.remove(ivDelete.getTag());
                    flStoreGroup.getChildAt(flStoreGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
                }
            });
            relativeLayout.setLayoutParams(createPicParams());
            ImageLoader.displayPath(ivPicture, filePath, 0);
            flStoreGroup.addView(view, 0);
        }
    }

    private void showSelectImgDialog() {
        DialogController dialogController = new DialogController();
        dialogController.createSelectImgDialog(this, new DialogController.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 0:
                        // Option 0 takes a photo and needs both camera and write storage
                        // permission; option 1 picks from storage and needs write permission only.
                        // When a grant is missing it is requested and the flow resumes in
                        // onRequestPermissionsResult.
                        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_CAMERA);
                        } else {
                            takePicture();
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

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no installed app handles image capture.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File mediaStorageDir = new File(mImagePath);
            if (!mediaStorageDir.exists()) {
                // mkdir creates only the last directory level.
                mediaStorageDir.mkdir();
            }
            mCurrentFile = new File(mImagePath, System.currentTimeMillis() + ".jpg");
            // From API 24 a file URI may not be shared with another app, so a FileProvider content
            // URI under the package name plus ".fileprovider" authority is used with read
            // permission granted; older versions pass the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mPhotoUri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", mCurrentFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mPhotoUri = Uri.fromFile(mCurrentFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(intent, CODE_CAMERA_REQUEST);
        }


    }

    private void selectPicture() {
        Intent intent = new Intent(mActivity, SelectImgActivity.class);
        // maxSize counts the group's child views against 10; if the group holds its picture tiles
        // and one trailing tile, three pictures give a count of 4 and the picker allows 6, which
        // fills the group to nine.
        intent.putExtra("maxSize", 10 - (mCurrentType == 0 ? flTechnicianGroup.getChildCount() : flStoreGroup.getChildCount()));
        startActivityForResult(intent, CODE_SELECT_IMG);
    }

    private void submit() {
        // The loading indicator shown here is dismissed in both callbacks below.
        showLoading();
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("commOrderId", mBean.commOrderId + "");
        mapParams.put("serveOrder", mBean.serveOrder + "");
        mapParams.put("staffId", mBean.servePerpleId + "");
        mapParams.put("staffName", mBean.servePerpleName + "");
        // Star values are sent as the string form of getRating().
        mapParams.put("staffStarNum", erTechnicianRating.getRating() + "");
        mapParams.put("staffEvaluateContent", etTechnicianEvaluate.getText().toString());
        mapParams.put("storeId", mBean.serveStoreId + "");
        mapParams.put("storeName", mBean.serveStoreName + "");
        mapParams.put("storeStarNum", erStoreRating.getRating() + "");
        mapParams.put("storeEvaluateContent", etStoreEvaluate.getText().toString());
        mapParams.put("appEvaluateSource", "1");
        // "01" marks an anonymous review; an unchecked box sends an empty value.
        mapParams.put("anonymousName", isChecked ? "01" : "");
        mapParams.put("serveName", mBean.serveName + "");
        mapParams.put("serveTime", mBean.serveTime + "");
        // All fields and files go in one multipart post; files are attached under staffFilesList
        // and storeFilesList with their own file names, newest first as the lists hold them.
        PostFormBuilder postFormBuilder = NetUtils.postFile("https://erp.shop.example/evaluateController/saveEvaluateData", mapParams);
        for (int i = 0; i < mTechnicianFileList.size(); i++) {
            File file = new File(mTechnicianFileList.get(i));
            postFormBuilder.addFile("staffFilesList", file.getName(), file);
        }
        for (int i = 0; i < mStoreFileList.size(); i++) {
            File file = new File(mStoreFileList.get(i));
            postFormBuilder.addFile("storeFilesList", file.getName(), file);
        }
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        // A reply that fails isJsonRight keeps the screen open with all input
                        // intact; only a passing reply shows the success toast and closes the
                        // activity.
                        if (!JsonUtils.isJsonRight(response)) {
                            return;
                        }
                        ToastUtils.show("评价成功");
                        finish();
                    }
                });
    }

    /**
     * Square tile side is a third of the screen width after 46dp is taken off; on a 1080px screen
     * at 3x density that is (1080 - 138) / 3 = 314px, with 7dp left and top margins.
     */
    private LinearLayout.LayoutParams createPicParams() {
        int width = (UIUtils.getScreenWidth(EvaluateServiceActivity.this) - UIUtils.dip2px(46)) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.leftMargin = UIUtils.dip2px(7);
        layoutParams.topMargin = UIUtils.dip2px(7);
        return layoutParams;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it edits views. After the path and its tile are
     * removed, the group's last child is shown again; a path found in neither list is ignored, and
     * only the first matching tile is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgDeleteEvent event) {
        // The delete goes to the group whose path list holds the deleted path.
        // The group's view is found by comparing each child's tag with the deleted path.
        if (mTechnicianFileList.contains(event.url)) {
            String url = event.url;
            mTechnicianFileList.remove(url);
            for (int i = 0; i < flTechnicianGroup.getChildCount(); i++) {
                View child = flTechnicianGroup.getChildAt(i);
                if (url.equals(child.getTag())) {
                    flTechnicianGroup.removeView(child);
                    flTechnicianGroup.getChildAt(flTechnicianGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else if (mStoreFileList.contains(event.url)) {
            String url = event.url;
            mStoreFileList.remove(url);
            for (int i = 0; i < flStoreGroup.getChildCount(); i++) {
                View child = flStoreGroup.getChildAt(i);
                if (url.equals(child.getTag())) {
                    flStoreGroup.removeView(child);
                    flStoreGroup.getChildAt(flStoreGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The camera path needs both results granted, read by index in the order they were
            // requested, CAMERA then WRITE_EXTERNAL_STORAGE; a denial or a short result array
            // shows a toast instead.
            case CODE_PERMISSION_CAMERA:
                //相机权限回调
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    ToastUtils.show("请允许相机权限");
                }
                break;
            // A storage grant continues to the picker; otherwise a toast asks the user to allow
            // it.
            case CODE_PERMISSION_SDCARD:
                //存储权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPicture();
                } else {
                    ToastUtils.show("请允许SD卡读取权限");
                }
                break;
        }
    }
}
