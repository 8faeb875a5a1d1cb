/*
 * Screen for writing a product review, or for modifying one when the launching intent's tag extra
 * is "addition". initData fills the order and comment fields from intent extras and builds a group
 * of selectable text tags; selecting tags rewrites the review text, and each text change enables
 * or disables the submit button. Pictures come from the camera or a picker and are compressed,
 * then collected both as paths in mFileList and as thumbnails in flGroup. submit or okModify posts
 * the text, the fields and every collected file as a multipart form, and on a valid reply opens
 * the success screen and finishes. The EventBus registration made in initView, undone in
 * onDestroy, lets image deletions reach this screen as events.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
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
import com.veldaza.shop_online.bean.FlowBean;
import com.veldaza.shop_online.bean.OrderEvaluateBean;
import com.veldaza.shop_online.bean.event.ImgDeleteEvent;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.CompressUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UriUtils;
import com.veldaza.shop_online.view.AutoFlowLayout;
import com.veldaza.shop_online.view.EvaluateRating;
import com.veldaza.shop_online.view.RatingTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateWriteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes: 101 and 102 tell activity results apart in onActivityResult, and 20 and 21
     * tell permission replies apart in onRequestPermissionsResult.
     */
    private static final int CODE_CAMERA_REQUEST = 101;
    private static final int CODE_PERMISSION_CAMERA = 20;
    private static final int CODE_PERMISSION_SDCARD = 21;
    private static final int CODE_SELECT_IMG = 102;
    private static final int CODE_REQUEST_TAG = 103;
    String commId;
    String orderId;
    String source;
    String picUrl;
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.etEvaluate)
    EditText etEvaluate;
    @Bind(R.id.rlCamera)
    RelativeLayout rlCamera;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.flGroup)
    FlowLayout flGroup;
    @Bind(R.id.tvNoName)
    TextView tvNoName;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.rlAddPic)
    RelativeLayout rlAddPic;
    @Bind(R.id.tv_hh)
    TextView tv_hh;
    @Bind(R.id.aFlowLayout)
    AutoFlowLayout aFlowLayout;
    @Bind(R.id.tvGoodReputation)
    TextView tvGoodReputation;
    @Bind(R.id.tvOkAmend)
    TextView tvOkAmend;
    @Bind(R.id.erRating)
    EvaluateRating erRating;
    @Bind(R.id.rtRating)
    RatingTextView rtRating;
    @Bind(R.id.rl_erRating)
    RelativeLayout rl_erRating;
    /**
     * Anonymity flag, sent as isAnonymous. It starts true in initData, is flipped by a tvNoName
     * click, and picks the checked or unchecked icon.
     */
    private boolean isChecked;
    /**
     * Directory for camera output files. takePicture creates it with a single mkdir, so only this
     * last level is created.
     */
    private String mImagePath = Environment.getExternalStorageDirectory() + "/meta/";
    private File mCurrentFile;
    private Uri mPhotoUri;
    /**
     * Absolute paths of the compressed pictures, newest first and capped at nine by addPicture;
     * these are the files uploaded with the form.
     */
    private ArrayList<String> mFileList;
    private ArrayList<String> mVals = new ArrayList<>();
    /**
     * mBeans holds the tags of the page currently shown, index-aligned with the views in
     * aFlowLayout; mBeans1 holds every tag in its original order. Both lists contain the same
     * FlowBean objects, so a selection change made through one is seen in the other.
     */
    private ArrayList<FlowBean> mBeans;
    private ArrayList<FlowBean> mBeans1;
    private String text;
    /**
     * Copy of all tag labels, used by downCluster to rebuild mVals once the pages run out.
     */
    private ArrayList<String> mDatas;
    /**
     * tagc is the offset of the first shown tag within mBeans1, so position + tagc maps a clicked
     * view to its full-list entry. tag becomes 1 on the first downCluster and is never set back.
     */
    private int tagc;
    private int tag;
    /**
     * Recounted from mBeans1 on every tag click, and used to limit selection to five tags.
     */
    private int selectedCount;
    private String commentId;
    private String type;
    private String orderCodes;
    private String tagg;
    private String addCommentNum;

    private ArrayList<String> listt = new ArrayList<>();

    private ArrayList<View> listS = new ArrayList<>();
    private OrderEvaluateBean.ResultInfoBean mBean;
    private String position;
    @Override
    protected void initView(Bundle savedInstance) {
        setContentView(R.layout.activity_evaluate_write);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstance) {
        super.initData(savedInstance);
        mVals.add("中国");
        mVals.add("日本");
        mVals.add("澳大利亚");
        mVals.add("墨西哥");
        mVals.add("美国");
        mVals.add("新加坡");

        isChecked = true;
        Intent intent = getIntent();
        orderCodes =intent.getStringExtra("orderCodes");
        picUrl = intent.getStringExtra("picUrl");
        commId = intent.getStringExtra("commId");
        orderId = intent.getStringExtra("orderId");
        source = intent.getStringExtra("source");
        type = intent.getStringExtra("type");
        commentId = intent.getStringExtra("commentId");
        tagg = intent.getStringExtra("tag");
        position = intent.getStringExtra("position");
         // The tag extra "addition" shows the modify controls (erRating preset to 5, tvOkAmend)
         // and hides tvSubmit and the anonymity toggle; any other value shows rtRating, tvSubmit
         // and tvNoName. The extra must be present, because equals is called on it.
         if(tagg.equals("addition")){
             rl_erRating.setVisibility(View.VISIBLE);
             rtRating.setVisibility(View.GONE);

             tvGoodReputation.setVisibility(View.VISIBLE);
             tvOkAmend.setVisibility(View.VISIBLE);
             tvSubmit.setVisibility(View.GONE);
             tvNoName.setVisibility(View.GONE);
             erRating.setRating(5);
         }else {
             rl_erRating.setVisibility(View.GONE);
             rtRating.setVisibility(View.VISIBLE);

             tvGoodReputation.setVisibility(View.GONE);
             tvSubmit.setVisibility(View.VISIBLE);
             tvNoName.setVisibility(View.VISIBLE);
         }


        rlCamera.setOnClickListener(this);
        // Gives rlAddPic the same square size that each picture thumbnail gets from
        // createPicParams.
        rlAddPic.setLayoutParams(createPicParams());
        mFileList = new ArrayList<>();
        mDatas = new ArrayList<>();
        mBeans = new ArrayList<>();
        mBeans1 = new ArrayList<>();

        // Shows the icon that matches the initial isChecked value of true.
        tvNoName.setCompoundDrawablesWithIntrinsicBounds(isChecked ? R.drawable.icon_checked : R.drawable.icon_uncheck, 0, 0, 0);

        tvNoName.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvOkAmend.setOnClickListener(this);


        ImageLoader.display(ivProduct, picUrl, R.drawable.wait80);
        // Every change to the text, whether typed or written by a tag click, re-runs
        // initButtonStatus.
        etEvaluate.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initButtonStatus();
            }
        });

        tv_hh.setOnClickListener(this);
        // This first call leaves tvSubmit disabled while the text box is still empty.
        initButtonStatus();

        aFlowLayout.setMultiChecked(true);
        initFlowLayout();
        // Clicks report the position within the page of tags currently shown, not within the full
        // list.
        aFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                mFlowlayoutonClick(position, view);
            }
        });
    }


    @Override
    protected void onPostResponse(String json, int id) {
        super.onPostResponse(json, id);

        // The base class handles the reply first. An invalid JSON reply stops here, and a valid
        // one gets no further handling.
        if (!JsonUtils.isJsonRight(json)){
            return;
        }


    }

    @Override
    protected void onPostError(Call call, Exception e, int id) {
        super.onPostError(call, e, id);

    }



    /**
     * Toggles the clicked tag and rewrites the review text from the selection. It first counts the
     * selected tags across all of mBeans1. A click on an already selected tag is handled without
     * any limit; an unselected tag is selected only while fewer than five are selected. Before any
     * refresh (tag 0) the page index equals the full-list index. After a refresh, the entry
     * toggled is mBeans1 at position + tagc, and because the FlowBean objects are shared, that
     * toggle is what changes mBeans as well.
     */
    private void mFlowlayoutonClick(int position, View view) {
        //区分是刷新标签还是选中标签
        selectedCount=0;
        text = "";
        //统计已选中的标签数量，最多可选5个
        for (int i = 0; i < mBeans1.size(); i++) {
            if (mBeans1.get(i).getIsselecte()) {
                selectedCount++;
            }
        }
        if (mBeans.get(position).getIsselecte()) {
            if (tag == 1) {//标签组经过刷新操作
                if (mBeans.get(position).getIsselecte()) {

                    view.setSelected(false);
                } else {

                    view.setSelected(true);
                }
                if (tagc == 0) {
                    if (mBeans1.get(position).getIsselecte()) {
                        mBeans1.get(position).setIsselecte(false);
                    } else {
                        mBeans1.get(position).setIsselecte(true);
                    }

                }else {
                    if (mBeans1.get(position + tagc).getIsselecte()) {
                        mBeans1.get(position + tagc).setIsselecte(false);
                    } else {
                        mBeans1.get(position + tagc).setIsselecte(true);
                    }
                }

            } else {//标签组无刷新操作
                if (mBeans.get(position).getIsselecte()) {

                    view.setSelected(false);
                    mBeans1.get(position).setIsselecte(false);
                    mBeans.get(position).setIsselecte(false);
                } else {

                    view.setSelected(true);
                    mBeans1.get(position).setIsselecte(true);
                    mBeans.get(position).setIsselecte(true);
                }
            }

        } else {
            // With five tags already selected, a click on an unselected tag changes nothing, but
            // the text below is still rebuilt.
            if (selectedCount < 5) {
                if (tag == 1) {
                    if (mBeans.get(position).getIsselecte()) {
                        view.setSelected(false);
                    } else {
                        view.setSelected(true);
                    }
                    if (tagc == 0) {
                        if (mBeans1.get(position).getIsselecte()) {
                            mBeans1.get(position).setIsselecte(false);
                        } else {
                            mBeans1.get(position).setIsselecte(true);
                        }
                    }else {
                        if (mBeans1.get(position+tagc).getIsselecte()) {
                            mBeans1.get(position + tagc).setIsselecte(false);
                        } else {
                            mBeans1.get(position + tagc).setIsselecte(true);
                        }
                    }

                } else {
                    if (mBeans.get(position).getIsselecte()) {
                        view.setSelected(false);
                        mBeans1.get(position).setIsselecte(false);
                        mBeans.get(position).setIsselecte(false);

                    } else {
                        view.setSelected(true);
                        mBeans1.get(position).setIsselecte(true);
                        mBeans.get(position).setIsselecte(true);
                    }
                }

            }
        }
        // Joins every selected label in full-list order, each followed by "、"; selecting the first
        // and third tags gives "中国、澳大利亚、". The result replaces whatever was typed, and an empty
        // selection clears the box.
        for (int i = 0; i < mBeans1.size(); i++) {
            if (mBeans1.get(i).getIsselecte()) {
                text = text + mBeans1.get(i).getText() + "、" ;

            }
        }
        etEvaluate.setText(text);
    }





    /**
     * Fills mBeans, mBeans1 and mDatas from mVals with one unselected FlowBean per label, putting
     * the same object into both bean lists. It then inflates one tag_item view per label into
     * aFlowLayout. The selection check in the second loop always finds false here, since every
     * bean was just created unselected.
     */
    private void initFlowLayout() {
        for (int i = 0; i < mVals.size(); i++) {
            FlowBean Bean = new FlowBean();
            Bean.setText(mVals.get(i));
            Bean.setIsselecte(false);
            mBeans.add(Bean);

            mBeans1.add(Bean);

            //存在本地数据  为刷新标签起作用
            mDatas.add(mVals.get(i));
        }
        //为每个标签创建视图
        for (int j = 0; j < mVals.size(); j++) {
            final View view = View.inflate(mActivity, R.layout.tag_item, null);
            ((TextView) view.findViewById(R.id.tv_tag)).setText(mVals.get(j));
            aFlowLayout.addView(view);

            if (mBeans.get(j).getIsselecte()) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }
    /**
     * Shows the next page of tags. It clears the layout, collects the views that aFlowLayout
     * reports through getAllViews, and drops that many leading labels and beans, at most all of
     * them. When one label or none remains, the full lists are restored from mDatas and mBeans1
     * and tagc returns to 0; otherwise tagc advances by the number dropped. Example: six tags and
     * four reported views drop four, leaving two with tagc 4; on the next call, two reported views
     * empty the list, and all six come back with tagc 0.
     */
    private void downCluster() {
        // Setting tag to 1 switches mFlowlayoutonClick to the offset mapping through tagc.
        tag=1;
        aFlowLayout.removeAllViews();// 点击刷新的时候移除所有的子View
        //更新标签时对手动创建的集合合理减值

        listS.clear();

        int a = mVals.size();
        List<List<View>> listLayouts = aFlowLayout.getAllViews();
        for (int i = 0; i < listLayouts.size(); i++) {
            for (int j = 0; j < listLayouts.get(i).size(); j++) {
                listS.add(listLayouts.get(i).get(j));
            }
        }
        int closc=Math.min(listS.size(),a);
        for (int i = 0; i <closc ; i++) {
            mVals.remove(0);
            mBeans.remove(0);

        }
        //判断剩余标签是否不足
        if(mVals.size()<=1) {//全部刷新  全部还原
            mVals.clear();
            mBeans.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                mVals.add(mDatas.get(i));
                mBeans.add(mBeans1.get(i));
            }
            tagc=0;

        }else{//刷新上次剩余列的数据
            tagc+=listS.size();
        }
        // Rebuilds the views for the remaining labels, each shown as selected when its bean is, so
        // selections carry over between pages.
        for (int j = 0; j < mVals.size(); j++) {
            final View view = View.inflate(mActivity, R.layout.tag_item, null);
            ((TextView) (view.findViewById(R.id.tv_tag))).setText(mVals.get(j));
            aFlowLayout.addView(view);
            if (mBeans.get(j).getIsselecte()) {
                view.setSelected(true);
                mBeans.get(j).setIsselecte(true);
            } else {
                view.setSelected(false);
                mBeans.get(j).setIsselecte(false);
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCamera:
                showSelectImgDialog();
                break;
            case R.id.tvNoName:
                // Only the icon and the flag change here; submit reads the flag when it builds the
                // request.
                isChecked = !isChecked;
                tvNoName.setCompoundDrawablesWithIntrinsicBounds(isChecked ? R.drawable.icon_checked : R.drawable.icon_uncheck, 0, 0, 0);
                break;
            case R.id.tvSubmit:
                // 评论
                submit();
                break;
            case R.id.tvOkAmend:
                // 修改评论
                okModify();
                break;


            case R.id.tv_hh:
                ToastUtils.show("换一换");
                downCluster();
                break;
        }
    }

    /**
     * Sends the edited text and any collected pictures to the update endpoint under commentId.
     * Empty text stops with a message before the loading indicator appears. On a valid reply in
     * addition mode, the string event "modify_good" is posted on EventBus before the success
     * screen opens and this screen finishes. An error reply hides the loading indicator and shows
     * the exception.
     */
    private void okModify() {
        if (StringUtils.isEmpty(etEvaluate.getText().toString())) {
            ToastUtils.show("修改内容不能为空");
            return;
        }
        showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("content", etEvaluate.getText().toString());
        PostFormBuilder builder = NetUtils.postFile("https://api.example/comm/updateComment", params);
        // Each path is attached as its own part under the same field name uploadPics, in mFileList
        // order, so the newest picture comes first.
        for (int i = 0; i < mFileList.size(); i++) {
            File file = new File(mFileList.get(i));
            builder.addFile("uploadPics", file.getName(), file);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                if(tagg.equals("addition")){
                    EventBus.getDefault().post("modify_good");
                }
                Intent intent = new Intent(mActivity, EvaluateSuccessActivity.class);
                // Appending an empty string passes the text "null" when the position extra was
                // absent, rather than a null extra.
                intent.putExtra("position", position+"");
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Posts a new review: the ids from the intent, the rating from rtRating, anonymity as "1" or
     * "0" from isChecked, the text, type and orderCodes, plus every collected picture. Empty text
     * stops with a message before any request is made. Fields joined with an empty string become
     * the text "null" when their extra was missing, while type and orderCodes are passed as they
     * are.
     */
    private void submit() {
        if (StringUtils.isEmpty(etEvaluate.getText().toString())) {
            ToastUtils.show("评价内容不能为空");
            return;
        }

        showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("commId", commId+"");
        params.put("orderId", orderId+"");
        params.put("source", source+"");
        params.put("score", rtRating.getRating()+"");
        params.put("isAnonymous", isChecked ? "1" : "0");
        params.put("content", etEvaluate.getText().toString());
        params.put("type", type);
        params.put("orderCodes", orderCodes);

        PostFormBuilder builder = NetUtils.postFile("https://api.example/comm/addComment", params);

        for (int i = 0; i < mFileList.size(); i++) {
            File file = new File(mFileList.get(i));
            builder.addFile("uploadPics", file.getName(), file);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);

            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                if (!JsonUtils.isJsonRight(response)) {
                    return;
                }
                // Same success path as okModify, except that no EventBus event is posted and
                // position is passed unchanged.
                Intent intent = new Intent(mActivity, EvaluateSuccessActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Item 0 takes a photo and needs both camera and storage-write permission; item 1 picks from
     * storage and needs storage write. When the permissions are already granted the action runs at
     * once. Otherwise the request is made, and onRequestPermissionsResult resumes the same action
     * under code 20 or 21.
     */
    private void showSelectImgDialog() {
        DialogController dialogController = new DialogController();
        dialogController.createSelectImgDialog(this, new DialogController.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // 拍照,需要申请权限
                        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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

    private void selectPicture() {
        Intent intent = new Intent(mActivity, SelectImgActivity.class);
        // maxSize is 10 minus the children now in flGroup, for example 7 when three are present;
        // addPicture still caps the total at nine.
        intent.putExtra("maxSize", 10 - flGroup.getChildCount());
        startActivityForResult(intent, CODE_SELECT_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored. Both cases compress first
        // and add the picture only from the compression callback, so each thumbnail appears when
        // its compression finishes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                // takePicture set mPhotoUri before starting the camera, and the file behind it is
                // resolved back from that uri.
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
                // imgList holds file paths. Each is compressed and added separately, so a batch
                // larger than the free slots is cut at nine by addPicture.
                ArrayList<String> mList = data.getStringArrayListExtra("imgList");
                if (mList != null && mList.size() > 0) {
                    for (String filePath : mList) {
                        CompressUtils.compressFile(new File(filePath), new CompressUtils.OnCompress() {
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
     * Starts the camera only when some app can handle the capture intent; otherwise nothing
     * happens. The output file is named by the current time in milliseconds. From Android N, a
     * FileProvider content uri with read permission granted replaces the file uri, which apps
     * targeting that version may not pass to another app.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = new File(mImagePath);
            if (!file.exists()) file.mkdir();
            mCurrentFile = new File(mImagePath, System.currentTimeMillis() + ".jpg");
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


    /**
     * Puts the path at the front of mFileList and the thumbnail at index 0 of flGroup, so the
     * newest comes first in both and the last child of flGroup stays at the end. Once nine paths
     * are held, further calls return at once; reaching nine hides that last child, and both delete
     * paths make it visible again.
     */
    public void addPicture(String absolutePath) {
        if (mFileList.size() == 9) {
            return;
        }
        mFileList.add(0, absolutePath);

        // 达到9张时隐藏末尾的添加按钮
        if (mFileList.size() == 9) {
            flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.GONE);
        }
        ImageView ivPicture;
        RelativeLayout rlOut;
        final View inflate = UIUtils.inflate(R.layout.picture_item_layout);
        rlOut = inflate.findViewById(R.id.rlOut);
        ivPicture = inflate.findViewById(R.id.ivPicture);
        // The path is stored as the view's tag, and onMessageEvent finds the thumbnail by
        // comparing against it.
        inflate.setTag(absolutePath);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    Intent intent = new Intent(mActivity, BannerActivity.class);
                    intent.putStringArrayListExtra("banner_url", mFileList);
                    intent.putExtra("isSelectImg", true);
                    intent.putExtra("isShowDelete", true);
                    // The index is looked up from the tag at click time, because inserts at the
                    // front shift every index.
                    intent.putExtra("banner_num", StringUtils.getFilePosition(mFileList, (String) inflate.getTag()));
                    startActivity(intent);


            }
        });
        // This local ivDelete belongs to the one thumbnail, not to the bound field of the same
        // name.
        final ImageView ivDelete = inflate.findViewById(R.id.ivDelete);
        ivDelete.setTag(absolutePath);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除当前图片
                LinearLayout outParent = (LinearLayout) ivDelete.getParent().getParent();
                // The thumbnail root is taken as the grandparent of the delete icon and must be a
                // LinearLayout. Removing by the tag value drops the first equal path in mFileList.
                flGroup.removeView(outParent);
                mFileList.remove(ivDelete.getTag());
                flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
            }
        });
        rlOut.setLayoutParams(createPicParams());
        ImageLoader.displayPath(ivPicture, absolutePath, 0);
        flGroup.addView(inflate, 0);
    }

    private LinearLayout.LayoutParams createPicParams() {
        // Three square cells per row: the screen width less 46 dp, divided by three. If the screen
        // is 1080 px wide and 46 dp converts to 138 px, each side is (1080 - 138) / 3 = 314 px.
        int width = (UIUtils.getScreenWidth(this) - UIUtils.dip2px(46)) / 3;
        int height = width;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = UIUtils.dip2px(7);
        params.topMargin = UIUtils.dip2px(7);
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgDeleteEvent event) {
        String url = event.url;
        mFileList.remove(url);
        for (int i = 0; i < flGroup.getChildCount(); i++) {
            View childAt = flGroup.getChildAt(i);
            if (url.equals(childAt.getTag())) {
                flGroup.removeView(childAt);
                flGroup.getChildAt(flGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void initButtonStatus() {
        // tvSubmit is enabled exactly when the text box is not empty; tvOkAmend is not touched.
        tvSubmit.setEnabled(!StringUtils.isEmpty(etEvaluate.getText().toString()));
    }

    @Override
    public boolean ifShowMessage() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_PERMISSION_CAMERA:
                // An empty result array, as from a cancelled request, counts as a denial. For the
                // camera request both results, CAMERA and storage write, are checked.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    ToastUtils.show("请允许相机权限");
                }
                break;
            case CODE_PERMISSION_SDCARD:
                // Storage write alone is enough to open the picker, and an empty result array
                // counts as a denial here too.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPicture();
                } else {
                    ToastUtils.show("请允许SD卡读取权限");
                }
                break;
        }
    }
}
