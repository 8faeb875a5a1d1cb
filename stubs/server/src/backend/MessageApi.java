/*
 * Part of the backend replacement (stubs/server): the message centre's notification lists and the
 * LeYou circle's messages, customer service questions, feedback, points with the daily sign-in and
 * tasks, and prizes. The counts of the message centre are StartApi's
 * /information/findInformationItem over the same "notifications" table.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

final class MessageApi {

    /** The notification kinds of findInformationReceiveList's type 1, 2 and 3. */
    private static final String[] RECEIVE_KINDS = {"", "system", "service", "activity"};
    /** Points for the 1st to 7th day of a run of daily sign-ins; the 8th day starts again at the 1st. */
    private static final int[] SIGN_SCORES = {5, 10, 10, 15, 15, 20, 30};
    /** Point record types (scoreType) of the sign-in and of the daily tasks the points page counts. */
    private static final String SIGN = "1", SHARE = "3", MEASURE = "5", POST = "6";

    static void register(ShopServer s) {
        // notification lists: opening one reads the user's notifications of its kind
        s.on("/information/findInformationReceiveList", (r, st) -> {
            int type = r.getInt("type", 0);
            if (type < 1 || type >= RECEIVE_KINDS.length) {
                throw new ApiError("通知类型错误");
            }
            return notifications(r, st, RECEIVE_KINDS[type]);
        });
        s.on("/information/findCommentMessageList", (r, st) -> notifications(r, st, "comment").get("list"));
        s.on("/information/findPointessageList", (r, st) -> notifications(r, st, "point").get("list"));
        s.on("/information/deliveryMsgs", (r, st) -> notifications(r, st, "delivery").get("list"));
        s.on("/information/findMessageList", (r, st) -> {
            Api.requireUser(r, st);
            return readPage(st.rows("leyou_messages", m -> State.str(m, "userId").equals(r.userId())), "createTime", r, m -> {
                JsonObject card = st.find("cards", "cardId", State.str(m, "resourceId"));
                if (card != null) {
                    m.add("erpCard", card);
                }
                return m;
            });
        });

        // customer service
        s.on("/customerQuestion/typeList", (r, st) -> Api.page(st.rows("question_types", t -> true), r).get("list"));
        s.on("/customerQuestion/list", (r, st) -> Api.page(st.rows("questions", questionFilter(r)), r).get("list"));
        s.on("/customerQuestion/info", (r, st) -> {
            JsonObject question = question(r, st);
            bump(question, "readNum");
            JsonObject info = question.deepCopy();
            JsonObject vote = vote(r, st);
            info.addProperty("isUse", vote == null ? "0" : State.str(vote, "state"));
            return info;
        });
        s.on("/customerQuestion/customerUse", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject question = question(r, st);
            String state = r.get("state");
            if (!state.equals("1") && !state.equals("2")) {
                throw new ApiError("评价错误");
            }
            if (vote(r, st) != null) {
                throw new ApiError("您已评价过该问题");
            }
            JsonObject vote = new JsonObject();
            vote.addProperty("questionId", State.str(question, "questionId"));
            vote.addProperty("userId", r.userId());
            vote.addProperty("state", state);
            st.insert("question_votes", vote);
            bump(question, state.equals("1") ? "usefulNum" : "uselessNum");
            return null;
        });
        s.on("/customerQuestion/addForwardNum", (r, st) -> {
            bump(question(r, st), "forwardNum");
            return null;
        });

        // feedback
        s.on("/feedBackController/saveFeedBack", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            String content = r.require("feedbackContent", "请输入反馈内容");
            JsonObject row = new JsonObject();
            row.addProperty("id", st.newId());
            row.addProperty("peopleId", r.userId());
            row.addProperty("feedbkName", State.str(user, "nick_name"));
            row.addProperty("feedbkPhone", State.str(user, "phone"));
            row.addProperty("feedbkChannel", r.get("flag"));
            row.addProperty("feedbkCont", content);
            row.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            row.add("replyList", new JsonArray());
            st.insert("feedback", row);
            return row;
        });
        s.on("/feedBackController/getFeedBackList", (r, st) -> {
            Api.requireUser(r, st);
            List<JsonObject> rows = st.rows("feedback", f -> State.str(f, "peopleId").equals(r.userId()));
            rows.sort(newest("createTime"));
            return Api.page(rows, r);
        });

        // points
        s.on("/user/getSignDayList", (r, st) -> signDays(Api.requireUser(r, st), st));
        s.on("/user/addSignScore", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            Set<LocalDate> days = signedDays(user, st);
            LocalDate today = LocalDate.now();
            if (days.contains(today)) {
                throw new ApiError("今天已经签到过了");
            }
            int score = SIGN_SCORES[run(days, today.minusDays(1)) % SIGN_SCORES.length];
            addPoints(st, user, score, SIGN, "每日签到");
            return score;
        });
        s.on("/user/getTaskList", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            JsonObject info = new JsonObject();
            info.addProperty("scoretask1", 1);
            info.addProperty("scoretask2", 50);
            info.add("scoretask3", task("share", 3, 5, doneToday(user, st, SHARE)));
            JsonObject comment = new JsonObject();
            comment.addProperty("commentMax", 30);
            comment.addProperty("commentScore", 20);
            info.add("scoretask4", comment);
            info.add("scoretask5", task("celiang", 1, 10, doneToday(user, st, MEASURE)));
            info.add("cardtask6", task("card", 3, 5, doneToday(user, st, POST)));
            return info;
        });
        s.on("/user/selectUserScoreList", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            List<JsonObject> rows = st.rows("point_records", p -> State.str(p, "userId").equals(r.userId()));
            rows.sort(newest("createTime"));
            JsonObject info = new JsonObject();
            info.add("pageInfo", Api.page(rows, r));
            info.addProperty("totalScore", points(user));
            return info;
        });

        // prizes
        s.on("/disc/myprize", (r, st) -> {
            Api.requireUser(r, st);
            List<JsonObject> rows = st.rows("prizes", p -> State.str(p, "userId").equals(r.userId())
                    && Api.matches(p, "discId", r.get("discId")));
            rows.sort(newest("createTime"));
            return Api.page(rows, r);
        });
        s.on("/disc/takePrize", MessageApi::takePrize);
    }

    /** One page of the user's notifications of the kind (createTime and isRead added); all of them are read from now on. */
    private static JsonObject notifications(Request r, State st, String kind) {
        Api.requireUser(r, st);
        return readPage(st.rows("notifications", n -> State.str(n, "userId").equals(r.userId())
                && State.str(n, "kind").equals(kind)), "sendTime", r, n -> {
            n.addProperty("createTime", State.str(n, "sendTime"));
            return n;
        });
    }

    /** One page of the rows, newest first, each shown as view makes it from a copy; all rows are read from now on. */
    private static JsonObject readPage(List<JsonObject> rows, String time, Request r, Function<JsonObject, JsonObject> view) {
        rows.sort(newest(time));
        JsonObject page = Api.page(rows, r);
        JsonArray list = new JsonArray();
        page.getAsJsonArray("list").forEach(e -> {
            JsonObject item = view.apply(e.getAsJsonObject().deepCopy());
            item.addProperty("isRead", "1".equals(State.str(e.getAsJsonObject(), "read")) ? "1" : "0");
            list.add(item);
        });
        page.add("list", list);
        rows.forEach(row -> row.addProperty("read", "1"));
        return page;
    }

    private static Comparator<JsonObject> newest(String time) {
        return Comparator.comparingLong((JsonObject row) -> Long.parseLong(State.str(row, time))).reversed();
    }

    /** Questions of the list's type: 1 the hot ones, 2 those of a class, 3 those whose title or text holds the search words. */
    private static Predicate<JsonObject> questionFilter(Request r) {
        switch (r.get("type")) {
            case "1":
                return q -> "1".equals(State.str(q, "isHot"));
            case "2":
                String typeId = r.require("questionTypeId", "请选择问题分类");
                return q -> State.str(q, "questionTypeId").equals(typeId);
            case "3":
                String words = r.require("searchMsg", "搜索内容为空").toLowerCase(Locale.ROOT);
                return q -> (State.str(q, "title") + State.str(q, "content")).toLowerCase(Locale.ROOT).contains(words);
            default:
                throw new ApiError("问题类型错误");
        }
    }

    private static JsonObject question(Request r, State st) {
        JsonObject question = st.find("questions", "questionId", r.get("questionId"));
        if (question == null) {
            throw new ApiError("问题不存在");
        }
        return question;
    }

    /** The user's useful (1) or useless (2) vote on the request's question, or null. */
    private static JsonObject vote(Request r, State st) {
        return Api.last(st.rows("question_votes", v -> !r.userId().isEmpty() && State.str(v, "userId").equals(r.userId())
                && State.str(v, "questionId").equals(r.get("questionId"))));
    }

    private static void bump(JsonObject row, String field) {
        row.addProperty(field, String.valueOf(Integer.parseInt("0" + State.str(row, field)) + 1));
    }

    /** The sign-in strip: the days of the current run of seven, which of them are signed and their points. */
    private static JsonObject signDays(JsonObject user, State st) {
        Set<LocalDate> days = signedDays(user, st);
        LocalDate today = LocalDate.now();
        boolean signed = days.contains(today);
        int run = run(days, signed ? today : today.minusDays(1));
        int done = signed ? (run - 1) % SIGN_SCORES.length + 1 : run % SIGN_SCORES.length;
        LocalDate first = today.minusDays(signed ? done - 1 : done);
        JsonArray list = new JsonArray();
        for (int i = 0; i < SIGN_SCORES.length; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("signFlg", days.contains(first.plusDays(i)));
            day.addProperty("signDate", first.plusDays(i).format(DateTimeFormatter.ofPattern("MM.dd")));
            day.addProperty("signScore", SIGN_SCORES[i]);
            list.add(day);
        }
        JsonObject info = new JsonObject();
        info.addProperty("serialSignDay", run);
        info.addProperty("userAllIntegral", points(user));
        info.addProperty("today", signed);
        info.add("dataList", list);
        return info;
    }

    private static Set<LocalDate> signedDays(JsonObject user, State st) {
        Set<LocalDate> days = new HashSet<>();
        for (JsonObject p : records(user, st, SIGN)) {
            days.add(day(p));
        }
        return days;
    }

    /** How many days in a row up to the given day are signed. */
    private static int run(Set<LocalDate> days, LocalDate last) {
        int run = 0;
        while (days.contains(last.minusDays(run))) {
            run++;
        }
        return run;
    }

    private static List<JsonObject> records(JsonObject user, State st, String type) {
        return st.rows("point_records", p -> State.str(p, "userId").equals(State.str(user, "id"))
                && State.str(p, "scoreType").equals(type));
    }

    private static LocalDate day(JsonObject record) {
        return Instant.ofEpochMilli(record.get("createTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int doneToday(JsonObject user, State st, String type) {
        return (int) records(user, st, type).stream().filter(p -> day(p).equals(LocalDate.now())).count();
    }

    private static JsonObject task(String name, int max, int score, int done) {
        JsonObject task = new JsonObject();
        task.addProperty(name + "Max", max);
        task.addProperty(name + "Score", score);
        task.addProperty(name + "Num", done);
        return task;
    }

    private static int points(JsonObject user) {
        return Integer.parseInt("0" + State.str(user, "points"));
    }

    /** Adds the points to the user's total and writes the record that the points detail lists. */
    private static void addPoints(State st, JsonObject user, int score, String type, String text) {
        user.addProperty("points", String.valueOf(points(user) + score));
        JsonObject record = new JsonObject();
        record.addProperty("id", st.newId());
        record.addProperty("userId", State.str(user, "id"));
        record.addProperty("score", score);
        record.addProperty("scoreType", type);
        record.addProperty("scoreTypeValue", text);
        record.addProperty("createTime", System.currentTimeMillis());
        st.insert("point_records", record);
    }

    /** Sends a won prize to one of the user's addresses: an order for it is made, and the prize is taken. */
    private static Object takePrize(Request r, State st) {
        Api.requireUser(r, st);
        JsonObject prize = st.find("prizes", "id", r.get("recordId"));
        if (prize == null || !State.str(prize, "userId").equals(r.userId())) {
            throw new ApiError("奖品不存在");
        }
        if ("1".equals(State.str(prize, "cancel"))) {
            throw new ApiError("奖品已撤回");
        }
        if (!"0".equals(State.str(prize, "prizeTakeState"))) {
            throw new ApiError("奖品已领取或已过期");
        }
        JsonObject address = st.find("addresses", "id", r.get("addressId"));
        if (address == null || !State.str(address, "userId").equals(r.userId())) {
            throw new ApiError("请选择收货地址");
        }
        // the prize is sent as a paid order (in OrderApi's order shape) to the address
        String id = st.newId();
        String code = "SO" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id;
        JsonObject order = new JsonObject();
        order.addProperty("id", "o" + id);
        for (String field : new String[]{"orderCode", "orderCodes", "mainOrderCode"}) {
            order.addProperty(field, code);
        }
        order.addProperty("userId", r.userId());
        order.addProperty("orderStatus", "3");
        order.addProperty("orderStatusStr", "待发货");
        order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("isTuan", "0");
        order.addProperty("commId", State.str(prize, "prizeId"));
        order.addProperty("commName", State.str(prize, "prizeName"));
        order.addProperty("count", "1");
        for (String field : new String[]{"commFee", "couponFee", "deliveryFee", "payableFee", "totalPrice"}) {
            order.addProperty(field, "0.00");
        }
        order.addProperty("consignee", State.str(address, "consigneeName"));
        for (String field : new String[]{"consigneePhone", "consigneeProvinceId", "consigneeProvinceName", "consigneeCityId",
                "consigneeCityName", "consigneeAreaId", "consigneeAreaName", "consigneeAddress"}) {
            order.addProperty(field, State.str(address, field));
        }
        order.addProperty("needInvoice", "0");
        st.insert("orders", order);
        prize.addProperty("prizeTakeState", "1");
        prize.addProperty("takePrizeName", State.str(address, "consigneeName"));
        prize.addProperty("takePrizePhone", State.str(address, "consigneePhone"));
        prize.addProperty("takePrizeAddress", State.str(address, "consigneeProvinceName") + State.str(address, "consigneeCityName")
                + State.str(address, "consigneeAreaName") + State.str(address, "consigneeAddress"));
        prize.addProperty("orderId", State.str(order, "id"));
        prize.addProperty("orderCode", State.str(order, "orderCode"));
        JsonObject info = new JsonObject();
        info.addProperty("orderId", State.str(order, "id"));
        info.addProperty("orderCode", State.str(order, "orderCode"));
        return info;
    }
}
