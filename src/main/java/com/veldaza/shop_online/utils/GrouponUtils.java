/*
 * Joins the user into a group-buy order and then shows a dialog built from the server's reply.
 * goGroupon saves the count, list bean and detail bean in static fields and posts the join
 * request. On a parsed reply it stores the result in mBean and calls showGrouponDialog, which
 * reads all four static fields, so the dialog relies on goGroupon having run first. The dialog's
 * button opens OrderWriteActivity with the saved beans only for state "3". The other static
 * helpers decide whether a product detail is in a group-buy activity and build the price labels
 * for its buttons.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.OrderWriteActivity;
import com.veldaza.shop_online.bean.GrouponDialogBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.view.PhotoGroup;
import com.veldaza.shop_online.view.TimeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class GrouponUtils {

    /**
     * Result of the latest accepted join reply; it is set only in goGroupon's onResponse and read
     * by showGrouponDialog and its button listener.
     */
    private static GrouponDialogBean.ResultInfoBean mBean;
    /**
     * Values from the latest goGroupon call, kept so the join button can pass them to
     * OrderWriteActivity; each call overwrites them, even one that returns early.
     */
    private static ProductDetailBean mDetailBean;
    private static ProductBean.ResultInfoBean.ListBean mListBean;
    private static int mCount;

    /**
     * Builds and shows the dialog from mBean and expects mBean and mBean.object to be set, which
     * goGroupon ensures before calling it.
     */
    public static void showGrouponDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.signDialog);
        View view = View.inflate(activity, R.layout.dialog_groupon_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TimeTextView tvHint = (TimeTextView) view.findViewById(R.id.tvHint);
        PhotoGroup pgGroup = (PhotoGroup) view.findViewById(R.id.pgGroup);
        TextView tvJoin = (TextView) view.findViewById(R.id.tvJoin);
        View ivClose = view.findViewById(R.id.ivClose);
        //关闭对话框
        ivClose.setOnClickListener(v -> dismissDialog(dialog));
        tvTitle.setText("参与" + mBean.object.colonelName + "的拼单");
        setHintText(tvHint, mBean.object.groupBuyOrderState, mBean.object.groupPeopleNumber, mBean.object.successNum, mBean.object.endTime);
        pgGroup.setPhotos(getPhotos(mBean.urls, mBean.object.colonelUrl, mBean.object.groupPeopleNumber));
        // Only state "3" offers joining and every other state just acknowledges; the click handler
        // below applies the same test.
        tvJoin.setText("3".equals(mBean.object.groupBuyOrderState) ? "立即参团" : "我知道啦");
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                // The dialog is dismissed in every case; only state "3" then opens the order form
                // with the saved beans, the count, the group-buy order and isJoinGroupon set to
                // true.
                if ("3".equals(mBean.object.groupBuyOrderState)) {
                    Intent intent = new Intent(activity, OrderWriteActivity.class);
                    intent.putExtra("detailBean", mDetailBean);
                    intent.putExtra("bean", mListBean);
                    intent.putExtra("count", mCount);
                    intent.putExtra("isJoinGroupon", true);
                    intent.putExtra("groupBuyOrder", mBean.object.groupBuyOrder);
                    activity.startActivity(intent);
                }
            }
        });
        dialog.setContentView(view);
        // Back and outside touches are disabled, so the close icon and the button are the only
        // ways to leave.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Width is 286/375 of the screen with integer division, e.g. a 1080 px screen gives 1080 *
        // 286 / 375 = 823 px; height wraps the content.
        dialog.getWindow().setLayout(UIUtils.getScreenWidth() * 286 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Builds the avatar list: the organiser first, or the "error" marker when its url is empty,
     * then the member urls, then "empty" markers until the list reaches groupPeopleNumber. For
     * example, a head url, two member urls and a group of 5 give [head, u1, u2, empty, empty]. If
     * there are already more photos than the group size, nothing is trimmed.
     */
    public static List<String> getPhotos(List<String> urls, String headUrl, int groupPeopleNumber) {
        List<String> photos = new ArrayList<>();
        //拼团头像
        photos.add(TextUtils.isEmpty(headUrl) ? "error" : headUrl);
        if (urls != null && urls.size() > 0) {
            photos.addAll(urls);
        }
        //补全余下的位数
        if (groupPeopleNumber > photos.size()) {
            for (int i = photos.size(); i < groupPeopleNumber; i++) {
                photos.add("empty");
            }
        }
        return photos;
    }

    private static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 加入拼单
     */
    public static void goGroupon(int count, ProductBean.ResultInfoBean.ListBean bean, ProductDetailBean detailBean,
                          BaseActivity activity, String groupBuyId, String groupBuyOrder,
                          String commId, String type) {
        // The saved values are written before any check, so even a rejected call replaces those of
        // an earlier call.
        mCount = count;
        mListBean = bean;
        mDetailBean = detailBean;
        // Returns without a request if the activity is null or any of the four ids is empty.
        if (activity == null ||
                StringUtils.isEmpty(groupBuyId) ||
                StringUtils.isEmpty(groupBuyOrder) ||
                StringUtils.isEmpty(commId) ||
                StringUtils.isEmpty(type))
            return;
        //是否登录
        if (!UIUtils.isLogin(activity)) return;
        HashMap<String, String> params = new HashMap<>();
        //拼单ID
        params.put("groupBuyId", groupBuyId);
        //拼单订单
        params.put("groupBuyOrder", groupBuyOrder);
        //商品ID
        params.put("commId", commId);
        //商品类型
        params.put("type", type);
        // Errors are shown as a toast. A reply is used only after JsonUtils.isJsonRight accepts
        // it, and that check already toasts any server message.
        NetUtils.post("https://api.shop.example/groupController/addGroupUserOrder", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                try {
                    GrouponDialogBean beanDialog = JsonParseUtil.parseObject(response, GrouponDialogBean.class);
                    // The dialog opens only when the parsed bean and its result_info are present;
                    // parse failures are only logged.
                    if (beanDialog != null && beanDialog.result_info != null) {
                        mBean = beanDialog.result_info;
                        showGrouponDialog(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 是否在拼单中
     */
    public static boolean isGroupon(ProductDetailBean detailBean) {
        boolean isGroupon = false;
        if (detailBean != null && detailBean.result_info != null && detailBean.result_info.cappActivityBean != null) {
            ProductDetailBean.ResultInfoBean.CappActivityBean bean = detailBean.result_info.cappActivityBean;
            // True only when the detail has an activity bean whose source is "3" and whose state
            // is "1"; a missing level at any point gives false.
            isGroupon = "3".equals(bean.source) && "1".equals(bean.state);
        }
        return isGroupon;
    }

    /**
     * 获取拼单的默认显示价格
     */
    public static CharSequence getGrouponSBuyText(ProductDetailBean detailBean) {
        // Without result data the label is just the text; otherwise the formatted total price goes
        // on a line above it.
        return detailBean != null && detailBean.result_info != null ? "¥" + StringUtils.formatPrice(detailBean.result_info.totalPrice) + "\n" + "单独购买" : "单独购买";
    }

    public static CharSequence getGrouponGBuyText(ProductDetailBean detailBean) {
        // Same pattern using the activity price; a missing activity bean drops the price line.
        return detailBean != null && detailBean.result_info != null && detailBean.result_info.cappActivityBean != null ?
                "¥" + StringUtils.formatPrice(detailBean.result_info.cappActivityBean.activityPrice) + "\n" + "发起拼团" : "发起拼团";
    }

    /**
     * 拼单无单可加入
     */
    public static CharSequence getGrouponEmptyText(ProductDetailBean detailBean) {
        // Single-line variant that puts the activity price in parentheses after the label.
        return detailBean != null && detailBean.result_info != null && detailBean.result_info.cappActivityBean != null ?
                "发起拼团 (¥" + StringUtils.formatPrice(detailBean.result_info.cappActivityBean.activityPrice) + ")" : "发起拼团";
    }

    /**
     * States "5", "4" and "2" each get a fixed coloured message, state "3" gets a countdown, and
     * any other state leaves the hint unchanged.
     */
    private static void setHintText(TimeTextView tvHint, String groupBuyOrderState, int groupPeopleNumber, int successNum, long endTime) {
        SpannableStringBuilder s = null;
        if ("5".equals(groupBuyOrderState)) {
            s = new SpanUtils()
                    .append("该拼团")
                    .append("已成功")
                    .setForegroundColor(Color.parseColor("#92c94a"))
                    .append("，请选择其他拼团单").create();
        } else if ("4".equals(groupBuyOrderState)) {
            s = new SpanUtils()
                    .append("该拼团")
                    .append("已失败")
                    .setForegroundColor(Color.parseColor("#ff6e35"))
                    .append("，请选择其他拼团单").create();
        } else if ("2".equals(groupBuyOrderState)) {
            s = new SpanUtils()
                    .append("该拼团")
                    .append("已取消")
                    .setForegroundColor(Color.parseColor("#ff6e35"))
                    .append("，请选择其他拼团单").create();
        }
        //有提示
        if (!TextUtils.isEmpty(s)) {
            // A status message takes priority. Only when none was built does state "3" fill the
            // countdown: a prefix with the remaining places, a suffix and the end time. Remaining
            // places are group size minus successNum, e.g. 5 and 3 give 2.
            tvHint.setText(s);
        } else if ("3".equals(groupBuyOrderState)) {
            //进行中
            tvHint.setStartStr(new SpanUtils()
                    .append("仅剩")
                    .append(String.valueOf(groupPeopleNumber - successNum))
                    .setForegroundColor(Color.parseColor("#ff6e35"))
                    .append("个名额，").create());
            tvHint.setEndStr("后结束");
            tvHint.setTimes(endTime);
        }
    }
}
