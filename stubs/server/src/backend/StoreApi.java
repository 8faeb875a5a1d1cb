/* Part of the backend replacement (stubs/server): stores, staff, appointments, services, ratings and complaints. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Tables: stores, staff, contracts (a user's service packages), appointments (orderState "00" to
 * serve, "04" served and waiting for the user's confirmation, "01" to rate, "02" done, "03"
 * cancelled; status "1" while open, as /contract/countContractNum counts them), service_logs
 * (what the staff recorded at a service), service_comments (ratings), store_collections,
 * staff_collections, staff_changes and complaints.
 */
final class StoreApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ShopServer s) {
        // stores and staff
        s.on("/dept/getStoreAreaList", (r, st) -> areas(st));
        s.on("/storefront/getStorefrontDetail", StoreApi::storeDetail);
        s.on("/staff/searchStaffList", (r, st) -> {
            List<JsonObject> staff = st.rows("staff", f -> {
                JsonObject store = st.find("stores", "id", State.str(f, "deptId"));
                return Api.matches(store, "provinceId", r.get("provinceId")) && Api.matches(store, "cityId", r.get("cityId"))
                        && State.str(f, "name").contains(r.get("searchName").trim());
            });
            if ("2".equals(r.get("sortType"))) {
                staff.sort(Comparator.comparingInt((JsonObject f) -> Integer.parseInt(State.str(f, "serviceTotal"))).reversed());
            }
            return Api.page(staffViews(st, staff), r).get("list");
        });
        s.on("/staff/searchDeptStaffList", (r, st) -> Api.page(staffViews(st, st.rows("staff", f ->
                State.str(f, "deptId").equals(r.get("deptId")) && serves(State.str(f, "businessType"), r.get("serviceType")))), r).get("list"));
        s.on("/staff/staffDetail", StoreApi::staffDetail);
        s.on("/collection/doCollection", (r, st) -> collect(r, st, "store_collections", "deptId",
                State.str(need(st, "stores", r.get("deptId"), "门店不存在"), "id")));
        s.on("/collection/concelCollection", (r, st) -> uncollect(r, st, "store_collections", "deptId", r.get("deptId")));
        s.on("/staffCollect/addStaffCollect", (r, st) -> collect(r, st, "staff_collections", "staffId",
                State.str(need(st, "staff", r.get("staffId"), "管家不存在"), "id")));
        s.on("/staffCollect/cancelStaffCollect", (r, st) -> uncollect(r, st, "staff_collections", "id", r.get("staffCollectId")));
        s.on("/user/createStaffChange", StoreApi::changeAdviser);
        s.on("/user/createComplain", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            need(st, "staff", r.get("staffId"), "管家不存在");
            int reason = r.getInt("reason", -1);
            if (reason < 0 || reason > 2) {
                throw new ApiError("请选择投诉原因");
            }
            JsonObject complaint = row(st, user);
            complaint.addProperty("staffId", r.get("staffId"));
            complaint.addProperty("reason", String.valueOf(reason));
            complaint.addProperty("memo", r.require("memo", "请填写投诉原因"));
            st.insert("complaints", complaint);
            return null;
        });
        s.on("/first/getHealthService", (r, st) -> services(st, "[23]").stream().map(p -> {
            JsonObject service = new JsonObject();
            service.addProperty("productId", State.str(p, "id"));
            copy(service, p, "name", "name", "type", "type", "productBannerPic", "coverUrl", "serviceBannerPic", "coverUrl",
                    "preferentialPrice", "preferentialPrice", "totalPrice", "totalPrice", "salesCount", "salesCount");
            service.add("imgs", new JsonArray());
            return service;
        }).collect(Collectors.toList()));

        // booking
        s.on("/bespeakServeController/getCommListData", (r, st) -> Api.array(mine(r, st, "contracts").stream()
                .filter(c -> !finished(c) && !"1".equals(State.str(c, "offline"))).map(c -> servicePackage(st, c))
                .collect(Collectors.toList())));
        s.on("/bespeakTimeController/getDespeakTimeData", StoreApi::times);
        s.on("/bespeakServeController/bespeakServe", StoreApi::book);
        s.on("/bespeakServeController/getBespeakServeData", (r, st) -> {
            String flag = r.get("flag");
            List<JsonObject> rows = mine(r, st, "appointments").stream().filter(a -> "00".equals(flag) ? open(a)
                    : State.str(a, "orderState").equals(flag)).sorted(Comparator.comparing((JsonObject a) ->
                    State.str(a, "serveTime")).reversed()).map(a -> appointment(st, a)).collect(Collectors.toList());
            return Api.page(rows, r);
        });
        s.on("/bespeakServeController/cancelServe", (r, st) -> {
            JsonObject a = mine(r, st, "appointments", "id", r.get("id"), "预约不存在");
            if (!"00".equals(State.str(a, "orderState"))) {
                throw new ApiError("该预约不能取消");
            }
            setState(a, "03");
            return null;
        });

        // services: confirming, details, ratings
        s.on("/bespeakServeController/checkConfirmServe", (r, st) -> {
            JsonObject info = new JsonObject();
            JsonObject a = first(mine(r, st, "appointments").stream().filter(x -> "04".equals(State.str(x, "orderState"))
                    && Api.matches(x, "id", r.get("id"))).collect(Collectors.toList()));
            info.addProperty("checkFlag", a == null ? "0" : "1");
            if (a != null) {
                JsonObject view = new JsonObject();
                view.addProperty("id", State.str(a, "id"));
                view.addProperty("num", State.str(a, "serveOrder"));
                view.add("beapeakServeInfo", appointment(st, a));
                view.add("erpServiceLog", log(st, a));
                info.add("infoView", view);
            }
            return info;
        });
        s.on("/bespeakServeController/confirmFinishServe", StoreApi::confirm);
        s.on("/bespeakServeController/oneKeyComplete", (r, st) -> {
            JsonObject c = mine(r, st, "contracts", "contractCode", r.get("contractCode"), "服务不存在");
            if (finished(c) || "1".equals(State.str(c, "offline"))) {
                throw new ApiError(finished(c) ? "该服务已完成" : "已提交转至线下申请");
            }
            c.addProperty("offline", "1");
            return null;
        });
        s.on("/contract/myContractList", (r, st) -> Api.page(mine(r, st, "contracts").stream()
                .filter(c -> finished(c) == "1".equals(r.get("type"))).map(StoreApi::contract).collect(Collectors.toList()), r).get("list"));
        s.on("/contract/contractDetails", (r, st) -> {
            JsonObject c = mine(r, st, "contracts", "contractCode", r.get("contractCode"), "服务不存在");
            JsonObject info = new JsonObject();
            copy(info, c, "serviceType", "serviceType", "loseWeight", "loseWeight", "hairdressing", "hairdressing",
                    "partLoseWeight", "partLoseWeight");
            return info;
        });
        s.on("/contract/serviceLogList", (r, st) -> {
            JsonObject c = mine(r, st, "contracts", "contractCode", r.get("contractCode"), "服务不存在");
            return st.rows("appointments", a -> State.str(a, "commOrderId").equals(State.str(c, "id"))
                    && st.find("service_logs", "appointmentId", State.str(a, "id")) != null).stream()
                    .sorted(Comparator.comparingInt((JsonObject a) -> Integer.parseInt(State.str(a, "serveOrder"))).reversed())
                    .map(a -> {
                        JsonObject log = log(st, a);
                        log.addProperty("currentTime", State.str(a, "serveOrder"));
                        log.addProperty("serviceAllTime", State.str(c, "serviceAllTime"));
                        log.addProperty("createTime", State.str(a, "serveTime").substring(0, 16));
                        return log;
                    }).collect(Collectors.toList());
        });
        s.on("/evaluateController/getBespeakServeData", (r, st) -> {
            JsonObject a = mine(r, st, "appointments", "id", r.get("id"), "预约不存在");
            JsonObject info = new JsonObject();
            info.add("bespeakServeInfo", appointment(st, a));
            info.addProperty("serveNo", State.str(a, "serveOrder"));
            info.add("erpServiceLog", log(st, a));
            return info;
        });
        s.on("/evaluateController/saveEvaluateData", StoreApi::rate);
    }

    /** Provinces with their cities (first "不限", the whole province), from the stores' places. */
    private static JsonArray areas(State st) {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        for (JsonObject store : st.rows("stores", x -> true)) {
            String provinceId = State.str(store, "provinceId");
            JsonObject province = provinces.computeIfAbsent(provinceId, id -> {
                JsonObject p = area(State.str(store, "provinceName"), id, "");
                p.add("list", new JsonArray());
                p.getAsJsonArray("list").add(area("不限", "", id));
                return p;
            });
            JsonArray cities = province.getAsJsonArray("list");
            boolean known = false;
            for (JsonElement city : cities) {
                known |= State.str(city.getAsJsonObject(), "areaId").equals(State.str(store, "cityId"));
            }
            if (!known) {
                cities.add(area(State.str(store, "location").replace("市", ""), State.str(store, "cityId"), provinceId));
            }
        }
        JsonArray result = new JsonArray();
        provinces.values().forEach(result::add);
        return result;
    }

    private static JsonObject area(String name, String areaId, String upid) {
        JsonObject area = new JsonObject();
        area.addProperty("name", name);
        area.addProperty("areaId", areaId);
        area.addProperty("upid", upid);
        return area;
    }

    private static Object storeDetail(Request r, State st) {
        JsonObject store = need(st, "stores", r.get("id"), "门店不存在");
        JsonObject info = store.deepCopy();
        List<JsonObject> staff = st.rows("staff", f -> State.str(f, "deptId").equals(State.str(store, "id")));
        info.add("deptStaffList", Api.array(staffViews(st, staff)));
        info.addProperty("deptStaffCount", String.valueOf(staff.size()));
        info.add("projects", Api.array(services(st, "[123]")));
        JsonObject cover = new JsonObject();
        cover.addProperty("cover", "1");
        cover.addProperty("deptId", State.str(store, "id"));
        cover.addProperty("url", State.str(store, "coverUrl"));
        info.add("deptImgs", new JsonArray());
        info.getAsJsonArray("deptImgs").add(cover);
        List<JsonObject> comments = comments(st, "storeId", State.str(store, "id"), "storeEvaluateContent");
        info.add("evaluateDataList", Api.array(comments));
        info.addProperty("evaluateDataSum", String.valueOf(comments.size()));
        info.addProperty("storeFlag", collected(r, st, "store_collections", "deptId", State.str(store, "id")) == null ? "0" : "1");
        info.addProperty("bespeakButtonState", Api.user(r, st) == null || !bookable(r, st, "").isEmpty() ? "04" : "03");
        return info;
    }

    private static Object staffDetail(Request r, State st) {
        JsonObject staff = need(st, "staff", r.get("staffId"), "管家不存在");
        JsonObject info = new JsonObject();
        info.add("staffInfo", staffViews(st, Collections.singletonList(staff)).get(0));
        JsonObject collect = collected(r, st, "staff_collections", "staffId", State.str(staff, "id"));
        info.addProperty("staffCollectId", collect == null ? "" : State.str(collect, "id"));
        info.add("staffImgList", new JsonArray());
        info.add("commList", Api.array(services(st, "[123]")));
        // "04" books; "05"/"06": the user holds no package this beauty/care staff member serves
        boolean canBook = Api.user(r, st) == null || !bookable(r, st, State.str(staff, "businessType")).isEmpty();
        info.addProperty("besButState", canBook ? "04" : "3".equals(State.str(staff, "businessType")) ? "05" : "06");
        JsonObject evaluate = new JsonObject();
        List<JsonObject> comments = comments(st, "staffId", State.str(staff, "id"), "staffEvaluateContent");
        evaluate.addProperty("evaluateDataSum", String.valueOf(comments.size()));
        evaluate.add("evaluateDataList", Api.array(comments));
        info.add("evaluateData", evaluate);
        return info;
    }

    /** The products on sale of the types (a pattern): "1" packages, "2"/"3" services. */
    private static List<JsonObject> services(State st, String types) {
        return st.rows("products", p -> State.str(p, "type").matches(types) && "1".equals(State.str(p, "status")));
    }

    /** The staff rows as the app reads them, with their store's name. */
    private static List<JsonObject> staffViews(State st, List<JsonObject> staff) {
        return staff.stream().map(f -> {
            JsonObject view = f.deepCopy();
            copy(view, st.find("stores", "id", State.str(f, "deptId")), "deptName", "deptName");
            return view;
        }).collect(Collectors.toList());
    }

    /** Whether staff of the business type serve packages of the service type: beauty ("1", "3") or care ("2", "4"). */
    private static boolean serves(String business, String serviceType) {
        switch (serviceType) {
            case "1":
            case "3":
                return "3".equals(business);
            case "2":
            case "4":
                return "2".equals(business);
            default:
                return true;
        }
    }

    /** The ratings with text on the field's side, newest first, anonymous ones without the name. */
    private static List<JsonObject> comments(State st, String field, String id, String textField) {
        List<JsonObject> rows = st.rows("service_comments", c -> State.str(c, field).equals(id) && !State.str(c, textField).isEmpty());
        Collections.reverse(rows);
        return rows.stream().map(c -> {
            JsonObject view = c.deepCopy();
            if ("01".equals(State.str(c, "anonymousName"))) {
                view.addProperty("userName", "匿名用户");
            }
            return view;
        }).collect(Collectors.toList());
    }

    private static JsonObject collected(Request r, State st, String table, String field, String value) {
        return Api.user(r, st) == null ? null : first(st.rows(table, c -> State.str(c, "userId").equals(r.userId())
                && State.str(c, field).equals(value)));
    }

    private static Object collect(Request r, State st, String table, String field, String value) {
        JsonObject user = Api.requireUser(r, st);
        if (collected(r, st, table, field, value) != null) {
            throw new ApiError("已收藏");
        }
        JsonObject row = row(st, user);
        row.addProperty(field, value);
        st.insert(table, row);
        return State.str(row, "id");
    }

    private static Object uncollect(Request r, State st, String table, String field, String value) {
        Api.requireUser(r, st);
        JsonObject row = collected(r, st, table, field, value);
        if (row == null) {
            throw new ApiError("未收藏");
        }
        st.remove(table, row);
        return null;
    }

    /** The user's new personal adviser (kept on the user row), with the reason recorded. */
    private static Object changeAdviser(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        JsonObject staff = need(st, "staff", r.get("newStaffId"), "管家不存在");
        if (State.str(staff, "id").equals(State.str(user, "adviser_id"))) {
            throw new ApiError("该管家已是您的私人顾问");
        }
        JsonObject change = row(st, user);
        copy(change, user, "oldStaffId", "adviser_id");
        change.addProperty("newStaffId", State.str(staff, "id"));
        change.addProperty("reason", r.get("reason"));
        change.addProperty("memo", r.get("memo"));
        st.insert("staff_changes", change);
        JsonObject store = st.find("stores", "id", State.str(staff, "deptId"));
        copy(user, staff, "adviser_id", "id", "adviser_name", "name", "adviser_img_url", "headUrl", "adviser_dpt_id", "deptId");
        copy(user, store, "adviser_dpt_name", "deptName");
        return null;
    }

    // ----- booking

    /** A package as the booking list shows it: its staff and store, its open dates, whether it is at its limit. */
    private static JsonObject servicePackage(State st, JsonObject c) {
        JsonObject p = new JsonObject();
        copy(p, c, "commOrderId", "id", "servePerpleId", "servePerpleId", "serveStoreId", "serveStoreId");
        p = appointment(st, p);
        p.addProperty("id", State.str(c, "id"));
        List<JsonObject> open = st.rows("appointments", a -> State.str(a, "commOrderId").equals(State.str(c, "id")) && open(a));
        p.addProperty("exceedFlag", open.size() >= 3 ? "1" : "0");
        JsonArray dates = new JsonArray();
        for (JsonObject a : open) {
            JsonObject date = new JsonObject();
            date.addProperty("serveDate", State.str(a, "serveTime"));
            dates.add(date);
        }
        p.add("serveDateList", dates);
        return p;
    }

    /** The user's packages that can be booked now, for staff of the business type ("" any). */
    private static List<JsonObject> bookable(Request r, State st, String businessType) {
        return mine(r, st, "contracts").stream().filter(c -> {
            String type = State.str(c, "serviceType");
            return (businessType.isEmpty() || serves(businessType, type)) && !finished(c) && !"1".equals(State.str(c, "offline")) && !"3".equals(type)
                    && !"6".equals(State.str(c, "serviceStatus")) && !"7".equals(State.str(c, "serviceStatus"));
        }).collect(Collectors.toList());
    }

    /** A week of hourly slots in the store's hours: "00" booked for the staff member, "02" on leave; overFlag "2" past. */
    private static Object times(Request r, State st) {
        JsonObject store = need(st, "stores", r.get("serveStoreId"), "请选择门店");
        JsonObject staff = need(st, "staff", r.get("servePerpleId"), "请选择服务管家");
        int from = Integer.parseInt(State.str(store, "startWorkTime").substring(0, 2));
        int to = Integer.parseInt(State.str(store, "endWorkTime").substring(0, 2));
        long now = System.currentTimeMillis();
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) {
            LocalDate date = LocalDate.now().plusDays(d);
            JsonObject day = new JsonObject();
            day.addProperty("date", (d == 0 ? "今天 " : d == 1 ? "明天 " : "") + date.format(DateTimeFormatter.ofPattern("MM-dd")));
            day.addProperty("dateTime", date.toString());
            day.addProperty("twelveFlag", "0");
            JsonArray slots = new JsonArray();
            for (int h = from; h < to; h++) {
                String at = String.format("%s %02d:00:00", date, h);
                long millis = millis(at);
                JsonObject slot = new JsonObject();
                slot.addProperty("time", String.format("%02d:00", h));
                slot.addProperty("dateTime", at);
                boolean leave = millis > staff.get("leaveStartTime").getAsLong() && millis < staff.get("leaveEndTime").getAsLong();
                slot.addProperty("flag", taken(st, State.str(staff, "id"), at) ? "00" : leave ? "02" : "0");
                slot.addProperty("overFlag", millis <= now ? "2" : "1");
                slots.add(slot);
            }
            day.add("time", slots);
            days.add(day);
        }
        return days;
    }

    private static Object book(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        JsonObject c = first(bookable(r, st, "").stream().filter(x -> State.str(x, "id").equals(r.get("id"))).collect(Collectors.toList()));
        if (c == null) {
            throw new ApiError("该服务不能预约");
        }
        JsonObject store = need(st, "stores", r.get("serveStoreId"), "请选择门店");
        JsonObject staff = need(st, "staff", r.get("servePerpleId"), "请选择服务管家");
        if ("2".equals(State.str(store, "businesStatus"))) {
            throw new ApiError("门店休息中,请预约其他门店");
        }
        if (!State.str(staff, "deptId").equals(State.str(store, "id")) || !serves(State.str(staff, "businessType"), State.str(c, "serviceType"))) {
            throw new ApiError("该服务管家不能提供此服务");
        }
        String time = r.require("serveTime", "请选择预约时间");
        if (millis(time) <= System.currentTimeMillis()) {
            throw new ApiError("预约时间已过，请重新选择");
        }
        if (taken(st, State.str(staff, "id"), time)) {
            throw new ApiError("该时间段已被预约，请选择其他时间");
        }
        List<JsonObject> ofPackage = st.rows("appointments", a -> State.str(a, "commOrderId").equals(State.str(c, "id")));
        if (!"9999".equals(State.str(c, "serviceSurplusTime"))
                && ofPackage.stream().filter(StoreApi::open).count() >= Integer.parseInt(State.str(c, "serviceSurplusTime"))) {
            throw new ApiError("剩余服务次数不足");
        }
        JsonObject a = row(st, user);
        a.addProperty("commOrderId", State.str(c, "id"));
        a.addProperty("serveOrder", String.valueOf(ofPackage.size() + 1));
        setState(a, "00");
        a.addProperty("serveTime", time);
        a.addProperty("serveStoreId", State.str(store, "id"));
        a.addProperty("servePerpleId", State.str(staff, "id"));
        st.insert("appointments", a);
        return State.str(a, "id");
    }

    private static boolean taken(State st, String staffId, String time) {
        return !st.rows("appointments", a -> open(a) && State.str(a, "servePerpleId").equals(staffId)
                && State.str(a, "serveTime").equals(time)).isEmpty();
    }

    private static long millis(String time) {
        try {
            return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new ApiError("请选择预约时间");
        }
    }

    /** An appointment (or a package's staff and store) with its package's, staff member's and store's fields. */
    private static JsonObject appointment(State st, JsonObject a) {
        JsonObject view = a.deepCopy();
        copy(view, st.find("contracts", "id", State.str(a, "commOrderId")), "serveName", "comboName", "picUrl", "comboUrl",
                "serveValidTime", "vaildEnd", "serviceType", "serviceType", "serveSumNum", "serviceAllTime",
                "serveRestNum", "serviceSurplusTime", "serviceStatus", "serviceStatus", "stopReasonView", "stopReasonView",
                "stopMonth", "stopMonth", "recoveryTime", "recoveryTime", "divTime", "divTime", "serviceTypeTime", "serviceTypeTime");
        copy(view, st.find("staff", "id", State.str(a, "servePerpleId")), "servePerpleName", "name", "servePerplePciUrl", "headUrl",
                "servePerplePhone", "mobilePhone", "imId", "imId", "servePeopleSex", "gender", "businessType", "businessType",
                "evaluateGoodProportion", "evaluateGoodProportion");
        JsonObject store = st.find("stores", "id", State.str(a, "serveStoreId"));
        copy(view, store, "serveStoreName", "deptName", "serveStoreUrl", "coverUrl");
        if (store != null) {
            view.addProperty("serveStoreAddress", State.str(store, "location") + State.str(store, "deptAddress"));
        }
        return view;
    }

    private static boolean open(JsonObject a) {
        return "1".equals(State.str(a, "status"));
    }

    private static void setState(JsonObject a, String orderState) {
        a.addProperty("orderState", orderState);
        a.addProperty("status", "00".equals(orderState) || "04".equals(orderState) ? "1" : "0");
    }

    // ----- services

    /** The service's log as the staff recorded it (only its type and staff when nothing was recorded). */
    private static JsonObject log(State st, JsonObject a) {
        JsonObject found = st.find("service_logs", "appointmentId", State.str(a, "id"));
        JsonObject log = found == null ? new JsonObject() : found.deepCopy();
        JsonObject c = st.find("contracts", "id", State.str(a, "commOrderId"));
        copy(log, c, "serviceType", "serviceType", "contractId", "id");
        JsonObject staff = st.find("staff", "id", State.str(a, "servePerpleId"));
        copy(log, staff, "staffId", "id", "staffName", "name", "headUrl", "headUrl");
        copy(log, st.find("stores", "id", State.str(a, "serveStoreId")), "deptId", "id", "deptName", "deptName");
        return log;
    }

    private static Object confirm(Request r, State st) {
        JsonObject a = mine(r, st, "appointments", "id", r.get("id"), "预约不存在");
        if (!"04".equals(State.str(a, "orderState"))) {
            throw new ApiError("该服务无需确认");
        }
        setState(a, "01");
        if (st.find("service_logs", "appointmentId", State.str(a, "id")) == null) {
            JsonObject log = new JsonObject();
            log.addProperty("id", st.newId());
            log.addProperty("appointmentId", State.str(a, "id"));
            st.insert("service_logs", log);
        }
        JsonObject c = st.find("contracts", "id", State.str(a, "commOrderId"));
        if (!"9999".equals(State.str(c, "serviceSurplusTime"))) {
            add(c, "serviceSurplusTime", -1);
        }
        add(st.find("staff", "id", State.str(a, "servePerpleId")), "serviceTotal", 1);
        add(st.find("stores", "id", State.str(a, "serveStoreId")), "serviceBookTime", 1);
        return null;
    }

    /** A rating of the served appointment's staff member and store; it moves the appointment to done. */
    private static Object rate(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        JsonObject a = first(mine(r, st, "appointments").stream().filter(x -> State.str(x, "commOrderId").equals(r.get("commOrderId"))
                && State.str(x, "serveOrder").equals(r.get("serveOrder"))).collect(Collectors.toList()));
        if (a == null || !"01".equals(State.str(a, "orderState"))) {
            throw new ApiError("该服务不能评价");
        }
        String staffText = r.get("staffEvaluateContent").trim();
        String storeText = r.get("storeEvaluateContent").trim();
        if (staffText.isEmpty() && storeText.isEmpty()) {
            throw new ApiError("请填写评价内容");
        }
        int staffStars = r.getInt("staffStarNum", 0);
        int storeStars = r.getInt("storeStarNum", 0);
        if (staffStars < 1 || staffStars > 5 || storeStars < 1 || storeStars > 5) {
            throw new ApiError("请选择评分");
        }
        JsonObject comment = row(st, user);
        comment.addProperty("appointmentId", State.str(a, "id"));
        copy(comment, user, "userName", "nick_name");
        comment.addProperty("anonymousName", r.get("anonymousName"));
        comment.addProperty("staffId", State.str(a, "servePerpleId"));
        comment.addProperty("staffStarNum", String.valueOf(staffStars));
        comment.addProperty("staffEvaluateContent", staffText);
        comment.addProperty("staffPicNum", String.valueOf(r.fileCount.getOrDefault("staffFilesList", 0)));
        comment.addProperty("storeId", State.str(a, "serveStoreId"));
        comment.addProperty("storeStarNum", String.valueOf(storeStars));
        comment.addProperty("storeEvaluateContent", storeText);
        comment.addProperty("storePicNum", String.valueOf(r.fileCount.getOrDefault("storeFilesList", 0)));
        st.insert("service_comments", comment);
        setState(a, "02");
        a.addProperty("staffFlag", staffText.isEmpty() ? "0" : "1");
        a.addProperty("storeFlag", storeText.isEmpty() ? "0" : "1");
        a.addProperty("staffCommentId", State.str(comment, "id"));
        a.addProperty("storeCommentId", State.str(comment, "id"));
        JsonObject staff = st.find("staff", "id", State.str(a, "servePerpleId"));
        add(staff, "evaluateTotal", 1);
        add(staff, "evaluateGood", staffStars >= 4 ? 1 : 0);
        staff.addProperty("evaluateGoodProportion", staff.get("evaluateGood").getAsInt() * 100 / staff.get("evaluateTotal").getAsInt());
        JsonObject store = st.find("stores", "id", State.str(a, "serveStoreId"));
        add(store, "commentNum", 1);
        add(store, "goodCommentNum", storeStars >= 4 ? 1 : 0);
        store.addProperty("goodCommentRate", store.get("goodCommentNum").getAsInt() * 100 / store.get("commentNum").getAsInt());
        return State.str(comment, "id");
    }

    /** A package as the my-services list shows it. */
    private static JsonObject contract(JsonObject c) {
        JsonObject view = c.deepCopy();
        boolean offline = "1".equals(State.str(c, "offline"));
        String status = State.str(c, "serviceStatus");
        view.addProperty("statusView", finished(c) ? "已完成" : offline ? "转线下审批中"
                : "6".equals(status) ? "已暂停" : "7".equals(status) ? "未启用" : "服务中");
        view.addProperty("oneKeyCompleteBtn", !finished(c) && !offline);
        return view;
    }

    private static boolean finished(JsonObject c) {
        return "0".equals(State.str(c, "serviceSurplusTime"));
    }

    // ----- shared

    private static JsonObject need(State st, String table, String id, String message) {
        JsonObject row = id.isEmpty() ? null : st.find(table, "id", id);
        if (row == null) {
            throw new ApiError(message);
        }
        return row;
    }

    private static List<JsonObject> mine(Request r, State st, String table) {
        Api.requireUser(r, st);
        return st.rows(table, x -> State.str(x, "userId").equals(r.userId()));
    }

    private static JsonObject mine(Request r, State st, String table, String field, String value, String message) {
        JsonObject row = first(mine(r, st, table).stream().filter(x -> State.str(x, field).equals(value)).collect(Collectors.toList()));
        if (row == null) {
            throw new ApiError(message);
        }
        return row;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A new row of the user's, with its id and creation time. */
    private static JsonObject row(State st, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", st.newId());
        row.addProperty("userId", State.str(user, "id"));
        row.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        return row;
    }

    /** Copies from's fields onto to, given as pairs (to's name, from's name); nothing when from is null. */
    private static void copy(JsonObject to, JsonObject from, String... pairs) {
        for (int i = 0; from != null && i < pairs.length; i += 2) {
            if (from.has(pairs[i + 1])) {
                to.add(pairs[i], from.get(pairs[i + 1]).deepCopy());
            }
        }
    }

    /** Adds to a count kept as a string. */
    private static void add(JsonObject row, String field, int delta) {
        row.addProperty(field, String.valueOf(Integer.parseInt(State.str(row, field)) + delta));
    }
}
