/*
 * Part of the backend replacement (stubs/server): what the start and the five tabs load: the
 * start configuration, version, counts, banners, the article home, the LeYou circle's first
 * lists, the shop's first page, the stores and the health summary.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class StartApi {

    static void register(ShopServer s) {
        s.on("/app/position", (r, st) -> st.table("config").get(0));
        s.on("/app/update.json", (r, st) -> st.table("version").get(0));
        s.on("/adviertisement/adTurnList", (r, st) -> {
            List<JsonObject> ads = st.rows("ads", ad -> State.str(ad, "position").equals(r.get("position")));
            ads.sort(Comparator.comparingInt(ad -> Integer.parseInt(State.str(ad, "orderNum"))));
            return Api.array(ads);
        });
        s.on("/contract/countContractNum", (r, st) -> {
            JsonObject info = new JsonObject();
            info.addProperty("contractNum", st.rows("appointments", a -> State.str(a, "userId").equals(r.userId())
                    && State.str(a, "status").equals("1")).size());
            return info;
        });
        s.on("/information/findInformationItem", StartApi::messageItems);
        s.on("/information/findMessageCount", (r, st) -> {
            Api.requireUser(r, st);
            List<JsonObject> unread = st.rows("leyou_messages", m -> State.str(m, "userId").equals(r.userId())
                    && !State.str(m, "read").equals("1"));
            JsonObject info = new JsonObject();
            info.addProperty("infoCount", unread.size());
            if (!unread.isEmpty()) {
                JsonObject last = unread.get(unread.size() - 1);
                info.addProperty("headPic", State.str(last, "headPic"));
                info.addProperty("createTime", last.get("createTime").getAsLong());
            }
            return info;
        });

        // the article home (PublicHome, first page) and the LeYou circle
        s.on("/article/getRecommendArticleList", (r, st) -> {
            if ("0".equals(r.get("type"))) {
                List<JsonObject> recommended = st.rows("articles", a -> "1".equals(State.str(a, "recommend")));
                return Api.page(recommended, r).get("list");
            }
            return Api.page(st.rows("articles", a -> State.str(a, "classification").equals(r.get("classification"))), r);
        });
        s.on("/conversationTopic/getTopicList", (r, st) -> {
            JsonArray topics = new JsonArray();
            for (JsonObject topic : st.rows("topics", t -> true)) {
                JsonObject info = topic.deepCopy();
                info.addProperty("cardNum", String.valueOf(st.rows("cards", c -> ContentApi.namesTopic(c, State.str(topic, "topicId"))).size()));
                topics.add(info);
            }
            return topics;
        });
        // cardType 3: a person's page (AlbumApi.personCards); mediaType 3: the albums
        s.on("/card/getCardList", (r, st) -> Api.page(CommunityApi.cards(r, st, "3".equals(r.get("cardType")) ? AlbumApi.personCards(r, st)
                : st.rows("cards", c -> Api.matches(c, "cardType", r.get("cardType")) && Api.matches(c, "mediaType", r.get("mediaType"))
                && Api.matches(c, "healthType", r.get("healthType")) && inTopicList(c, r))), r));

        // the shop tab
        s.on("/first/getBelongModel", (r, st) -> st.table("packages"));
        s.on("/first/getActivityByFisrt", (r, st) -> st.table("activities"));
        s.on("/first/commlist", (r, st) -> Api.page(ShopApi.listed(r, st), r));
        s.on("/comm/shopcartcount", (r, st) -> st.rows("carts", c -> State.str(c, "userId").equals(r.userId())).stream()
                .mapToInt(c -> c.get("count").getAsInt()).sum());

        // the store list of the fourth tab
        s.on("/storefront/getAppStorefrontList", (r, st) -> Api.page(st.rows("stores", store ->
                (r.get("appSearch").isEmpty() || State.str(store, "deptName").contains(r.get("appSearch")))
                        && (r.get("cityName").isEmpty() || State.str(store, "location").startsWith(r.get("cityName")))), r));

        // the me tab
        s.on("/couponController/getCouponNum", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject info = new JsonObject();
            info.addProperty("useWillCouponNum", st.rows("coupons", c -> State.str(c, "userId").equals(r.userId())
                    && State.str(c, "status").equals("1")).size());
            if ("2".equals(r.get("flag"))) {
                MyOrderApi.couponLists(info, r, st);
            }
            return info;
        });
        s.on("/integralController/getUserAllIntegral", (r, st) -> Integer.parseInt(State.str(Api.requireUser(r, st), "points")));
        s.on("/order/personalCenterOrderNum", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject counts = new JsonObject();
            for (String status : new String[]{"1", "3", "4"}) {
                counts.addProperty(status, st.rows("orders", o -> State.str(o, "userId").equals(r.userId())
                        && State.str(o, "orderStatus").equals(status)).size());
            }
            // "10": received orders whose goods are not all reviewed (待评价)
            counts.addProperty("10", st.rows("orders", o -> State.str(o, "userId").equals(r.userId())
                    && State.str(o, "orderStatus").equals("5") && !"1".equals(State.str(o, "isComment"))).size());
            return counts;
        });
        s.on("/user/getUserStaffInfo", (r, st) -> {
            JsonObject info = new JsonObject();
            info.add("user", Api.publicUser(Api.requireUser(r, st)));
            return info;
        });

        s.on("/weight/healthPage", StartApi::healthPage);
    }

    /** A topic's lists (topicIds): its cards, on the picture (type 3) and video (type 4) tabs only those media. */
    private static boolean inTopicList(JsonObject card, Request r) {
        String type = r.get("type");
        return r.get("topicIds").isEmpty() || ContentApi.namesTopic(card, r.get("topicIds"))
                && (!type.equals("3") || State.str(card, "mediaType").equals("1"))
                && (!type.equals("4") || State.str(card, "mediaType").equals("2"));
    }

    /** Per kind of notification: the newest one's text and time, and how many are unread. */
    private static Object messageItems(Request r, State st) {
        Api.requireUser(r, st);
        JsonObject info = new JsonObject();
        String[][] kinds = {{"system", "systemInfo", "systemUnreadCount"}, {"comment", "commentInfo", "commentUnreadCount"},
                {"activity", "activityInfo", "activityUnreadCount"}, {"service", "serviceInfo", "serviceUnreadCount"},
                {"point", "pointInfo", "pointUnreadCount"}, {"delivery", "delivery", "deliveryCount"}};
        for (String[] kind : kinds) {
            List<JsonObject> rows = st.rows("notifications", n -> State.str(n, "userId").equals(r.userId())
                    && State.str(n, "kind").equals(kind[0]));
            info.addProperty(kind[2], rows.stream().filter(n -> !"1".equals(State.str(n, "read"))).count());
            if (!rows.isEmpty()) {
                JsonObject last = rows.get(rows.size() - 1);
                boolean delivery = kind[0].equals("delivery");
                info.addProperty(delivery ? "deliveryConten" : kind[1] + "Content", State.str(last, "title"));
                info.addProperty(delivery ? "deliveryMsgTime" : kind[1] + "Time", last.get("sendTime").getAsLong());
            }
        }
        return info;
    }

    /**
     * The health summary: the user's start, target and latest weight, latest girth and the energy of
     * the last day's food; per kind of record, the time of the user's last one and how many people recorded
     * that kind today.
     */
    private static Object healthPage(Request r, State st) {
        JsonObject info = new JsonObject();
        String[][] kinds = {{"weights", "weight", "weight"}, {"girths", "grith"}, {"foods", "food", "energy"}};
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (String[] kind : kinds) {
            info.addProperty("completed_" + kind[1], st.rows(kind[0], w -> w.get("datestamp").getAsLong() >= dayStart)
                    .stream().map(w -> State.str(w, "userId")).distinct().count());
        }
        JsonObject user = Api.user(r, st);
        if (user == null) {
            return info;
        }
        info.addProperty("initWeight", State.str(user, "origin_weight"));
        info.addProperty("statWeight", State.str(user, "plan_target"));
        for (String[] kind : kinds) {
            List<JsonObject> mine = st.rows(kind[0], w -> State.str(w, "userId").equals(r.userId()));
            mine.sort(Comparator.comparingLong(w -> w.get("datestamp").getAsLong()));
            if (!mine.isEmpty()) {
                JsonObject last = mine.get(mine.size() - 1);
                if (kind.length > 2) { // the girth's value: its first measured part, below
                    info.addProperty(kind[1], kind[0].equals("foods") ? RecordApi.dayEnergy(mine, last) : State.str(last, kind[2]));
                }
                info.addProperty("completed_" + kind[1] + "_time", State.str(last, "datestamp"));
            }
        }
        // the latest girth day's first measured part (waist first)
        JsonObject lastGirth = Api.last(HealthApi.mine(st, "girths", r, g -> true));
        for (String[] part : lastGirth == null ? new String[0][] : HealthApi.PARTS) {
            if (!State.str(lastGirth, part[0]).isEmpty()) {
                info.addProperty("grith", State.str(lastGirth, part[0]));
                info.addProperty("grithValue", part[1]);
                break;
            }
        }
        return info;
    }
}
