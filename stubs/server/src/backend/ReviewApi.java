/* Part of the backend replacement (stubs/server): reviewing bought products and the evaluation centre. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Product reviews are the table "comments" (the fields the product page reads, plus orderId,
 * orderCode and source, the order's type: "1" goods, "2" package). A line of a received order
 * (orderStatus "5") can be reviewed once: the review sets the line's isComment "1" and commentId,
 * and once every line has one the order's isComment "1" (待评价 becomes 已完成). A review may be
 * added to once (addContent) and amended to a five-star one; at most 9 pictures each time.
 * /staff/updateComment amends a service rating of StoreApi's table service_comments.
 */
final class ReviewApi {
    private static final int MAX_PICTURES = 9;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    static void register(ShopServer s) {
        s.on("/comm/commentOrder", (r, st) -> {
            JsonObject order = order(r, st, r.get("orderId"));
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject line : lines(order)) {
                JsonObject row = new JsonObject();
                row.addProperty("orderId", State.str(order, "id"));
                row.addProperty("orderCodes", State.str(order, "orderCodes"));
                row.addProperty("commId", State.str(line, "commId"));
                row.addProperty("commName", State.str(line, "name"));
                row.addProperty("picUrl", State.str(line, "url"));
                row.addProperty("type", type(order, st));
                row.addProperty("commentId", State.str(line, "commentId"));
                row.addProperty("isComment", "1".equals(State.str(line, "isComment")) ? 1 : 0);
                lines.add(row);
            }
            return Api.array(lines);
        });
        s.on("/comm/addComment", (r, st) -> "3".equals(r.get("type")) ? addToReview(r, st) : review(r, st));
        s.on("/comm/updateComment", (r, st) -> {
            JsonObject comment = mine(r, st);
            String content = r.require("content", "修改内容不能为空");
            JsonArray pictures = r.fileCount.containsKey("uploadPics") ? pictures(r, st) : comment.getAsJsonArray("uploadPics");
            comment.addProperty("content", content);
            comment.addProperty("score", "5");
            comment.add("uploadPics", pictures);
            return State.str(comment, "commentId");
        });
        s.on("/comm/commentDetail", (r, st) -> {
            JsonObject comment = st.find("comments", "commentId", r.get("commentId"));
            if (r.get("commentId").isEmpty()) {
                JsonObject line = line(order(r, st, r.get("orderId")), r.get("commId"));
                comment = st.find("comments", "commentId", State.str(line, "commentId"));
            }
            if (comment == null) {
                throw new ApiError("评价不存在");
            }
            return view(comment, st);
        });

        // the evaluation centre: waiting for a review (type 1) and reviewed (type 2)
        s.on("/order/commentListByUserId", (r, st) -> Api.page("1".equals(r.get("type")) ? waiting(r, st) : reviewed(r, st), r).get("list"));
        s.on("/order/commentCountByUserId", (r, st) -> {
            JsonObject counts = new JsonObject();
            counts.addProperty("nCommentCount", String.valueOf(waiting(r, st).size()));
            counts.addProperty("commentCount", String.valueOf(reviewed(r, st).size()));
            return counts;
        });

        // ModifyEvaluationActvity: a service rating changed to a five-star one, staff and/or store part
        s.on("/staff/updateComment", ReviewApi::changeServiceRating);
    }

    /** A first review of an order line (EvaluateWriteActivity). */
    private static Object review(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        JsonObject order = order(r, st, r.get("orderId"));
        if (!received(order)) {
            throw new ApiError("该订单不能评价");
        }
        JsonObject line = line(order, r.get("commId"));
        if ("1".equals(State.str(line, "isComment"))) {
            throw new ApiError("该商品已评价");
        }
        String content = r.require("content", "评价内容不能为空");
        int score = r.getInt("score", 0);
        if (score < 1 || score > 5) {
            throw new ApiError("请选择评分");
        }
        String id = st.newId();
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", id);
        comment.addProperty("commId", State.str(line, "commId"));
        comment.addProperty("userId", r.userId());
        boolean anonymous = "1".equals(r.get("isAnonymous"));
        comment.addProperty("commentPerson", anonymous ? "匿名用户" : State.str(user, "nick_name"));
        comment.addProperty("headUrl", anonymous ? "" : State.str(user, "img_url"));
        comment.addProperty("score", String.valueOf(score));
        comment.addProperty("content", content);
        comment.addProperty("commName", State.str(line, "name"));
        comment.addProperty("commSpec", State.str(line, "specifications"));
        comment.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        comment.addProperty("payTime", State.str(order, "payTime"));
        comment.addProperty("isAnonymous", anonymous ? "1" : "0");
        comment.addProperty("isReport", "0");
        comment.addProperty("auditStatus", "1");
        comment.add("uploadPics", pictures(r, st));
        comment.addProperty("addContent", "");
        comment.add("addUploadPics", new JsonArray());
        comment.add("replyList", new JsonArray());
        comment.addProperty("addCommentNum", "0");
        comment.addProperty("orderId", State.str(order, "id"));
        comment.addProperty("orderCode", State.str(order, "orderCode"));
        comment.addProperty("source", type(order, st));
        st.insert("comments", comment);
        line.addProperty("isComment", "1");
        line.addProperty("commentId", id);
        boolean all = lines(order).stream().allMatch(l -> "1".equals(State.str(l, "isComment")));
        order.addProperty("isComment", all ? "1" : "0");
        if (all) {
            order.addProperty("orderStatusStr", "已完成");
        }
        return id;
    }

    /** The one addition to a review (AdditionalEvaluationActivity), counted in days after payment. */
    private static Object addToReview(Request r, State st) {
        JsonObject comment = mine(r, st);
        if (!State.str(comment, "addContent").isEmpty()) {
            throw new ApiError("该评价已追加过");
        }
        String content = r.require("content", "追加内容不能为空");
        comment.add("addUploadPics", pictures(r, st));
        comment.addProperty("addContent", content);
        String paid = State.str(comment, "payTime");
        long days = paid.isEmpty() ? 0 : (System.currentTimeMillis() - Long.parseLong(paid)) / DAY;
        comment.addProperty("addCommentNum", String.valueOf(Math.max(0, days)));
        return State.str(comment, "commentId");
    }

    /** The parts of a service rating that the request names, each checked before any is changed. */
    private static Object changeServiceRating(Request r, State st) {
        Api.requireUser(r, st);
        List<String> parts = new ArrayList<>();
        JsonObject comment = null;
        for (String part : new String[]{"staff", "store"}) {
            if (!r.get(part + "CommentId").isEmpty()) {
                comment = st.find("service_comments", "id", r.get(part + "CommentId"));
                if (comment == null || !State.str(comment, "userId").equals(r.userId())) {
                    throw new ApiError("评价不存在");
                }
                r.require(part + "EvaluateContent", "评价内容不能为空");
                if (r.fileCount.getOrDefault(part + "FilesList", 0) > MAX_PICTURES) {
                    throw new ApiError("最多上传9张图片");
                }
                parts.add(part);
            }
        }
        if (comment == null) {
            throw new ApiError("评价不存在");
        }
        for (String part : parts) {
            comment.addProperty(part + "EvaluateContent", r.get(part + "EvaluateContent").trim());
            if (r.fileCount.containsKey(part + "FilesList")) {
                comment.addProperty(part + "PicNum", String.valueOf(r.fileCount.get(part + "FilesList")));
            }
            if (Integer.parseInt(State.str(comment, part + "StarNum")) < 4) {
                // one more good rating of the staff member or the store
                boolean staff = "staff".equals(part);
                JsonObject rated = staff ? st.find("staff", "id", State.str(comment, "staffId"))
                        : st.find("stores", "id", State.str(comment, "storeId"));
                String[] f = staff ? new String[]{"evaluateGood", "evaluateTotal", "evaluateGoodProportion"}
                        : new String[]{"goodCommentNum", "commentNum", "goodCommentRate"};
                rated.addProperty(f[0], String.valueOf(rated.get(f[0]).getAsInt() + 1));
                rated.addProperty(f[2], rated.get(f[0]).getAsInt() * 100 / rated.get(f[1]).getAsInt());
            }
            comment.addProperty(part + "StarNum", "5");
        }
        return State.str(comment, "id");
    }

    /** The user's own review named by commentId. */
    private static JsonObject mine(Request r, State st) {
        Api.requireUser(r, st);
        JsonObject comment = st.find("comments", "commentId", r.get("commentId"));
        if (comment == null || !State.str(comment, "userId").equals(r.userId())) {
            throw new ApiError("评价不存在");
        }
        return comment;
    }

    /** The user's order by id. */
    private static JsonObject order(Request r, State st, String id) {
        Api.requireUser(r, st);
        JsonObject order = st.find("orders", "id", id);
        if (order == null || !State.str(order, "userId").equals(r.userId())) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    private static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement line : order.has("commMsgs") ? order.getAsJsonArray("commMsgs") : new JsonArray()) {
            lines.add(line.getAsJsonObject());
        }
        return lines;
    }

    private static JsonObject line(JsonObject order, String commId) {
        for (JsonObject line : lines(order)) {
            if (State.str(line, "commId").equals(commId)) {
                return line;
            }
        }
        throw new ApiError("订单中没有该商品");
    }

    /** The uploaded uploadPics as {path} entries, one address per file. */
    private static JsonArray pictures(Request r, State st) {
        int count = r.fileCount.getOrDefault("uploadPics", 0);
        if (count > MAX_PICTURES) {
            throw new ApiError("最多上传9张图片");
        }
        if (count > 0 && r.files.get("uploadPics").data.length == 0) {
            throw new ApiError("图片上传失败");
        }
        JsonArray pictures = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("path", "https://images.example/comment/" + st.newId() + ".jpg");
            pictures.add(picture);
        }
        return pictures;
    }

    /** Received order lines of the user without a review, newest order first. */
    private static List<JsonObject> waiting(Request r, State st) {
        Api.requireUser(r, st);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> orders = st.rows("orders", o -> State.str(o, "userId").equals(r.userId()) && received(o));
        orders.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(State.str(o, "createTime"))).reversed());
        for (JsonObject order : orders) {
            for (JsonObject line : lines(order)) {
                if (!"1".equals(State.str(line, "isComment"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("commId", State.str(line, "commId"));
                    row.addProperty("commName", State.str(line, "name"));
                    row.addProperty("coverUrl", State.str(line, "url"));
                    orderFields(row, order, st);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The user's reviews, newest first, as the reviewed list reads them. */
    private static List<JsonObject> reviewed(Request r, State st) {
        Api.requireUser(r, st);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : st.rows("comments", c -> State.str(c, "userId").equals(r.userId()))) {
            JsonObject row = view(comment, st);
            JsonObject order = st.find("orders", "id", State.str(comment, "orderId"));
            if (order != null) {
                orderFields(row, order, st);
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(State.str(c, "createTime"))).reversed());
        return rows;
    }

    private static void orderFields(JsonObject row, JsonObject order, State st) {
        row.addProperty("orderId", State.str(order, "id"));
        row.addProperty("orderCode", State.str(order, "orderCode"));
        row.addProperty("orderCodes", State.str(order, "orderCodes"));
        row.addProperty("source", type(order, st));
        row.addProperty("type", type(order, st));
        row.addProperty("payTime", State.str(order, "payTime"));
        row.addProperty("packageId", "2".equals(type(order, st)) ? State.str(row, "commId") : "");
    }

    /** Received orders ("5") can be reviewed. */
    private static boolean received(JsonObject order) {
        return "5".equals(State.str(order, "orderStatus"));
    }

    /** The order's type as MyOrderApi gives it: "1" goods, "2" package or service. */
    private static String type(JsonObject order, State st) {
        return "4".equals(State.str(st.find("products", "id", State.str(order, "commId")), "type")) ? "1" : "2";
    }

    /** A review with its product's cover and the flags of the addition. */
    private static JsonObject view(JsonObject comment, State st) {
        JsonObject view = comment.deepCopy();
        JsonObject product = ShopApi.product(st, State.str(comment, "commId"));
        view.addProperty("coverUrl", product == null ? "" : State.str(product, "coverUrl"));
        view.addProperty("isAddComment", State.str(comment, "addContent").isEmpty() ? "0" : "1");
        view.addProperty("picCount", String.valueOf(comment.getAsJsonArray("uploadPics").size()));
        return view;
    }
}
