/*
 * Part of the backend replacement (stubs/server): my orders, order detail, express, group buying
 * and coupons.
 *
 * Order states (orderStatus, the codes of the app's R.array.order_status): "1" 待付款, "3" 待发货,
 * "4" 待收货, "5" received (待评价 until its goods are reviewed, then 已完成), "6" 已取消,
 * "8" 已关闭. Only an unpaid order can be cancelled, which gives its coupons and points back;
 * only a shipped one can be received; only a received, closed or cancelled one can be deleted.
 * isComment "1" marks an order whose goods are reviewed. Express traces are the table "express"
 * (by expressNo); an electronic invoice is issued once the order is received.
 * Group buying: "group_buys" holds the activities (a product, its group price, group size and
 * limit), "groups" the groups opened under them (groupBuyOrder, members by user id, the first
 * being the one who opened it, deadline endAt). A group is open ("3") until it is full ("5") or
 * its deadline passes ("4"). Joining is checked first (/comm/getJoinGroupFlag or
 * /groupController/addGroupUserOrder); the next order the user writes for that product is then
 * the group's, at the group price (groupBuy below, called by /order/createV2).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class MyOrderApi {

    private static final long DAY = 24 * 3600 * 1000L;

    static void register(ShopServer s) {
        // MyOrderFragment: a page of the user's orders in a state ("0" all), newest first
        s.on("/order/myOrders", (r, st) -> {
            Api.requireUser(r, st);
            String status = r.get("orderStatus");
            List<JsonObject> mine = st.rows("orders", o -> State.str(o, "userId").equals(r.userId()) && (status.isEmpty()
                    || status.equals("0") || status.equals(status(o))));
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray list = new JsonArray();
            Api.page(mine, r).getAsJsonArray("list").forEach(o -> list.add(view(o.getAsJsonObject(), st)));
            return list;
        });
        s.on("/order/myOrderDetail", (r, st) -> view(myOrder(r.get("orderCodes"), r, st), st));
        s.on("/order/cancelOrder", (r, st) -> {
            JsonObject order = myOrder(r.get("mainOrderCode"), r, st);
            if (!status(order).equals("1")) {
                throw new ApiError("只有待付款的订单可以取消");
            }
            setStatus(order, "6", "已取消");
            for (JsonObject c : st.rows("coupons", c -> State.str(c, "orderCode").equals(State.str(order, "orderCode")))) {
                c.addProperty("status", "1");
                c.remove("orderCode");
            }
            JsonObject user = Api.requireUser(r, st);
            int points = Integer.parseInt(State.str(user, "points")) + Integer.parseInt(State.str(order, "usedPoints"));
            user.addProperty("points", String.valueOf(points));
            return null;
        });
        s.on("/order/userDelOrder", (r, st) -> {
            JsonObject order = myOrder(r.get("orderCodes"), r, st);
            if (!Arrays.asList("5", "6", "8").contains(status(order))) {
                throw new ApiError("只能删除已完成或已取消的订单");
            }
            st.remove("orders", order);
            return null;
        });
        // the received order's goods, for ConfirmRecSuccessActivity (orderDetails beside result_info)
        s.on("/order/confirmReceipt", (r, st) -> {
            JsonObject order = myOrder(r.get("orderCodes"), r, st);
            if (!status(order).equals("4")) {
                throw new ApiError("只有待收货的订单可以确认收货");
            }
            setStatus(order, "5", "待评价");
            order.addProperty("dealTime", String.valueOf(System.currentTimeMillis()));
            JsonArray details = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("commMsgs")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject detail = new JsonObject();
                detail.addProperty("id", State.str(order, "id") + "-" + details.size());
                detail.addProperty("commOrderId", State.str(order, "id"));
                detail.addProperty("commId", State.str(line, "commId"));
                detail.addProperty("commName", State.str(line, "name"));
                detail.addProperty("picUrl", State.str(line, "url"));
                detail.addProperty("commType", orderType(order, st));
                detail.addProperty("commNum", State.str(line, "commNum"));
                detail.addProperty("price", State.str(line, "price"));
                detail.addProperty("specifications", State.str(line, "specifications"));
                detail.addProperty("isComment", 0);
                details.add(detail);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result_code", 0);
            reply.addProperty("result_message", "成功");
            reply.add("orderDetails", details);
            return new ShopServer.Raw(reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        s.on("/order/getLogisticsMsg", (r, st) -> {
            JsonObject express = st.find("express", "mailNo", r.get("mailNos"));
            if (express == null || !State.str(express, "companyId").equals(r.get("logisticsId"))) {
                throw new ApiError("暂无物流信息");
            }
            return express.get("traces");
        });
        // the electronic invoice as a PDF; an empty body while it is being issued
        s.on("/invoice/downloadInvoice", (r, st) -> {
            JsonObject order = myOrder(r.get("billNo"), r, st);
            if (!"1".equals(State.str(order, "needInvoice"))) {
                throw new ApiError("该订单未开具发票");
            }
            boolean issued = "2".equals(State.str(order, "invoicedType")) && "5".equals(status(order));
            return new ShopServer.Raw(issued ? invoicePdf(order) : new byte[0], "application/pdf");
        });

        // group buying
        s.on("/groupController/getPageGroupOrderList", (r, st) -> {
            JsonObject page = Api.page(openGroups(r, st), r);
            JsonArray list = new JsonArray();
            page.getAsJsonArray("list").forEach(g -> list.add(groupInfo(g.getAsJsonObject(), st)));
            page.add("list", list);
            return page;
        });
        // the product page: the first open groups, and how many people are in open groups
        s.on("/groupController/getCommDetailGroupBuyOrderList", (r, st) -> {
            JsonArray all = new JsonArray();
            int people = 0;
            for (JsonObject g : openGroups(r, st)) {
                people += g.getAsJsonArray("members").size();
                if (all.size() < 2) {
                    all.add(groupInfo(g, st));
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("allNum", people);
            info.add("allInfo", all);
            return info;
        });
        s.on("/groupController/getGroupBuyOrderDetail", (r, st) -> {
            JsonObject group = group(r, st);
            JsonObject product = st.find("products", "id", State.str(group, "commId"));
            JsonObject activity = st.find("group_buys", "id", State.str(group, "groupBuyId"));
            JsonObject info = groupMsg(group, st);
            info.addProperty("commName", State.str(product, "name"));
            info.addProperty("commImg", State.str(product, "coverUrl"));
            info.addProperty("activityPrice", State.str(activity, "activityPrice"));
            info.addProperty("originalPrice", State.str(activity, "originalPrice"));
            return info;
        });
        // the join dialog: the group as it is; an open group is joined by the user's next order
        s.on("/groupController/addGroupUserOrder", (r, st) -> {
            JsonObject group = group(r, st);
            if (groupState(group).equals("3")) {
                join(group, r, st);
            }
            return groupMsg(group, st);
        });
        s.on("/comm/getJoinGroupFlag", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject info = new JsonObject();
            if (!r.get("groupBuyOrder").isEmpty()) {
                JsonObject group = group(r, st);
                if (!groupState(group).equals("3")) {
                    throw new ApiError("该拼团已结束，请选择其他拼团单");
                }
                join(group, r, st);
            } else {
                st.values.remove("groupJoin:" + r.userId());
            }
            // opening a group: while the product's activity is on
            info.addProperty("joinGroupFlag", activity(st, r.get("commId")) != null);
            info.addProperty("activityUrl", "https://shop.example/activity/groupbuy");
            return info;
        });
        // sharing a group (the order detail's invitation, the pay-success page): the link that opens its page
        s.on("/groupController/getPayedShareUrl", (r, st) -> {
            JsonObject group = r.get("groupBuyOrder").isEmpty()
                    ? Api.last(st.rows("groups", g -> member(g, r.userId())))
                    : group(r, st);
            if (group == null) {
                throw new ApiError("暂无拼团");
            }
            JsonObject activity = st.find("group_buys", "id", State.str(group, "groupBuyId"));
            JsonObject product = st.find("products", "id", State.str(group, "commId"));
            JsonObject info = new JsonObject();
            info.addProperty("shareType", "2");
            info.addProperty("type", "2");
            info.addProperty("url", "/tuan?groupBuyId=" + State.str(group, "groupBuyId") + "&groupBuyOrder=" + State.str(group, "groupBuyOrder")
                    + "&commId=" + State.str(group, "commId") + "&type=" + State.str(group, "type")
                    + "&productId=" + State.str(product, "skuId") + "&productType=" + State.str(group, "type"));
            info.addProperty("groupShareTitle", State.str(activity, "name"));
            info.addProperty("groupShareContent", "还差" + (group.get("groupPeopleNumber").getAsInt()
                    - group.getAsJsonArray("members").size()) + "人，快来一起拼团吧");
            info.addProperty("picUrl", State.str(product, "coverUrl"));
            return info;
        });
        // CouDanActivity: goods to add to the cart, cheapest first, those in the cart left out
        s.on("/comm/groupOrderList", (r, st) -> {
            r.params.put("order", "sellPriceAces");
            List<JsonObject> goods = ShopApi.listed(r, st);
            goods.removeIf(p -> !"4".equals(State.str(p, "type")) || st.rows("carts", c -> State.str(c, "userId").equals(r.userId())
                    && State.str(c, "skuId").equals(State.str(p, "skuId"))).size() > 0);
            return Api.page(goods, r);
        });
    }

    private static String status(JsonObject order) {
        return State.str(order, "orderStatus");
    }

    private static void setStatus(JsonObject order, String status, String text) {
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusStr", text);
        order.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
    }

    private static JsonObject myOrder(String orderCode, Request r, State st) {
        Api.requireUser(r, st);
        JsonObject order = st.find("orders", "orderCode", orderCode);
        if (order == null || !State.str(order, "userId").equals(r.userId())) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    /** "1" an order of goods (counted in 件), "2" one of a package or service (套). */
    private static String orderType(JsonObject order, State st) {
        return "4".equals(State.str(st.find("products", "id", State.str(order, "commId")), "type")) ? "1" : "2";
    }

    /** The order as the list and detail screens read it. */
    private static JsonObject view(JsonObject order, State st) {
        JsonObject view = order.deepCopy();
        long now = System.currentTimeMillis();
        int count = 0;
        for (JsonElement e : view.getAsJsonArray("commMsgs")) {
            count += Integer.parseInt(State.str(e.getAsJsonObject(), "commNum"));
            e.getAsJsonObject().addProperty("discountFee", State.str(e.getAsJsonObject(), "price"));
        }
        view.addProperty("commNum", String.valueOf(count));
        view.addProperty("orderType", orderType(order, st));
        view.addProperty("comboForm", State.str(order, "consignee").isEmpty() ? "2" : "1");
        view.addProperty("orderCodeForShow", State.str(order, "orderCode"));
        view.addProperty("discountFee", State.str(order, "commFee"));
        view.addProperty("actualFee", State.str(order, "payableFee"));
        view.addProperty("isComment", State.str(order, "isComment").isEmpty() ? "0" : State.str(order, "isComment"));
        view.addProperty("isRefund", "0");
        long payMinutes = st.table("order_rules").get(0).getAsJsonObject().get("payMinutes").getAsLong();
        view.addProperty("remainingPaymentTime", status(order).equals("1")
                ? Math.max(0, order.get("createTime").getAsLong() + payMinutes * 60000 - now) : 0);
        // a shipped order is received by itself ten days after delivery
        view.addProperty("remainingReceiptTime", status(order).equals("4")
                ? Math.max(0, Long.parseLong(State.str(order, "deliveryTime")) + 10 * DAY - now) : 0);
        JsonObject group = st.find("groups", "groupBuyOrder", State.str(order, "groupBuyOrder"));
        if (group != null) {
            view.add("groupBuyMsg", groupMsg(group, st));
        }
        return view;
    }

    private static JsonObject group(Request r, State st) {
        JsonObject group = st.find("groups", "groupBuyOrder", r.get("groupBuyOrder"));
        if (group == null) {
            throw new ApiError("拼团不存在");
        }
        return group;
    }

    /** The open groups of the request's activity (groupBuyId). */
    private static List<JsonObject> openGroups(Request r, State st) {
        return st.rows("groups", g -> State.str(g, "groupBuyId").equals(r.get("groupBuyId")) && groupState(g).equals("3"));
    }

    private static boolean member(JsonObject group, String userId) {
        for (JsonElement m : group.getAsJsonArray("members")) {
            if (m.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static String groupState(JsonObject group) {
        if (group.getAsJsonArray("members").size() >= group.get("groupPeopleNumber").getAsInt()) {
            return "5";
        }
        return group.get("endAt").getAsLong() < System.currentTimeMillis() ? "4" : "3";
    }

    /** The group as its beans read it: the one who opened it, how many joined, the time left (endTime). */
    private static JsonObject groupInfo(JsonObject group, State st) {
        JsonObject colonel = st.find("users", "id", group.getAsJsonArray("members").get(0).getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("id", State.str(group, "groupBuyOrder"));
        for (String field : new String[]{"groupBuyId", "groupBuyOrder", "commId", "type", "createTime"}) {
            info.addProperty(field, State.str(group, field));
        }
        info.addProperty("colonelName", State.str(colonel, "nick_name"));
        info.addProperty("colonelUrl", State.str(colonel, "img_url"));
        info.addProperty("groupPeopleNumber", group.get("groupPeopleNumber").getAsInt());
        info.addProperty("successNum", group.getAsJsonArray("members").size());
        info.addProperty("groupBuyOrderState", groupState(group));
        info.addProperty("endTime", Math.max(0, group.get("endAt").getAsLong() - System.currentTimeMillis()));
        info.addProperty("deleted", "0");
        return info;
    }

    /** {object, flag, urls}: the group and the pictures of those who joined the one who opened it. */
    private static JsonObject groupMsg(JsonObject group, State st) {
        JsonArray urls = new JsonArray();
        JsonArray members = group.getAsJsonArray("members");
        for (int i = 1; i < members.size(); i++) {
            urls.add(State.str(st.find("users", "id", members.get(i).getAsString()), "img_url"));
        }
        JsonObject msg = new JsonObject();
        msg.add("object", groupInfo(group, st));
        msg.addProperty("flag", "1");
        msg.add("urls", urls);
        return msg;
    }

    /** The user may join an open group once, not the own one; the next order for its product joins it. */
    private static void join(JsonObject group, Request r, State st) {
        Api.requireUser(r, st);
        if (member(group, r.userId())) {
            throw new ApiError("您已在该拼团中");
        }
        st.values.put("groupJoin:" + r.userId(), State.str(group, "groupBuyOrder"));
    }

    /** The product's group-buy activity while it is on, or null. */
    private static JsonObject activity(State st, String commId) {
        long now = System.currentTimeMillis();
        return Api.last(st.rows("group_buys", a -> State.str(a, "commId").equals(commId) && "1".equals(State.str(a, "state"))
                && a.get("activityStartTime").getAsLong() <= now && now <= a.get("activityEndTime").getAsLong()));
    }

    /** What the product page adds for a product with a group-buy activity on (cappActivityBean). */
    static void addActivity(JsonObject info, Request r, State st) {
        JsonObject activity = activity(st, State.str(info, "id"));
        if (activity != null) {
            JsonObject bean = activity.deepCopy();
            bean.addProperty("limitb", st.rows("orders", o -> State.str(o, "userId").equals(r.userId()) && "1".equals(State.str(o, "groupBuy"))
                    && State.str(o, "commId").equals(State.str(info, "id")) && !status(o).equals("6")).size());
            bean.addProperty("isSellFinish", "0");
            info.add("cappActivityBean", bean);
        }
    }

    /**
     * Called by /order/createV2 before it keeps the order: an order opening a group (isTuan 1) or
     * joining the group the user chose is one product at the group price, within the activity's
     * limit, without coupons or points.
     */
    static void groupBuy(JsonObject order, Request r, State st) {
        String join = st.values.remove("groupJoin:" + r.userId());
        JsonObject activity = activity(st, State.str(order, "commId"));
        JsonObject group = join == null ? null : st.find("groups", "groupBuyOrder", join);
        boolean joins = group != null && activity != null && State.str(group, "groupBuyId").equals(State.str(activity, "id"));
        if (activity == null || !joins && !"1".equals(r.get("isTuan"))) {
            return;
        }
        JsonArray lines = order.getAsJsonArray("commMsgs");
        int count = Integer.parseInt(State.str(order, "count"));
        if (lines.size() > 1 || count > activity.get("limitNum").getAsInt()) {
            throw new ApiError("每人限团" + activity.get("limitNum").getAsInt() + "件");
        }
        if (!State.str(order, "couponIds").isEmpty() || !"0".equals(State.str(order, "usedPoints"))) {
            throw new ApiError("拼团商品不可使用优惠券和积分");
        }
        double fee = Double.parseDouble(State.str(activity, "activityPrice")) * count;
        lines.get(0).getAsJsonObject().addProperty("price", State.str(activity, "activityPrice"));
        order.addProperty("commFee", String.format("%.2f", fee));
        String payable = String.format("%.2f", fee + Double.parseDouble(State.str(order, "deliveryFee")));
        order.addProperty("payableFee", payable);
        order.addProperty("totalPrice", payable);
        order.addProperty("isTuan", "1");
        order.addProperty("groupBuy", "1");
        order.addProperty("groupBuyOrder", joins ? join : "");
    }

    /** flag 2 of /couponController/getCouponNum (CouponActivity): the coupons to use, used and expired. */
    static void couponLists(JsonObject info, Request r, State st) {
        long now = System.currentTimeMillis();
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonObject c : st.rows("coupons", c -> State.str(c, "userId").equals(r.userId()))) {
            boolean expired = "3".equals(State.str(c, "status")) || "1".equals(State.str(c, "status")) && c.get("endTime").getAsLong() < now;
            JsonObject bean = OrderApi.couponBean(c);
            // a tap opens the shop (all goods)
            bean.addProperty("ifClick", "1");
            lists["2".equals(State.str(c, "status")) ? 1 : expired ? 2 : 0].add(bean);
        }
        String[] names = {"useWillCoupon", "usedCoupon", "overDataCoupon"};
        for (int i = 0; i < 3; i++) {
            info.add(names[i] + "List", lists[i]);
            info.addProperty(names[i] + "Num", lists[i].size());
        }
    }

    /** A one-page PDF with the invoice's data (the standard font has no Chinese: the data in Latin). */
    private static byte[] invoicePdf(JsonObject order) {
        String[] lines = {"Electronic invoice", "Order: " + State.str(order, "orderCode"), "Amount: CNY " + State.str(order, "payableFee"),
                "Taxpayer: " + State.str(order, "taxpayerIdNum"), "Issued: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj 0 -24 Td");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
