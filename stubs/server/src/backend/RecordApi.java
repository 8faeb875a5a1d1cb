/*
 * Part of the backend replacement (stubs/server): diet, food, sport, steps, rankings and health reports.
 *
 * Tables: "foods" (food records) and "sports" (sport records): id, userId, type (1-4 meals, 5 sport), name, num,
 * unit, energy (kcal), imgUrl, foodSportsId, recordDate (yyyyMMdd), datestamp (epoch ms on the recorded day);
 * "food_catalogue" (per weight grams/unit0: calory, nutrients, units; selfFood "1" and userId for a user's own
 * foods); "sport_catalogue" (calory per num unit; selfSport "2" and userId for a user's own sports);
 * "food_standards" (how to estimate portions, by kind); "food_images" (uploaded pictures); "steps" (one row per
 * user and day: spet, datestamp); "dna_samples" (a user's gene test orders: status "0" unbound, "1" testing,
 * "2" sample unqualified, "3" report out, with the bound person and the report's items).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class RecordApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String[] MEALS = {"breakfast", "lunch", "dinner", "snack"};
    /** The share of the day's energy suggested for breakfast, lunch and dinner (from, to). */
    private static final double[][] MEAL_SHARES = {{0.25, 0.3}, {0.3, 0.4}, {0.3, 0.35}};

    static void register(ShopServer s) {
        // diet
        s.on("/foodRecord/getStatusItem", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            JsonObject info = dietStatus(st, user, day(r.get("recordDate")));
            summary(info, st, "foods", r.userId(), "recordNum", "totalNum", "persistDate");
            topic(info, st, "t2");
            return info;
        });
        s.on("/foodRecord/findFoodRecordItem", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            String date = day(r.get("recordDate"));
            JsonObject info = new JsonObject();
            info.add("foodStatus", dietStatus(st, user, date));
            double budget = budget(st, user);
            for (int i = 0; i < 5; i++) {
                String type = String.valueOf(i + 1);
                List<JsonObject> rows = records(st, i == 4 ? "sports" : "foods", r.userId(), date, type);
                JsonObject group = new JsonObject();
                group.addProperty("totalCalory", number(energy(rows)));
                if (i < 3) {
                    group.addProperty("suggestStart", number(budget * MEAL_SHARES[i][0]));
                    group.addProperty("suggestEnd", number(budget * MEAL_SHARES[i][1]));
                }
                JsonArray list = new JsonArray();
                for (JsonObject row : rows) {
                    JsonObject item = row.deepCopy();
                    item.addProperty("calory", State.str(row, "energy"));
                    item.addProperty("key", State.str(row, "id"));
                    list.add(item);
                }
                group.add("records", list);
                info.add(i == 4 ? "sports" : MEALS[i], group);
            }
            return info;
        });
        s.on("/foodRecord/addObject", RecordApi::addRecords);
        s.on("/foodRecord/deleteObject", (r, st) -> {
            Api.requireUser(r, st);
            for (String table : new String[]{"foods", "sports"}) {
                JsonObject row = st.find(table, "id", r.get("key"));
                if (row != null && State.str(row, "userId").equals(r.userId())) {
                    st.remove(table, row);
                    return null;
                }
            }
            throw new ApiError("记录不存在");
        });
        s.on("/foodRecord/getRecordDays", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            JsonArray days = new JsonArray();
            st.rows("foods", f -> State.str(f, "userId").equals(r.userId()) && State.str(f, "recordDate").startsWith(r.get("yearMonth")))
                    .stream().map(f -> State.str(f, "recordDate")).distinct().sorted()
                    .forEach(date -> days.add(dietStatus(st, user, date)));
            return days;
        });
        s.on("/foodRecord/getRanking", (r, st) -> ranking(st, "foods", Comparator.comparingLong(HealthApi::time)));
        s.on("/weight/getWeightRanking", (r, st) -> ranking(st, "weights", Comparator.comparingLong(HealthApi::time)));
        s.on("/grith/getGrithRanking", (r, st) -> ranking(st, "girths", Comparator.comparingLong(HealthApi::time)));
        s.on("/spet/getSpetRanking", (r, st) -> ranking(st, "steps", Comparator.comparingLong(RecordApi::spet).reversed()));

        // the food and sport catalogues, and the user's own foods and sports
        s.on("/food/findList", (r, st) -> Api.page(own(st, "food_catalogue", r, "selfFood", "1", r.get("searchKey")), r));
        s.on("/food/getDetail", (r, st) -> foodDetail(st.find("food_catalogue", "id", r.get("id"))));
        s.on("/food/addObject", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject food = catalogueRow(r, st, "食物名称不能为空", "weight", "unit0");
            food.addProperty("selfFood", "1");
            food.addProperty("large_image_url", r.get("large_image_url"));
            food.addProperty("thumb_image_url", r.get("large_image_url"));
            JsonObject unit = new JsonObject();
            unit.addProperty("unit", r.get("unit0").trim());
            unit.addProperty("weight", "1");
            unit.addProperty("food_id", State.str(food, "id"));
            JsonArray units = new JsonArray();
            units.add(unit);
            food.add("units", units);
            st.insert("food_catalogue", food);
            return null;
        });
        s.on("/food/deleteObject", (r, st) -> deleteOwn(r, st, "food_catalogue", "selfFood", "1", "食物不存在"));
        s.on("/foodStandard/findList", (r, st) -> {
            Map<String, JsonArray> kinds = new LinkedHashMap<>();
            st.rows("food_standards", f -> true).forEach(f -> kinds.computeIfAbsent(State.str(f, "kind"), k -> new JsonArray()).add(f));
            JsonArray result = new JsonArray();
            kinds.forEach((kind, list) -> {
                JsonObject item = new JsonObject();
                item.addProperty("name", kind);
                item.add("list", list);
                result.add(item);
            });
            return result;
        });
        s.on("/sports/findList", (r, st) -> Api.array(own(st, "sport_catalogue", r, "selfSport", "2", r.get("keyWord"))));
        s.on("/sports/addSports", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject sport = catalogueRow(r, st, "运动名称不能为空", "num", "unit");
            sport.addProperty("selfSport", "2");
            sport.addProperty("imgUrl", r.get("img_url"));
            st.insert("sport_catalogue", sport);
            return null;
        });
        s.on("/sports/deleteSports", (r, st) -> deleteOwn(r, st, "sport_catalogue", "selfSport", "2", "运动不存在"));
        s.on("/foodSportFile/uploadImg", (r, st) -> {
            Api.requireUser(r, st);
            Request.Upload file = r.files.get("file");
            if (file == null || file.data.length == 0) {
                throw new ApiError("请选择图片");
            }
            if (!r.get("fileType").matches("food_image|sports_image|food_record")) {
                throw new ApiError("文件类型有误");
            }
            JsonObject image = new JsonObject();
            image.addProperty("id", st.newId());
            image.addProperty("userId", r.userId());
            image.addProperty("fileType", r.get("fileType"));
            // Only a URL built from the new id and the file's extension is stored here; the
            // uploaded bytes are dropped, so nothing here serves this URL, unlike a real image
            // upload, whose URL returns the picture.
            image.addProperty("url", "https://images.example/foodsport/" + State.str(image, "id")
                    + file.filename.substring(Math.max(0, file.filename.lastIndexOf('.'))));
            st.insert("food_images", image);
            return State.str(image, "url");
        });

        // steps
        s.on("/spet/insertSpet", (r, st) -> {
            Api.requireUser(r, st);
            int steps = r.getInt("spet", -1);
            if (steps <= 0) {
                throw new ApiError("步数有误");
            }
            long time = r.get("datestamp").matches("\\d+") ? Long.parseLong(r.get("datestamp")) : System.currentTimeMillis();
            if (toDay(time).isAfter(LocalDate.now())) {
                throw new ApiError("不能记录今天之后的数据");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", st.newId());
            row.addProperty("userId", r.userId());
            row.addProperty("spet", String.valueOf(steps));
            row.addProperty("datestamp", String.valueOf(time));
            st.rows("steps", w -> State.str(w, "userId").equals(r.userId()) && HealthApi.day(w).equals(toDay(time)))
                    .forEach(w -> st.remove("steps", w));
            st.insert("steps", row);
            return null;
        });
        s.on("/spet/spetDetail", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject info = new JsonObject();
            mySteps(st, r).stream().filter(w -> HealthApi.day(w).equals(LocalDate.now()))
                    .forEach(w -> info.addProperty("spet", State.str(w, "spet")));
            summary(info, st, "steps", r.userId(), "completedDay", "completed", "completedUser");
            topic(info, st, "t3");
            return info;
        });
        s.on("/spet/getSpetByDay", (r, st) -> {
            Api.requireUser(r, st);
            List<JsonObject> month = mySteps(st, r).stream().filter(w -> HealthApi.day(w).getYear() == r.getInt("year", 0)
                    && HealthApi.day(w).getMonthValue() == r.getInt("month", 0)).collect(Collectors.toList());
            JsonObject info = new JsonObject();
            info.addProperty("total", String.valueOf(month.stream().mapToLong(RecordApi::spet).sum()));
            info.add("list", Api.array(month));
            return info;
        });
        s.on("/spet/getTotalSpet", (r, st) -> {
            Api.requireUser(r, st);
            List<JsonObject> mine = mySteps(st, r);
            Map<Integer, Map<Integer, List<JsonObject>>> byYear = new LinkedHashMap<>();
            mine.forEach(w -> byYear.computeIfAbsent(HealthApi.day(w).getYear(), y -> new LinkedHashMap<>())
                    .computeIfAbsent(HealthApi.day(w).getMonthValue(), m -> new ArrayList<>()).add(w));
            JsonArray years = new JsonArray();
            byYear.forEach((year, months) -> {
                JsonArray steps = new JsonArray();
                months.forEach((month, rows) -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("createTime", State.str(rows.get(rows.size() - 1), "datestamp"));
                    item.addProperty("completed", String.valueOf(rows.stream().mapToLong(RecordApi::spet).sum()));
                    item.addProperty("completedDay", String.valueOf(rows.size()));
                    steps.add(item);
                });
                JsonObject item = new JsonObject();
                item.addProperty("year", String.valueOf(year));
                item.add("steps", steps);
                years.add(item);
            });
            JsonObject info = new JsonObject();
            info.addProperty("total", String.valueOf(mine.stream().mapToLong(RecordApi::spet).sum()));
            info.add("list", years);
            return info;
        });

        // the health report and gene reports
        s.on("/report/reportDetail", (r, st) -> healthReport(Api.requireUser(r, st), Api.last(HealthApi.mine(st, "weights", r, w -> true))));
        s.on("/report/dnaReport", (r, st) -> {
            Api.requireUser(r, st);
            JsonArray list = new JsonArray();
            for (JsonObject sample : st.rows("dna_samples", d -> State.str(d, "userId").equals(r.userId()))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"orderCode", "sampleCode", "userName", "status"}) {
                    item.addProperty(field, State.str(sample, field));
                }
                list.add(item);
            }
            return list;
        });
        s.on("/dnaOrder/getReport", (r, st) -> {
            JsonObject sample = dnaSample(r, st);
            String status = State.str(sample, "status");
            JsonObject info = new JsonObject();
            info.addProperty("code", status.equals("3") ? "0" : status.equals("0") ? "3" : status);
            info.addProperty("message", status.equals("3") ? "https://app.shop.example/dnaOrder/reportPage?orderCode="
                    + State.str(sample, "orderCode") : "");
            return info;
        });
        s.on("/dnaOrder/seeDnaSample", (r, st) -> {
            JsonObject sample = dnaSample(r, st);
            if (State.str(sample, "status").equals("0")) {
                throw new ApiError("该订单还未绑定样本");
            }
            JsonObject info = sample.deepCopy();
            info.remove("items");
            return info;
        });
        s.on("/dnaOrder/reportPage", (r, st) -> {
            JsonObject sample = st.find("dna_samples", "orderCode", r.get("orderCode"));
            if (sample == null || !State.str(sample, "status").equals("3")) {
                return new ShopServer.Raw("报告不存在".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", 404);
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>基因检测报告</title></head><body><h3>")
                    .append(State.str(sample, "userName")).append(" ").append(State.str(sample, "sampleCode")).append("</h3><table>");
            for (JsonElement item : sample.getAsJsonArray("items")) {
                html.append("<tr><td>").append(State.str(item.getAsJsonObject(), "name")).append("</td><td>")
                        .append(State.str(item.getAsJsonObject(), "result")).append("</td></tr>");
            }
            return new ShopServer.Raw(html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }

    /**
     * Saves the foods or sports of foodRecordList (recordParam items) for their day. An item from the
     * catalogue needs a positive amount; its energy, when the app sends none, is worked out from the
     * catalogue. A food from a photo has a name and a picture, its energy if the user gave one.
     */
    private static Object addRecords(Request r, State st) {
        Api.requireUser(r, st);
        JsonArray items;
        try {
            items = new JsonParser().parse(r.get("foodRecordList")).getAsJsonObject().getAsJsonArray("recordParam");
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null || items.size() == 0) {
            throw new ApiError("没有添加记录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String type = State.str(item, "type");
            if (!type.matches("[1-5]")) {
                throw new ApiError("记录类型有误");
            }
            if (State.str(item, "name").trim().isEmpty()) {
                throw new ApiError("名称不能为空");
            }
            String date = day(State.str(item, "recordDate"));
            LocalDate day = LocalDate.parse(date, DAY);
            if (day.isAfter(LocalDate.now())) {
                throw new ApiError("不能记录今天之后的数据");
            }
            JsonObject catalogue = st.find(type.equals("5") ? "sport_catalogue" : "food_catalogue", "id", State.str(item, "foodSportsId"));
            double num = parse(State.str(item, "num"), 0);
            if ((catalogue != null || !State.str(item, "num").isEmpty()) && num <= 0) {
                throw new ApiError("数量不能为0");
            }
            double energy = parse(State.str(item, "calory"), -1);
            if (energy < 0) {
                energy = catalogue == null ? 0 : num * unitWeight(catalogue, State.str(item, "unit"))
                        * parse(State.str(catalogue, "calory"), 0) / Math.max(1, parse(State.str(catalogue, type.equals("5") ? "num" : "weight"), 1));
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", st.newId());
            row.addProperty("userId", r.userId());
            for (String field : new String[]{"type", "name", "num", "unit", "imgUrl", "foodSportsId"}) {
                row.addProperty(field, State.str(item, field));
            }
            row.addProperty("energy", number(energy));
            row.addProperty("recordDate", date);
            row.addProperty("datestamp", String.valueOf(day.atTime(LocalTime.now()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            rows.add(row);
        }
        rows.forEach(row -> st.insert(State.str(row, "type").equals("5") ? "sports" : "foods", row));
        return null;
    }

    /** The grams (or units) one of the catalogue row's units stands for: 1 for grams or an unknown unit. */
    private static double unitWeight(JsonObject catalogue, String unit) {
        if (catalogue.has("units")) {
            for (JsonElement u : catalogue.getAsJsonArray("units")) {
                if (State.str(u.getAsJsonObject(), "unit").equals(unit)) {
                    return parse(State.str(u.getAsJsonObject(), "weight"), 1);
                }
            }
        }
        return 1;
    }

    /** The day's energy eaten and burnt, and what is left of the user's daily energy. */
    private static JsonObject dietStatus(State st, JsonObject user, String date) {
        String userId = State.str(user, "id");
        double eaten = energy(records(st, "foods", userId, date, ""));
        double burnt = energy(records(st, "sports", userId, date, ""));
        JsonObject status = new JsonObject();
        status.addProperty("userId", userId);
        status.addProperty("recordDate", date);
        status.addProperty("eatCalory", number(eaten));
        status.addProperty("sportsCalory", number(burnt));
        status.addProperty("remainCalory", number(budget(st, user) - eaten + burnt));
        return status;
    }

    /**
     * The energy a day's food should bring: the user's basal metabolism (Mifflin-St Jeor) for light
     * activity; without a complete profile, the dietary guideline's 1800 (women) or 2250 (men) kcal.
     */
    private static double budget(State st, JsonObject user) {
        double bmr = bmr(user, weight(st, user));
        return bmr > 0 ? Math.round(bmr * 1.3) : "1".equals(State.str(user, "gender")) ? 2250 : 1800;
    }

    private static double bmr(JsonObject user, double weight) {
        double height = parse(State.str(user, "stature"), 0);
        int age = age(user);
        if (weight <= 0 || height <= 0 || age <= 0) {
            return 0;
        }
        return 10 * weight + 6.25 * height - 5 * age + ("1".equals(State.str(user, "gender")) ? 5 : -161);
    }

    /** The user's latest weight, else the start weight (0 when neither is known). */
    private static double weight(State st, JsonObject user) {
        JsonObject last = Api.last(st.rows("weights", w -> State.str(w, "userId").equals(State.str(user, "id"))).stream()
                .sorted(Comparator.comparingLong(HealthApi::time)).collect(Collectors.toList()));
        return parse(last != null ? State.str(last, "weight") : State.str(user, "origin_weight"), 0);
    }

    private static int age(JsonObject user) {
        if (State.str(user, "birthday").matches("-?\\d+")) {
            return java.time.Period.between(toDay(Long.parseLong(State.str(user, "birthday"))), LocalDate.now()).getYears();
        }
        return (int) parse(State.str(user, "age"), 0);
    }

    /** The user's rows of the table for the day (yyyyMMdd), of the type when one is given, in the order recorded. */
    private static List<JsonObject> records(State st, String table, String userId, String date, String type) {
        return st.rows(table, f -> State.str(f, "userId").equals(userId) && State.str(f, "recordDate").equals(date)
                && (type.isEmpty() || State.str(f, "type").equals(type)));
    }

    /** The health tab's diet line: the energy of the user's food on the day of their last food record. */
    static String dayEnergy(List<JsonObject> foods, JsonObject last) {
        return number(energy(foods.stream().filter(f -> State.str(f, "recordDate").equals(State.str(last, "recordDate")))
                .collect(Collectors.toList())));
    }

    private static double energy(List<JsonObject> rows) {
        return rows.stream().mapToDouble(f -> parse(State.str(f, "energy"), 0)).sum();
    }

    /**
     * What a record page shows of a kind of record: how many people ever recorded it (ever), who did
     * today (today, rankingList) and on how many days the user did (days).
     */
    private static void summary(JsonObject info, State st, String table, String userId, String ever, String today, String days) {
        JsonArray ranking = ranking(st, table, Comparator.comparingLong(HealthApi::time));
        info.addProperty(ever, st.rows(table, w -> true).stream().map(w -> State.str(w, "userId")).distinct().count());
        info.addProperty(today, ranking.size());
        info.addProperty(days, keptDays(st, table, userId));
        info.add("rankingList", ranking);
    }

    private static void topic(JsonObject info, State st, String topicId) {
        JsonObject topic = st.find("topics", "id", topicId);
        if (topic != null) {
            info.addProperty("topicId", State.str(topic, "topicId"));
            info.addProperty("topicName", State.str(topic, "topic"));
        }
    }

    /** The people who recorded into the table today, in the order given, each with the days they kept it up. */
    private static JsonArray ranking(State st, String table, Comparator<JsonObject> order) {
        List<JsonObject> today = st.rows(table, w -> HealthApi.day(w).equals(LocalDate.now()));
        today.sort(Comparator.comparingLong(HealthApi::time));
        Map<String, JsonObject> first = new LinkedHashMap<>();
        today.forEach(w -> first.putIfAbsent(State.str(w, "userId"), w));
        JsonArray list = new JsonArray();
        first.values().stream().sorted(order).forEach(w -> {
            String id = State.str(w, "userId");
            JsonObject user = st.find("users", "id", id);
            JsonObject item = new JsonObject();
            item.addProperty("userId", id);
            item.addProperty("rowkey", State.str(w, "id"));
            for (String name : new String[]{"userName", "nickName"}) {
                item.addProperty(name, user == null ? "" : State.str(user, "nick_name"));
            }
            for (String name : new String[]{"sex", "gender"}) {
                item.addProperty(name, user == null ? "" : State.str(user, "gender"));
            }
            item.addProperty("userImg", user == null ? "" : State.str(user, "img_url"));
            for (String name : new String[]{"time", "createTime", "updateTime"}) {
                item.addProperty(name, State.str(w, "datestamp"));
            }
            for (String name : new String[]{"completed", "recordNum"}) {
                item.addProperty(name, String.valueOf(keptDays(st, table, id)));
            }
            list.add(item);
        });
        return list;
    }

    private static long keptDays(State st, String table, String userId) {
        return st.rows(table, w -> State.str(w, "userId").equals(userId)).stream().map(HealthApi::day).distinct().count();
    }

    /** The user's steps, newest day first, each with its createTime and rowkey. */
    private static List<JsonObject> mySteps(State st, Request r) {
        List<JsonObject> mine = HealthApi.mine(st, "steps", r, w -> true);
        java.util.Collections.reverse(mine);
        return mine;
    }

    private static long spet(JsonObject row) {
        return Long.parseLong(State.str(row, "spet"));
    }

    /** The system's catalogue rows, or with own the user's own ones (marked field = value), whose name has the key. */
    private static List<JsonObject> own(State st, String table, Request r, String field, String value, String key) {
        boolean own = "1".equals(r.get(field));
        if (own) {
            Api.requireUser(r, st);
        }
        return st.rows(table, f -> (own ? State.str(f, field).equals(value) && State.str(f, "userId").equals(r.userId())
                : !State.str(f, field).equals(value)) && State.str(f, "name").contains(key.trim()));
    }

    /** A new catalogue row of the user's from name, amount (the amount field), its unit and calory. */
    private static JsonObject catalogueRow(Request r, State st, String noName, String amount, String unit) {
        String name = r.require("name", noName);
        if (parse(r.get(amount), 0) <= 0) {
            throw new ApiError("数量有误");
        }
        String unitName = r.require(unit, "单位不能为空");
        if (parse(r.get("calory"), -1) < 0) {
            throw new ApiError("热量有误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", st.newId());
        row.addProperty("userId", r.userId());
        row.addProperty("name", name);
        row.addProperty(amount, r.get(amount).trim());
        row.addProperty(unit, unitName);
        row.addProperty("calory", r.get("calory").trim());
        return row;
    }

    private static Object deleteOwn(Request r, State st, String table, String field, String value, String missing) {
        Api.requireUser(r, st);
        JsonObject row = st.find(table, "id", r.get("id"));
        if (row == null || !State.str(row, field).equals(value) || !State.str(row, "userId").equals(r.userId())) {
            throw new ApiError(missing);
        }
        st.remove(table, row);
        return null;
    }

    private static Object foodDetail(JsonObject food) {
        if (food == null) {
            throw new ApiError("食物不存在");
        }
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "name", "large_image_url", "calory", "appraise"}) {
            info.addProperty(field, State.str(food, field));
        }
        JsonArray items = new JsonArray();
        String[][] nutrients = {{"calory", "热量(千卡)"}, {"protein", "蛋白质(克)"}, {"fat", "脂肪(克)"},
                {"carbohydrate", "碳水化合物(克)"}, {"fiber_dietary", "膳食纤维(克)"}, {"cholesterol", "胆固醇(毫克)"},
                {"natrium", "钠(毫克)"}, {"gi", "GI"}};
        for (String[] nutrient : nutrients) {
            if (!State.str(food, nutrient[0]).isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("name", nutrient[1]);
                item.addProperty("value", State.str(food, nutrient[0]));
                item.addProperty("comments", "每" + State.str(food, "weight") + "克");
                items.add(item);
            }
        }
        info.add("foodItems", items);
        return info;
    }

    /** The user's gene test order named by orderCode. */
    private static JsonObject dnaSample(Request r, State st) {
        Api.requireUser(r, st);
        JsonObject sample = st.find("dna_samples", "orderCode", r.get("orderCode"));
        if (sample == null || !State.str(sample, "userId").equals(r.userId())) {
            throw new ApiError("订单不存在");
        }
        return sample;
    }

    /**
     * The health portrait from the user's latest weighing: none yet (source "0", the scales without
     * values), by hand (source "1": weight, BMI, an estimated body fat rate and basal metabolism) or on
     * the scale (source "2": the scale's report). With it, the measuring time, a score (the share of
     * items in their good range), the body type (by BMI and body fat) and a line of advice.
     */
    private static Object healthReport(JsonObject user, JsonObject last) {
        JsonObject row = last == null ? new JsonObject() : last.deepCopy();
        double weight = parse(State.str(row, "weight"), 0);
        double height = parse(State.str(user, "stature"), 0) / 100;
        if (State.str(row, "bmi").isEmpty() && height > 0) {
            row.addProperty("bmi", number1(weight / height / height));
        }
        double bmi = parse(State.str(row, "bmi"), 0);
        boolean male = "1".equals(State.str(user, "gender"));
        if (State.str(row, "bodyFatRate").isEmpty() && bmi > 0) {
            // Deurenberg's estimate from BMI, age and sex
            row.addProperty("bodyFatRate", number1(Math.max(3, 1.2 * bmi + 0.23 * age(user) - 10.8 * (male ? 1 : 0) - 5.4)));
        }
        JsonObject info = HealthApi.report(row, user);
        String source = last == null ? "0" : "2".equals(State.str(row, "source")) ? "2" : "1";
        info.addProperty("source", source);
        String bounds = height > 0 ? number1(16 * height * height) + "," + number1(18.5 * height * height) + ","
                + number1(24 * height * height) + "," + number1(28 * height * height) : "0,0,0,0";
        String[] weightTypes = {"严重偏低", "偏低", "标准", "偏高", "严重偏高"};
        JsonObject weightMap = rangeItem("体重", weight > 0 ? number1(weight) : "0", bounds, weightTypes, "kg");
        info.add("weightMap", weightMap);
        double bmr = bmr(user, weight);
        double standard = weight * (age(user) < 30 ? (male ? 24 : 23.6) : age(user) < 50 ? (male ? 22.3 : 21.7) : (male ? 21.5 : 20.7));
        JsonObject metabolism = new JsonObject();
        metabolism.addProperty("name", "基础代谢量");
        metabolism.addProperty("value", number(bmr));
        metabolism.addProperty("down", number(standard));
        metabolism.addProperty("up", "不达标,达标,优秀");
        metabolism.addProperty("type", bmr >= standard ? "达标" : "不达标");
        metabolism.addProperty("isStandard", bmr >= standard ? "1" : "0");
        metabolism.addProperty("desc", bmr >= standard ? "您的基础代谢达标，请继续保持。" : "您的基础代谢偏低，建议适当增加运动和肌肉量。");
        info.add("basalMetabolismMap", metabolism);

        String[] items = source.equals("2") ? new String[]{"weightMap", "bmiMap", "bodyFatRateMap", "visceralFatMap", "subcutaneousFatMap",
                "skeletalMuscleRateMap", "bodyMoistureMap", "proteinMap"} : new String[]{"weightMap", "bmiMap", "bodyFatRateMap", "basalMetabolismMap"};
        int good = 0;
        for (String item : items) {
            good += "1".equals(State.str(info.getAsJsonObject(item), "isStandard")) ? 1 : 0;
        }
        int bmiAt = bmi < 18.5 ? 0 : bmi < 24 ? 1 : 2;
        String fatType = State.str(info.getAsJsonObject("bodyFatRateMap"), "type");
        int fatAt = fatType.equals("偏低") ? 2 : fatType.equals("标准") ? 1 : 0;
        String[][] shapes = {{"1", "7", "6"}, {"2", "4", "8"}, {"3", "5", "9"}};
        String[] shapeNames = {"", "隐形肥胖型", "运动不足型", "偏瘦型", "标准型", "偏瘦肌肉型", "肥胖型", "偏胖型", "标准肌肉型", "非常肌肉型"};
        String shape = !State.str(row, "shape").isEmpty() ? State.str(row, "shape") : last != null && bmi > 0 ? shapes[fatAt][bmiAt] : "";
        JsonObject result = new JsonObject();
        result.addProperty("measurementTime", last == null ? "0" : State.str(row, "datestamp"));
        result.addProperty("healthScore", last == null ? "0" : !State.str(row, "healthScore").isEmpty()
                ? State.str(row, "healthScore") : String.valueOf(Math.round(100.0 * good / items.length)));
        result.addProperty("shape", shape);
        result.addProperty("desc", last == null ? "您还没有测量数据，测一测了解自己的身体吧" : shape.isEmpty() ? "请完善身高信息，以便分析您的体型"
                : "您的体型为" + shapeNames[Integer.parseInt(shape)] + "，体脂率" + fatType + "，"
                + (good == items.length ? "各项指标都很好，请继续保持。" : (items.length - good) + "项指标需要注意。"));
        info.add("resultMap", result);
        return info;
    }

    /** A report item whose value falls in one of the ranges the bounds divide. */
    private static JsonObject rangeItem(String name, String value, String bounds, String[] types, String unit) {
        String[] bound = bounds.split(",");
        int at = 0;
        while (at < bound.length && parse(value, 0) >= parse(bound[at], 0)) {
            at++;
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("value", value);
        item.addProperty("down", bounds);
        item.addProperty("up", String.join(",", types));
        item.addProperty("type", types[at]);
        item.addProperty("isStandard", types[at].equals("标准") ? "1" : "0");
        item.addProperty("desc", "您的" + name + "为" + value + unit + "，处于" + types[at] + "范围"
                + (types[at].equals("标准") ? "，请继续保持。" : "，请注意调整饮食和运动。"));
        return item;
    }

    /** yyyyMMdd of the request (today when it sends none), refused when it is no date. */
    private static String day(String recordDate) {
        if (recordDate.isEmpty()) {
            return LocalDate.now().format(DAY);
        }
        try {
            return LocalDate.parse(recordDate, DAY).format(DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError("日期有误");
        }
    }

    private static LocalDate toDay(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static double parse(String value, double defValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** Kilocalories as the app shows them: whole numbers. */
    private static String number(double value) {
        return String.valueOf(Math.round(value));
    }

    private static String number1(double value) {
        return String.valueOf(Math.round(value * 10) / 10.0);
    }
}
