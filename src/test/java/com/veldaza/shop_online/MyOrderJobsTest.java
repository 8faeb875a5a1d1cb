/*
 * Drives the order screens through Robolectric against the test server: the order list tabs, an
 * order's detail, group buying and the coupon list, and then the rules the server keeps for them.
 * Each test logs in, starts an activity, waits until the server's answers have reached the views,
 * acts as a user would, and checks both the screen and the rows held in server.state. The helpers
 * here read an order's status from that state, open a tab or a row of the order list, and open an
 * order's detail or the group-buy product page. The http and confirmDialog helpers come from
 * OrderJobsTest.
 */
package com.veldaza.shop_online;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veldaza.shop_online.activity.ConfirmRecSuccessActivity;
import com.veldaza.shop_online.activity.CouponActivity;
import com.veldaza.shop_online.activity.ExpressDetailActivity;
import com.veldaza.shop_online.activity.GrouponDetailActivity;
import com.veldaza.shop_online.activity.GrouponListActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.MyOrderActivity;
import com.veldaza.shop_online.activity.OrderDetailActivity;
import com.veldaza.shop_online.activity.OrderPaymentActivity;
import com.veldaza.shop_online.activity.OrderWriteActivity;
import com.veldaza.shop_online.activity.PdfActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.bean.OrderInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

import static com.veldaza.shop_online.HomeTest.row;
import static com.veldaza.shop_online.HomeTest.text;
import static com.veldaza.shop_online.OrderJobsTest.confirmDialog;
import static com.veldaza.shop_online.OrderJobsTest.http;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, an order's detail, group buying, coupons; then the rules they rest on. */
public class MyOrderJobsTest extends ShopTest {

    /**
     * Reads the orderStatus field of the order row with this id straight from the server's state,
     * so a test sees what the server holds rather than what a screen shows.
     */
    static String status(String orderId) {
        return State.str(server.state.find("orders", "id", orderId), "orderStatus");
    }

    /** A tab of MyOrderActivity, shown as the user shows it. */
    static View tab(MyOrderActivity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.vpMyOrder);
        // The page is selected before its view is read, so the tab being searched and clicked is
        // the one on screen, as after a swipe.
        pager.setCurrentItem(index);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Asks the adapter for the row at this position, passing null as the convert view so that no
     * recycled row is reused; the row is built from the adapter's current data.
     */
    static View orderRow(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Each call logs in as u1 again and starts a new detail activity for the given code, with
     * position 0 as a further extra.
     */
    static OrderDetailActivity detail(String orderCode) {
        login("u1");
        return start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderCodes", orderCode).putExtra("position", 0));
    }

    /**
     * Walks one user's orders through the tabs: unpaid (index 1) holds two orders, shipped (3)
     * one, finished (4) three after the receipt, and cancelled (5) one, which is the order
     * cancelled at the start.
     */
    @Test
    public void myOrdersByStateCancelConfirmAndDelete() {
        login("u1");
        MyOrderActivity orders = start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", 1));
        ListView unpaid = tab(orders, 1).findViewById(R.id.lvMyOrder);
        // The null check covers the time before the tab has an adapter; the count of 2 means both
        // unpaid orders have arrived.
        waitFor(() -> unpaid.getAdapter() != null && unpaid.getAdapter().getCount() == 2);

        // cancelling o2 gives back its coupon and its 100 points
        click(orderRow(unpaid, 0).findViewById(R.id.mvCancel));
        confirmDialog();
        // The cancelled order leaves the unpaid list, so its count drops from 2 to 1.
        waitFor(() -> unpaid.getAdapter().getCount() == 1);
        assertEquals("6", status("o2"));
        assertEquals("1", State.str(server.state.find("coupons", "id", "cp3"), "status"));
        // u1 starts with 120 points, as the order screen in OrderJobsTest shows, so getting 100
        // back gives 120 + 100 = 220.
        assertEquals("220", State.str(server.state.find("users", "id", "u1"), "points"));

        ListView shipped = tab(orders, 3).findViewById(R.id.lvMyOrder);
        waitFor(() -> shipped.getAdapter() != null && shipped.getAdapter().getCount() == 1);
        click(orderRow(shipped, 0).findViewById(R.id.mvConfirm));
        confirmDialog();
        // Confirming receipt waits on the server, so the test waits until the next screen has been
        // started before taking it.
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        ConfirmRecSuccessActivity received = next(orders);
        assertEquals("瑜伽垫", text(received, R.id.tvIntroduction));
        assertEquals(View.VISIBLE, received.findViewById(R.id.mvEvaluate).getVisibility());
        // The server now holds status 5 for o4, and the order is counted among the three finished
        // ones below.
        assertEquals("5", status("o4"));
        // the received order stands under 已完成, to be reviewed or deleted
        ListView finished = tab(orders, 4).findViewById(R.id.lvMyOrder);
        waitFor(() -> finished.getAdapter() != null && finished.getAdapter().getCount() == 3);
        assertEquals("待评价", ShopJobsTest.textIn(orderRow(finished, 0), R.id.tvOrderStatus));
        assertEquals(View.VISIBLE, orderRow(finished, 0).findViewById(R.id.mvEvaluate).getVisibility());
        assertEquals(View.VISIBLE, orderRow(finished, 0).findViewById(R.id.mvDelete).getVisibility());

        View cancelledTab = tab(orders, 5);
        ListView cancelled = cancelledTab.findViewById(R.id.lvMyOrder);
        waitFor(() -> cancelled.getAdapter() != null && cancelled.getAdapter().getCount() == 1);
        click(orderRow(cancelled, 0).findViewById(R.id.mvDelete));
        confirmDialog();
        // Deleting the only cancelled order empties the tab, so its empty view turns visible with
        // the no-orders text, and the row is gone from the server too.
        waitFor(() -> cancelledTab.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", ((TextView) cancelledTab.findViewById(R.id.tvEmpty)).getText().toString());
        assertNull(server.state.find("orders", "id", "o2"));
    }

    /**
     * Opens a shipped order's detail, follows the express link, confirms receipt, and then
     * downloads and opens the electronic invoice.
     */
    @Test
    public void orderDetailWithExpressReceiptAndInvoice() {
        OrderDetailActivity detail = detail("SO20261120001");
        waitFor(() -> "您的订单已发货".equals(text(detail, R.id.tvExpressTitle)));
        assertEquals("待收货", text(detail, R.id.tvOrderStatus));
        assertEquals("¥79.00", text(detail, R.id.tvActualMoney));
        assertEquals("拼团成功", text(detail, R.id.tvGrouponTime));

        click(detail.findViewById(R.id.rlExpress));
        ExpressDetailActivity express = next(detail);
        assertEquals("SF1001234567", text(express, R.id.tvExpressNumber));
        // The express screen fills its list of 4 tracking entries only after it has opened, hence
        // the wait.
        waitFor(() -> ((ListView) express.findViewById(R.id.lvExpress)).getAdapter().getCount() == 4);

        // once received, the electronic invoice is issued: download it and open it
        click(detail.findViewById(R.id.mvConfirm));
        confirmDialog();
        waitFor(() -> "下载发票".equals(text(detail, R.id.tvDownLoadInvoice)));
        assertEquals("待评价", text(detail, R.id.tvOrderStatus));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mvEvaluate).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mvDelete).getVisibility());
        // and so it shows when opened again
        OrderDetailActivity again = detail("SO20261120001");
        waitFor(() -> "待评价".equals(text(again, R.id.tvOrderStatus)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.mvEvaluate).getVisibility());
        // The first click downloads the invoice, which turns the label to 查看发票; the second click
        // on the same view then opens the PdfActivity.
        click(detail.findViewById(R.id.tvDownLoadInvoice));
        waitFor(() -> "查看发票".equals(text(detail, R.id.tvDownLoadInvoice)));
        click(detail.findViewById(R.id.tvDownLoadInvoice));
        PdfActivity pdf = next(detail);
        assertFalse(pdf.isFinishing());
    }

    /** The product page of p6, which has a group-buy activity, with its open groups shown. */
    static ProductActivity groupProduct(String userId) {
        // Waiting for the 2人在拼团 count means the product's two open groups have loaded before any
        // test touches them.
        login(userId);
        ProductActivity product = start(ShopJobsTest.productIntent("p6", "sku6"));
        waitFor(() -> "2人在拼团".equals(text(product, R.id.tvGrouponCount)));
        return product;
    }

    /**
     * Joins an open group from the group list; the order is written at the group price of 79.00
     * and carries the group's order GB1001, against 99.00 for the product alone in the last test.
     */
    @Test
    public void openGroupsDetailAndJoinAtTheGroupPrice() {
        ProductActivity product = groupProduct("u1");
        click(product.findViewById(R.id.llSeeGroupon));
        GrouponListActivity list = next(product);
        RecyclerView groups = list.findViewById(R.id.rvGroupon);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);

        click(row(groups, 0));
        GrouponDetailActivity group = next(list);
        // Waiting until the join button is enabled lets the group load before its name and the
        // count of missing members are read.
        waitFor(() -> group.findViewById(R.id.tvJoin).isEnabled());
        assertEquals("“阿健”的拼团", text(group, R.id.tvName));
        assertEquals("还差2人，剩余拼团时间：", text(group, R.id.tvHintTime));
        click(group.findViewById(R.id.tvJoin));
        waitFor(() -> shadowOf(group).peekNextStartedActivity() != null);
        OrderWriteActivity write = next(group);
        waitFor(() -> "小美".equals(text(write, R.id.tvName)));
        click(write.findViewById(R.id.tvCommit));
        confirmDialog();
        waitFor(() -> shadowOf(write).peekNextStartedActivity() != null);
        Intent pay = shadowOf(write).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("79.00", ((OrderInfoBean.ResultInfoBean) pay.getSerializableExtra("bean")).amount);
        assertEquals("GB1001", State.str(OrderJobsTest.newest("orders"), "groupBuyOrder"));
    }

    /**
     * Opens the coupon screen with its three pages, checks their counts of 2, 1 and 1, and then
     * opens a coupon from the first page.
     */
    @Test
    public void couponsToUseUsedAndExpired() {
        login("u1");
        CouponActivity coupons;
        // the pages are laid out before the lists arrive, as on a phone
        synchronized (server.state) {
            // The server waits on server.state, so holding its monitor here delays every answer
            // until the activity has started and the 100 of idle time has passed.
            coupons = start(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
            idleFor(100);
        }
        RecyclerView[] pages = new RecyclerView[3];
        // The pages are taken in the fragment manager's order, and each must already have a view,
        // which the held monitor above allows for.
        for (int i = 0; i < 3; i++) {
            pages[i] = coupons.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.rvCoupon);
        }
        // Only the first page is waited on; the other two counts are read right after it, once
        // their answers have had time to arrive.
        waitFor(() -> pages[0].getAdapter().getItemCount() == 2);
        assertEquals(1, pages[1].getAdapter().getItemCount());
        assertEquals(1, pages[2].getAdapter().getItemCount());

        // a coupon for all goods opens the shop
        click(row(pages[0], 0));
        // getNextStartedActivity takes the intent off the queue, so it is read only once.
        Intent shop = shadowOf(coupons).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("isShopMall", false));
    }

    /**
     * A paid order shows no actions; the server refuses cancel, receipt and delete on orders in
     * the wrong state, answers 订单不存在 when u2 cancels u1's order, and leaves o3 at status 3
     * throughout.
     */
    @Test
    public void onlyUnpaidOrdersCancelOnlyShippedOnesAreReceivedOnlyFinishedOnesGo() {
        // a paid order offers nothing, and the server refuses what it does not allow
        OrderDetailActivity paid = detail("SO20261203001");
        waitFor(() -> "待发货".equals(text(paid, R.id.tvOrderStatus)));
        // The whole group of action buttons is hidden for an order at this status.
        assertEquals(View.GONE, paid.findViewById(R.id.llMVGroup).getVisibility());
        // Each refusal comes back as text in the response body, so the checks look for a substring
        // of what http returns.
        assertTrue(http("/order/cancelOrder?userId=u1&mainOrderCode=SO20261203001").contains("只有待付款的订单可以取消"));
        assertTrue(http("/order/confirmReceipt?userId=u1&orderCodes=SO20261203001").contains("只有待收货的订单可以确认收货"));
        assertTrue(http("/order/userDelOrder?userId=u1&orderCodes=SO20261201001").contains("只能删除已完成或已取消的订单"));
        assertTrue(http("/order/cancelOrder?userId=u2&mainOrderCode=SO20261201001").contains("订单不存在"));
        assertEquals("3", status("o3"));
        // the electronic invoice of an order not yet received is still being issued
        assertEquals("", http("/invoice/downloadInvoice?userId=u1&billNo=SO20261120001"));

        // without an order code the detail closes
        OrderDetailActivity none = detail("");
        assertEquals("订单id为空", lastToast());
        assertTrue(none.isFinishing());
    }

    /**
     * Covers joining your own group, a full group opened by its link, an open group whose activity
     * has ended, and an order made without any group.
     */
    @Test
    public void aFullGroupOrTheOwnOneCannotBeJoined() {
        // on the product page: not one's own group; another one opens the join dialog
        ProductActivity product = groupProduct("u2");
        ViewGroup rows = product.findViewById(R.id.llGrouponListGroup);
        // Row 0 is u2's own group, so its join only toasts; row 1 belongs to another user and
        // opens the join dialog instead.
        click(rows.getChildAt(0).findViewById(R.id.tvJoin));
        waitFor(() -> "您已在该拼团中".equals(lastToast()));
        click(rows.getChildAt(1).findViewById(R.id.tvJoin));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("参与乐乐的拼单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());

        // the full group, as its shared link opens it
        GrouponDetailActivity full = start(new Intent(RuntimeEnvironment.getApplication(), GrouponDetailActivity.class)
                .putExtra("dataString", "shop://app.example/tuan?groupBuyId=ga1&groupBuyOrder=GB1000&commId=p6&type=4"
                        + "&productId=sku6&productType=4"));
        waitFor(() -> "该拼团已成功，请选择其他拼团单".equals(text(full, R.id.tvHintTime)));
        // The full group disables joining on screen, and the server also reports GB1000 as ended
        // when asked directly.
        assertFalse(full.findViewById(R.id.tvJoin).isEnabled());
        assertTrue(http("/comm/getJoinGroupFlag?userId=u2&groupBuyOrder=GB1000&commId=p6&type=4").contains("该拼团已结束"));

        // an open group whose activity has ended: the server does not let the user join
        server.state.find("group_buys", "id", "ga1").addProperty("state", "0");
        GrouponDetailActivity ended = start(new Intent(RuntimeEnvironment.getApplication(), GrouponDetailActivity.class)
                .putExtra("dataString", "shop://app.example/tuan?groupBuyId=ga1&groupBuyOrder=GB1002&commId=p6&type=4"
                        + "&productId=sku6&productType=4"));
        waitFor(() -> ended.findViewById(R.id.tvJoin).isEnabled());
        click(ended.findViewById(R.id.tvJoin));
        // The wait ends when the loading view is gone; after that no new screen has been started,
        // so the refused join leads nowhere.
        waitFor(() -> ended.findViewById(R.id.loading) == null);
        assertNull(shadowOf(ended).getNextStartedActivity());

        // without a group chosen, an order of the product costs what it costs alone
        assertTrue(http("/order/createV2?userId=u1&commIds=1-p6-1&consigneeId=a1&sourceType=2").contains("\"amount\":\"99.00\""));
    }
}
