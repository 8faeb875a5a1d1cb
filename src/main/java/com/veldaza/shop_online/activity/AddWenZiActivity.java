/*
 * Lets the user edit a block of text with topic spans, a location label and one caption per image,
 * then hands everything back to the caller as a result. Extras read in initData fill the fields
 * and build one caption row per mList entry. complete reads the rows back into mList by index and
 * returns the same keys. Location arrives through the LocationManager callback after a permission
 * check. Topics come back from TopicListActivity via onActivityResult and go into the text, and
 * getTopicJson later turns the TopicSpan spans into JSON offsets.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.TObject;
import com.veldaza.shop_online.bean.TopicJsonBean;
import com.veldaza.shop_online.bean.album.AlbumEntity;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.AndroidBug5497Workaround;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.TitleView;
import com.veldaza.shop_online.view.TopicEditText;
import com.veldaza.shop_online.view.TopicSpan;

import java.util.ArrayList;
import java.util.List;

public class AddWenZiActivity extends BaseActivity implements View.OnClickListener, LocationManager.OnLocationReceivedListener {

    private final static int CODE_PERMISSIONS = 20;   //定位权限请求
    /**
     * Request code for TopicListActivity in select mode; onActivityResult acts only on this code.
     */
    private static final int CODE_START_SELECT_TOPIC = 40;

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.etContent)
    TopicEditText etContent;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvAddTopic)
    TextView tvAddTopic;
    @Bind(R.id.llZiMuGroup)
    LinearLayout llZiMuGroup;

    /**
     * Image entries from the imgList extra. Row i of llZiMuGroup stands for mList.get(i), and
     * complete relies on this when it copies captions back.
     */
    private ArrayList<AlbumEntity.AlbumImgEntity> mList;

    /**
     * The location label and coordinates are strings that go back to the caller unchanged unless a
     * location fix replaces them.
     */
    private String mPosition = "";
    private String mLat = "";
    private String mLng = "";
    private String mContent = "";
    /**
     * This default is overwritten by the topicJson extra in initData and by getTopicJson in
     * complete.
     */
    private String mTopicJson = "[]";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_wen_zi);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);

        titleView.findViewById(R.id.ivBack).setOnClickListener(this);
        TextView right = (TextView) titleView.findViewById(R.id.tvRightNumber);
        right.setText("完成");
        right.setVisibility(View.VISIBLE);
        right.setTextColor(Color.parseColor("#92c94a"));
        right.setOnClickListener(this);

        tvAddress.setOnClickListener(this);
        tvAddTopic.setOnClickListener(this);

        // Each extra is read under the same key that complete writes, so a returned result can be
        // passed in again.
        Intent intent = getIntent();
        mContent = intent.getStringExtra("content");
        mTopicJson = intent.getStringExtra("topicJson");
        mPosition = intent.getStringExtra("position");
        mLat = intent.getStringExtra("lat");
        mLng = intent.getStringExtra("lng");
        mList = (ArrayList<AlbumEntity.AlbumImgEntity>) getIntent().getSerializableExtra("imgList");
        initHeader();
        initZiMuList();
    }

    private void initHeader() {
        // The stored topic JSON goes to TopicEditText along with the plain text, and the cursor is
        // then moved to the end of that text.
        etContent.setText(mContent);
        etContent.setTopicJson(mTopicJson);
        if (!StringUtils.isEmpty(mContent)) {
            etContent.setSelection(mContent.length());
        }
        if (!StringUtils.isEmpty(mPosition)) {
            tvAddress.setText(mPosition);
        }
    }

    //初始化图片 字幕列表
    private void initZiMuList() {
        // Rows are rebuilt from scratch, so a null or empty mList leaves the group empty.
        llZiMuGroup.removeAllViews();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                AlbumEntity.AlbumImgEntity data = mList.get(i);
                View view = View.inflate(this, R.layout.zi_mu_single_layout, null);
                ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
                TextView tvMark = (TextView) view.findViewById(R.id.tvMark);
                final EditText etZiMu = (EditText) view.findViewById(R.id.etZiMu);
                // Each caption row gets its own listener that reformats its text to at most two
                // lines of 16 characters.
                etZiMu.addTextChangedListener(new OnTextChangedListener() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        super.onTextChanged(s, start, before, count);
                        // The listener is detached while resetZuMuText calls setText, since
                        // setText would otherwise fire onTextChanged again and recurse.
                        etZiMu.removeTextChangedListener(this);
                        resetZuMuText(etZiMu, s);
                        etZiMu.addTextChangedListener(this);
                    }
                });

                ImageLoader.displayPath(ivImg, data.picUrl, R.drawable.wait75);
                tvMark.setText(getMarkStr(i));
                if (!StringUtils.isEmpty(data.subtitle)) {
                    // setText fires the listener just attached, so a stored subtitle is
                    // reformatted on display too.
                    etZiMu.setText(data.subtitle);
                }
                llZiMuGroup.addView(view);
            }
        }
    }

    /**
     * Characters past 16 on the first line move to the front of the second line. Anything beyond
     * the second line's 16 characters or after a second newline is dropped. Example: 18
     * characters, a newline and "xy" become the first 16, a newline, then the 2 overflow
     * characters plus "xy".
     */
    private void resetZuMuText(EditText editText, CharSequence s) {
        String lineStr1, lineStr2;
        if (s == null) return;
        String nowStr = s.toString();
        // Whenever a newline is present the text is rewritten and the cursor moved to the end,
        // even if nothing was cut.
        if (nowStr.contains("\n")) {
            // split drops trailing empty strings, so text made only of newlines yields an empty
            // array and both lines become empty.
            String[] split = nowStr.split("\n");
            if (split.length > 0) {
                lineStr1 = split[0];
            } else {
                lineStr1 = "";
            }
            if (split.length > 1) {
                lineStr2 = split[1];
            } else {
                lineStr2 = "";
            }
            if (lineStr1 != null && lineStr1.length() > 16) {
                lineStr2 = lineStr1.substring(16) + lineStr2;
                lineStr1 = lineStr1.substring(0, 16);
            }
            if (lineStr2 != null && lineStr2.length() > 16) {
                lineStr2 = lineStr2.substring(0, 16);
            }
            String reChangeText = lineStr1 + "\n" + lineStr2;
            editText.setText(reChangeText);
            editText.setSelection(reChangeText.length());
        } else {
            // Without a newline, text of up to 16 characters is left alone; 20 characters become
            // the first 16, a newline and the last 4.
            if (nowStr.length() > 16) {
                lineStr1 = nowStr.substring(0, 16);
                lineStr2 = nowStr.substring(16);
                if (lineStr2.length() > 16) {
                    lineStr2 = lineStr2.substring(0, 16);
                }
                String reChangeText = lineStr1 + "\n" + lineStr2;
                editText.setText(reChangeText);
                editText.setSelection(reChangeText.length());
            }
        }
    }

    /**
     * The entry flagged isCover reads 封面; if none is flagged, position 0 does; the others show
     * their 1-based number. Example with three entries: none flagged gives 封面, 2, 3, and the
     * second flagged gives 1, 封面, 3.
     */
    private String getMarkStr(int position) {
        if (mList.get(position).isCover) {
            return "封面";
        } else {
            boolean hasCover = false;
            for (AlbumEntity.AlbumImgEntity album : mList) {
                if (album.isCover) {
                    hasCover = true;
                    break;
                }
            }
            if (!hasCover && position == 0) {
                return "封面";
            }
        }
        return String.valueOf(position + 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                showExitDialog();
                break;
            case R.id.tvAddTopic:
                // isSelect opens the topic list for picking; the choice arrives in
                // onActivityResult under CODE_START_SELECT_TOPIC.
                Intent intent1 = new Intent(this, TopicListActivity.class);
                intent1.putExtra("isSelect", true);
                startActivityForResult(intent1, CODE_START_SELECT_TOPIC);
                break;
            case R.id.tvAddress:
                // The pending label is set before the permission check, so it stays visible while
                // the permission request is open.
                tvAddress.setText("获取中...");
                if (!PermissionUtils.hasLocationPermission(this)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE},
                            CODE_PERMISSIONS);
                    // In this branch location is started from onRequestPermissionsResult once the
                    // request answers.
                    return;
                }
                LocationManager.getInstance().startLocation(this);
                break;
            case R.id.tvRightNumber:
                complete();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press shares the confirmation dialog with the title's back icon instead of
        // closing at once.
        showExitDialog();
    }

    private void showExitDialog() {
        new DialogController().createDialog(mActivity, "确定要返回么？", "取消", "确定", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Finishing here sets no result, so the caller receives the standard cancelled
                // code and none of the edits.
                finish();
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    private void complete() {
        mContent = etContent.getText().toString();
        mTopicJson = getTopicJson();
        int childCount = llZiMuGroup.getChildCount();
        // A row count that differs from mList leaves the screen open without returning anything.
        if (mList != null && mList.size() != childCount) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            // Captions are copied back by index into mList, overwriting each subtitle even when
            // the field is empty.
            EditText editText = (EditText) llZiMuGroup.getChildAt(i).findViewById(R.id.etZiMu);
            mList.get(i).subtitle = editText.getText().toString();
        }
        Intent intent = new Intent();
        intent.putExtra("imgList", mList);
        intent.putExtra("content", ""+mContent);
        intent.putExtra("topicJson", mTopicJson);
        intent.putExtra("position", mPosition);
        intent.putExtra("lat", mLat);
        intent.putExtra("lng", mLng);
        // The returned extras use the same keys that initData reads.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This request code is the only one that triggers location here; it performs the start
        // that onClick skipped.
        if (requestCode == CODE_PERMISSIONS) {
            LocationManager.getInstance().startLocation(this);
        }
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // Only TypeGpsLocation and TypeNetWorkLocation count as a fix. Anything else, including null, shows 获取失败
        // and keeps the previous position and coordinates.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
            // 单纯的定位结果
            mPosition = TextUtils.equals(location.getProvince(), location.getCity())
                    ? location.getCity() : (location.getProvince() + location.getCity());
            // Coordinates are kept as decimal strings built by concatenation.
            mLat = location.getLatitude() + "";
            mLng = location.getLongitude() + "";

            tvAddress.setText(mPosition);
        } else {
            tvAddress.setText("获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as backing out of the topic list, change nothing, and data is read
        // only after this check.
        if (resultCode != RESULT_OK) return;

        if (requestCode == CODE_START_SELECT_TOPIC) {
            String topic = data.getStringExtra("topic");
            String topicId = data.getStringExtra("topicId");
            addTopic(topic, topicId);
        }
    }

    private void addTopic(String topic, String topicId) {
        // A topic without text or id is ignored rather than inserted.
        if (StringUtils.isEmpty(topic) || StringUtils.isEmpty(topicId)) return;
        TObject obj = new TObject();
        obj.setObjectText(topic);
        obj.setTopicId(topicId);
        // getTopicJson later reads topics back only from TopicSpan spans in the text.
        etContent.addObject(obj);
    }

    /**
     * 获取话题json
     */
    private String getTopicJson() {
        List<TopicJsonBean> result = new ArrayList<>();
        result.clear();
        Editable editTopicStr = etContent.getText();
        int len = editTopicStr.length();
        // The JSON entries follow the order in which getSpans returns the spans.
        TopicSpan[] span = editTopicStr.getSpans(0, len, TopicSpan.class);
        if (span != null && span.length > 0) {
            for (TopicSpan topicSpan : span) {
                int spanStart = editTopicStr.getSpanStart(topicSpan);
                int spanEnd = editTopicStr.getSpanEnd(topicSpan);
                String topic = topicSpan.getTopic();
                String topicId = topicSpan.getTopicId();
                // Each entry stores the span's start offset and its length; a span from 5 to 9 is
                // saved as start 5, length 4.
                result.add(new TopicJsonBean(topic, topicId, spanStart, spanEnd - spanStart));
            }
        }
        String json = JsonParseUtil.toJson(result);
        return json;
    }
}
