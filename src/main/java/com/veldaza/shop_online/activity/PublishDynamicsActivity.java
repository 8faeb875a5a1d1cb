/*
 * Lets a signed-in user compose a post with text, up to nine pictures or one video, and an
 * optional location, then publishes it; the "type" extra selects a dynamic, a topic post or a
 * question. Media paths live in mPublishFileList and, in step with it, as tiles inserted at the
 * front of flGroup, whose two trailing children act as add tiles. Publishing runs in a fixed
 * order: the title-bar button validates input, then getTokenAndPublish requests an upload token.
 * onPostResponse hands that token to getQiNiuResponse, which uploads each file and, once all have
 * succeeded, calls publish to post the form with the returned keys.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zhy.view.flowlayout.FlowLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.QiNiuBean;
import com.veldaza.shop_online.bean.event.ImgDeleteEvent;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.BitmapUtil;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.QiNiuUtil;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PublishDynamicsActivity extends BaseActivity implements View.OnClickListener,
    LocationManager.OnLocationReceivedListener {
    /**
     * Values of the "type" extra; initTypeContent picks title, visible fields and required fields
     * from them, and any other value leaves both fields optional.
     */
    public static final int TYPE_DYNAMICS = 30;
    public static final int TYPE_TIE_ZI = 31;
    public static final int TYPE_TI_WEN = 32;
    /**
     * The first two codes tell apart the server calls in onPostResponse, the next two the picker
     * results, the last the location permission request.
     */
    private static final int CODE_GET_TOKEN = 100;
    private static final int CODE_PUBLISH = 101;
    private final static int CODE_SELECT_VIDEO = 9;
    private final static int CODE_SELECT_IMG = 10;
    private static final int CODE_PERMISSIONS = 20;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.rlAddPic)
    RelativeLayout rlAddPic;
    @Bind(R.id.rlAddVideo)
    RelativeLayout rlAddVideo;
    @Bind(R.id.flGroup)
    FlowLayout flGroup;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.cbHideName)
   CheckBox cbHideName;
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.llTitle)
    LinearLayout llTitle;
    private int mType;
    /**
     * Local paths of the chosen media, newest first because entries are inserted at index 0; for a
     * video it holds only the video path until getTokenAndPublish puts the cover frame in front of
     * it.
     */
    private ArrayList<String> mPublishFileList;
    /**
     * Empty until a location fix arrives, so a post without one sends empty strings and
     * ifShowPosition 0.
     */
    private String mPosition = "";
    private String mLat = "";
    private String mLng = "";
    /**
     * Upload results, refilled on every upload round; for a video the cover result is kept at
     * index 0 and the video at index 1.
     */
    private ArrayList<QiNiuBean> mQiNiuList;
    private String mUptoken;
    /**
     * Count of uploads that succeeded in the current round; publish runs when it reaches the
     * number of files.
     */
    private int mSuccessSize;
    private int mHealthType;
    private int mCardType=1;
    // "0": no media, "1": pictures, "2": video
    private String mMediaType;
    private boolean isTitleMust;
    private boolean isContentMust;
    private ArrayList<String >mPathList;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_dynamics);
        ButterKnife.bind(this);
        // Needed for onMessageEvent to receive ImgDeleteEvent; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Defaults when extras are missing: a dynamic post, health type 0 and card type 1;
        // pathList may be null, which initTypeContent handles.
        mType = getIntent().getIntExtra("type", TYPE_DYNAMICS);
        mHealthType = getIntent().getIntExtra("healthType", 0);
        mCardType=getIntent().getIntExtra("cardType",1);
        mPathList=getIntent().getStringArrayListExtra("pathList");
        // Created before initTypeContent because it may add prefilled media through addVideo and
        // addPicture, which write to these lists.
        mPublishFileList = new ArrayList<>();
        mQiNiuList = new ArrayList<>();
        initTypeContent();
        titleView.setRightText("发布");
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
        rlAddPic.setLayoutParams(createPicParams());
        rlAddVideo.setLayoutParams(createPicParams());
        rlAddPic.setOnClickListener(this);
        rlAddVideo.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
    }

    /**
     * Configures the form for mType, then prefills media: exactly one .mp4 path becomes the video,
     * any other non-empty list is added path by path as pictures.
     */
    private void initTypeContent() {
        switch (mType) {
            case TYPE_DYNAMICS:
                titleView.setTitle("发布动态");
                llTitle.setVisibility(View.GONE);
                isContentMust=true;
                break;
            case TYPE_TI_WEN:
                titleView.setTitle("提问");
                llTitle.setVisibility(View.VISIBLE);
                etTitle.setHint("请输入你对减肥的困惑以及日常难题 (4-50字)");
                etContent.setHint("补充说明 (选填)");
                isTitleMust=true;
                break;
            case TYPE_TIE_ZI:
                titleView.setTitle("发布内容");
                llTitle.setVisibility(View.VISIBLE);
                isContentMust=true;
                break;
            default:
                break;
        }
        if (mPathList!=null&&mPathList.size()>0){
            if (mPathList.size()==1&&mPathList.get(0).endsWith(".mp4")){
                addVideo(mPathList.get(0));
            }else {
                for (String path: mPathList) {
                    addPicture(path);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Publishing needs a login; a required title or content must be non-empty and at least
            // four characters once trimmed, e.g. text that trims to "ab" has length 2 and is
            // rejected.
            case R.id.tvRightNumber:
                if (!UIUtils.isLogin(this))return;
                if (isTitleMust&&StringUtils.isEmpty(etTitle.getText().toString())){
                    ToastUtils.show("标题不能为空");
                    return;
                }
                if (isTitleMust&&etTitle.getText().toString().trim().length()<4){
                    ToastUtils.show("标题不能小于四个字符");
                    return;
                }
                if (isContentMust&&StringUtils.isEmpty(etContent.getText().toString())){
                    ToastUtils.show("内容不能为空");
                    return;
                }
                if (isContentMust&&etContent.getText().toString().trim().length()<4){
                    ToastUtils.show("内容不能小于四个字符");
                    return;
                }
                 getTokenAndPublish();
                break;
            case R.id.rlAddVideo:
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("type", CameraActivity.TYPE_VIDEO);
                intent.putExtra("maxSize", 1);
                startActivityForResult(intent, CODE_SELECT_VIDEO);
                return;
            case R.id.rlAddPic:
                Intent intent1 = new Intent(this, CameraActivity.class);
                intent1.putExtra("type", CameraActivity.TYPE_IMG);
                // Limits the picker to the free picture slots: with the two add tiles plus n
                // picture tiles in flGroup this is 11 - (n + 2) = 9 - n, e.g. three pictures leave
                // 6, matching the cap of nine in addPicture.
                intent1.putExtra("maxSize", 11 - flGroup.getChildCount());
                startActivityForResult(intent1, CODE_SELECT_IMG);
                break;
            case R.id.tvAddress:
                // The label shows progress until onLocationReceived replaces it; without
                // permission, location starts from onRequestPermissionsResult instead.
                tvAddress.setText("获取中...");
                if (!PermissionUtils.hasLocationPermission(this)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
                            .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, CODE_PERMISSIONS);
                } else {
                    LocationManager.getInstance().startLocation(this);
                }
                break;
        }
    }

    /**
     * Chooses the media type from mPublishFileList and starts either a direct publish or the token
     * request that leads to the uploads.
     */
    private void getTokenAndPublish() {
        // A finished video setup has the list [cover, video]; removing index 0 restores [video],
        // so the test below sees one .mp4 path again.
        if ("2".equals(mMediaType)&&mPublishFileList.size()==2&&mPublishFileList.get(1).endsWith(".mp4")){
            // drop the cover frame left by an earlier attempt that did not complete
            mPublishFileList.remove(0);
        }
        // "0" for no files, "2" for exactly one path ending in .mp4, otherwise "1"; e.g. [a.jpg,
        // b.jpg] gives "1" and [clip.mp4] gives "2".
        mMediaType = mPublishFileList.size() == 0 ? "0" : mPublishFileList.size() == 1&&mPublishFileList.get(0).endsWith(".mp4") ? "2": "1";
        if ("0".equals(mMediaType)) {
            publish();
        } else if ("2".equals(mMediaType)){
            // the video's cover frame is uploaded together with the video
            String videoFrame = BitmapUtil.getVideoFrame(mPublishFileList.get(0));
            // The list is now [cover, video], so both files are uploaded and the video preview
            // reads the last entry.
            mPublishFileList.add(0,videoFrame);
            showLoading();
            post("https://api.example/card/uptokenUrl", null, CODE_GET_TOKEN);
        }else if ("1".equals(mMediaType)){
            showLoading();
            post("https://api.example/card/uptokenUrl", null, CODE_GET_TOKEN);
        }
    }

    /**
     * Posts the form with the uploaded keys; called directly when there is no media, otherwise
     * only after every upload of the round has succeeded.
     */
    private void publish() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        if (!"0".equals(mMediaType)&&mPublishFileList.size()>0) {
            // inJustDecodeBounds reads only the image size without decoding pixels; the first
            // entry is the cover frame for a video or the newest picture otherwise.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPublishFileList.get(0), options);
            params.put("width", options.outWidth + "");
            params.put("height", options.outHeight + "");
        }
        // Counts local files, so a video post reports 2, the cover and the video.
        params.put("mediaNum", mPublishFileList.size() + "");
        // The first uploaded key, which for a video is the cover because getQiNiuResponse keeps it
        // at index 0.
        params.put("picUrl", mQiNiuList.size() == 0 ? "" : mQiNiuList.get(0).key + "");
        params.put("title", etTitle.getText().toString());
        params.put("content", etContent.getText().toString());
        params.put("ifAnonymous", cbHideName.isChecked() ? "1" : "0");
        params.put("position", mPosition);
        params.put("lat", mLat);
        params.put("lng", mLng);
        params.put("healthType", mHealthType + "");
        params.put("cardType", mCardType + "");
        params.put("ifShowPosition", StringUtils.isEmpty(mPosition) ? "0" : "1");
        params.put("mediaType", mMediaType);
        params.put("mediaStr", getMediaStr());
        post("https://api.example/card/addCard", params, CODE_PUBLISH);
    }

    /**
     * Empty when nothing was uploaded, only the video key when a video round produced two results,
     * otherwise all keys joined by commas, e.g. keys a, b, c give "a,b,c".
     */
    private String getMediaStr() {
        if (mQiNiuList.size() == 0){
            return "";
        }else if ("2".equals(mMediaType)&&mQiNiuList.size()==2){
            return mQiNiuList.get(1).key;
        }else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mQiNiuList.size(); i++) {
                if (i != mQiNiuList.size() - 1) {
                    builder.append(mQiNiuList.get(i).key);
                    builder.append(",");
                } else {
                    builder.append(mQiNiuList.get(i).key);
                }
            }
            return builder.toString();
        }
    }

    @Override
    protected void onPostResponse(String response,int requestCode) {
        super.onPostResponse(response, requestCode);
        if (!JsonUtils.isJsonRight(response)) {
            dismissLoading();
            return;
        }
        switch (requestCode) {
            case CODE_GET_TOKEN:
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing result_info makes resultInfo null and the next call throw, which
                    // the catch below turns into a dismissed loading state.
                    JSONObject resultInfo = object.optJSONObject("result_info");
                    mUptoken = resultInfo.optString("uptoken");
                    if (!StringUtils.isEmpty(mUptoken)) {
                        getQiNiuResponse();
                    } else {
                        dismissLoading();
                        ToastUtils.show("获取token为空");
                    }
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                }
                break;
            case CODE_PUBLISH:
                dismissLoading();
                ToastUtils.show("发布成功");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Uploads every file with the current token; results arrive in completion order, and publish
     * runs in the callback that brings mSuccessSize up to the file count. Resetting counter and
     * list first keeps a repeated attempt from mixing in earlier results.
     */
    private void getQiNiuResponse() {
        mSuccessSize = 0;
        mQiNiuList.clear();
        for (int i = 0; i < mPublishFileList.size(); i++) {
            QiNiuUtil.getInstance().qiNiuUpLoad(mUptoken, null, mPublishFileList.get(i), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    try {
                        if (info.isOK()) {
                            mSuccessSize++;
                            QiNiuBean bean = JsonParseUtil.parseObject(response.toString(), QiNiuBean.class);
                            if (bean == null) {
                                dismissLoading();
                                ToastUtils.show("数据解析异常");
                                return;
                            }
                            // keep the cover image in front of the video
                            if ("2".equals(mMediaType)&&!bean.mimeType.startsWith("video")&&mQiNiuList.size()==1){
                                mQiNiuList.add(0,bean);
                            }else {
                                mQiNiuList.add(bean);
                            }
                            if (mSuccessSize == mPublishFileList.size()) {
                                publish();
                            }
                        } else {
                            // Any failed upload ends the loading state; mSuccessSize then never
                            // reaches the file count, so publish is not called for this round.
                            dismissLoading();
                            ToastUtils.show("文件上传失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    private void selectVideo(){
        Intent intent = new Intent(mActivity, SelectVideoWithCameraActivity.class);
        intent.putExtra("maxSize", 1);
        startActivityForResult(intent, CODE_SELECT_IMG);
    }
    private void selectPicture(){
        Intent intent = new Intent(mActivity, SelectImgWithCameraActivity.class);
        intent.putExtra("maxSize", 11 - flGroup.getChildCount());
        startActivityForResult(intent, CODE_SELECT_IMG);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)return;
        switch (requestCode) {
            case CODE_SELECT_VIDEO:
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("videoList");
                if (stringArrayListExtra!=null&&stringArrayListExtra.size()==1)
                    addVideo(stringArrayListExtra.get(0));
                break;
            case CODE_SELECT_IMG:
                ArrayList<String> list = data.getStringArrayListExtra("imgList");
                if (list!=null&&list.size()>0){
                    for (String path:list) {
                        addPicture(path);
                    }
                }
                break;
        }
    }

    /**
     * Shows one video as the first tile; both trailing add tiles are hidden before the size check,
     * and once any media is present a further path is ignored.
     */
    private void addVideo(String path) {
        flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.GONE);
        flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.GONE);
        if (mPublishFileList.size()>=1)return;
        mPublishFileList.add(0,path);
        final View view = UIUtils.inflate(R.layout.publish_picture_item_layout);
        view.findViewById(R.id.flVideoBg).setVisibility(View.VISIBLE);
        view.setTag(path);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPublishFileList!=null&&mPublishFileList.size()!=0){
                    Intent intent = new Intent(mActivity, VideoPreviewActivity.class);
                    // Reads the last entry because once publishing has started the cover frame
                    // sits at index 0 and the video at the end.
                    intent.putExtra("videoPath",mPublishFileList.get(mPublishFileList.size()-1));
                    startActivity(intent);
                }else {
                    ToastUtils.show("预览视频发生异常");
                }
            }
        });
        RelativeLayout rlOut = (RelativeLayout) view.findViewById(R.id.rlOut);
        ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
        final ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        ivDelete.setTag(path);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon's grandparent is taken as the item's root tile, the child of
                // flGroup that is removed.
                LinearLayout viewGroup = (LinearLayout) ivDelete.getParent().getParent();
                flGroup.removeView(viewGroup);
                // also drops a cover frame left by an earlier attempt
                mPublishFileList.clear();
                flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
                flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.VISIBLE);
            }
        });
        rlOut.setLayoutParams(createPicParams());
        ImageLoader.displayPath(ivPicture, path, 0);
        flGroup.addView(view, 0);
    }
    /**
     * Adds one picture as the first tile, up to nine; the last trailing tile is hidden once any
     * picture exists, the second-to-last once the ninth is in.
     */
    private void addPicture(String path) {
        flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.GONE);
        if (mPublishFileList.size() >= 9) return;
        mPublishFileList.add(0, path);
        if (mPublishFileList.size() == 9) {
            flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.GONE);
        }
        final View view = UIUtils.inflate(R.layout.publish_picture_item_layout);
        view.setTag(path);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BannerActivity.class);
                // The preview gets the whole newest-first list and the index
                // StringUtils.getFilePosition returns for this tile's path.
                intent.putStringArrayListExtra("banner_url", mPublishFileList);
                intent.putExtra("isSelectImg", true);
                intent.putExtra("isShowDelete", true);
                intent.putExtra("banner_num", StringUtils.getFilePosition(mPublishFileList, (String) view.getTag()));
                startActivity(intent);
            }
        });
        RelativeLayout rlOut = (RelativeLayout) view.findViewById(R.id.rlOut);
        ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
        final ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        ivDelete.setTag(path);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout viewGroup = (LinearLayout) ivDelete.getParent().getParent();
                flGroup.removeView(viewGroup);
                // Removes the first list entry equal to the tag, so with duplicate paths only one
                // entry goes per delete.
                mPublishFileList.remove(ivDelete.getTag());
                // Below nine pictures the second-to-last add tile is shown again; the last one
                // only once no picture remains.
                flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.VISIBLE);
                flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(mPublishFileList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        rlOut.setLayoutParams(createPicParams());
        ImageLoader.displayPath(ivPicture, path, 0);
        flGroup.addView(view, 0);
    }
    private LinearLayout.LayoutParams createPicParams() {
        // Three square tiles per row: e.g. a 1080 px screen with 46 dp converting to 138 px gives
        // (1080 - 138) / 3 = 314 px per side.
        int width = (UIUtils.getScreenWidth(this) - UIUtils.dip2px(46)) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.leftMargin = UIUtils.dip2px(7);
        layoutParams.topMargin = UIUtils.dip2px(7);
        return layoutParams;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so EventBus stops holding and notifying the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isNeedDismiss() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgDeleteEvent event) {
        String url=event.url;
        mPublishFileList.remove(url);
        for (int i = 0; i < flGroup.getChildCount(); i++) {
            View childAt = flGroup.getChildAt(i);
            if (url.equals(childAt.getTag())){
                flGroup.removeView(childAt);
                flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.VISIBLE);
                flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(mPublishFileList.size() > 0 ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts location when the location permission request returns; the result arrives in
        // onLocationReceived.
        if (requestCode == CODE_PERMISSIONS) {
            LocationManager.getInstance().startLocation(this);
        }
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // Only GPS or network fixes are used; a null location or any other type shows the failure
        // label and keeps the earlier values.
        if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation)) {
            // When province and city are equal only the city is kept, otherwise the two are joined
            // without a separator, e.g. province P and city C give "PC".
            mPosition = TextUtils.equals(bdLocation.getProvince(), bdLocation.getCity()) ? bdLocation.getCity() : bdLocation.getProvince() + bdLocation.getCity();
            mLat = bdLocation.getLatitude() + "";
            mLng = bdLocation.getLongitude() + "";
            tvAddress.setText(mPosition);
        } else {
            tvAddress.setText("获取失败");
        }
    }
}
