/*
 * Screen for composing and publishing a post of one of four types from the "type" extra
 * (TYPE_DYNAMICS, TYPE_TIE_ZI, TYPE_TI_WEN, TYPE_TOPIC), with optional pictures or one video,
 * inline topic spans, anonymity and a location. Media is held both as file paths in
 * mPublishFileList and as tiles in flGroup, and the add, delete and ImgDeleteEvent handlers keep
 * the two in step. Publishing runs in order: validate the required fields, fetch an upload token,
 * upload every file, collect the results in mQiNiuList, then post the card built from those
 * results and the text. Location comes from LocationManager after a permission check and fills
 * mPosition, mLat and mLng for the request.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.veldaza.shop_online.bean.PublishSuccessBean;
import com.veldaza.shop_online.bean.QiNiuBean;
import com.veldaza.shop_online.bean.TObject;
import com.veldaza.shop_online.bean.TopicJsonBean;
import com.veldaza.shop_online.bean.event.ImgDeleteEvent;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.AndroidBug5497Workaround;
import com.veldaza.shop_online.utils.BitmapUtil;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.QiNiuUtil;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.TopicEditText;
import com.veldaza.shop_online.view.TopicSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity implements the click listener for its own views and the location callback, so both
 * route back into this instance.
 */
public class PublishTopicDynamicsActivity extends BaseActivity
        implements View.OnClickListener, LocationManager.OnLocationReceivedListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvPublish)
    TextView tvPublish;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.llTitle)
    LinearLayout llTitle;
    @Bind(R.id.etContent)
    TopicEditText etContent;
    @Bind(R.id.rlAddPic)
    RelativeLayout rlAddPic;
    @Bind(R.id.rlAddVideo)
    RelativeLayout rlAddVideo;
    @Bind(R.id.flGroup)
    FlowLayout flGroup;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvAddTopic)
    TextView tvAddTopic;
    @Bind(R.id.cbHideName)
    CheckBox cbHideName;

    /**
     * Request codes. CODE_SELECT_IMG, CODE_SELECT_VIDEO and CODE_START_SELECT_TOPIC route results
     * in onActivityResult. CODE_GET_TOKEN and CODE_PUBLISH route server replies in onPostResponse.
     * CODE_PERMISSIONS routes the permission result.
     */
    private final static int CODE_SELECT_IMG = 10;
    private final static int CODE_SELECT_VIDEO = 9;
    private final static int CODE_GET_TOKEN = 100;
    private final static int CODE_PUBLISH = 101;
    private final static int CODE_START_SELECT_TOPIC = 40;
    private final static int CODE_PERMISSIONS = 20;

    /**
     * Holds one of the TYPE_ values below, read from the "type" extra with TYPE_DYNAMICS as the
     * default. initTypeContent uses it to pick title visibility, hints and which field is
     * required.
     */
    private int mType;
    /**
     * These are the values accepted in the "type" extra. initTypeContent matches on them, and any
     * other value sets no requirement flags.
     */
    public static final int TYPE_DYNAMICS = 30;
    public static final int TYPE_TIE_ZI = 31;
    public static final int TYPE_TI_WEN = 32;
    public static final int TYPE_TOPIC = 33;

    /**
     * Local paths of the media to upload, in tile order. It holds up to nine pictures or a single
     * .mp4, plus the cover frame at index 0 while a video publish is in progress.
     */
    private ArrayList<String> mPublishFileList;
    /**
     * "0" means no media, "1" pictures and "2" one video. It is set in getTokenAndPublish and sent
     * as mediaType.
     */
    private String mMediaType;
    /**
     * Parsed upload results, one per successfully uploaded file. The list is sorted before publish
     * reads keys from it.
     */
    private ArrayList<QiNiuBean> mQiNiuList;
    /**
     * Token from the CODE_GET_TOKEN reply, passed to every upload in the round.
     */
    private String mUptoken;
    // Cover frame placed at the head of mPublishFileList for the current video upload, or null.
    private String mCoverPath;
    //标题和问答内容是否必填
    private boolean isTitleMust, isContentMust;
    /**
     * Counts the uploads reported OK in the current round. The card is posted when it equals the
     * file count.
     */
    private int mSuccessSize;
    private int mHealthType;
    private String mTopic;
    private String mTopicId;
    private ArrayList<String> mPathList;
    /**
     * Location text shown in tvAddress. It stays empty until a usable fix arrives, which also
     * keeps ifShowPosition at "0".
     */
    private String mPosition = "";
    //当前的坐标点
    private String mLat = "";
    private String mLng = "";
    //卡片类型，默认为1
    private int mCardType = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_publish_dynamics);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        mTopic = getIntent().getStringExtra("topic");
        mTopicId = getIntent().getStringExtra("topicId");
        mType = getIntent().getIntExtra("type", TYPE_DYNAMICS);
        mHealthType = getIntent().getIntExtra("healthType", 0);
        // Card type defaults to 1 when the extra is absent and is sent unchanged as cardType.
        mCardType = getIntent().getIntExtra("cardType", 1);
        mPathList = getIntent().getStringArrayListExtra("pathList");
        // This list must exist before initTypeContent runs, because preset media from mPathList is
        // added through addPicture or addVideo, which append to it.
        mPublishFileList = new ArrayList<>();
        mQiNiuList = new ArrayList<>();
        initTypeContent();
        // Both add tiles get the same square size as the media tiles, so all tiles line up three
        // per row.
        rlAddPic.setLayoutParams(createPicParams());
        rlAddVideo.setLayoutParams(createPicParams());
        tvPublish.setOnClickListener(this);
        tvAddTopic.setOnClickListener(this);
        rlAddPic.setOnClickListener(this);
        rlAddVideo.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // A topic passed in by the caller is inserted into the content right away, the same way as
        // a topic picked later.
        addTopic(mTopic, mTopicId);
    }

    /**
     * Nothing is inserted unless both name and id are non-empty, so a selection result missing
     * either one is ignored.
     */
    private void addTopic(String topic, String topicId) {
        if (!StringUtils.isEmpty(topic) && !StringUtils.isEmpty(topicId)) {
            TObject tObject = new TObject();
            tObject.setObjectText(topic);
            tObject.setTopicId(topicId);
            etContent.addObject(tObject);
        }
    }

    /**
     * TYPE_TI_WEN makes the title required and the content optional. The other three types make
     * the content required, and only TYPE_TIE_ZI and TYPE_TI_WEN show the title row.
     */
    private void initTypeContent() {
        switch (mType) {
            case TYPE_DYNAMICS:
                llTitle.setVisibility(View.GONE);
                isContentMust = true;
                break;
            case TYPE_TIE_ZI:
                llTitle.setVisibility(View.VISIBLE);
                isContentMust = true;
                break;
            case TYPE_TI_WEN:
                llTitle.setVisibility(View.VISIBLE);
                etTitle.setHint("请输入你对减肥的困惑以及日常难题 (4-50字)");
                etContent.setHint("补充说明 (选填)");
                isTitleMust = true;
                break;
            case TYPE_TOPIC:
                llTitle.setVisibility(View.GONE);
                isContentMust = true;
                etContent.setHint("说说您的想法");
                break;
        }
        // Preset media counts as a video only when it is a single path ending in .mp4. For
        // example, [clip.mp4] goes to addVideo, while [a.jpg, clip.mp4] is added as two pictures.
        if (mPathList != null && mPathList.size() > 0) {
            if (mPathList.size() == 1 && mPathList.get(0).endsWith(".mp4")) {
                addVideo(mPathList.get(0));
            } else {
                for (String path : mPathList) {
                    addPicture(path);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvPublish:
                // Publishing stops here without a message when the login check fails.
                if (!UIUtils.isLogin(this)) {
                    return;
                }
                // Only the fields flagged as required by initTypeContent are checked for emptiness
                // before the upload flow starts.
                if (isTitleMust && StringUtils.isEmpty(etTitle.getText().toString())) {
                    ToastUtils.show("标题不能为空");
                    return;
                }
                if (isContentMust && StringUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.show("内容不能为空");
                    return;
                }
                getTokenAndPublish();
                break;
            case R.id.tvAddTopic:
                Intent intent = new Intent(this, TopicListActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, CODE_START_SELECT_TOPIC);
                break;
            case R.id.rlAddPic:
                Intent intent1 = new Intent(this, CameraActivity.class);
                intent1.putExtra("type", CameraActivity.TYPE_IMG);
                // Counts the remaining picture slots. If flGroup holds only picture tiles and the
                // two trailing add tiles, 11 minus the child count equals 9 minus the pictures
                // already chosen. For example, three pictures give 11 - 5 = 6.
                intent1.putExtra("maxSize", 11 - flGroup.getChildCount());
                startActivityForResult(intent1, CODE_SELECT_IMG);
                break;
            case R.id.rlAddVideo:
                Intent intent2 = new Intent(this, CameraActivity.class);
                intent2.putExtra("type", CameraActivity.TYPE_VIDEO);
                intent2.putExtra("maxSize", 1);
                startActivityForResult(intent2, CODE_SELECT_VIDEO);
                break;
            case R.id.tvAddress:
                // The placeholder stays until onLocationReceived replaces it with the place name
                // or the failure text.
                tvAddress.setText("获取中...");
                if (!PermissionUtils.hasLocationPermission(this)) {
                    // Without location permission, the three permissions are requested and
                    // location starts from onRequestPermissionsResult instead.
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE}, CODE_PERMISSIONS);
                } else {
                    LocationManager.getInstance().startLocation(this);
                }
                break;
        }
    }

    private void getTokenAndPublish() {
        // Drops a cover frame left by an earlier attempt so it is not counted as media. Without
        // this, a retry on [frame, clip.mp4] would see two entries and classify them as pictures.
        removeCoverFrame();
        // For example, [] gives "0", [clip.mp4] gives "2", and [a.jpg] or [a.jpg, b.jpg] give "1".
        mMediaType = mPublishFileList.size() == 0 ? "0" :
                (mPublishFileList.size() == 1 && mPublishFileList.get(0).endsWith(".mp4")) ? "2" : "1";
        if ("0".equals(mMediaType)) {
            //不存在图片和视频直接发布
            publish();
        } else if ("2".equals(mMediaType)) {
            //把视频第一帧作为封面放在上传列表首位
            String frameAbsolutePath = BitmapUtil.getVideoFrame(mPublishFileList.get(0));
            // After this the list is [frame, clip.mp4], so both files are uploaded. mCoverPath
            // remembers which entry to remove on a retry or on delete.
            mPublishFileList.add(0, frameAbsolutePath);
            mCoverPath = frameAbsolutePath;
            //只存在视频
            showLoading();
            // The token reply returns through onPostResponse under CODE_GET_TOKEN, which starts
            // the uploads.
            post("https://app.example/card/uptokenUrl", null, CODE_GET_TOKEN);
        } else {
            //存在图片
            showLoading();
            post("https://app.example/card/uptokenUrl", null, CODE_GET_TOKEN);
        }
    }

    /**
     * Removes the frame by path and then forgets it, so a second call finds mCoverPath null and
     * does nothing.
     */
    private void removeCoverFrame() {
        if (mCoverPath != null) {
            mPublishFileList.remove(mCoverPath);
            mCoverPath = null;
        }
    }

    /**
     * Builds the card request from the text fields, location and upload results, and posts it
     * under CODE_PUBLISH. For media type "0" it runs straight from getTokenAndPublish; otherwise
     * it runs only after all uploads succeed.
     */
    private void publish() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Width and height come from the first file's header only, since inJustDecodeBounds
        // decodes no pixels. In video mode that first file is the cover frame.
        if (!"0".equals(mMediaType) && mPublishFileList.size() > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPublishFileList.get(0), options);
            params.put("width", options.outWidth + "");
            params.put("height", options.outHeight + "");
        }
        //如果是视频则只传1，如果是图片则发送实际长度
        params.put("mediaNum", "2".equals(mMediaType) ? "1" : String.valueOf(mPublishFileList.size()));
        //取得该集合第一项的key
        params.put("picUrl", mQiNiuList.size() == 0 ? "" : mQiNiuList.get(0).key + "");
        params.put("title", etTitle.getText().toString());
        params.put("content", etContent.getText().toString());
        params.put("ifAnonymous", cbHideName.isChecked() ? "1" : "0");
        params.put("position", mPosition);
        params.put("lat", mLat);
        params.put("lng", mLng);
        params.put("healthType", mHealthType + "");
        params.put("cardType", mCardType + "");
        // ifShowPosition follows whether a location was obtained; there is no separate user choice
        // for it.
        params.put("ifShowPosition", StringUtils.isEmpty(mPosition) ? "0" : "1");
        //1：表示多张图片，2：表示视频，0：表示无
        params.put("mediaType", mMediaType);
        // mediaStr carries the uploaded keys and topicJson the topic spans found in the content.
        params.put("mediaStr", getMediaStr());
        params.put("topicJson", getTopicJson());
        post("https://app.example/card/addCard", params, CODE_PUBLISH);
    }

    /**
     * Each TopicSpan in the content becomes an entry with its topic, id, start offset and length.
     * For example, a span over characters 5 to 11 gives start 5 and length 6. With no spans, an
     * empty list is serialized.
     */
    private String getTopicJson() {
        ArrayList<TopicJsonBean> list = new ArrayList<>();
        list.clear();
        Editable editable = etContent.getText();
        int len = editable.length();
        TopicSpan[] spans = editable.getSpans(0, len, TopicSpan.class);
        if (spans != null && spans.length > 0) {
            for (TopicSpan span : spans) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                String topic = span.getTopic();
                String topicId = span.getTopicId();
                list.add(new TopicJsonBean(topic, topicId, start, end - start));
            }
        }
        return JsonParseUtil.toJson(list);
    }

    //如果包含视频或者图片，返回用逗号分隔的key
    private String getMediaStr() {
        // No upload results, as with media type "0", give an empty string.
        if (mQiNiuList.size() == 0) {
            return "";
        }
        //如果只包含视频则只返回视频的key，否则返回所有key
        if ("2".equals(mMediaType) && mQiNiuList.size() == 2) {
            //视频只有两项，第一项是封面Url，第二项是视频Url
            return mQiNiuList.get(1).key;
        }
        //图片的多少不确定，如果多张图片则返回所有key
        StringBuilder sb = new StringBuilder();
        // Joins every key with commas, so keys k0, k1 and k2 give "k0,k1,k2". A video whose result
        // list does not hold exactly two entries also takes this path.
        for (int i = 0; i < mQiNiuList.size(); i++) {
            if (i != mQiNiuList.size() - 1) {
                sb.append(mQiNiuList.get(i).key).append(",");
            } else {
                sb.append(mQiNiuList.get(i).key);
            }
        }
        return sb.toString();
    }

    @Override
    protected void onPostResponse(String data, int tag) {
        super.onPostResponse(data, tag);
        if (!JsonUtils.isJsonRight(data)) {
            dismissLoading();
            return;
        }
        switch (tag) {
            case CODE_GET_TOKEN:
                try {
                    //获取uptoken
                    JSONObject object = new JSONObject(data);
                    // When result_info is absent, optJSONObject yields null and the following call
                    // throws. The catch below then dismisses loading.
                    mUptoken = object.optJSONObject("result_info").optString("uptoken");
                    // An empty token stops the flow with a message; otherwise the uploads start.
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
                try {
                    // Statistics are recorded before parsing. The result intent carries
                    // result_info only when it parsed, and the caller receives RESULT_OK either
                    // way.
                    statisticsEvent();
                    PublishSuccessBean contentBean = JsonParseUtil.parseObject(data, PublishSuccessBean.class);
                    Intent intent = new Intent();
                    if(contentBean != null && contentBean.result_info != null) {
                        intent.putExtra("bean", contentBean.result_info);
                    }
                    dismissLoading();
                    ToastUtils.show("发布成功");
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 统计话题选中情况
     */
    private void statisticsEvent() {
        //总发帖次数
        HashMap<String, String> map0 = new HashMap<>();
        // Every publish records one total event. It then records either one no-topic event or one
        // event per topic span, all under the same event id, scanning spans the same way
        // getTopicJson does.
        map0.put("publishNumber", "总发帖次数");
        StatisticsUtils.addEvent(UIUtils.getContext(), "publishNumber", map0);

        //无话题发帖次数
        ArrayList<TopicJsonBean> list = new ArrayList<>();
        list.clear();
        Editable editable = etContent.getText();
        int len = editable.length();
        TopicSpan[] spans = editable.getSpans(0, len, TopicSpan.class);
        if (spans != null && spans.length > 0) {
            for (TopicSpan span : spans) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                String topic = span.getTopic();
                String topicId = span.getTopicId();
                list.add(new TopicJsonBean(topic, topicId, start, end - start));
            }
        }
        if(list.size() == 0) {
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("noTopic", "没有话题");
            StatisticsUtils.addEvent(UIUtils.getContext(), "publishNumber", map1);
        } else {
            for(TopicJsonBean bean : list) {
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("topic", bean.topic);
                StatisticsUtils.addEvent(UIUtils.getContext(), "publishNumber", map2);
            }
        }
    }

    /**
     * Starts one upload per file at once, first resetting the counter and result list so a retry
     * starts from zero.
     */
    private void getQiNiuResponse() {
        mSuccessSize = 0;
        mQiNiuList.clear();
        for (int i = 0; i < mPublishFileList.size(); i++) {
            // A per-iteration copy of i, stored on each result as that file's position in the
            // upload list.
            int arrayPosition = i;
            QiNiuUtil.getInstance().qiNiuUpLoad(mUptoken, null, mPublishFileList.get(i), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    try {
                        // A failed upload shows a message and is not counted, so this round never
                        // reaches publish.
                        if (info.isOK()) {
                            mSuccessSize++;
                            QiNiuBean bean = JsonParseUtil.parseObject(response.toString(), QiNiuBean.class);
                            if (bean == null) {
                                dismissLoading();
                                ToastUtils.show("数据解析异常");
                                return;
                            }
                            bean.index = arrayPosition;
                            //视频模式下封面图在视频之后返回时插到首位
                            if ("2".equals(mMediaType) && !bean.mimeType.startsWith("video") && mQiNiuList.size() == 1) {
                                mQiNiuList.add(0, bean);
                            } else {
                                mQiNiuList.add(bean);
                            }
                            //全部上传完成后排序并发布
                            if (mSuccessSize == mPublishFileList.size()) {
                                Collections.sort(mQiNiuList);
                                publish();
                            }
                        } else {
                            dismissLoading();
                            ToastUtils.show("文件上传失败");
                        }
                    } catch (Exception ce) {
                        ce.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 拍摄视频
     */
    private void selectVideo() {
        // Opens the video capture screen, limited to one item.
        Intent intent = new Intent(mActivity, SelectVideoWithCameraActivity.class);
        intent.putExtra("maxSize", 1);
        startActivityForResult(intent, CODE_SELECT_IMG);
    }

    /**
     * 拍摄图片照片
     */
    private void selectPicture() {
        Intent intent = new Intent(mActivity, SelectImgWithCameraActivity.class);
        // Uses the same remaining-slot count as the rlAddPic case in onClick.
        intent.putExtra("maxSize", 11 - flGroup.getChildCount());
        startActivityForResult(intent, CODE_SELECT_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //相册选择多图
            case CODE_SELECT_IMG:
                // Each returned path goes through addPicture, which drops any beyond nine.
                ArrayList<String> imgList = data.getStringArrayListExtra("imgList");
                if (imgList != null && imgList.size() > 0) {
                    for (String path : imgList) {
                        addPicture(path);
                    }
                }
                break;
            case CODE_SELECT_VIDEO:
                ArrayList<String> videoList = data.getStringArrayListExtra("videoList");
                // Exactly one video path is accepted; any other count is ignored.
                if (videoList != null && videoList.size() == 1) {
                    addVideo(videoList.get(0));
                }
                break;
            //选中话题
            case CODE_START_SELECT_TOPIC:
                String topic = data.getStringExtra("topic");
                String topicId = data.getStringExtra("topicId");
                addTopic(topic, topicId);
                break;
        }
    }

    /**
     * Hides both trailing add tiles, then adds a video tile only when no media is held, so a video
     * never joins existing pictures.
     */
    private void addVideo(String path) {
        flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.GONE);
        flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.GONE);
        if (mPublishFileList.size() < 1) {
            mPublishFileList.add(path);
            View view = UIUtils.inflate(R.layout.publish_picture_item_layout);
            view.findViewById(R.id.flVideoBg).setVisibility(View.VISIBLE);
            view.setTag(path);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPublishFileList == null || mPublishFileList.size() == 0) {
                        ToastUtils.show("预览视频发生异常");
                        return;
                    }
                    Intent intent = new Intent(mActivity, VideoPreviewActivity.class);
                    // Plays the last path, because once publishing starts the cover frame sits at
                    // index 0 and the video at the end.
                    intent.putExtra("videoPath", mPublishFileList.get(mPublishFileList.size() - 1));
                    startActivity(intent);
                }
            });
            final RelativeLayout rlOut = (RelativeLayout) view.findViewById(R.id.rlOut);
            final ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
            final ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            ivDelete.setTag(path);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon's grandparent is the tile root that was added to flGroup.
                    LinearLayout layout = (LinearLayout) ivDelete.getParent().getParent();
                    flGroup.removeView(layout);
                    mPublishFileList.remove(ivDelete.getTag());
                    // Also clears any cover frame from a publish attempt, leaving the list empty,
                    // so both add tiles can be shown again.
                    removeCoverFrame();
                    //恢复显示添加按钮
                    flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
                    flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.VISIBLE);
                }
            });
            rlOut.setLayoutParams(createPicParams());
            ImageLoader.displayPath(ivPicture, path, 0);
            // Index 0 places the video tile before every other child of flGroup.
            flGroup.addView(view, 0);
        }
    }

    /**
     * Hides the add-video tile on every call, caps pictures at nine, and inserts each new tile
     * before the two trailing add tiles, so tile order follows the list order.
     */
    private void addPicture(String path) {
        flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.GONE);
        //多余九个忽略
        if (mPublishFileList.size() >= 9) return;
        mPublishFileList.add(path);
        //等于9张，把选择添加图片按钮隐藏
        if (mPublishFileList.size() == 9) {
            flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.GONE);
        }
        View view = UIUtils.inflate(R.layout.publish_picture_item_layout);
        view.setTag(path);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BannerActivity.class);
                // The preview gets the current path list and opens at this tile's position, found
                // by its path tag.
                intent.putStringArrayListExtra("banner_url", mPublishFileList);
                intent.putExtra("isSelectImg", true);
                intent.putExtra("isShowDelete", true);
                intent.putExtra("banner_num", StringUtils.getFilePosition(mPublishFileList, (String) view.getTag()));
                startActivity(intent);
            }
        });
        final RelativeLayout rlOut = (RelativeLayout) view.findViewById(R.id.rlOut);
        final ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
        final ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        ivDelete.setTag(path);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout layout = (LinearLayout) ivDelete.getParent().getParent();
                flGroup.removeView(layout);
                mPublishFileList.remove(ivDelete.getTag());
                //未满9张，选择添加图片按钮显示
                flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.VISIBLE);
                // The add-video tile returns only when no pictures remain. Deleting one of two
                // pictures leaves it hidden; deleting the only picture shows it.
                flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(mPublishFileList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        rlOut.setLayoutParams(createPicParams());
        ImageLoader.displayPath(ivPicture, path, 0);
        // childCount - 2 places the tile just before the add-picture and add-video tiles.
        flGroup.addView(view, flGroup.getChildCount() - 2);
    }

    private LinearLayout.LayoutParams createPicParams() {
        // Three square tiles per row: screen width minus 46 dp, divided by 3. For example, on a
        // 1080-px screen where 46 dp is 138 px, tiles are 314 px wide, each with 7 dp left and top
        // margins.
        int width = (UIUtils.getScreenWidth(this) - UIUtils.dip2px(46)) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.leftMargin = UIUtils.dip2px(7);
        layoutParams.topMargin = UIUtils.dip2px(7);
        return layoutParams;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in initView, so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收删除该图片消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgDeleteEvent event) {
        // Removes the deleted path from the list, then the first flGroup tile tagged with it,
        // restoring the add tiles as the picture delete button does. When no tile matches, only
        // the list changes.
        String url = event.url;
        mPublishFileList.remove(url);
        for (int i = 0; i < flGroup.getChildCount(); i++) {
            View childAt = flGroup.getChildAt(i);
            if (url.equals(childAt.getTag())) {
                flGroup.removeView(childAt);
                //未满9张，选择添加图片按钮显示
                flGroup.getChildAt(flGroup.getChildCount() - 2).setVisibility(View.VISIBLE);
                flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(mPublishFileList.size() > 0 ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_PERMISSIONS:
                // Location starts once the permission dialog returns, whatever grantResults holds.
                LocationManager.getInstance().startLocation(this);
                break;
        }
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // Only GPS or network fixes count. Anything else, including null, shows the failure text
        // and keeps the previous position and coordinates.
        if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation)) {
            // When province and city are equal, the name is used once; otherwise the two are
            // concatenated with no separator.
            if (TextUtils.equals(bdLocation.getProvince(), bdLocation.getCity())) {
                mPosition = bdLocation.getCity();
            } else {
                mPosition = bdLocation.getProvince() + bdLocation.getCity();
            }
            mLat = bdLocation.getLatitude() + "";
            mLng = bdLocation.getLongitude() + "";
            tvAddress.setText(mPosition);
        } else {
            tvAddress.setText("获取失败");
        }
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        return false;
    }

    @Override
    public boolean isNeedDismiss() {
        return false;
    }
}
