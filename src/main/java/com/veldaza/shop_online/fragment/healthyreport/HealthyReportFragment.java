/*
 * Shows a body-measurement health report in one expandable list. initData builds the list's header
 * and footers, wires the click listeners and the QQ, WeChat and Weibo share clients, then posts
 * one report request. onPostResponse fills the header texts, keeps shape and desc for later
 * clicks, and refills mDatas, the list the adapter shares, in one of three layouts chosen by the
 * response's source field, recording the choice in mType. onClick serves both the page's views and
 * the share dialog built by initBootomDialog, and every share path captures the list as an image
 * through getScreenPath. The public process methods let the host forward new intents, reloads and
 * share requests.
 */
package com.veldaza.shop_online.fragment.healthyreport;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BluetoothActivity;
import com.veldaza.shop_online.activity.BodytypeActivity;
import com.veldaza.shop_online.activity.ManualMeasuringActivity;
import com.veldaza.shop_online.adapter.HealthyReportExpandlistAdapter;
import com.veldaza.shop_online.bean.HealthyReortBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.BitmapUtil;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.ScreenShotUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.WXShare;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements WbShareCallback so that Weibo share outcomes arrive here once processOnNewIntent
 * hands the result intent to shareHandler.
 */
public class HealthyReportFragment extends BaseFragment implements View.OnClickListener,
        WbShareCallback {

    /**
     * Null until ButterKnife.bind runs in initView, and initData dereferences it, so initView has
     * to have run first.
     */
    @Bind(R.id.el_expanListview)
    ExpandableListView el_expanListview;
    /**
     * Header row for the body-type block: hidden for source "0", shown for source "1".
     */
    RelativeLayout rl_leixing;
    /**
     * Header figure whose drawable follows the shape code in the last response.
     */
    ImageView iv_tixing;
    /**
     * Header panel that is shown for source "0" and "1" and hidden otherwise; tapping iv_closed
     * also hides it.
     */
    private RelativeLayout vInvisible;
    private Tencent mTencent;
    private IWXAPI wxApi;
    private WbShareHandler shareHandler;
    /**
     * Share dialog from the latest initBootomDialog call. It is null until then, which is why
     * every dialog case in onClick checks for null before dismissing.
     */
    private Dialog dialog;
    /**
     * Request code sent with the report POST; onPostResponse ignores replies carrying any other
     * code.
     */
    private static final int CODE_REQUEST_HTTP = 200;
    /**
     * Group list the adapter holds by reference. It is cleared and refilled in place and never
     * reassigned, so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<HealthyReortBean.BaseHealthyReortBean> mDatas;
    /**
     * Scratch list for the eight-metric layout: metrics flagged standard ("1") go here, the rest
     * go to twos, and both are merged into mDatas with twos first.
     */
    private ArrayList<HealthyReortBean.BaseHealthyReortBean> firsts;
    private ArrayList<HealthyReortBean.BaseHealthyReortBean> twos;
    private RelativeLayout bt_bangding;
    private ImageView iv_look_size;
    private TextView tv_type;
    private RelativeLayout bt_bottomButton,rl_shouDong;
    private TextView tv_button;
    private TextView mNumberfen;
    /**
     * Set to 1 after source "0" or "1" and to 2 otherwise. It stays 0 before any response arrives,
     * and 0 sends the bottom button to BluetoothActivity.
     */
    private int mType;
    private HealthyReportExpandlistAdapter adapter;
    private TextView tv_time;
    private TextView tv_prompting;
    /**
     * desc and shape are kept from the last response so that iv_look_size can pass them to
     * BodytypeActivity; both are null before a response arrives.
     */
    private String desc;
    private String shape;
    private ImageView iv_closed;

    @Override
    protected View initView(Bundle savedInstanceState) {
        // The inflated layout becomes the fragment's root, and binding it fills el_expanListview.
        View view = UIUtils.inflate(R.layout.fragment_healthy_report_layout);
        ButterKnife.bind(this , view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The lists are created before the adapter below is given mDatas.
        mDatas = new ArrayList<>();
        firsts = new ArrayList<>();
        twos = new ArrayList<>();
        // The share clients are created once per initData. WbSdk.install runs before the
        // WbShareHandler is built, and registerApp is called here so the handler is ready when
        // rl_xinlang calls shareMessage.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        WbSdk.install(mActivity,new AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(mActivity);
        shareHandler.registerApp();

        // The header holds the profile, score, body type and prompt views. The photo and nick name
        // come from SpUtils and are set only here, so later responses do not refresh them.
        View headView = View.inflate(mActivity,R.layout.healthyreport_headview_layout,null);
        iv_look_size = (ImageView)headView.findViewById(R.id.iv_look_size);
        vInvisible = (RelativeLayout)headView.findViewById(R.id.vInvisible);
        bt_bangding = (RelativeLayout)headView.findViewById(R.id.rl_bangding);
        tv_prompting = (TextView)headView.findViewById(R.id.tv_prompting);
        iv_closed = (ImageView)headView.findViewById(R.id.iv_closed);

        iv_tixing = (ImageView)headView.findViewById(R.id.iv_tixing);
        ImageView iPhoto = (ImageView)headView.findViewById(R.id.ivPhoto);
        TextView tvName = (TextView)headView.findViewById(R.id.tvName);
        ImageLoader.display(iPhoto , SpUtils.getInstance().getString("img_url"),R.drawable.head70);
        tvName.setText(SpUtils.getInstance().getString("nick_name"));
        mNumberfen = (TextView)headView.findViewById(R.id.mNumberfen);
        tv_type = (TextView)headView.findViewById(R.id.tv_type);
        rl_leixing = (RelativeLayout)headView.findViewById(R.id.rl_leixing);
        tv_time = (TextView)headView.findViewById(R.id.tv_time);

        //listview底部布局
        View e_footView = View.inflate(mActivity,R.layout.healthy_report_ex_footer_layout,null);
        // footView carries the bottom button and the manual-entry row; e_footView is added after
        // it as a second footer.
        View footView = View.inflate(mActivity,R.layout.healthyreport_bottomview_layout,null);
        bt_bottomButton=(RelativeLayout)footView.findViewById(R.id.rl_bottomButton);
        tv_button=(TextView)footView.findViewById(R.id.tv_button) ;
        rl_shouDong=(RelativeLayout)footView.findViewById(R.id.rl_shouDong);

        // The header and footers are added before setAdapter, which ListView requires on older
        // Android versions; the footers stack in the order they are added.
        el_expanListview.addHeaderView(headView);
        el_expanListview.addFooterView(footView);
        el_expanListview.addFooterView(e_footView);

        // The adapter gets the same mDatas instance that onPostResponse later refills.
        adapter = new HealthyReportExpandlistAdapter(mActivity,mDatas);
        el_expanListview.setAdapter(adapter);

        iv_look_size.setOnClickListener(this);
        bt_bottomButton.setOnClickListener(this);
        rl_leixing.setOnClickListener(this);
        rl_shouDong.setOnClickListener(this);
        bt_bangding.setOnClickListener(this);
        iv_closed.setOnClickListener(this);
        // The loading state shown here is dismissed at the start of onPostResponse, before any
        // check on the reply.
        showLoading();
        requestData(CODE_REQUEST_HTTP);
    }

    /**
     * Posts with no parameters; onPostResponse matches the reply's requestCode against
     * CODE_REQUEST_HTTP.
     */
    private void requestData(int requestCode) {
        String url = "https://shop.example/report/reportDetail";
        post(url, null, requestCode);
    }

    @Override
    protected void onPostResponse(String str, int requestCode) {
        super.onPostResponse(str, requestCode);
        // Dismissed before the JSON check, so a malformed reply still clears the loading state.
        dismissLoading();
        if(!JsonUtils.isJsonRight(str)){
            return;
        }
        if(requestCode == CODE_REQUEST_HTTP){
            JSONObject json;
            JSONObject resultInfo;
            JSONObject resultMap;
            String measurementTime="";
            String healthScore="";
            String source="";

            try {
                // Logs the whole response text at error level.
                Log.e("info","健康画像数据"+str);
                json = new JSONObject(str);
                String code = json.getString("result_code");
                // result_code is compared as a string; org.json getString turns a numeric 0 into
                // "0", so both forms pass.
                if("0".equals(code)) {
                    resultInfo = json.getJSONObject("result_info");
                    resultMap = resultInfo.getJSONObject("resultMap");
                    measurementTime = resultMap.getString("measurementTime");
                    // A measurementTime of "0" means no measurement and shows "--"; any other
                    // value is formatted by TimeUtils.getDate.
                    if("0".equals(measurementTime)){
                        tv_time.setText("--");
                    }else{
                        tv_time.setText(TimeUtils.getDate(measurementTime));
                    }

                    healthScore = resultMap.getString("healthScore");
                    // A score of "0" shows "--" in the same way; any other value is shown as
                    // given.
                    if("0".equals(healthScore)){
                        mNumberfen.setText("--");
                    }else{
                        mNumberfen.setText(healthScore);
                    }

                    // Shape codes "1" to "9" each set a label and a figure. Any other code blanks
                    // the label but leaves iv_tixing showing the previous figure.
                    shape = resultMap.getString("shape");
                    if("1".equals(shape)){
                        tv_type.setText("隐形肥胖型");
                        iv_tixing.setImageResource(R.drawable.yxfp_people_green);
                    }else if("2".equals(shape)){
                        tv_type.setText("运动不足型");
                        iv_tixing.setImageResource(R.drawable.ydbz_people_green);
                    }else if("3".equals(shape)){
                        tv_type.setText("偏瘦型");
                        iv_tixing.setImageResource(R.drawable.ps_people_green);
                    }else if("4".equals(shape)){
                        tv_type.setText("标准型");
                        iv_tixing.setImageResource(R.drawable.bz_people_green);
                    }else if("5".equals(shape)){
                        tv_type.setText("偏瘦肌肉型");
                        iv_tixing.setImageResource(R.drawable.psjr_people_green);
                    }else if("6".equals(shape)){
                        tv_type.setText("肥胖型");
                        iv_tixing.setImageResource(R.drawable.fp_people_green);
                    }else if("7".equals(shape)){
                        tv_type.setText("偏胖型");
                        iv_tixing.setImageResource(R.drawable.pp_people_green);
                    }else if("8".equals(shape)){
                        tv_type.setText("标准肌肉型");
                        iv_tixing.setImageResource(R.drawable.bzjr_people_green);
                    }else if("9".equals(shape)){
                        tv_type.setText("非常肌肉型");
                        iv_tixing.setImageResource(R.drawable.fcjr_people_green);
                    }else{
                        tv_type.setText("");
                    }
                    desc = resultMap.getString("desc");
                    tv_prompting.setText(desc);

                    // All three lists are cleared before refilling, so a reload through
                    // processOnRestart replaces the rows instead of appending to them.
                    mDatas.clear();
                    firsts.clear();
                    twos.clear();
                    // The full response is also mapped to HealthyReortBean, and the metric rows
                    // come from it, while the header fields above are read from the raw
                    // JSONObject.
                    HealthyReortBean healthyReortBean = JsonParseUtil.parseObject(str,HealthyReortBean.class);
                    // source picks the layout: "0" gives four metrics with the body-type views
                    // hidden and groups collapsed, "1" gives the same four with the body-type
                    // views shown and groups expanded, and any other value gives eight metrics
                    // split by their standard flag.
                    source = resultInfo.getString("source");
                    if("0".equals(source)){
                        iv_look_size.setVisibility(View.GONE);
                        rl_leixing.setVisibility(View.GONE);
                        iv_tixing.setVisibility(View.GONE);
                        rl_shouDong.setVisibility(View.GONE);
                        tv_button.setText("重新测评");
                        // mType 1 sends the bottom button to ManualMeasuringActivity.
                        mType=1;
                        vInvisible.setVisibility(View.VISIBLE);

                        // Each bean gets its display name before it is added, so the group order
                        // is weight, BMI, body fat rate, basal metabolism.
                        healthyReortBean.result_info.weightMap.name="体重";
                        mDatas.add(healthyReortBean.result_info.weightMap);
                        healthyReortBean.result_info.bmiMap.name="BMI";
                        mDatas.add(healthyReortBean.result_info.bmiMap);
                        healthyReortBean.result_info.bodyFatRateMap.name="体脂率";
                        mDatas.add(healthyReortBean.result_info.bodyFatRateMap);
                        healthyReortBean.result_info.basalMetabolismMap.name="基础代谢量";
                        mDatas.add(healthyReortBean.result_info.basalMetabolismMap);
                        // The type is set before notifyDataSetChanged so the redraw uses this
                        // layout.
                        adapter.setType(0);
                        adapter.notifyDataSetChanged();
                        // Collapsing each group clears any expansion left from an earlier load in
                        // the "1" layout at the same group positions.
                        for (int i = 0; i < mDatas.size(); i++) {
                            el_expanListview.collapseGroup(i);
                        }

                    }else if("1".equals(source)){
                        iv_look_size.setVisibility(View.VISIBLE);
                        rl_leixing.setVisibility(View.VISIBLE);
                        iv_tixing.setVisibility(View.VISIBLE);
                        rl_shouDong.setVisibility(View.GONE);
                        tv_button.setText("重新测评");
                        mType=1;
                        vInvisible.setVisibility(View.VISIBLE);


                        healthyReortBean.result_info.weightMap.name="体重";
                        mDatas.add(healthyReortBean.result_info.weightMap);
                        healthyReortBean.result_info.bmiMap.name="BMI";
                        mDatas.add(healthyReortBean.result_info.bmiMap);
                        healthyReortBean.result_info.bodyFatRateMap.name="体脂率";
                        mDatas.add(healthyReortBean.result_info.bodyFatRateMap);
                        healthyReortBean.result_info.basalMetabolismMap.name="基础代谢量";
                        mDatas.add(healthyReortBean.result_info.basalMetabolismMap);
                        adapter.setType(1);
                        adapter.notifyDataSetChanged();
                        for (int i = 0; i < mDatas.size(); i++) {
                            // Every one of the four groups is expanded so their details show at
                            // once.
                            el_expanListview.expandGroup(i);
                        }

                    }else {
                        // Covers every source other than "0" and "1". iv_look_size, rl_leixing and
                        // iv_tixing keep whatever visibility an earlier response gave them.
                        rl_shouDong.setVisibility(View.VISIBLE);
                        tv_button.setText("重新测评");
                        mType=2;
                        vInvisible.setVisibility(View.GONE);

                        // An isStandard of "1" sends the metric to firsts, and any other value,
                        // null included, sends it to twos; the name is set the same way in both
                        // branches.
                        if("1".equals(healthyReortBean.result_info.weightMap.isStandard)){
                            healthyReortBean.result_info.weightMap.name="体重";
                            firsts.add(healthyReortBean.result_info.weightMap);
                        }else{
                            healthyReortBean.result_info.weightMap.name="体重";
                            twos.add(healthyReortBean.result_info.weightMap);
                        }
                        if("1".equals(healthyReortBean.result_info.bmiMap.isStandard)){
                            healthyReortBean.result_info.bmiMap.name="BMI";
                            firsts.add(healthyReortBean.result_info.bmiMap);
                        }else{
                            healthyReortBean.result_info.bmiMap.name="BMI";
                            twos.add(healthyReortBean.result_info.bmiMap);
                        }
                        if("1".equals(healthyReortBean.result_info.bodyFatRateMap.isStandard)){
                            healthyReortBean.result_info.bodyFatRateMap.name="体脂率";
                            firsts.add(healthyReortBean.result_info.bodyFatRateMap);
                        }else{
                            healthyReortBean.result_info.bodyFatRateMap.name="体脂率";
                            twos.add(healthyReortBean.result_info.bodyFatRateMap);
                        }
                        if("1".equals(healthyReortBean.result_info.visceralFatMap.isStandard)){
                            healthyReortBean.result_info.visceralFatMap.name="内脏脂肪等级";
                            firsts.add(healthyReortBean.result_info.visceralFatMap);
                        }else{
                            healthyReortBean.result_info.visceralFatMap.name="内脏脂肪等级";
                            twos.add(healthyReortBean.result_info.visceralFatMap);
                        }
                        if("1".equals(healthyReortBean.result_info.subcutaneousFatMap.isStandard)){
                            healthyReortBean.result_info.subcutaneousFatMap.name="皮下脂肪率";
                            firsts.add(healthyReortBean.result_info.subcutaneousFatMap);
                        }else{
                            healthyReortBean.result_info.subcutaneousFatMap.name="皮下脂肪率";
                            twos.add(healthyReortBean.result_info.subcutaneousFatMap);
                        }
                        if("1".equals(healthyReortBean.result_info.skeletalMuscleRateMap.isStandard)){
                            healthyReortBean.result_info.skeletalMuscleRateMap.name="骨骼肌率";
                            firsts.add(healthyReortBean.result_info.skeletalMuscleRateMap);
                        }else{
                            healthyReortBean.result_info.skeletalMuscleRateMap.name="骨骼肌率";
                            twos.add(healthyReortBean.result_info.skeletalMuscleRateMap);
                        }
                        if("1".equals(healthyReortBean.result_info.bodyMoistureMap.isStandard)){
                            healthyReortBean.result_info.bodyMoistureMap.name="体水分";
                            firsts.add(healthyReortBean.result_info.bodyMoistureMap);
                        }else{
                            healthyReortBean.result_info.bodyMoistureMap.name="体水分";
                            twos.add(healthyReortBean.result_info.bodyMoistureMap);
                        }
                        if("1".equals(healthyReortBean.result_info.proteinMap.isStandard)){
                            healthyReortBean.result_info.proteinMap.name="蛋白质";
                            firsts.add(healthyReortBean.result_info.proteinMap);
                        }else{
                            healthyReortBean.result_info.proteinMap.name="蛋白质";
                            twos.add(healthyReortBean.result_info.proteinMap);
                        }

                        // Non-standard metrics come first. Example: if only weight and BMI are
                        // "1", twos holds the other six, so mDatas holds those six followed by
                        // weight and BMI, and the adapter receives setFist(2) and setTwo(6).
                        for (int i = 0; i < twos.size(); i++) {
                            mDatas.add(twos.get(i));
                        }
                        for (int i = 0; i < firsts.size(); i++) {
                            mDatas.add(firsts.get(i));
                        }
                        adapter.setFist(firsts.size());
                        adapter.setTwo(twos.size());
                        adapter.setType(2);
                        adapter.notifyDataSetChanged();
                        // All eight groups start collapsed.
                        for (int i = 0; i < mDatas.size(); i++) {
                            el_expanListview.collapseGroup(i);
                        }
                    }
                }
            } catch (Exception e) {
                // A missing key or a mapping failure ends up here. Views set before the failure
                // keep their new values, and if the failure comes after the clears, mDatas has
                // already been emptied.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.iv_closed:
                // The panel stays hidden until a later response with source "0" or "1" shows it
                // again.
                vInvisible.setVisibility(View.GONE);
                break;


            case R.id.iv_look_size:
                // Passes desc and shape from the last response, which are null if no response has
                // arrived.
                intent = new Intent(mActivity, BodytypeActivity.class);
                intent.putExtra("desc",desc);
                intent.putExtra("type",shape);
                startActivity(intent);
                break;

            case R.id.rl_bottomButton:
                // mType 1 opens manual entry; 2, or 0 before any response, opens
                // BluetoothActivity.
                if(1==mType){
                    intent = new Intent(mActivity, ManualMeasuringActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(mActivity,BluetoothActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_bangding:
                intent = new Intent(mActivity, BluetoothActivity.class);
                startActivity(intent);
                break;


            case R.id.bt_cancel:
                // Only dismisses the dialog; the null check covers the time before
                // initBootomDialog has run.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

            case R.id.rl_shouDong:
                intent = new Intent(mActivity, ManualMeasuringActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_weixinFragments:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // rl_weixinFragments passes false and rl_weixin passes true as the key that
                // shareWxImg hands to setWXImg.
                shareWxImg(false);
                break;

            case R.id.rl_qqSpace:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The bundle carries the request type, a summary text and a one-element image list
                // holding the saved list image path; BaseUiListener reports the result as a toast.
                Bundle bundleqqzone = new Bundle();
                bundleqqzone.putInt("req_type", 3);
                bundleqqzone.putString("summary","说说正文");
                //设置图片
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(getScreenPath());
                bundleqqzone.putStringArrayList("imageUrl", imageUrls);
                mTencent.publishToQzone(mActivity,bundleqqzone,new BaseUiListener());
                break;

            case R.id.rl_qq:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Sends the saved list image path under imageLocalUrl along with the request type;
                // BaseUiListener reports the outcome.
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 5);
                bundle.putString("imageLocalUrl", getScreenPath());
                mTencent.shareToQQ(mActivity, bundle , new BaseUiListener());
                break;

            case R.id.rl_weixin:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                shareWxImg(true);
                break;

            case R.id.rl_xinlang:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // getImgObj leaves imagePath unset when the capture fails. Exceptions from
                // shareMessage are caught and printed, and the outcome returns through the
                // onWbShare methods once processOnNewIntent forwards the result intent.
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                weiboMultiMessage.imageObject = getImgObj();
                try {
                    shareHandler.shareMessage(weiboMultiMessage, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Renders the expandable list to a bitmap with ScreenShotUtils.shotExListView, saves it with
     * BitmapUtil and returns the path. It returns null when no bitmap is produced, and on any
     * exception it shows an error toast and returns null.
     */
    private String getScreenPath() {
        String path = null;
        try {
            //截取listview的长按图
            Bitmap listViewBitmap = ScreenShotUtils.shotExListView(el_expanListview);
            if (listViewBitmap != null) {
                //保存图片
                path = BitmapUtil.saveBitmap(listViewBitmap);
            }
        } catch (Exception e) {
            ToastUtils.showError(e);
        }
        return path;
    }


    /**
     * The list is captured only after WeChat is confirmed installed. A null or empty path shows a
     * retry toast instead of sharing, and key goes unchanged to setWXImg.
     */
    private void shareWxImg(boolean key) {
        if (wxApi.isWXAppInstalled()) {
            String imagePath = getScreenPath();
            if (!StringUtils.isEmpty(imagePath)) {
                WXShare.getWXShare(mActivity, wxApi).setWXImg(imagePath, key);
            } else {
                ToastUtils.show("获取图片失败，请重试");
            }
        } else {
            ToastUtils.show("没有安装微信");
        }
    }

    /**
     * Builds a new share dialog on each call and stores it in dialog, replacing any earlier one.
     * Every row and the cancel button route to this fragment's onClick, and the method returns
     * without doing anything when there is no activity.
     */
    private void initBootomDialog() {

        if (mActivity == null ) {
            return;
        }
        View view = View.inflate(mActivity, R.layout.showshare_dialog_layout, null);
        RelativeLayout weixinFragments = (RelativeLayout) view.findViewById(R.id.rl_weixinFragments);
        RelativeLayout qqSpace = (RelativeLayout) view.findViewById(R.id.rl_qqSpace);
        RelativeLayout xinlang = (RelativeLayout) view.findViewById(R.id.rl_xinlang);
        RelativeLayout weixin = (RelativeLayout) view.findViewById(R.id.rl_weixin);
        RelativeLayout qq = (RelativeLayout) view.findViewById(R.id.rl_qq);
        Button cancel = (Button) view.findViewById(R.id.bt_cancel);
        weixinFragments.setOnClickListener(this);
        qqSpace.setOnClickListener(this);
        xinlang.setOnClickListener(this);
        weixin.setOnClickListener(this);
        qq.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dialog = new Dialog(mActivity, R.style.DialogTheme);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        // lp is the window's own attribute object. Setting y to the full screen height pushes the
        // window as far down as the window manager allows, full width and only as tall as its
        // content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = UIUtils.getScreenHeight(mActivity);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The changes to lp take effect when show attaches the window.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Listener for both QQ share paths: success and error each show a toast, and cancel does
     * nothing.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.show("分享失败");

        }

        @Override
        public void onCancel() {

        }
    }
    /**
     * 创建ImageObject。
     *
     * @return 自定义消息结构体
     */
    public ImageObject getImgObj(){
        // Captures the list again, separately from any other capture, and sets imagePath only when
        // the path is non-empty; otherwise the ImageObject is returned with no image.
        ImageObject imageObject = new ImageObject();
        String imagePath = getScreenPath();
        if (!StringUtils.isEmpty(imagePath)) {
            imageObject.imagePath = imagePath;
        }

        return imageObject;
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.show("分享成功");
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {
        ToastUtils.show("分享失败");
    }

    public void processOnNewIntent(Intent intent) {
        // The null check covers calls made before initData has created the handler; once created,
        // the handler reports the Weibo result to this fragment's onWbShare methods.
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    public void processOnRestart() {
        // Reloads the report with the same request code. onPostResponse clears the lists first, so
        // the rows are replaced rather than duplicated.
        requestData(CODE_REQUEST_HTTP);
    }

    public void processShare() {
        // Opens a new share dialog; nothing happens when the fragment has no activity.
        initBootomDialog();
    }
}
