/*
 * Lets the user build a photo album from a chosen template, preview it in a WebView and publish
 * it. The template passed in the intent seeds mAlbumEntity. Each result from the template, music,
 * photo, text or add-picture screens updates mImgList and mAlbumEntity, and then loadPreview
 * reloads the page with the entity as a URL parameter. The page calls back through the JavaScript
 * bridge named app, whose album method hands it the images as base64 data URIs. Publishing runs in
 * a fixed order: fetch an upload token, upload every image with QiNiuUtil, then post the card with
 * the returned keys. After that the result is passed back to the caller and the activity finishes.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.rainy.ytextviewlib.YTextView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.bean.PublishSuccessBean;
import com.veldaza.shop_online.bean.QiNiuBean;
import com.veldaza.shop_online.bean.TemplateBean;
import com.veldaza.shop_online.bean.album.AlbumEntity;
import com.veldaza.shop_online.utils.Base64Utils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.QiNiuUtil;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MakeAlbumActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.ivAddPic)
    ImageView ivAddPic;
    @Bind(R.id.flMuBan)
    FrameLayout flMuBan;
    @Bind(R.id.flYinYue)
    FrameLayout flYinYue;
    @Bind(R.id.flZhaoPian)
    FrameLayout flZhaoPian;
    @Bind(R.id.flWenZi)
    FrameLayout flWenZi;
    @Bind(R.id.tvPublish)
    YTextView tvPublish;
    @Bind(R.id.llEditGroup)
    LinearLayout llEditGroup;
    /**
     * Album state shared by the preview and publishing: loadPreview serializes it, album() reads
     * it for the page, and publish reads its music string and template URL. Its albumList is
     * rebuilt from mImgList after every image change.
     */
    private AlbumEntity mAlbumEntity;
    private String albumTemplate;   // 相册模板Id
    private String musicTemplate;   // 音乐模板Id
    /**
     * Upload token from the uptoken request, set in onPostResponse and passed to every upload of
     * one round.
     */
    private String mUptoken;

    /**
     * Local images in display order, each picUrl a file path. Publishing needs at least three, and
     * the add-picture screen is limited to 30 in total.
     */
    private ArrayList<AlbumEntity.AlbumImgEntity> mImgList;
    private static final int CODE_SELECT_MUSIC = 10;         //选择音乐
    private static final int CODE_EDIT_IMAGE = 11;           //编辑图片
    private static final int CODE_ADD_PIC = 12;
    private static final int CODE_START_SELECT_ALBUM = 13;  // 选择相册模板
    private static final int CODE_START_ADD_WEN_ZI = 14;  // 添加文字内容页
    private static final int CODE_GET_TOKEN = 100;         //获取token
    private static final int CODE_PUBLISH = 101;         //发布
    private static final String PREVIEW_URL = "https://api.albumshop.example/card/templatetPreview";
    /**
     * Written by the WebViewClient when a page starts loading and read by isPreviewPage from the
     * JavaScript bridge, whose calls run off the UI thread. volatile makes the latest write
     * visible there.
     */
    private volatile String mPageUrl;   // 当前主页面地址

    private String mPosition = "";  //位置描述
    private String mLat = "";   //纬度
    private String mLng = "";   //经度
    /**
     * Set once the user picks music. From then on a template change no longer replaces the music.
     */
    private boolean isUserSelectMusic;  // 用户是否选择了音乐模板
    private String mContent = "";
    /**
     * Topic list as a JSON array string, an empty array until the text screen returns one.
     */
    private String mTopicJson = "[]";
    /**
     * Upload results for the current round. It is filled in callback completion order and then
     * sorted, because publish reads it position by position alongside mImgList.
     */
    private ArrayList<QiNiuBean> mQiNiuList = new ArrayList<>();  //七牛返回的json
    /**
     * Incremented at the start of each upload round so that callbacks from an earlier round can
     * tell they are stale and return.
     */
    private int mUploadRound;   // 当前上传批次

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_make_album);
        // Fills the @Bind fields. initEditUI, initListener and the WebView setup in initData all
        // use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mImgList = new ArrayList<>();
        mImgList.clear();
        initEditUI();
        initListener();

        // 获取模板
        Serializable serializableExtra = getIntent().getSerializableExtra("bean");

        // The caller must put a TemplateBean.ResultInfoBean under "bean". Its id and
        // musicTemplateId become the starting template ids sent with publish.
        TemplateBean.ResultInfoBean infoBean = (TemplateBean.ResultInfoBean) serializableExtra;
        albumTemplate = infoBean.id;
        musicTemplate = infoBean.musicTemplateId;

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets the template's music start without a tap on API 17 and above.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setJavaScriptEnabled(true);  //支持使用js
        // Exposes this activity's @JavascriptInterface methods, here album(), to page scripts as
        // window.app.
        webView.addJavascriptInterface(this, "app");  // 与app进行交互

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        webSettings.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //不缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);   // 仅允许加载http图片和媒体
        }

        // Alerts from the page become toasts. Confirming the JsResult releases the script waiting
        // on alert(), and returning true keeps WebView from showing its own dialog.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // 将js中的alert传递给app弹出提示
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                if (result != null) {
                    result.confirm();
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView, so onPageStarted records each new
                // URL.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Feeds isPreviewPage, so album() returns data only while the page being loaded
                // has the preview host.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });

        // Builds the entity from the template's music string and URL. Image changes later fill its
        // albumList.
        mAlbumEntity = AlbumEntity.create(infoBean.musicStr, infoBean.url, null);
        loadPreview();
    }

    private void initEditUI() {
        // With no images the edit bar is hidden and only the add-picture button shows. Once any
        // image exists, the two swap.
        if (mImgList == null || mImgList.size() == 0) {  //未添加
            llEditGroup.setVisibility(View.GONE);
            ivAddPic.setVisibility(View.VISIBLE);
        } else {  //已添加
            llEditGroup.setVisibility(View.VISIBLE);
            ivAddPic.setVisibility(View.GONE);
        }
    }

    /**
     * 加载H5
     */
    private void loadPreview() {
        try {
            if (mAlbumEntity == null) return;
            // The entity's JSON is URL-encoded into the albumStr query parameter, and
            // NetUtils.getWebUrlWithParams builds the final URL from that. Any failure is only
            // printed, and the current page stays as it was.
            String json = JsonParseUtil.toJson(mAlbumEntity);
            String encode = URLEncoder.encode(json, "UTF-8");
            String url = PREVIEW_URL + "?albumStr=" + encode;
            String webUrlWithParams = NetUtils.getWebUrlWithParams(url);
            webView.loadUrl(webUrlWithParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 与webView进行交互的方法
    @JavascriptInterface
    public String album() {
        // Returns "{}" unless the entity exists and the loaded page has the preview host, so other
        // pages opened in this WebView get no image data.
        if (mAlbumEntity != null && isPreviewPage()) {
            // The picUrl rewrite below is applied to the result of AlbumEntity.copy rather than to
            // mAlbumEntity.
            AlbumEntity entity = AlbumEntity.copy(mAlbumEntity);
            if (entity.albumList != null && entity.albumList.size() > 0) {
                for (AlbumEntity.AlbumImgEntity entity2 : entity.albumList) {
                    // Each local path becomes a data URI. For example, a JPEG file gives
                    // "data:image/jpeg;base64," followed by the file content encoded by
                    // Base64Utils.
                    entity2.picUrl = "data:image/" + extSuffix(entity2.picUrl) + ";base64," + Base64Utils.filePathToBase64(entity2.picUrl);

                }
            }
            return JsonParseUtil.toJson(entity);
        } else {
            return "{}";
        }
    }

    /**
     * 当前页面是否为相册预览页
     */
    private boolean isPreviewPage() {
        String pageUrl = mPageUrl;
        if (pageUrl == null) return false;
        Uri page = Uri.parse(pageUrl);
        String previewHost = Uri.parse(PREVIEW_URL).getHost();
        // Both the scheme and the host must match: the page must be https and its host must equal
        // the preview host, compared without case. The path is not checked.
        return "https".equalsIgnoreCase(page.getScheme())
                && previewHost != null && previewHost.equalsIgnoreCase(page.getHost());
    }

    /**
     * 获取文件类型
     */
    private String extSuffix(String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header, so the type is found without decoding the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // A MIME type of image/png yields png. If the file cannot be decoded, outMimeType
            // stays null, replace throws, and the catch falls back to png.
            String ext = options.outMimeType.replace("image/", "");
            return ext;
        } catch (Exception e) {
            return "png";
        }
    }

    /**
     * Routes all six controls to onClick.
     */
    private void initListener() {
        flMuBan.setOnClickListener(this);
        flYinYue.setOnClickListener(this);
        flZhaoPian.setOnClickListener(this);
        flWenZi.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        ivAddPic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flMuBan:  //模板
                Intent intent = new Intent(MakeAlbumActivity.this, SelectAlbumTemplateActivity.class);
                intent.putExtra("isChangeAlbum", true);
                startActivityForResult(intent, CODE_START_SELECT_ALBUM);    // 跳转添加相册模板
                break;
            case R.id.ivAddPic: //添加图片
                Intent cameraIntent = new Intent(MakeAlbumActivity.this, CameraActivity.class);
                cameraIntent.putExtra("type", CameraActivity.TYPE_IMG);
                // Caps the picker at 30 images in total. For example, with 4 already added it may
                // return up to 26.
                cameraIntent.putExtra("maxSize", 30 - mImgList.size());
                startActivityForResult(cameraIntent, CODE_ADD_PIC);
                break;
            case R.id.flZhaoPian:   //照片
                editImage();
                break;
            case R.id.flYinYue: //音乐
                selectMusic();
                break;
            case R.id.flWenZi:  //文字
                addWenZi();
                break;
            case R.id.tvPublish:    //发布
                // 判断是否登录
                if (!UIUtils.isLogin(this)) return;
                // Below three images only a toast is shown and no request is sent.
                if (mImgList.size() < 3) {
                    ToastUtils.show("最少需选择3张图片");
                    return;
                }
                getTokenAndPublish();
                break;
        }
    }

    /**
     * 发布----->获取token之后调取发布接口
     */
    private void getTokenAndPublish() {
        // The loading indicator stays up through the token request, the uploads and the publish
        // request. The failure branches below dismiss it.
        showLoading();
        // Sends no parameters. The reply arrives in onPostResponse under CODE_GET_TOKEN.
        post("https://api.albumshop.example/card/uptokenUrl", null, CODE_GET_TOKEN);
    }

    @Override
    protected void onPostResponse(String response, int requestId) {
        super.onPostResponse(response, requestId);
        // A reply that JsonUtils rejects ends the flow for either request, with only the loading
        // indicator removed.
        if (!JsonUtils.isJsonRight(response)) {
            dismissLoading();
            return;
        }
        switch (requestId) {
            case CODE_GET_TOKEN:    // 获取token
                try {
                    JSONObject rootObj = new JSONObject(response);
                    // Expects result_info.uptoken. If result_info is missing, resultObj is null,
                    // the next call throws, and the catch dismisses loading.
                    JSONObject resultObj = rootObj.optJSONObject("result_info");
                    mUptoken = resultObj.optString("uptoken");
                    if (!StringUtils.isEmpty(mUptoken)) {   // 获取token后获取七牛的数组
                        // With a token in hand the uploads start, and publish follows only after
                        // all of them succeed.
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
            case CODE_PUBLISH://发布
                try {
                    dismissLoading();
                    // result_info is parsed as a list item bean and handed both to the success
                    // screen and back to the caller as the "bean" extra of the RESULT_OK result.
                    PublishSuccessBean bean = JsonParseUtil.parseObject(response, PublishSuccessBean.class);
                    if (bean == null || bean.result_info == null) {
                        ToastUtils.show("解析对象为空");
                        return;
                    }
                    // 跳转发布成功页面
                    AnswerFragmentBean.ResultInfoBean.ListBean info = bean.result_info;
                    Intent intent = new Intent(this, AlbumSuccessActivity.class);
                    intent.putExtra("bean", info);
                    startActivity(intent);
                    // 返回发布结果
                    Intent intent2 = new Intent();
                    intent2.putExtra("bean", info);
                    setResult(RESULT_OK, intent2);
                    // Finishing right after starting the success screen means going back from it
                    // skips this editor.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 获取七牛响应
     */
    private void getQiNiuResponse() {
        mQiNiuList.clear();
        // Example: a first publish sets the round to 1. A second publish clears the list and sets
        // the round to 2, so callbacks still carrying round 1 return without touching mQiNiuList.
        final int round = ++mUploadRound;
        for (int i = 0; i < mImgList.size(); i++) {
            // Captured so each result records its image's position in mImgList, whichever upload
            // finishes first.
            final int index = i;
            QiNiuUtil.getInstance().qiNiuUpLoad(mUptoken, null, mImgList.get(i).picUrl, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if (round != mUploadRound) return;
                    try {
                        if (info.isOK()) {//上传成功
                            QiNiuBean qiNiuBean = JsonParseUtil.parseObject(res.toString(), QiNiuBean.class);
                            if (qiNiuBean == null) {
                                dismissLoading();
                                ToastUtils.show("数据解析异常");
                                return;
                            }
                            qiNiuBean.index = index;
                            mQiNiuList.add(qiNiuBean);
                            // The last success of the round triggers publish; with 5 images, that
                            // is the fifth OK callback. A failed upload adds no entry, so the
                            // count cannot reach the total and publish is not called for that
                            // round.
                            if (mQiNiuList.size() == mImgList.size()) {
                                // Callbacks arrive in any order, and getAlbumTemplateJson,
                                // getPicUrlKey and getMediaStr read mQiNiuList by the same
                                // positions as mImgList.
                                Collections.sort(mQiNiuList);
                                publish();
                            }
                        } else {//上传失败
                            dismissLoading();
                            ToastUtils.show("文件上传失败");
                        }
                    } catch (Exception e) {//异常提示
                        // Exceptions here are only printed, and the loading indicator is left as
                        // it is.
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 进行发布
     */
    private void publish() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();

        // Width and height come from the cover file's header, read without decoding the image.
        if (mImgList.size() > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();//解析bitmap工厂
            options.inJustDecodeBounds = true;//设置成了true,不占用内存，只获取bitmap宽高
            BitmapFactory.decodeFile(getCoverPath(), options);
            params.put("width", "" + options.outWidth);
            params.put("height", "" + options.outHeight);
        }
        //媒体数量-封面算上
        params.put("mediaNum", String.valueOf(mImgList.size()));
        // The cover's upload key, found by the cover's position in mImgList.
        params.put("picUrl", getPicUrlKey());
        params.put("title", "");
        //正文内容
        params.put("content", "" + mContent);
        //是否匿名
        params.put("ifAnonymous", "0");
        //位置
        params.put("position", "" + mPosition);
        // Location values come from the text screen and are empty strings until it returns them.
        params.put("lat", "" + mLat);
        params.put("lng", "" + mLng);
        //医疗类型
        params.put("healthType", "0");
        //卡片类型
        params.put("cardType", "1");

        //是否显示位置-0不显示 1显示
        params.put("ifShowPosition", !StringUtils.isEmpty(mPosition) ? "1" : "0");
        //卡片媒体类型
        params.put("mediaType", "3");
        //媒体文件的七牛key，多个以,隔开
        params.put("mediaStr", getMediaStr());

        //话题集合
        params.put("topicJson", "" + mTopicJson);

        //相册模板Id
        params.put("albumTemplate", "" + albumTemplate);
        //音乐模板Id
        params.put("musicTemplate", "" + musicTemplate);
        // 音乐路径
        params.put("musicUrl", "" + mAlbumEntity.musicStr);
        // 模板对应的URL
        params.put("albumTemplateUrl", "" + mAlbumEntity.albumTemplateUrl);
        // 模板的json——picUrl:图片 subtitle:文字
        params.put("albumTemplateJson", getAlbumTemplateJson());

        // The reply comes back to onPostResponse under CODE_PUBLISH.
        post("https://api.albumshop.example/card/addCard", params, CODE_PUBLISH);
    }

    /**
     * 获取图片七牛信息-json串
     */
    private String getAlbumTemplateJson() {
        // 保证mImgList与mQiNiuList长度相同
        ArrayList<Template> list = new ArrayList<>();
        // If the counts differ, the template JSON is an empty array rather than pairs that do not
        // line up.
        if (mQiNiuList.size() != mImgList.size()) {
            return "[]";
        }
        // Pairs the i-th upload key with the i-th image's subtitle. For example, two images give
        // two entries: key0 with text0 and key1 with text1.
        for (int i = 0; i < mQiNiuList.size(); i++) {
            Template t = new Template();
            t.picUrl = mQiNiuList.get(i).key;
            t.subtitle = mImgList.get(i).subtitle;
            list.add(t);
        }
        return JsonParseUtil.toJson(list);
    }

    /**
     * 获取封面路径
     */
    private String getCoverPath() {
        // Defaults to the first image when none is marked as cover. If several are marked, the
        // first one wins.
        int coverIndex = 0;
        for (int i = 0; i < mImgList.size(); i++) {
            if (mImgList.get(i).isCover) {
                coverIndex = i;
                break;
            }
        }
        return mImgList.get(coverIndex).picUrl;
    }

    /**
     * 获取封面七牛的key
     */
    private String getPicUrlKey() {
        // Same cover search as getCoverPath, but the index is applied to mQiNiuList, so the two
        // lists must be in the same order.
        int coverIndex = 0;
        for (int i = 0; i < mImgList.size(); i++) {
            if (mImgList.get(i).isCover) {
                coverIndex = i;
                break;
            }
        }
        return mQiNiuList.get(coverIndex).key;
    }

    /**
     * 返回媒体资源地址，多个以，隔开，例如：url1,url2,url3
     */
    private String getMediaStr() {
        // Example: keys a, b and c give "a,b,c", and an empty list gives an empty string.
        if (mQiNiuList.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mQiNiuList.size(); i++) {
            if (i != mQiNiuList.size() - 1) {
                sb.append(mQiNiuList.get(i).key);
                sb.append(",");
            } else {
                sb.append(mQiNiuList.get(i).key);
            }
        }
        return sb.toString();
    }

    /**
     * One entry of the array that getAlbumTemplateJson serializes.
     */
    class Template {
        public String picUrl;   // 七牛的key
        public String subtitle; //文字
    }

    /**
     * 添加文字
     */
    private void addWenZi() {
        Intent intent = new Intent(MakeAlbumActivity.this, AddWenZiActivity.class);
        // Sends the current images, text, topics and location so that screen starts from them. Its
        // result replaces all of these in onActivityResult.
        intent.putExtra("imgList", mImgList);
        intent.putExtra("content", mContent);
        intent.putExtra("topicJson", mTopicJson);
        intent.putExtra("position", mPosition);
        intent.putExtra("lat", mLat);
        intent.putExtra("lng", mLng);

        startActivityForResult(intent, CODE_START_ADD_WEN_ZI);
    }

    /**
     * 编辑图片
     */
    private void editImage() {
        Intent intent = new Intent(MakeAlbumActivity.this, EditImageActivity.class);
        // The edited list comes back under imgList and replaces mImgList entirely.
        intent.putExtra("imgList", mImgList);
        startActivityForResult(intent, CODE_EDIT_IMAGE);
    }

    /**
     * 选择音乐
     */
    private void selectMusic() {
        Intent intent1 = new Intent(MakeAlbumActivity.this, SelectMusicActivity.class);
        startActivityForResult(intent1, CODE_SELECT_MUSIC);    // 跳转选择音乐
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed screen changes nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_SELECT_MUSIC: // 选择音乐
                if (data != null) {
                    // The music is marked as the user's choice and its id is taken even when
                    // musicStr is empty. In that case only the preview reload is skipped.
                    isUserSelectMusic = true;
                    String musicStr = data.getStringExtra("musicStr");
                    musicTemplate = data.getStringExtra("id");
                    if (StringUtils.isEmpty(musicStr)) return;
                    if (mAlbumEntity != null) {
                        mAlbumEntity.musicStr = musicStr;
                        loadPreview();
                    }
                }
                break;
            case CODE_EDIT_IMAGE:   // 图片编辑
                if (data != null) {
                    // Replaces rather than appends: mImgList and then albumList are rebuilt from
                    // the returned list, and an empty return clears both.
                    List<AlbumEntity.AlbumImgEntity> imgList = (List<AlbumEntity.AlbumImgEntity>) data.getSerializableExtra("imgList");
                    mImgList.clear();
                    if (imgList != null && imgList.size() > 0) {
                        mImgList.addAll(imgList);
                    }
                    initEditUI();
                    if (mAlbumEntity.albumList == null) {
                        mAlbumEntity.albumList = new ArrayList<AlbumEntity.AlbumImgEntity>();
                    }
                    mAlbumEntity.albumList.clear();
                    if (mImgList.size() > 0) {
                        mAlbumEntity.albumList.addAll(mImgList);
                    }
                    loadPreview();
                }
                break;
            case CODE_ADD_PIC: // 添加图片
                // Unlike the edit cases, new paths are appended to the existing images, and
                // albumList is then rebuilt from the whole list.
                ArrayList<String> imgList = data.getStringArrayListExtra("imgList");
                if (imgList != null && imgList.size() > 0) {
                    for (String path : imgList) {
                        AlbumEntity.AlbumImgEntity entity = new AlbumEntity.AlbumImgEntity();
                        entity.picUrl = path;
                        mImgList.add(entity);
                    }
                    initEditUI();
                    if (mAlbumEntity.albumList == null) {
                        mAlbumEntity.albumList = new ArrayList<AlbumEntity.AlbumImgEntity>();
                    }
                    mAlbumEntity.albumList.clear();
                    mAlbumEntity.albumList.addAll(mImgList);
                    loadPreview();
                }
                break;
            case CODE_START_SELECT_ALBUM:   // 相册模板选择---->音乐跟随模板
                if (data != null) {
                    String albumTemplateUrl = data.getStringExtra("url");
                    String musicStr = data.getStringExtra("musicStr");
                    albumTemplate = data.getStringExtra("id");
                    // Template music is taken only while the user has never chosen music.
                    if (!isUserSelectMusic)
                        musicTemplate = data.getStringExtra("musicTemplateId");
                    // Without a template URL the ids above are kept, but the entity and the
                    // preview stay unchanged.
                    if (StringUtils.isEmpty(albumTemplateUrl)) return;
                    if (mAlbumEntity != null) {
                        mAlbumEntity.albumTemplateUrl = albumTemplateUrl;
                        // 用户未自主选择音乐，跟随模板
                        if (!isUserSelectMusic)
                            mAlbumEntity.musicStr = musicStr;
                        loadPreview();
                    }
                }
                break;
            case CODE_START_ADD_WEN_ZI: // 添加文字
                if (data != null) {
                    // Every text field is replaced by what that screen returns, and becomes null
                    // for any extra it leaves out.
                    mContent = data.getStringExtra("content");
                    mTopicJson = data.getStringExtra("topicJson");
                    mPosition = data.getStringExtra("position");
                    mLat = data.getStringExtra("lat");
                    mLng = data.getStringExtra("lng");

                    // Handled like the edit-image result: the returned list replaces mImgList, and
                    // albumList is rebuilt from it.
                    List<AlbumEntity.AlbumImgEntity> imgList2 = (List<AlbumEntity.AlbumImgEntity>) data.getSerializableExtra("imgList");
                    mImgList.clear();
                    if (imgList2 != null && imgList2.size() > 0) {
                        mImgList.addAll(imgList2);
                    }
                    initEditUI();
                    if (mAlbumEntity.albumList == null) {
                        mAlbumEntity.albumList = new ArrayList<AlbumEntity.AlbumImgEntity>();
                    }
                    mAlbumEntity.albumList.clear();
                    if (mImgList.size() > 0) {
                        mAlbumEntity.albumList.addAll(mImgList);
                    }
                    loadPreview();
                }
                break;
        }
    }

    @Override
    public boolean isNeedDismiss() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the page's extra processing while the activity is not in the foreground, and
            // onResume restarts it.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView when the activity is destroyed.
            webView.destroy();
        }
    }
}
