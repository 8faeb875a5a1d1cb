package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.veldaza.shop_online.activity.OrderDetailActivity;
import com.veldaza.shop_online.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialogs of the lucky-draw ("抽奖") flow: the draw offered after payment and the prize taken.
 */
public class PrizeUtils {

    /**
     * Host of the disc endpoints, for a draw page given as a path.
     */
    private static final String HOST = "https://erp.shop.example";

    /**
     * Offers the draw the paid order won (disc/showDisc answered show 0). "去抽奖" opens the draw
     * page discUrl in the web page, with discId added when the url lacks it; the page then calls
     * back takeThePrize / gotoMyPrizes. Nothing is shown without a draw page.
     */
    public static void showPrizeDraw(final Activity activity, final String discId, final String discUrl) {
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(discUrl)) {
            return;
        }
        new DialogController().createDialog(activity, "恭喜您获得一次抽奖机会", "以后再说", "去抽奖",
                new DialogController.OnDialogClickListener() {
                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onPositiveClick() {
                        String url = discUrl.startsWith("http") ? discUrl : HOST + discUrl;
                        if (!StringUtils.isEmpty(discId) && Uri.parse(url).getQueryParameter("discId") == null) {
                            url += (url.contains("?") ? "&" : "?") + "discId=" + Uri.encode(discId);
                        }
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("web_title", "抽奖");
                        intent.putExtra("web_url", url);
                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * After a physical prize was claimed with an address (disc/takePrize). "查看订单" opens the
     * prize's order; "继续抽奖" posts "event_take_prize_continue", which closes the address and
     * prize record pages and leads back to the draw.
     */
    public static void showTakePrizeSuccess(final Activity activity, final String orderId, final String orderCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogController().createDialog(activity, "领取成功，奖品将尽快为您寄出", "继续抽奖", "查看订单",
                new DialogController.OnDialogClickListener() {
                    @Override
                    public void onNegativeClick() {
                        EventBus.getDefault().post("event_take_prize_continue");
                    }

                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                        // The order page reads "orderCodes"; the prize list passes the order as "id".
                        intent.putExtra("orderCodes", orderCode);
                        intent.putExtra("id", orderId);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
    }
}
