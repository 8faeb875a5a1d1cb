/*
 * Shows a points page: a seven-day sign-in strip with the user's total and a sign-in button, plus
 * six earning tasks, each with a button that opens another screen. initData attaches the click
 * handler and posts two requests; their replies come back through onPostResponse, which uses the
 * request code to route them to setSignDayData or showData. Signing in posts a third request, and
 * its reply opens a dialog that reloads the sign-in data when closed. Leaving through a task
 * button sets mShouldRefresh, so onResume fetches both lists again on return.
 */
package com.veldaza.shop_online.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.PointTaskBean;
import com.veldaza.shop_online.bean.SignDayBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * One onClick handles every clickable view by switching on its id, so a new button needs both a
 * setOnClickListener call in initData and a case there.
 */
public class PointActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Request codes go to post and come back with the response to pick the handler in
     * onPostResponse; they must stay distinct.
     */
    private static final int                CODE_GET_DATA          = 100;
    private static final int                CODE_GET_SIGN_DAY_LIST = 101;
    private static final int                CODE_QIAN_DAO          = 102;
    /**
     * ButterKnife.bind fills these fields through the matching binder; they are package-visible
     * because the binder assigns them directly.
     */
    @Bind(R.id.view_line)
    View      viewLine;
    @Bind(R.id.tvContent1)
    TextView  tvContent1;
    @Bind(R.id.tvComplete1)
    TextView  tvComplete1;
    @Bind(R.id.tvContent2)
    TextView  tvContent2;
    @Bind(R.id.tvComplete2)
    TextView  tvComplete2;
    @Bind(R.id.tvTitle3)
    TextView  tvTitle3;
    @Bind(R.id.tvContent3)
    TextView  tvContent3;
    @Bind(R.id.tvComplete3)
    TextView  tvComplete3;
    @Bind(R.id.tvContent4)
    TextView  tvContent4;
    @Bind(R.id.tvComplete4)
    TextView  tvComplete4;
    @Bind(R.id.tvTitle5)
    TextView  tvTitle5;
    @Bind(R.id.tvContent5)
    TextView  tvContent5;
    @Bind(R.id.tvComplete5)
    TextView  tvComplete5;
    @Bind(R.id.tvGuiZe)
    TextView  tvGuiZe;
    @Bind(R.id.tvJiFenDetail)
    TextView  tvJiFenDetail;
    @Bind(R.id.tvPointNumber)
    TextView  tvPointNumber;
    @Bind(R.id.tvQianDao)
    TextView  tvQianDao;
    /**
     * Day cells 1 to 7: a count background whose selected state marks a signed day, a check icon,
     * and a date label.
     */
    @Bind(R.id.tvPointCountBg1)
    TextView  tvPointCountBg1;
    @Bind(R.id.ivPointSelect1)
    ImageView ivPointSelect1;
    @Bind(R.id.tvPointDate1)
    TextView  tvPointDate1;
    @Bind(R.id.tvPointCountBg2)
    TextView  tvPointCountBg2;
    @Bind(R.id.ivPointSelect2)
    ImageView ivPointSelect2;
    @Bind(R.id.tvPointDate2)
    TextView  tvPointDate2;
    @Bind(R.id.tvPointCountBg3)
    TextView  tvPointCountBg3;
    @Bind(R.id.ivPointSelect3)
    ImageView ivPointSelect3;
    @Bind(R.id.tvPointDate3)
    TextView  tvPointDate3;
    @Bind(R.id.tvPointCountBg4)
    TextView  tvPointCountBg4;
    @Bind(R.id.ivPointSelect4)
    ImageView ivPointSelect4;
    @Bind(R.id.tvPointDate4)
    TextView  tvPointDate4;
    @Bind(R.id.tvPointCountBg5)
    TextView  tvPointCountBg5;
    @Bind(R.id.ivPointSelect5)
    ImageView ivPointSelect5;
    @Bind(R.id.tvPointDate5)
    TextView  tvPointDate5;
    @Bind(R.id.tvPointCountBg6)
    TextView  tvPointCountBg6;
    @Bind(R.id.ivPointSelect6)
    ImageView ivPointSelect6;
    @Bind(R.id.tvPointDate6)
    TextView  tvPointDate6;
    @Bind(R.id.tvPointCountBg7)
    TextView  tvPointCountBg7;
    @Bind(R.id.ivPointSelect7)
    ImageView ivPointSelect7;
    @Bind(R.id.tvPointDate7)
    TextView  tvPointDate7;
    @Bind(R.id.tvTitle6)
    TextView  tvTitle6;
    @Bind(R.id.tvContent6)
    TextView  tvContent6;
    @Bind(R.id.tvComplete6)
    TextView  tvComplete6;
    /**
     * Set by each task button just before it leaves the page; onResume consumes it once and clears
     * it.
     */
    private boolean                         mShouldRefresh;
    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // The layout must be inflated before ButterKnife.bind, because bind finds every id in the
        // content view and throws for any that is missing.
        setContentView(R.layout.activity_point);
        ButterKnife.bind(this);
    }
    @Override
    protected void initData(Bundle data)
    {
        super.initData(data);
        //事件
        tvGuiZe.setOnClickListener(this);
        tvJiFenDetail.setOnClickListener(this);
        tvQianDao.setOnClickListener(this);
        // All six task buttons share onClick; only tvComplete3, 5 and 6 can be disabled, by
        // showData.
        tvComplete1.setOnClickListener(this);
        tvComplete2.setOnClickListener(this);
        tvComplete3.setOnClickListener(this);
        tvComplete4.setOnClickListener(this);
        tvComplete5.setOnClickListener(this);
        tvComplete6.setOnClickListener(this);
        //请求数据
        requestSignDayList();
        requestTaskList();
    }
    /**
     * 请求签到数据
     */
    private void requestSignDayList()
    {
        // No parameters are sent; the reply is delivered to onPostResponse with
        // CODE_GET_SIGN_DAY_LIST.
        post("https://app.shop.example/user/getSignDayList", null, CODE_GET_SIGN_DAY_LIST);
    }
    private void requestTaskList()
    {
        // Paired with the dismissLoading at the top of onPostResponse.
        showLoading();
        post("https://app.shop.example/user/getTaskList", null, CODE_GET_DATA);
    }
    @Override
    protected void onPostResponse(String result, int code)
    {
        super.onPostResponse(result, code);
        // Runs for every reply, before validation, so the indicator closes even when the body is
        // rejected below.
        dismissLoading();
        // If JsonUtils.isJsonRight rejects the body, the handler returns without a message and the
        // views keep their previous values.
        if (!JsonUtils.isJsonRight(result))
        {
            return;
        }
        switch (code)
        {
            case CODE_GET_DATA:
                // Parse or display exceptions are printed and swallowed, so a bad reply leaves the
                // page as it was or only partly updated.
                try
                {
                    PointTaskBean pointTaskBean = JsonParseUtil.parseObject(result, PointTaskBean.class);
                    if (pointTaskBean != null && pointTaskBean.result_info != null)
                    {
                        showData(pointTaskBean.result_info);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_SIGN_DAY_LIST:
                try
                {
                    SignDayBean signDayBean = JsonParseUtil.parseObject(result, SignDayBean.class);
                    if (signDayBean != null && signDayBean.result_info != null)
                    {
                        setSignDayData(signDayBean.result_info);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case CODE_QIAN_DAO:
                try
                {
                    // optInt returns 0 when result_info is absent or not numeric, so the dialog
                    // would then report 0 points.
                    JSONObject jsonObject = new JSONObject(result);
                    showSuccessDialog(jsonObject.optInt("result_info"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 签到成功弹窗
     */
    private void showSuccessDialog(int point)
    {
        // The dialog is built fresh on each sign-in reply and holds no reference to this
        // activity's fields.
        final Dialog dialog = new Dialog(this, R.style.signDialog);
        View content_view = View.inflate(this, R.layout.dialog_point_sign_layout, null);
        TextView tvScore = (TextView) content_view.findViewById(R.id.tvScore);
        TextView tvHint = (TextView) content_view.findViewById(R.id.tvHint);
        TextView tvKnow = (TextView) content_view.findViewById(R.id.tvKnow);
        tvScore.setText(String.valueOf(point));
        // For a point value of 5 this gives "恭喜您获得5积分", and tvScore shows "5".
        String text = String.format(Locale.CHINA, "恭喜您获得%d积分", point);
        tvHint.setText(text);
        tvKnow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
                // Reloads only the sign-in data, so the total, the strip and the now-disabled
                // button reflect today's sign-in; the task list is not refetched here.
                requestSignDayList();
            }
        });
        // With outside touches and back both blocked, tvKnow is the only way to close the dialog,
        // so the reload above always runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(content_view);
        Window window = dialog.getWindow();
        if (window != null)
        {
            // Sizes the window to 275 x 347 dp, converted to pixels by UIUtils.dip2px; if there is
            // no window, the theme's size is kept.
            window.setLayout(UIUtils.dip2px(275), UIUtils.dip2px(347));
        }
        dialog.show();
    }
    private void setSignDayData(SignDayBean.ResultInfoBean resultInfoBean)
    {
        tvPointNumber.setText(String.valueOf(resultInfoBean.userAllIntegral));
        // If today is true, the label becomes, for example, "已连续签到3天" when serialSignDay is 3, and
        // the button is disabled so the user cannot sign twice; otherwise it shows "立即签到" and
        // stays enabled.
        tvQianDao.setText(resultInfoBean.today ? "已连续签到"+resultInfoBean.serialSignDay+"天" : "立即签到");
        tvQianDao.setEnabled(!resultInfoBean.today);
        // With fewer than seven entries the day cells keep their old contents; with more, only the
        // first seven are shown.
        if (resultInfoBean.dataList != null && resultInfoBean.dataList.size() >= 7)
        {
            tvPointDate1.setText(resultInfoBean.dataList.get(0).signDate);
            tvPointDate2.setText(resultInfoBean.dataList.get(1).signDate);
            tvPointDate3.setText(resultInfoBean.dataList.get(2).signDate);
            tvPointDate4.setText(resultInfoBean.dataList.get(3).signDate);
            tvPointDate5.setText(resultInfoBean.dataList.get(4).signDate);
            tvPointDate6.setText(resultInfoBean.dataList.get(5).signDate);
            tvPointDate7.setText(resultInfoBean.dataList.get(6).signDate);
            // setSelected leaves the visual change to the background's state drawable; a signFlg
            // of true marks that day as done.
            tvPointCountBg1.setSelected(resultInfoBean.dataList.get(0).signFlg);
            tvPointCountBg2.setSelected(resultInfoBean.dataList.get(1).signFlg);
            tvPointCountBg3.setSelected(resultInfoBean.dataList.get(2).signFlg);
            tvPointCountBg4.setSelected(resultInfoBean.dataList.get(3).signFlg);
            tvPointCountBg5.setSelected(resultInfoBean.dataList.get(4).signFlg);
            tvPointCountBg6.setSelected(resultInfoBean.dataList.get(5).signFlg);
            tvPointCountBg7.setSelected(resultInfoBean.dataList.get(6).signFlg);
            // A signScore of 10 shows as "+10"; the plus sign is added here, not by the server.
            tvPointCountBg1.setText(String.format(Locale.CHINA, "+%d", resultInfoBean.dataList.get(0).signScore));
            tvPointCountBg2.setText(String.format(Locale.CHINA, "+%d", resultInfoBean.dataList.get(1).signScore));
            tvPointCountBg3.setText(String.format(Locale.CHINA, "+%d", resultInfoBean.dataList.get(2).signScore));
            tvPointCountBg4.setText(String.format(Locale.CHINA, "+%d", resultInfoBean.dataList.get(3).signScore));
            tvPointCountBg5.setText(String.format(Locale.CHINA, "+%d", resultInfoBean.dataList.get(4).signScore));
            tvPointCountBg6.setText(String.format(Locale.CHINA, "+%d", resultInfoBean.dataList.get(5).signScore));
            tvPointCountBg7.setText(String.format(Locale.CHINA, "+%d", resultInfoBean.dataList.get(6).signScore));
            // INVISIBLE rather than GONE keeps the icon's space, so the cells stay aligned whether
            // or not a day is signed.
            ivPointSelect1.setVisibility(resultInfoBean.dataList.get(0).signFlg ? View.VISIBLE : View.INVISIBLE);
            ivPointSelect2.setVisibility(resultInfoBean.dataList.get(1).signFlg ? View.VISIBLE : View.INVISIBLE);
            ivPointSelect3.setVisibility(resultInfoBean.dataList.get(2).signFlg ? View.VISIBLE : View.INVISIBLE);
            ivPointSelect4.setVisibility(resultInfoBean.dataList.get(3).signFlg ? View.VISIBLE : View.INVISIBLE);
            ivPointSelect5.setVisibility(resultInfoBean.dataList.get(4).signFlg ? View.VISIBLE : View.INVISIBLE);
            ivPointSelect6.setVisibility(resultInfoBean.dataList.get(5).signFlg ? View.VISIBLE : View.INVISIBLE);
            ivPointSelect7.setVisibility(resultInfoBean.dataList.get(6).signFlg ? View.VISIBLE : View.INVISIBLE);
        }
    }
    /**
     * scoretask3, scoretask4, scoretask5 and cardtask6 must be non-null; a null one throws into
     * the catch in onPostResponse, leaving the text set before it in place.
     */
    private void showData(PointTaskBean.ResultInfoBean resultInfoBean)
    {
        tvContent1.setText(String.format(Locale.CHINA, "每消费1元得%d积分", resultInfoBean.scoretask1));
        tvContent2.setText(String.format(Locale.CHINA, "每邀请1个好友注册得%d积分", resultInfoBean.scoretask2));
        tvContent3.setText(String.format(Locale.CHINA, "每分享1篇文章得%d积分，每日限%d次", resultInfoBean.scoretask3.shareScore, resultInfoBean.scoretask3.shareMax));
        tvContent4.setText(String.format(Locale.CHINA, "发表%d字评论+晒图最多可得%d积分", resultInfoBean.scoretask4.commentMax, resultInfoBean.scoretask4.commentScore));
        tvContent5.setText(String.format(Locale.CHINA, "每日首次连接体脂秤测量成功奖励%d积分", resultInfoBean.scoretask5.celiangScore));
        tvContent6.setText(String.format(Locale.CHINA, "乐友圈发帖赚积分，每日限%d次", resultInfoBean.cardtask6.cardMax));
        // With shareNum 2 and shareMax 5 the title reads "分享赚积分(已完成2/5)".
        tvTitle3.setText(String.format(Locale.CHINA, "分享赚积分(已完成%d/%d)", resultInfoBean.scoretask3.shareNum, resultInfoBean.scoretask3.shareMax));
        tvTitle5.setText(String.format(Locale.CHINA, "健康测量赚积分(已完成%d/%d)", resultInfoBean.scoretask5.celiangNum, resultInfoBean.scoretask5.celiangMax));
        tvTitle6.setText(String.format(Locale.CHINA, "发帖赚积分(已完成%d/%d)", resultInfoBean.cardtask6.cardNum, resultInfoBean.cardtask6.cardMax));
        // Text and enabled state use the same comparison: with shareNum 5 and shareMax 5 the
        // button shows "已完成" and is disabled, so its onClick case cannot run.
        tvComplete3.setText(resultInfoBean.scoretask3.shareNum < resultInfoBean.scoretask3.shareMax ? "去完成" : "已完成");
        tvComplete5.setText(resultInfoBean.scoretask5.celiangNum < resultInfoBean.scoretask5.celiangMax ? "去完成" : "已完成");
        tvComplete6.setText(resultInfoBean.cardtask6.cardNum < resultInfoBean.cardtask6.cardMax ? "去完成" : "已完成");
        tvComplete3.setEnabled(resultInfoBean.scoretask3.shareNum < resultInfoBean.scoretask3.shareMax);
        tvComplete5.setEnabled(resultInfoBean.scoretask5.celiangNum < resultInfoBean.scoretask5.celiangMax);
        tvComplete6.setEnabled(resultInfoBean.cardtask6.cardNum < resultInfoBean.cardtask6.cardMax);
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvGuiZe:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_url", "https://app.shop.example/wap/point_rule.html");
                startActivity(intent);
                break;
            case R.id.tvJiFenDetail:
                startActivity(new Intent(this, PointDetailActivity.class));
                break;
            case R.id.tvQianDao:
                //签到
                requestQianDao();
                break;
            case R.id.tvComplete1:
                // Set before startActivity so that the onResume after the user returns fetches
                // both lists again.
                mShouldRefresh = true;
                startActivity(new Intent(this, ShareProductActivity.class));
                break;
            case R.id.tvComplete2:
                //分享邀请好友
                mShouldRefresh = true;
                startActivity(new Intent(this, InvitationActivity.class));
                break;
            case R.id.tvComplete3:
                //分享赚积分
                mShouldRefresh = true;
                startActivity(new Intent(this, ShareArticleActivity.class));
                break;
            case R.id.tvComplete4:
                //评论赚积分
                mShouldRefresh = true;
                startActivity(new Intent(this, EvaluationCenterActivity.class));
                break;
            case R.id.tvComplete5:
                //健康测量赚积分
                mShouldRefresh = true;
                startActivity(new Intent(this, BluetoothActivity.class));
                break;
            case R.id.tvComplete6:
                //发帖赚积分
                mShouldRefresh = true;
                Intent pintent = new Intent(mActivity, PublishTopicDynamicsActivity.class);
                // The type extra is read by PublishTopicDynamicsActivity; TYPE_TOPIC is its own
                // constant.
                pintent.putExtra("type", PublishTopicDynamicsActivity.TYPE_TOPIC);//标示来源
                startActivity(pintent);
                break;
        }
    }
    private void requestQianDao()
    {
        showLoading();
        // The reply reaches onPostResponse with CODE_QIAN_DAO, which closes the loading indicator
        // and opens the success dialog.
        post("https://app.shop.example/user/addSignScore", null, CODE_QIAN_DAO);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag is false on the first resume after creation, because initData has already
        // requested both lists. It is cleared before the requests, so each return from a task
        // screen reloads only once.
        if (mShouldRefresh)
        {
            mShouldRefresh = false;
            //请求数据
            requestSignDayList();
            requestTaskList();
        }
    }
}
