/*
 * Part of the backend replacement (stubs/server): writing orders, coupons for an order, invoices,
 * addresses and payment.
 *
 * One order shape for the table "orders" (seeds in orders.json, rows made by /order/createV2):
 *   id, orderCode (the code the user sees and pays), orderCodes and mainOrderCode (both equal to
 *   orderCode: an order is never split), userId, orderStatus ("1" 待付款 ... as the order screens
 *   read it), orderStatusStr, createTime (epoch ms as a string), sourceType ("1" cart, "2" product
 *   page), isTuan;
 *   commId, commName, count: the first line's product and count; commMsgs: one
 *   {commId, commNum, name, price, specifications, url} per line;
 *   commFee (goods), couponFee, couponIds, usedPoints, integralFee, deliveryFee, and payableFee =
 *   totalPrice (what is to be paid);
 *   consignee, consigneePhone, consigneeProvinceId/Name, consigneeCityId/Name, consigneeAreaId/Name,
 *   consigneeAddress (a copy of the address, empty for orders of services only);
 *   needInvoice ("1"/"0"), invoicedType ("1" paper, "2" electronic), invoicedTitle, invoicedContent,
 *   taxpayerIdNum, invoiceAddresseePhone, invoiceAddresseeMail.
 * Creating an order marks its coupons used (status "2", orderCode), takes its points from the
 * user and, for a cart order, removes its lines from the cart; cancelling (MyOrderApi) gives back
 * coupons and points. A group-buy order takes the group price (MyOrderApi.groupBuy). An order
 * can be paid for payMinutes (order_rules) after createTime. Only a payment provider (Alipay,
 * WeChat, Allinpay, the POS terminal) can report an order paid; none is reachable here, so orders
 * stay unpaid.
 * Addresses are the table "addresses" (AddressBean's fields); region ids are the codes in
 * regions.json (as in the app's asset loan.json): a city starts with its province's first two
 * digits, an area with its city's first four.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class OrderApi {

    static void register(ShopServer s) {
        // writing an order
        s.on("/comm/partakeActivity", (r, st) -> {
            boolean noCoupon = false;
            boolean noScore = false;
            for (JsonObject product : items(r.get("datastr"), st)) {
                noCoupon |= "true".equals(State.str(product, "noCoupon"));
                noScore |= "true".equals(State.str(product, "noScore"));
            }
            JsonObject info = new JsonObject();
            info.addProperty("useCouponFlag", !noCoupon);
            info.addProperty("useScoreFlag", !noScore);
            info.addProperty("coupon", noCoupon ? "该商品不可使用优惠券" : "");
            info.addProperty("score", noScore ? "该商品不可使用积分" : "");
            return info;
        });
        s.on("/order/getPayableFee", (r, st) -> {
            List<JsonObject> products = items(r.get("commIds"), st);
            List<String> lines = split(r.get("commIds"));
            JsonArray prices = new JsonArray();
            for (int i = 0; i < lines.size(); i++) {
                String[] part = lines.get(i).split("-");
                JsonObject price = new JsonObject();
                price.addProperty("id", part[1]);
                price.addProperty("type", part[0]);
                price.addProperty("num", Integer.parseInt(part[2]));
                price.addProperty("payableFee", price(products.get(i)) * Integer.parseInt(part[2]));
                prices.add(price);
            }
            return prices;
        });
        s.on("/integralController/getUserIntegral", (r, st) -> points(Api.requireUser(r, st), parse(r.get("commFee")), st));
        s.on("/couponController/getCouponOrderNumNewCoupon", OrderApi::orderCoupons);
        s.on("/order/createV2", OrderApi::createOrder);

        // addresses
        s.on("/consigneeAddress/addresses", (r, st) -> {
            Api.requireUser(r, st);
            return Api.array(st.rows("addresses", a -> State.str(a, "userId").equals(r.userId())));
        });
        s.on("/consigneeAddress/addAddress", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            JsonObject address = new JsonObject();
            address.addProperty("id", "a" + st.newId());
            address.addProperty("userId", State.str(user, "id"));
            address.addProperty("isDefault", st.rows("addresses", a -> State.str(a, "userId").equals(r.userId())).isEmpty() ? "1" : "0");
            address.addProperty("deleted", "0");
            address.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            fillAddress(address, r, st);
            st.insert("addresses", address);
            return address;
        });
        s.on("/consigneeAddress/modify", (r, st) -> {
            JsonObject address = myAddress(r, st);
            fillAddress(address, r, st);
            address.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
            return address;
        });
        s.on("/consigneeAddress/delAddress", (r, st) -> {
            st.remove("addresses", myAddress(r, st));
            return null;
        });
        s.on("/consigneeAddress/setDefault", (r, st) -> {
            JsonObject chosen = myAddress(r, st);
            for (JsonObject a : st.rows("addresses", a -> State.str(a, "userId").equals(r.userId()))) {
                a.addProperty("isDefault", a == chosen ? "1" : "0");
            }
            return null;
        });

        // paying
        s.on("/allinpay/showAllinpay", (r, st) -> 0);
        s.on("/order/goToPay", (r, st) -> {
            JsonObject info = new JsonObject();
            info.addProperty("remainingTime", Math.max(0, remaining(myOrder(r.get("orderCode"), r, st), st)));
            return info;
        });
        s.on("/order/payValidateOnlyV2", (r, st) -> {
            payable(r.get("orderCode"), r, st);
            return null;
        });
        s.on("/order/alipayDataV2", (r, st) -> {
            JsonObject order = payable(r.get("orderCode"), r, st);
            JsonObject info = new JsonObject();
            info.addProperty("orderString", "method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                    + State.str(order, "orderCode") + "\",\"total_amount\":\"" + State.str(order, "payableFee")
                    + "\",\"subject\":\"" + State.str(order, "commName") + "\"}");
            return info;
        });
        s.on("/order/wechatDataV2", (r, st) -> {
            JsonObject order = payable(r.get("orderCode"), r, st);
            JsonObject info = new JsonObject();
            info.addProperty("prepayid", "prepay_" + State.str(order, "orderCode"));
            info.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("partnerid", "");
            info.addProperty("sign", "");
            return info;
        });
        // the Allinpay cashier page: its gateway is not reachable here, so it reports no payment
        s.on("/allinpay/sendCreateOrderV2", (r, st) -> {
            JsonObject order = payable(r.get("orderCode"), r, st);
            String page = "<html><body><h3>通联在线支付</h3><p>订单 " + State.str(order, "orderCode") + "，金额 ¥"
                    + State.str(order, "payableFee") + "</p><p>通联支付网关暂不可用，请选择其他支付方式。</p>"
                    + "<a href=\"storeallin://store.example?payResult=0\">返回</a></body></html>";
            return new ShopServer.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // the POS terminal scans this number and reports the payment itself
        s.on("/pos/getPosOrderNo", (r, st) -> {
            JsonObject order = payable(r.get("mainOrderCode"), r, st);
            JsonObject info = new JsonObject();
            info.addProperty("orderNo", "POS" + State.str(order, "orderCode"));
            return info;
        });
        // the state as the payment providers last reported it (no provider reports here)
        s.on("/order/payNotifySync", (r, st) -> {
            JsonObject info = new JsonObject();
            info.addProperty("orderStatus", State.str(myOrder(r.get("orderCode"), r, st), "orderStatus"));
            return info;
        });
        // a lucky draw is offered for paid orders while a draw (table "discs") is on
        s.on("/disc/showDisc", (r, st) -> {
            JsonObject order = myOrder(r.get("orderCode"), r, st);
            JsonObject disc = Api.last(st.rows("discs", d -> true));
            boolean show = disc != null && !Arrays.asList("1", "6").contains(State.str(order, "orderStatus"));
            JsonObject info = show ? disc.deepCopy() : new JsonObject();
            info.addProperty("show", show ? 0 : 1);
            return info;
        });
        s.on("/invoice/redoInvoice", (r, st) -> {
            JsonObject order = myOrder(r.get("orderCode"), r, st);
            String title = r.require("invoicedTitle", "请填写发票抬头");
            checkTaxpayer(title, r.get("taxpayerIdNum"));
            if (!r.get("invoiceAddresseePhone").matches("1\\d{10}")) {
                throw new ApiError("请填写正确的收票人手机号");
            }
            order.addProperty("redoInvoice", "1");
            for (String field : new String[]{"invoicedTitle", "taxpayerIdNum", "invoiceAddresseePhone", "invoiceAddresseeMail"}) {
                order.addProperty(field, r.get(field));
            }
            return null;
        });
    }

    private static JsonObject rules(State st) {
        return st.table("order_rules").get(0).getAsJsonObject();
    }

    private static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    /** The product of an order line, by product id or sku id. */
    private static JsonObject product(State st, String id) {
        for (JsonObject p : st.rows("products", p -> State.str(p, "id").equals(id) || State.str(p, "skuId").equals(id))) {
            return p;
        }
        throw new ApiError("商品不存在");
    }

    /** The products of the lines "type-id-count,..." (type "1" goods, "2" others). */
    private static List<JsonObject> items(String commIds, State st) {
        List<JsonObject> products = new ArrayList<>();
        for (String item : split(commIds)) {
            String[] part = item.split("-");
            if (part.length != 3 || !part[2].matches("[1-9]\\d*")) {
                throw new ApiError("商品信息有误");
            }
            products.add(product(st, part[1]));
        }
        return products;
    }

    private static double price(JsonObject product) {
        return parse(State.str(product, "preferentialPrice"));
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    /** The points the user may use on a fee: whole steps of integralStandard, worth 1 yuan per integralRate. */
    private static JsonObject points(JsonObject user, double fee, State st) {
        JsonObject rules = rules(st);
        int standard = rules.get("integralStandard").getAsInt();
        int rate = rules.get("integralRate").getAsInt();
        int all = (int) parse(State.str(user, "points"));
        int max = Math.min(all, (int) Math.floor(Math.max(0, fee) * rate)) / standard * standard;
        JsonObject info = new JsonObject();
        info.addProperty("userId", State.str(user, "id"));
        info.addProperty("allIntegral", all);
        info.addProperty("integralStandard", standard);
        info.addProperty("rate", rate);
        info.addProperty("userMaxIntegral", max);
        info.addProperty("integralMoney", max / rate);
        return info;
    }

    private static String date(String millis) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date((long) parse(millis)));
    }

    private static boolean inTime(JsonObject coupon) {
        long now = System.currentTimeMillis();
        return parse(State.str(coupon, "startTime")) <= now && now <= parse(State.str(coupon, "endTime"));
    }

    /**
     * A coupon row as the order's coupon list shows it: a full-reduction coupon (mold "2") when it
     * has a threshold, else a cash coupon ("1"); both for all goods (type "1").
     */
    static JsonObject couponBean(JsonObject c) {
        boolean threshold = parse(State.str(c, "fullPrice")) > 0;
        JsonObject bean = new JsonObject();
        bean.addProperty("id", State.str(c, "id"));
        bean.addProperty("ccouId", State.str(c, "id"));
        bean.addProperty("couponName", State.str(c, "name"));
        bean.addProperty("couponMoney", State.str(c, "price"));
        bean.addProperty("couponThreshold", BigDecimal.valueOf(parse(State.str(c, "fullPrice"))).stripTrailingZeros().toPlainString());
        bean.addProperty("couponThresholdFlag", threshold ? "0" : "1");
        bean.addProperty("couponMold", threshold ? "2" : "1");
        bean.addProperty("couponType", "1");
        bean.addProperty("couponTypeName", "全场通用");
        bean.addProperty("useRemark", threshold ? "订单金额满" + bean.get("couponThreshold").getAsString() + "元可用" : "全场商品可用");
        bean.addProperty("validTimeStart", date(State.str(c, "startTime")));
        bean.addProperty("validTimeEnd", date(State.str(c, "endTime")));
        return bean;
    }

    /** flag 1: how many coupons fit the fee; flag 2: the coupons that fit and those that do not. */
    private static Object orderCoupons(Request r, State st) {
        Api.requireUser(r, st);
        double fee = parse(r.get("commFee"));
        JsonArray usable = new JsonArray();
        JsonArray unusable = new JsonArray();
        for (JsonObject c : st.rows("coupons", c -> State.str(c, "userId").equals(r.userId()) && "1".equals(State.str(c, "status")))) {
            boolean fits = inTime(c) && fee > 0 && fee >= parse(State.str(c, "fullPrice"));
            (fits ? usable : unusable).add(couponBean(c));
        }
        JsonObject info = new JsonObject();
        info.addProperty("useCouponNum", usable.size());
        info.addProperty("unUseCouponNum", unusable.size());
        if ("2".equals(r.get("flag"))) {
            info.add("useCouponList", usable);
            info.add("unUseCouponList", unusable);
            info.addProperty("message", unusable.size() > 0 ? "部分优惠券未到使用时间或未满足使用门槛" : "");
        }
        return info;
    }

    private static Object createOrder(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        List<String> lines = split(r.get("commIds"));
        List<JsonObject> products = items(r.get("commIds"), st);
        if (products.isEmpty()) {
            throw new ApiError("请选择购买的商品");
        }
        JsonObject order = new JsonObject();
        JsonArray msgs = new JsonArray();
        double goods = 0;
        boolean delivery = false;
        for (int i = 0; i < products.size(); i++) {
            JsonObject p = products.get(i);
            int num = Integer.parseInt(lines.get(i).split("-")[2]);
            if (!"1".equals(State.str(p, "status"))) {
                throw new ApiError("商品 [" + State.str(p, "name") + "] 已下架");
            }
            goods += price(p) * num;
            delivery |= !"2".equals(State.str(p, "type"));
            JsonObject msg = new JsonObject();
            msg.addProperty("commId", State.str(p, "id"));
            msg.addProperty("commNum", String.valueOf(num));
            msg.addProperty("name", State.str(p, "name"));
            msg.addProperty("price", money(price(p)));
            msg.addProperty("specifications", State.str(p, "spec"));
            msg.addProperty("url", State.str(p, "coverUrl"));
            msgs.add(msg);
        }
        if (delivery) {
            JsonObject address = st.find("addresses", "id", r.get("consigneeId"));
            if (address == null || !State.str(address, "userId").equals(r.userId())) {
                throw new ApiError("请填写配送地址");
            }
            order.addProperty("consignee", State.str(address, "consigneeName"));
            for (String field : new String[]{"consigneePhone", "consigneeProvinceId", "consigneeProvinceName", "consigneeCityId",
                    "consigneeCityName", "consigneeAreaId", "consigneeAreaName", "consigneeAddress"}) {
                order.addProperty(field, State.str(address, field));
            }
        }

        // coupons: the user's, unused, in time, at most one with a threshold, and the goods reach every threshold
        List<JsonObject> coupons = new ArrayList<>();
        double couponFee = 0;
        int thresholds = 0;
        for (String id : split(r.get("couponIds"))) {
            JsonObject c = st.find("coupons", "id", id);
            if (c == null || !State.str(c, "userId").equals(r.userId()) || !"1".equals(State.str(c, "status")) || !inTime(c)) {
                throw new ApiError("优惠券不可用");
            }
            if (goods < parse(State.str(c, "fullPrice"))) {
                throw new ApiError("未满足优惠券使用门槛");
            }
            thresholds += parse(State.str(c, "fullPrice")) > 0 ? 1 : 0;
            couponFee += parse(State.str(c, "price"));
            coupons.add(c);
        }
        if (thresholds > 1) {
            throw new ApiError("满减券只能使用一张");
        }
        couponFee = Math.min(couponFee, goods);

        // points: whole steps, no more than the user may use on what the coupons leave
        int usedPoints = r.getInt("userScore", 0);
        JsonObject allowed = points(user, goods - couponFee, st);
        if (usedPoints < 0 || usedPoints > allowed.get("userMaxIntegral").getAsInt()
                || usedPoints % allowed.get("integralStandard").getAsInt() != 0) {
            throw new ApiError("积分使用数量有误");
        }
        double integralFee = usedPoints / (double) allowed.get("rate").getAsInt();

        String needInvoice = "1".equals(r.get("needInvoice")) ? "1" : "0";
        if (needInvoice.equals("1")) {
            checkTaxpayer(r.require("invoicedTitle", "请填写发票抬头"), r.get("taxpayerIdNum"));
            if ("2".equals(r.get("invoicedType")) && !r.get("invoiceAddresseePhone").matches("1\\d{10}")) {
                throw new ApiError("请填写正确的收票人手机号");
            }
        }

        double rest = Math.max(0, goods - couponFee - integralFee);
        // the freight rule that /comm/getRuleData shows (ShopApi's table "freight")
        JsonObject freight = Api.last(st.rows("freight", f -> true));
        double deliveryFee = delivery && freight != null && goods - couponFee - integralFee < parse(State.str(freight, "maxPrice"))
                ? parse(State.str(freight, "rule")) : 0;
        String id = "o" + st.newId();
        String code = "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id.substring(1);
        order.addProperty("id", id);
        order.addProperty("orderCode", code);
        order.addProperty("orderCodes", code);
        order.addProperty("mainOrderCode", code);
        order.addProperty("userId", r.userId());
        order.addProperty("orderStatus", "1");
        order.addProperty("orderStatusStr", "待付款");
        order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("sourceType", r.get("sourceType"));
        order.addProperty("isTuan", "1".equals(r.get("isTuan")) ? "1" : "0");
        order.addProperty("commId", State.str(products.get(0), "id"));
        order.addProperty("commName", State.str(products.get(0), "name"));
        order.addProperty("count", lines.get(0).split("-")[2]);
        order.add("commMsgs", msgs);
        order.addProperty("commFee", money(goods));
        order.addProperty("couponFee", money(couponFee));
        order.addProperty("couponIds", r.get("couponIds"));
        order.addProperty("usedPoints", String.valueOf(usedPoints));
        order.addProperty("integralFee", money(integralFee));
        order.addProperty("deliveryFee", money(deliveryFee));
        order.addProperty("payableFee", money(rest + deliveryFee));
        order.addProperty("totalPrice", money(rest + deliveryFee));
        order.addProperty("needInvoice", needInvoice);
        for (String field : new String[]{"invoicedType", "invoicedTitle", "invoicedContent", "taxpayerIdNum",
                "invoiceAddresseePhone", "invoiceAddresseeMail"}) {
            order.addProperty(field, needInvoice.equals("1") ? r.get(field) : "");
        }
        MyOrderApi.groupBuy(order, r, st);
        st.insert("orders", order);
        for (JsonObject c : coupons) {
            c.addProperty("status", "2");
            c.addProperty("orderCode", code);
        }
        user.addProperty("points", String.valueOf((int) parse(State.str(user, "points")) - usedPoints));
        if ("1".equals(r.get("sourceType"))) {
            for (String line : lines) {
                st.rows("carts", c -> State.str(c, "userId").equals(r.userId())
                        && State.str(c, "skuId").equals(line.split("-")[1])).forEach(c -> st.remove("carts", c));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("orderCode", code);
        info.addProperty("orderCodes", code);
        info.addProperty("amount", State.str(order, "payableFee"));
        return info;
    }

    /** A company title needs a taxpayer number of 15, 18 or 20 letters and digits. */
    private static void checkTaxpayer(String title, String number) {
        if (!"个人".equals(title) && !number.matches("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}")) {
            throw new ApiError("纳税人识别号格式不正确");
        }
    }

    private static JsonObject myAddress(Request r, State st) {
        Api.requireUser(r, st);
        JsonObject address = st.find("addresses", "id", r.get("id"));
        if (address == null || !State.str(address, "userId").equals(r.userId())) {
            throw new ApiError("地址不存在");
        }
        return address;
    }

    private static void fillAddress(JsonObject address, Request r, State st) {
        String name = r.require("consigneeName", "请填写收货人");
        String phone = r.require("consigneePhone", "请填写手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("手机号码格式不正确");
        }
        JsonObject province = st.find("regions", "id", r.get("consigneeProvinceId"));
        JsonObject city = st.find("regions", "id", r.get("consigneeCityId"));
        JsonObject area = st.find("regions", "id", r.get("consigneeAreaId"));
        if (province == null || city == null || area == null
                || !r.get("consigneeCityId").startsWith(r.get("consigneeProvinceId").substring(0, 2))
                || !r.get("consigneeAreaId").startsWith(r.get("consigneeCityId").substring(0, 4))) {
            throw new ApiError("请选择正确地址");
        }
        address.addProperty("consigneeName", name);
        address.addProperty("consigneePhone", phone);
        address.addProperty("consigneeProvinceId", State.str(province, "id"));
        address.addProperty("consigneeProvinceName", State.str(province, "name"));
        address.addProperty("consigneeCityId", State.str(city, "id"));
        address.addProperty("consigneeCityName", State.str(city, "name"));
        address.addProperty("consigneeAreaId", State.str(area, "id"));
        address.addProperty("consigneeAreaName", State.str(area, "name"));
        address.addProperty("consigneeAddress", r.require("consigneeAddress", "请填写详细地址"));
    }

    private static JsonObject myOrder(String orderCode, Request r, State st) {
        Api.requireUser(r, st);
        JsonObject order = st.find("orders", "orderCode", orderCode);
        if (order == null || !State.str(order, "userId").equals(r.userId())) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    /** Milliseconds left to pay the order. */
    private static long remaining(JsonObject order, State st) {
        return (long) parse(State.str(order, "createTime")) + rules(st).get("payMinutes").getAsLong() * 60000
                - System.currentTimeMillis();
    }

    /** The order, when it waits for payment and its time to pay has not run out. */
    private static JsonObject payable(String orderCode, Request r, State st) {
        JsonObject order = myOrder(orderCode, r, st);
        if (!"1".equals(State.str(order, "orderStatus"))) {
            throw new ApiError("订单不是待付款状态");
        }
        if (remaining(order, st) <= 0) {
            throw new ApiError("订单已超过支付时间");
        }
        return order;
    }
}
