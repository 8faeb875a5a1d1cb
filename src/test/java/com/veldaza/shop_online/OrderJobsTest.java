/*
 * Runs the order flows through Robolectric against the test server: writing an order for one
 * product or from the cart with a coupon and an invoice, managing addresses, and paying, and then
 * checks the rules that the server and the screens keep. A screen opened for a result is started
 * by hand from the intent its caller recorded, filled in, and its result is handed back, using
 * openForResult and then returnTo in that order. The PayTask shadow lets a test choose whether
 * Alipay reports the payment as done; a static flag carries that choice, so the test that sets it
 * clears it again. The http, newest, find and confirmDialog helpers also serve MyOrderJobsTest.
 */
package com.veldaza.shop_online;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.veldaza.shop_online.activity.AddAddressActivity;
import com.veldaza.shop_online.activity.AddressManagementActivity;
import com.veldaza.shop_online.activity.CartOrderWriteActivity;
import com.veldaza.shop_online.activity.InvoiceInformationActivity;
import com.veldaza.shop_online.activity.OrderCouponActivity;
import com.veldaza.shop_online.activity.OrderPaymentActivity;
import com.veldaza.shop_online.activity.OrderWriteActivity;
import com.veldaza.shop_online.activity.PayFailActivity;
import com.veldaza.shop_online.activity.PaySuccessActivity;
import com.veldaza.shop_online.activity.POSPayActivity;
import com.veldaza.shop_online.activity.TLPayActivity;
import com.veldaza.shop_online.bean.OrderInfoBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.utils.JsonParseUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.State;

import static com.veldaza.shop_online.HomeTest.row;
import static com.veldaza.shop_online.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Writing an order for a product or from the cart with coupon and invoice, addresses,
 * paying; then the rules they rest on.
 */
@Config(shadows = OrderJobsTest.PaidPayTask.class)
public class OrderJobsTest extends ShopTest {

    /** Alipay's stand-in, except that it answers paid (9000) while a test sets paid (only here, in a test). */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static, so one value applies to every PayTask and lasts from test to test; while it is
         * false, payV2 runs the real implementation.
         */
        static boolean paid;
        /**
         * Robolectric fills in the PayTask this shadow belongs to, which is needed to reach its
         * real payV2.
         */
        @RealObject
        PayTask real;

        /**
         * Robolectric routes payV2 here. With paid set, the answer is a map holding resultStatus
         * 9000 and nothing else, which the payment screen takes as paid, as
         * paidByAlipayShowsTheSuccessScreen shows by reaching PaySuccessActivity.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            if (!paid) {
                // The reflector calls the real payV2 directly, whereas calling real.payV2 would
                // come back into this shadow.
                return reflector(PayTaskReflector.class, real).payV2(orderInfo, showLoading);
            }
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }

    /**
     * Sends a GET to the test server and returns the whole body as UTF-8 text. Any failure is
     * rethrown unchecked so that the test stops at the call, and try-with-resources closes the
     * stream.
     */
    static String http(String pathAndQuery) {
        try (InputStream in = new URL(server.url() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The order screen as ProductActivity's "buy" opens it, with the product detail the server gives. */
    static OrderWriteActivity orderWrite(String userId, String productId, String skuId) {
        login(userId);
        // The bean carries type 4 and the product and sku ids; the product detail is parsed from
        // the server's own commdetail answer, so the prices shown are the server's.
        ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
        bean.type = "4";
        bean.id = productId;
        bean.skuId = skuId;
        ProductDetailBean detail = JsonParseUtil.parseObject(http("/comm/commdetail?skuId=" + skuId + "&userId=" + userId),
                ProductDetailBean.class);
        OrderWriteActivity write = start(new Intent(RuntimeEnvironment.getApplication(), OrderWriteActivity.class)
                .putExtra("detailBean", detail).putExtra("bean", bean).putExtra("count", 1));
        // Waits until the actual money is no longer 0.00, that is, until the screen has filled in
        // a price.
        waitFor(() -> !"0.00".equals(text(write, R.id.tvActualMoney)));
        return write;
    }

    /** Opens the screen the view starts for a result, lets the test act on it, and hands its result back. */
    static <T extends Activity> T openForResult(Activity from, int viewId) {
        // The click only records the intent; starting an activity from that intent brings the
        // screen to life so the test can act on it.
        click(from.findViewById(viewId));
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Hands a finished screen's result to its caller: it waits until the screen is finishing,
     * takes the caller's pending for-result request, and passes the screen's result code and
     * intent to the caller. Call it after the action that finishes the screen, once for each
     * openForResult.
     */
    static void returnTo(Activity from, Activity screen) {
        waitFor(screen::isFinishing);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The table's newest row. */
    static JsonObject newest(String table) {
        // Treats the last row as the newest one; an empty table has no last row, and get(-1)
        // throws.
        return server.state.table(table).get(server.state.table(table).size() - 1).getAsJsonObject();
    }

    /**
     * Presses the positive button of the dialog shown most recently, so a dialog must have been
     * shown first.
     */
    static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    /**
     * Returns the match at this index among views of the given type, counted depth-first from root
     * with each parent before its children, or null when there are no more than index matches. A
     * null text accepts any view of the type.
     */
    static <T extends View> T find(View root, Class<T> type, String text, int index) {
        ArrayList<T> found = new ArrayList<>();
        collect(root, type, text, found);
        return found.size() > index ? found.get(index) : null;
    }

    /**
     * Checks the view itself and then its children from first to last. A text filter reads the
     * view as a TextView, so it is only given with TextView types, as the callers here do.
     */
    private static <T extends View> void collect(View view, Class<T> type, String text, ArrayList<T> found) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, text, found);
            }
        }
    }

    /**
     * Takes the fragment at the page index in the fragment manager's list and returns its coupon
     * list; the page's view must already be laid out.
     */
    static RecyclerView couponList(OrderCouponActivity coupon, int page) {
        Fragment fragment = ((FragmentActivity) coupon).getSupportFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(R.id.rvCoupon);
    }

    /**
     * Orders one p2 at 168.00, and 20 off with the coupon gives 148.00. The order row keeps the
     * coupon fee, the invoice title and the taxpayer number in upper case (91430100ma4l12345x is
     * stored as 91430100MA4L12345X), and the used coupon cp1 gets status 2.
     */
    @Test
    public void orderForOneProductWithCouponAndInvoice() {
        OrderWriteActivity write = orderWrite("u1", "p2", "sku2");
        waitFor(() -> "1张可用".equals(text(write, R.id.tvCouponCount)) && "小美".equals(text(write, R.id.tvName))
                && write.findViewById(R.id.tvPointTotal).getVisibility() == View.VISIBLE);
        assertEquals("168.00", text(write, R.id.tvActualMoney));
        assertEquals("湖南省长沙市岳麓区麓山南路88号", text(write, R.id.tvAddress));
        // 120 points with at most 100 usable, worth ¥1, which works out to 100 points for each
        // yuan.
        assertEquals("共120积分，最多可用100，可抵¥1", text(write, R.id.tvPointTotal));

        // the coupon of 20 off from 100 fits, the one of 50 off from 300 does not
        // the pages are laid out before the list arrives, as on a phone (the server waits on its state meanwhile)
        OrderCouponActivity coupon;
        synchronized (server.state) {
            // While the monitor is held, the screen starts and idles for 100 without any answers,
            // so couponList finds both pages before their lists come.
            coupon = openForResult(write, R.id.llCoupon);
            idleFor(100);
        }
        RecyclerView usable = couponList(coupon, 0);
        // 168.00 reaches the threshold of 100 but not that of 300, so each page holds one coupon.
        waitFor(() -> usable.getAdapter().getItemCount() == 1 && couponList(coupon, 1).getAdapter().getItemCount() == 1);
        click(row(usable, 0));
        // The confirm button is looked up in page 0's fragment view.
        click(coupon.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tvConfirm));
        returnTo(write, coupon);
        assertEquals("- ¥20.00", text(write, R.id.tvNoCoupon));
        // 168.00 - 20.00 = 148.00.
        assertEquals("148.00", text(write, R.id.tvActualMoney));

        // an electronic invoice for a company
        InvoiceInformationActivity invoice = openForResult(write, R.id.llInvoice);
        click(invoice.findViewById(R.id.rbInvoiceYes));
        click(invoice.findViewById(R.id.rbCompany));
        type(invoice.findViewById(R.id.etCompanyName), "长沙轻体科技有限公司");
        type(invoice.findViewById(R.id.etIdentificationNo), "91430100ma4l12345x");
        type(invoice.findViewById(R.id.etPhoneNumber), "13800000001");
        click(invoice.findViewById(R.id.tvCommit));
        returnTo(write, invoice);
        assertEquals("商品明细(电子)-长沙轻体科技有限公司", text(write, R.id.tvInvoice));

        click(write.findViewById(R.id.tvCommit));
        confirmDialog();
        // The order is created on the server after the dialog, so the test waits for the payment
        // screen to be started.
        waitFor(() -> shadowOf(write).peekNextStartedActivity() != null);
        Intent pay = shadowOf(write).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        OrderInfoBean.ResultInfoBean info = (OrderInfoBean.ResultInfoBean) pay.getSerializableExtra("bean");
        JsonObject order = newest("orders");
        assertEquals("148.00", info.amount);
        assertEquals(State.str(order, "orderCode"), info.orderCode);
        // The new order starts at status 1, unpaid.
        assertEquals("1", State.str(order, "orderStatus"));
        assertEquals("20.00", State.str(order, "couponFee"));
        assertEquals("长沙轻体科技有限公司", State.str(order, "invoicedTitle"));
        assertEquals("91430100MA4L12345X", State.str(order, "taxpayerIdNum"));
        assertEquals("2", State.str(server.state.find("coupons", "id", "cp1"), "status"));
    }

    /**
     * Only lines with status 1 are checked. 2 x 98 + 999 = 1195.00 across 3 pieces, placed as one
     * order with two product lines and sourceType 1; afterwards the carts table holds one row.
     */
    @Test
    public void orderFromTheCart() {
        // the cart's lines as ShoppingCartActivity has them, its goods (2 x 98) and a service (999) checked
        login("u1");
        ArrayList<ShoppingCartBean.ResultInfoBean> checked = new ArrayList<>();
        for (ShoppingCartBean.ResultInfoBean line : JsonParseUtil.parseObject(http("/comm/shopcart?userId=u1"),
                ShoppingCartBean.class).result_info) {
            if ("1".equals(line.status)) {
                line.isChecked = true;
                checked.add(line);
            }
        }
        CartOrderWriteActivity write = start(new Intent(RuntimeEnvironment.getApplication(), CartOrderWriteActivity.class)
                .putExtra("checkedList", checked));
        waitFor(() -> "1195.00".equals(text(write, R.id.tvActualMoney)) && "小美".equals(text(write, R.id.tvName)));
        assertEquals("x3件", text(write, R.id.tvMoreCount));

        click(write.findViewById(R.id.tvCommit));
        confirmDialog();
        waitFor(() -> shadowOf(write).peekNextStartedActivity() != null);
        OrderInfoBean.ResultInfoBean info = (OrderInfoBean.ResultInfoBean) shadowOf(write).getNextStartedActivity()
                .getSerializableExtra("bean");
        assertEquals("1195.00", info.amount);
        assertEquals(2, newest("orders").getAsJsonArray("commMsgs").size());
        assertEquals("1", State.str(newest("orders"), "sourceType"));
        assertEquals(1, server.state.table("carts").size());
    }

    /**
     * Adds an address with the region picker, edits one, makes another the default and deletes
     * one, checking both the list and the server's table.
     */
    @Test
    public void addressesListAddEditDeleteAndDefault() {
        login("u1");
        AddressManagementActivity manage = start(new Intent(RuntimeEnvironment.getApplication(), AddressManagementActivity.class));
        RecyclerView list = manage.findViewById(R.id.rvAddress);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // add one in 北京市 with the city picker
        AddAddressActivity add = openForResult(manage, R.id.llAddAddress);
        type(add.findViewById(R.id.etName), "小美");
        type(add.findViewById(R.id.etNumber), "13800000001");
        type(add.findViewById(R.id.etAddress), "建国路1号");
        // Saving stays disabled while no region is picked, even with the name, number and address
        // filled in.
        assertFalse(add.findViewById(R.id.tvSave).isEnabled());
        // The click is repeated inside waitFor until a dialog shows.
        waitFor(() -> {
            click(add.findViewById(R.id.llSelectRegion));
            return ShadowDialog.getLatestDialog() != null;
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker in the dialog is set to index 2, which the assertion below shows
        // as 北京市; the other pickers keep their positions, and together they give area id 110101.
        find(picker, NumberPicker.class, null, 0).setValue(2);
        click(find(picker, TextView.class, "确定", 0));
        assertEquals("北京市北京市东城区", text(add, R.id.tvAddress));
        click(add.findViewById(R.id.tvSave));
        returnTo(manage, add);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("110101", State.str(newest("addresses"), "consigneeAreaId"));

        // edit the first one, make the second the default, delete the third
        click(row(list, 0).findViewById(R.id.tvEdit));
        // The edit screen is started for a result too, but here the test only waits for it to
        // finish and then reads the server, handing no result back.
        AddAddressActivity edit = start(shadowOf(manage).getNextStartedActivityForResult().intent);
        type(edit.findViewById(R.id.etAddress), "麓山南路99号");
        click(edit.findViewById(R.id.tvSave));
        waitFor(edit::isFinishing);
        assertEquals("麓山南路99号", State.str(server.state.find("addresses", "id", "a1"), "consigneeAddress"));

        click(row(list, 1).findViewById(R.id.ivCheckImg));
        // Tapping the second row's check mark makes a2 the default on the server and clears a1's
        // flag.
        waitFor(() -> "1".equals(State.str(server.state.find("addresses", "id", "a2"), "isDefault")));
        assertEquals("0", State.str(server.state.find("addresses", "id", "a1"), "isDefault"));

        click(row(list, 2).findViewById(R.id.tvDelete));
        confirmDialog();
        // Deleting asks for confirmation first; both the list and the table then go back to 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, server.state.table("addresses").size());
    }

    /** A fresh order of one p2 for u1, made as OrderWriteActivity makes it, on its payment screen. */
    static OrderPaymentActivity payment() {
        login("u1");
        // The order is made by calling createV2 directly, with no invoice and no points, so its
        // amount is p2's full 168.00, and its result_info becomes the bean that the payment screen
        // gets.
        OrderInfoBean order = JsonParseUtil.parseObject(http("/order/createV2?userId=u1&commIds=1-p2-1&consigneeId=a1"
                + "&needInvoice=0&sourceType=2&userScore=0"), OrderInfoBean.class);
        OrderPaymentActivity pay = start(new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class)
                .putExtra("bean", order.result_info));
        // The Allinpay option showing marks the screen as ready.
        waitFor(() -> pay.findViewById(R.id.llTLPay).getVisibility() == View.VISIBLE);
        assertEquals("168.00", text(pay, R.id.tvPrice));
        return pay;
    }

    @Test
    public void payingAnOrderFailsWithoutAPaymentProvider() {
        OrderPaymentActivity pay = payment();
        String code = State.str(newest("orders"), "orderCode");

        // Alipay answers unpaid
        PaidPayTask.paid = false;
        click(pay.findViewById(R.id.llAliPay));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PayFailActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        click(pay.findViewById(R.id.llWeChatPay));
        // Choosing WeChat ends in the toast that WeChat is not installed.
        waitFor(() -> "没有安装微信".equals(lastToast()));

        // Allinpay's page for the order, and the QR code the POS terminal scans
        click(pay.findViewById(R.id.llTLPay));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        TLPayActivity tl = next(pay);
        // The loaded page's URL ends with the order's code, which ties Allinpay's page to this
        // order.
        assertTrue(shadowOf((WebView) tl.findViewById(R.id.wvTLPay)).getLastLoadedUrl().endsWith("orderCode=" + code));
        click(pay.findViewById(R.id.llPosPay));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        POSPayActivity pos = next(pay);
        // The QR image arrives after the screen opens, so the test waits for a drawable.
        waitFor(() -> ((ImageView) pos.findViewById(R.id.ivCode)).getDrawable() != null);
        // None of the four ways paid, so the order is still at status 1.
        assertEquals("1", State.str(newest("orders"), "orderStatus"));
    }

    @Test
    public void paidByAlipayShowsTheSuccessScreen() {
        OrderPaymentActivity pay = payment();
        PaidPayTask.paid = true;
        click(pay.findViewById(R.id.llAliPay));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // paid is cleared once the success screen has been started, so later tests get the real
        // payV2 again.
        PaidPayTask.paid = false;
        PaySuccessActivity success = next(pay);
        assertEquals(State.str(newest("orders"), "orderCode"), text(success, R.id.tvOrderNumber));
        assertEquals("支付宝", text(success, R.id.tvPayType));
        // The app reports the payment back to the server, and the test waits until that request
        // has been seen.
        waitFor(() -> server.last("/order/payNotifySync") != null);
    }

    @Test
    public void noAddressNoOrderAndAnExpiredOrderIsNotPaid() {
        // u2 has no address, so the add-address row shows and committing only toasts, with no
        // createV2 request sent.
        OrderWriteActivity write = orderWrite("u2", "p2", "sku2");
        assertEquals(View.VISIBLE, write.findViewById(R.id.rlAddAddress).getVisibility());
        click(write.findViewById(R.id.tvCommit));
        assertEquals("请填写配送地址", lastToast());
        assertNull(server.last("/order/createV2"));

        // the seeded order o1 was made long ago: its time to pay has run out
        login("u1");
        // A bean holding just the code and the amount is enough to open the payment screen for an
        // existing order.
        OrderInfoBean.ResultInfoBean old = new OrderInfoBean.ResultInfoBean();
        old.orderCode = "SO20261201001";
        old.amount = "168.00";
        OrderPaymentActivity pay = start(new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class)
                .putExtra("bean", old));
        click(pay.findViewById(R.id.llAliPay));
        waitFor(() -> "订单已超过支付时间".equals(lastToast()));
        // Once the time to pay has run out, no request for Alipay's order data is made.
        assertNull(server.last("/order/alipayDataV2"));
    }

    @Test
    public void taxpayerNumberRegionAndCouponRules() {
        login("u1");
        InvoiceInformationActivity invoice = start(new Intent(RuntimeEnvironment.getApplication(), InvoiceInformationActivity.class));
        click(invoice.findViewById(R.id.rbInvoiceYes));
        click(invoice.findViewById(R.id.rbCompany));
        type(invoice.findViewById(R.id.etCompanyName), "长沙轻体科技有限公司");
        type(invoice.findViewById(R.id.etPhoneNumber), "13800000001");
        // 16 characters keep the commit button disabled; the full 18, 91430100MA4L12345X, enable
        // it.
        type(invoice.findViewById(R.id.etIdentificationNo), "91430100MA4L1234");
        assertFalse(invoice.findViewById(R.id.tvCommit).isEnabled());
        type(invoice.findViewById(R.id.etIdentificationNo), "91430100MA4L12345X");
        assertTrue(invoice.findViewById(R.id.tvCommit).isEnabled());

        // the picker's first entry is "请选择", which is no region
        AddAddressActivity add = start(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
        waitFor(() -> {
            click(add.findViewById(R.id.llSelectRegion));
            return ShadowDialog.getLatestDialog() != null;
        });
        // Confirming the picker untouched takes its first entry.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定", 0));
        assertEquals("请选择正确地址", lastToast());

        // the server keeps the coupon threshold and one full-reduction coupon per order
        int orders = server.state.table("orders").size();
        // One p2 at 168.00 with cp2 does not reach that coupon's threshold.
        assertTrue(http("/order/createV2?userId=u1&commIds=1-p2-1&consigneeId=a1&couponIds=cp2").contains("未满足优惠券使用门槛"));
        // Two full-reduction coupons on the same order are refused.
        assertTrue(http("/order/createV2?userId=u1&commIds=1-p4-2&consigneeId=a1&couponIds=cp1,cp2").contains("满减券只能使用一张"));
        assertEquals(orders, server.state.table("orders").size());
    }
}
