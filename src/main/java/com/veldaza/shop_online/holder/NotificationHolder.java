/*
 * Shows one notification row with its time, title, message, reply line, optional cover picture and
 * a see-detail area. Visibility depends on which fields are empty and on pushType and jumpType.
 * Tapping the detail area routes by jumpType and jumpPageType to a web page, an article, a card
 * detail screen or a product screen, each started from the host activity. goDetail posts a card
 * id, shows a loading state on BaseActivity hosts during the request, and opens the card detail
 * screen with the returned mediaType.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.bean.NotificationBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class NotificationHolder extends BaseListHolder<NotificationBean.ResultInfoBean.ListBean> {
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvMessage)
    TextView tvMessage;
    @Bind(R.id.tvReply)
    TextView tvReply;
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.rlSeeDetail)
    RelativeLayout rlSeeDetail;
    @Bind(R.id.vSpace)
    View vSpace;
    /**
     * Host activity. It is the context for every Intent here and starts each screen.
     */
    private Activity mActivity;

    public NotificationHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_notification_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        final NotificationBean.ResultInfoBean.ListBean data = getData();
        // A non-empty jumpType overwrites content with simpleContent on the bean itself, so the
        // change stays on the data object. This must happen before tvMessage reads content.
        if (!StringUtils.isEmpty(data.jumpType)) {
            data.content = data.simpleContent;
        }
        tvTime.setText(TimeUtils.getTime(data.sendTime));
        tvTitle.setText(data.title);
        tvMessage.setText(data.content);
        // The message is removed when content is empty, which includes an empty simpleContent
        // copied in above.
        tvMessage.setVisibility(StringUtils.isEmpty(data.content) ? View.GONE : View.VISIBLE);
        // Builds a styled text from the fixed prefix followed by the reply. A null or empty
        // replyContent becomes "", so only the prefix shows.
        tvReply.setText(new SpanUtils().append("我的反馈：")
                .setForegroundColor(Color.parseColor("#333333"))
                .append(StringUtils.isEmpty(data.replyContent) ? "" : data.replyContent).create());
        // The reply line is shown only when pushType is "1".
        tvReply.setVisibility("1".equals(data.pushType) ? View.VISIBLE : View.GONE);
        // display is called even for an empty coverPic. The next line then removes the view.
        ImageLoader.display(ivPic, data.coverPic, R.drawable.wait100_75);
        ivPic.setVisibility(StringUtils.isEmpty(data.coverPic) ? View.GONE : View.VISIBLE);
        // rlSeeDetail and vSpace are complementary: exactly one of them is visible, chosen by
        // whether jumpType is empty.
        rlSeeDetail.setVisibility(StringUtils.isEmpty(data.jumpType) ? View.GONE : View.VISIBLE);
        vSpace.setVisibility(StringUtils.isEmpty(data.jumpType) ? View.VISIBLE : View.GONE);
        // The listener captures the final data of this call. Setting it again on each initData
        // replaces the old one, so a click routes with the bean from the latest call.
        rlSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processClick(data);
            }
        });
    }

    /**
     * jumpType "1" opens the web screen, but only when url is non-empty. jumpType "2" branches on
     * jumpPageType. Any other jumpType, or an unmatched jumpPageType, starts nothing.
     */
    private void processClick(NotificationBean.ResultInfoBean.ListBean data){
        if ("1".equals(data.jumpType)) {
            if(!StringUtils.isEmpty(data.url)){
                //1是H5活动
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_url", data.url);
                mActivity.startActivity(intent);
            }
        }else if ("2".equals(data.jumpType)) {
            if ("1".equals(data.jumpPageType)) {
                //1是科普文章
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                intent.putExtra("articleId", data.jumpId);
                mActivity.startActivity(intent);
            } else if ("2".equals(data.jumpPageType)||"3".equals(data.jumpPageType)) {
                //2和3进入同一个详情界面
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                // Both page types "2" and "3" pass the same cardId and the notification's own
                // mediaType.
                intent.putExtra("cardId", data.jumpId);
                intent.putExtra("mediaType", data.mediaType);
                mActivity.startActivity(intent);
            } else if ("4".equals(data.jumpPageType)) {
                //4商品
                ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                // When combination is "4", jumpId goes into skuId; otherwise it goes into id. For
                // example, combination "4" with jumpId "10" sets skuId "10" and leaves id unset.
                bean.type = data.combination;
                if ("4".equals(bean.type)) {
                    bean.skuId = data.jumpId;
                } else {
                    bean.id = data.jumpId;
                }
                intent.putExtra("bean", bean);
                mActivity.startActivity(intent);
            } else if ("5".equals(data.jumpPageType)) {
                ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                bean.type = data.combination;
                if ("4".equals(bean.type)) {
                    bean.skuId = data.jumpId;
                } else {
                    bean.id = data.jumpId;
                }
                intent.putExtra("bean", bean);
                mActivity.startActivity(intent);
            }
        }
    }

    private void goDetail(final String jumpId){
        // An empty id returns before any loading state is shown, so nothing needs dismissing.
        if(StringUtils.isEmpty(jumpId)){
            return;
        }
        // The loading state is shown only for BaseActivity hosts. Both callbacks repeat the check,
        // so it is dismissed on error and on response.
        if(mActivity instanceof BaseActivity){
            ((BaseActivity)mActivity).showLoading();
        }
        String url = "https://api.shop.example/card/getCardDetail";
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", jumpId);
        NetUtils.post(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(mActivity instanceof BaseActivity){
                    ((BaseActivity)mActivity).dismissLoading();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    // The loading state is dismissed before the response is validated, so a
                    // rejected response still clears it.
                    if(mActivity instanceof BaseActivity){
                        ((BaseActivity)mActivity).dismissLoading();
                    }
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    JSONObject object = new JSONObject(response);
                    // optJSONObject returns null when "result_info" is absent. The following
                    // optString then throws a NullPointerException, which the catch below
                    // swallows, and no screen opens.
                    JSONObject result_info = object.optJSONObject("result_info");
                    String mediaType = result_info.optString("mediaType");
                    Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                    intent.putExtra("cardId", jumpId);
                    intent.putExtra("mediaType", mediaType);
                    mActivity.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
