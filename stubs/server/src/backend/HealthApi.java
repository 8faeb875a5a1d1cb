/* Part of the backend replacement (stubs/server): the health tab, weight and girth records. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class HealthApi {

    /** The girth parts as the app names them, with their title and the ruler's range. */
    static final String[][] PARTS = {{"waistline", "腰围", "50", "150"}, {"bust", "胸围", "50", "150"},
            {"hip", "臀围", "50", "150"}, {"upperArm", "手臂围", "15", "100"}, {"thigh", "大腿围", "15", "100"},
            {"shank", "小腿围", "15", "100"}};

    static void register(ShopServer s) {
        s.on("/weight/insertWeight", HealthApi::insertWeight);
        s.on("/weight/getWeightByBalance", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            JsonObject row = Api.last(mine(st, "weights", r, w -> day(w).equals(askedDay(r))
                    && "2".equals(State.str(w, "source"))));
            if (row == null) {
                throw new ApiError("当天没有体脂秤测量数据");
            }
            return report(row, user);
        });
        s.on("/weight/weightDetail", (r, st) -> {
            JsonObject user = Api.requireUser(r, st);
            JsonObject info = summary(st, r, "weights", "t4");
            JsonObject last = Api.last(mine(st, "weights", r, w -> true));
            String start = State.str(user, "origin_weight");
            info.addProperty("initWeight", start);
            if (last != null) {
                info.addProperty("weight", State.str(last, "weight"));
                info.addProperty("createTime", State.str(last, "datestamp"));
                if (!start.isEmpty()) {
                    info.addProperty("lessWeight", String.valueOf(Math.round((Float.parseFloat(start)
                            - Float.parseFloat(State.str(last, "weight"))) * 10) / 10f));
                }
            }
            return info;
        });
        s.on("/weight/getWeightByDay", (r, st) -> Api.array(mine(st, "weights", r, w -> inMonth(w, r))));
        s.on("/weight/getWeightCurve", (r, st) -> curve(mine(st, "weights", r, w -> true), "暂无体重记录"));

        s.on("/grith/insertGrith", HealthApi::insertGirth);
        s.on("/grith/grithDetail", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject info = summary(st, r, "girths", "t1");
            // the latest value of each part, whichever day it was measured on
            for (JsonObject row : mine(st, "girths", r, g -> true)) {
                for (String[] part : PARTS) {
                    if (!State.str(row, part[0]).isEmpty()) {
                        info.addProperty(part[0], State.str(row, part[0]));
                        info.addProperty("createTime", State.str(row, "datestamp"));
                    }
                }
            }
            return info;
        });
        s.on("/grith/getGrithByDay", (r, st) -> Api.array(mine(st, "girths", r, g -> r.get("day").isEmpty()
                ? inMonth(g, r) : day(g).equals(askedDay(r)))));
        s.on("/grith/getGrithtCurve", (r, st) -> curve(mine(st, "girths", r, g -> true), "暂无围度记录"));
    }

    /**
     * Saves a weight by hand (source 1) or from the scale (source 2) for the day of its datestamp,
     * replacing that day's weight. The scale's first upload (flag 1) only asks for the report.
     */
    private static Object insertWeight(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        JsonObject row = new JsonObject();
        r.params.forEach(row::addProperty);
        row.addProperty("weight", number(r, "weight", 0, 500, "体重数据有误"));
        row.addProperty("datestamp", datestamp(r, "不能记录今天之后的体重"));
        if ("1".equals(r.get("flag"))) {
            return report(row, user);
        }
        row.addProperty("id", st.newId());
        putWeight(st, row);
        return "2".equals(r.get("source")) ? report(row, user) : null;
    }

    /** Stores the weight row as its user's weight of its day (one per day; the newer one wins). */
    static void putWeight(State st, JsonObject row) {
        st.rows("weights", w -> State.str(w, "userId").equals(State.str(row, "userId")) && day(w).equals(day(row)))
                .forEach(w -> st.remove("weights", w));
        st.insert("weights", row);
    }

    /** Adds one part (the parameter the app names) to the user's girths of the datestamp's day. */
    private static Object insertGirth(Request r, State st) {
        Api.requireUser(r, st);
        String[] part = null;
        for (String[] p : PARTS) {
            if (r.params.containsKey(p[0])) {
                part = p;
            }
        }
        if (part == null) {
            throw new ApiError("请选择围度部位");
        }
        String value = number(r, part[0], Float.parseFloat(part[2]), Float.parseFloat(part[3]), part[1] + "数据有误");
        JsonObject probe = new JsonObject();
        probe.addProperty("datestamp", datestamp(r, "不能记录今天之后的数据"));
        JsonObject row = Api.last(mine(st, "girths", r, g -> day(g).equals(day(probe))));
        if (row == null) {
            row = probe;
            row.addProperty("id", st.newId());
            row.addProperty("userId", r.userId());
            st.insert("girths", row);
        }
        row.addProperty(part[0], value);
        return null;
    }

    /**
     * What the record pages show beside the user's own data: how many people have ever recorded
     * this kind (completedDay), who did today (completed, rankingList), on how many days the user
     * did (completedUser), and the topic that posts from the page go to.
     */
    private static JsonObject summary(State st, Request r, String table, String topicId) {
        JsonObject info = new JsonObject();
        List<JsonObject> rows = st.rows(table, w -> true);
        List<JsonObject> today = rows.stream().filter(w -> day(w).equals(LocalDate.now()))
                .sorted(Comparator.comparingLong(HealthApi::time).reversed()).collect(Collectors.toList());
        List<String> users = today.stream().map(w -> State.str(w, "userId")).distinct().collect(Collectors.toList());
        info.addProperty("completedDay", rows.stream().map(w -> State.str(w, "userId")).distinct().count());
        info.addProperty("completed", users.size());
        info.addProperty("completedUser", mine(st, table, r, w -> true).stream().map(HealthApi::day).distinct().count());
        JsonArray ranking = new JsonArray();
        for (String id : users) {
            JsonObject user = st.find("users", "id", id);
            JsonObject item = new JsonObject();
            item.addProperty("userId", id);
            item.addProperty("userName", user == null ? "" : State.str(user, "nick_name"));
            item.addProperty("userImg", user == null ? "" : State.str(user, "img_url"));
            item.addProperty("time", today.stream().filter(w -> State.str(w, "userId").equals(id)).findFirst()
                    .map(w -> State.str(w, "datestamp")).orElse(""));
            ranking.add(item);
        }
        info.add("rankingList", ranking);
        JsonObject topic = st.find("topics", "id", topicId);
        if (topic != null) {
            info.addProperty("topicId", State.str(topic, "topicId"));
            info.addProperty("topicName", State.str(topic, "topic"));
        }
        return info;
    }

    private static Object curve(List<JsonObject> rows, String empty) {
        if (rows.isEmpty()) {
            throw new ApiError(empty);
        }
        return Api.array(rows);
    }

    /** The user's rows of the table that pass the filter, oldest first, each with its createTime and rowkey. */
    static List<JsonObject> mine(State st, String table, Request r, Predicate<JsonObject> filter) {
        return st.rows(table, w -> State.str(w, "userId").equals(r.userId()) && filter.test(w)).stream()
                .sorted(Comparator.comparingLong(HealthApi::time)).map(w -> {
                    w.addProperty("createTime", State.str(w, "datestamp"));
                    w.addProperty("rowkey", State.str(w, "id"));
                    return w;
                }).collect(Collectors.toList());
    }

    static long time(JsonObject row) {
        return Long.parseLong(State.str(row, "datestamp"));
    }

    static LocalDate day(JsonObject row) {
        return Instant.ofEpochMilli(time(row)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static LocalDate askedDay(Request r) {
        return LocalDate.of(r.getInt("year", 0), r.getInt("month", 1), r.getInt("day", 1));
    }

    private static boolean inMonth(JsonObject row, Request r) {
        LocalDate day = day(row);
        return day.getYear() == r.getInt("year", 0) && day.getMonthValue() == r.getInt("month", 0);
    }

    /** The request's datestamp (now when it sends none), refused with the message when it is after today. */
    private static String datestamp(Request r, String future) {
        long time = System.currentTimeMillis();
        try {
            time = r.get("datestamp").isEmpty() ? time : Long.parseLong(r.get("datestamp"));
        } catch (NumberFormatException e) {
            throw new ApiError("日期有误");
        }
        if (Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().isAfter(LocalDate.now())) {
            throw new ApiError(future);
        }
        return String.valueOf(time);
    }

    private static String number(Request r, String name, float min, float max, String message) {
        try {
            float value = Float.parseFloat(r.get(name));
            if (value > 0 && value >= min && value <= max) {
                return r.get(name);
            }
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new ApiError(message);
    }

    /**
     * The body report of a scale weighing: per measured item its value, the bounds and names of its
     * ranges (by the user's gender), the range it falls in, whether that is a good one, and a line
     * of advice.
     */
    static JsonObject report(JsonObject row, JsonObject user) {
        boolean male = "1".equals(State.str(user, "gender"));
        JsonObject info = new JsonObject();
        info.addProperty("source", State.str(row, "source"));
        JsonObject weight = new JsonObject();
        weight.addProperty("name", "体重");
        weight.addProperty("value", State.str(row, "weight"));
        info.add("weightMap", weight);
        String low = "偏低,标准,偏高";
        String rich = "偏低,标准,充足";
        String fat = male ? "11,21,26" : "21,31,36";
        info.add("bmiMap", item(row, "bmi", "BMI", "18.5,24", low, ""));
        info.add("bodyFatRateMap", item(row, "bodyFatRate", "体脂率", fat, low + ",严重偏高", "%"));
        info.add("visceralFatMap", item(row, "gutFat", "内脏脂肪等级", "9,14", "标准,偏高,严重偏高", "级"));
        info.add("subcutaneousFatMap", item(row, "skinFatRate", "皮下脂肪率", male ? "8.6,16.7" : "18.5,26.7", low, "%"));
        info.add("skeletalMuscleRateMap", item(row, "boneMuscleRate", "骨骼肌率", male ? "49,59" : "40,50", rich, "%"));
        info.add("bodyMoistureMap", item(row, "bodyWater", "体水分", male ? "55,65" : "45,60", rich, "%"));
        info.add("proteinMap", item(row, "protein", "蛋白质", "16,18", rich, "%"));
        return info;
    }

    private static JsonObject item(JsonObject row, String field, String name, String bounds, String ranges, String unit) {
        String value = State.str(row, field).isEmpty() ? "0" : State.str(row, field);
        String[] bound = bounds.split(",");
        String[] range = ranges.split(",");
        int at = 0;
        while (at < bound.length && Float.parseFloat(value) >= Float.parseFloat(bound[at])) {
            at++;
        }
        boolean good = range[at].equals("标准") || range[at].equals("充足");
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("value", value);
        item.addProperty("down", bounds);
        item.addProperty("up", ranges);
        item.addProperty("type", range[at]);
        item.addProperty("isStandard", good ? "1" : "0");
        item.addProperty("desc", "您的" + name + "为" + value + unit + "，处于" + range[at] + "范围"
                + (good ? "，请继续保持。" : "，请注意调整饮食和运动。"));
        return item;
    }
}
