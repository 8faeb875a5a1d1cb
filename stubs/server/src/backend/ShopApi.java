/* Part of the backend replacement (stubs/server): products, search, product detail, reviews of a product, cart and collections. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

final class ShopApi {

    static void register(ShopServer s) {
        // SearchActivity's goods (the product list is StartApi's /first/commlist, on listed())
        s.on("/comm/commlist", (r, st) -> Api.page(listed(r, st), r));

        // ProductActivity: spec choice, collecting, the poster's mini program code
        s.on("/comm/getSpecBySku", ShopApi::specBySku);
        s.on("/comm/addCollect", ShopApi::addCollect);
        s.on("/comm/cancelCollect", (r, st) -> {
            JsonObject row = collection(r, st);
            if (row == null) {
                throw new ApiError("您还没有收藏该商品");
            }
            st.remove("collections", row);
            return null;
        });
        // 上架提醒 of a product not on sale: the phone to tell when it is
        s.on("/comm/addRemind", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject product = product(st, r.get("id"));
            if (product == null || "1".equals(State.str(product, "status"))) {
                throw new ApiError("商品不存在或已上架");
            }
            JsonObject remind = new JsonObject();
            remind.addProperty("userId", r.userId());
            remind.addProperty("id", r.get("id"));
            remind.addProperty("type", r.get("type"));
            remind.addProperty("userPhone", r.require("userPhone", "请输入手机号"));
            st.insert("reminds", remind);
            return null;
        });
        s.on("/weChat/getMiniQrURL", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject info = new JsonObject();
            info.addProperty("miniqrQrUrl", "https://images.example/miniqr/" + r.require("page", "缺少页面").replace('/', '_')
                    + "_" + r.require("scene", "缺少参数").replace(',', '_') + ".png");
            return info;
        });

        // AllEvaluateActivity: the ratings of a staff member (idFlag 1) or a store
        s.on("/evaluateController/getEvaluateDetails", ShopApi::evaluations);

        // ShoppingCartActivity
        s.on("/comm/addShopcart_n", ShopApi::addToCart);
        s.on("/comm/shopcart", ShopApi::cart);
        s.on("/comm/upShopcart_n", ShopApi::changeCount);
        s.on("/comm/delShopcart_n", (r, st) -> {
            JsonObject row = st.find("carts", "id", r.get("id"));
            if (row == null || !State.str(row, "userId").equals(Api.requireUser(r, st).get("id").getAsString())) {
                throw new ApiError("购物车中没有该商品");
            }
            st.remove("carts", row);
            return null;
        });
        s.on("/comm/getRuleData", (r, st) -> st.table("freight").get(0));

        // ShouCangActivity's pages: products, stores, staff, posts, articles
        s.on("/comm/collect", (r, st) -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject c : mine(r, st, "collections")) {
                JsonObject product = st.find("products", "id", State.str(c, "commId"));
                if (product != null) {
                    JsonObject row = listRow(st, product);
                    row.addProperty("commId", State.str(product, "id"));
                    row.addProperty("collId", State.str(c, "id"));
                    products.add(row);
                }
            }
            return Api.page(products, r).get("list");
        });
        s.on("/collection/getCollectionDept", (r, st) -> Api.page(collected(r, st, "store_collections", "deptId", "stores", "id"), r).get("list"));
        s.on("/staffCollect/staffCollectList", (r, st) -> {
            List<JsonObject> staff = new ArrayList<>();
            for (JsonObject f : collected(r, st, "staff_collections", "staffId", "staff", "id")) {
                JsonObject row = f.deepCopy();
                row.addProperty("deptName", State.str(st.find("stores", "id", State.str(f, "deptId")), "deptName"));
                staff.add(row);
            }
            return Api.page(staff, r).get("list");
        });
        s.on("/card/getCardCollectionList", (r, st) -> Api.page(CommunityApi.cards(r, st, collected(r, st, "card_collections", "cardId", "cards", "cardId")), r));
        s.on("/article/getArticleCollectionList", (r, st) -> Api.page(collected(r, st, "article_collections", "articleId", "articles", "articleId"), r));
    }

    /**
     * The products on sale, one per spu, whose name holds the request's name, of its category
     * (spuCatalogue), in its order: newest on the shelf, sales, price down or up, else as seeded;
     * each with the count of its reviews.
     */
    static List<JsonObject> listed(Request r, State st) {
        Set<String> spus = new HashSet<>();
        List<JsonObject> rows = st.rows("products", p -> "1".equals(State.str(p, "status")) && State.str(p, "name").contains(r.get("name").trim())
                && Api.matches(p, "spuCatalogue", r.get("spuCatalogue")) && spus.add(State.str(p, "spuId")));
        Map<String, Comparator<JsonObject>> orders = new LinkedHashMap<>();
        orders.put("shelvesTime", Comparator.comparingLong((JsonObject p) -> p.get("shelvesTime").getAsLong()).reversed());
        orders.put("salesCount", Comparator.comparingInt((JsonObject p) -> p.get("salesCount").getAsInt()).reversed());
        orders.put("sellPriceAces", Comparator.comparingDouble(p -> p.get("preferentialPrice").getAsDouble()));
        orders.put("sellPriceDesc", orders.get("sellPriceAces").reversed());
        if (orders.containsKey(r.get("order"))) {
            rows.sort(orders.get(r.get("order")));
        }
        List<JsonObject> listed = new ArrayList<>();
        rows.forEach(p -> listed.add(listRow(st, p)));
        return listed;
    }

    /** The product as lists show it, with the count of its reviews. */
    private static JsonObject listRow(State st, JsonObject product) {
        JsonObject row = product.deepCopy();
        row.addProperty("commentCount", String.valueOf(st.rows("comments", c -> State.str(c, "commId").equals(State.str(product, "id"))).size()));
        return row;
    }

    /** The product of a SKU: goods are named by skuId, services and packages by id. */
    static JsonObject product(State st, String key) {
        JsonObject product = st.find("products", "skuId", key);
        return product != null ? product : st.find("products", "id", key);
    }

    /**
     * What the detail page adds to a product: the spec groups of its spu (this SKU's values
     * selected), the purchase limit (-1 none) and how many the user has bought (limitb).
     */
    static void addSkuInfo(JsonObject info, JsonObject product, Request r, State st) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Set<String> values = new HashSet<>();
        Set<String> selected = pairs(product);
        for (JsonObject sku : st.rows("products", p -> State.str(p, "spuId").equals(State.str(product, "spuId")) && p.has("specItems"))) {
            for (JsonElement e : sku.getAsJsonArray("specItems")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject group = groups.computeIfAbsent(State.str(item, "standardItemId"), k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("standardItemId", k);
                    g.addProperty("standardItem", State.str(item, "standardItem"));
                    g.add("subs", new JsonArray());
                    return g;
                });
                if (values.add(pair(item))) {
                    JsonObject sub = item.deepCopy();
                    sub.addProperty("selected", selected.contains(pair(item)) ? "1" : "0");
                    group.getAsJsonArray("subs").add(sub);
                }
            }
        }
        info.add("specs", Api.array(new ArrayList<>(groups.values())));
        info.addProperty("limit", limit(product));
        info.addProperty("limitb", bought(st, r.userId(), State.str(product, "id")));
    }

    /** How many one person may buy, -1 for no limit. */
    private static int limit(JsonObject product) {
        return product.has("limit") ? product.get("limit").getAsInt() : -1;
    }

    /** The SKU's spec values as "standardItemId-standardId", the form the spec dialog sends. */
    private static Set<String> pairs(JsonObject sku) {
        Set<String> pairs = new HashSet<>();
        if (sku.has("specItems")) {
            sku.getAsJsonArray("specItems").forEach(e -> pairs.add(pair(e.getAsJsonObject())));
        }
        return pairs;
    }

    private static String pair(JsonObject item) {
        return State.str(item, "standardItemId") + "-" + State.str(item, "standardId");
    }

    /** The SKU of the spu with the chosen values, or no skuInfoBean (shown as out of stock). */
    private static Object specBySku(Request r, State st) {
        Set<String> chosen = new HashSet<>();
        for (String pair : r.get("standardIds").split(",")) {
            if (!pair.isEmpty()) {
                chosen.add(pair);
            }
        }
        JsonObject info = new JsonObject();
        for (JsonObject sku : st.rows("products", p -> State.str(p, "spuId").equals(r.get("spuId")) && "1".equals(State.str(p, "status")))) {
            if (pairs(sku).equals(chosen)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("skuId", State.str(sku, "skuId"));
                bean.addProperty("skuCode", State.str(sku, "skuCode"));
                bean.addProperty("sellPrice", State.str(sku, "preferentialPrice"));
                bean.addProperty("picUrl", State.str(sku, "coverUrl"));
                info.add("skuInfoBean", bean);
            }
        }
        return info;
    }

    /** Pieces of the product that the user has ordered (each line of commMsgs), cancelled orders (status 6) aside. */
    private static int bought(State st, String userId, String productId) {
        int count = 0;
        for (JsonObject order : st.rows("orders", o -> State.str(o, "userId").equals(userId) && !"6".equals(State.str(o, "orderStatus")))) {
            if (!order.has("commMsgs")) {
                count += State.str(order, "commId").equals(productId) ? order.get("count").getAsInt() : 0;
                continue;
            }
            for (JsonElement line : order.getAsJsonArray("commMsgs")) {
                count += State.str(line.getAsJsonObject(), "commId").equals(productId) ? line.getAsJsonObject().get("commNum").getAsInt() : 0;
            }
        }
        return count;
    }

    private static JsonObject collection(Request r, State st) {
        Api.requireUser(r, st);
        return Api.last(st.rows("collections", c -> State.str(c, "userId").equals(r.userId())
                && State.str(c, "commId").equals(r.get("commId"))));
    }

    private static Object addCollect(Request r, State st) {
        if (collection(r, st) != null) {
            throw new ApiError("您已收藏过该商品");
        }
        JsonObject product = st.find("products", "id", r.get("commId"));
        if (product == null) {
            throw new ApiError("商品不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", st.newId());
        row.addProperty("userId", r.userId());
        row.addProperty("commId", State.str(product, "id"));
        row.addProperty("type", State.str(product, "type"));
        row.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        st.insert("collections", row);
        return null;
    }

    /** The user's rows of the table, newest first. */
    private static List<JsonObject> mine(Request r, State st, String table) {
        Api.requireUser(r, st);
        List<JsonObject> rows = st.rows(table, c -> State.str(c, "userId").equals(r.userId()));
        Collections.reverse(rows);
        return rows;
    }

    /** The rows of targets that the user's rows of table name by field, newest collection first. */
    private static List<JsonObject> collected(Request r, State st, String table, String field, String targets, String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : mine(r, st, table)) {
            JsonObject target = st.find(targets, key, State.str(c, field));
            if (target != null) {
                rows.add(target);
            }
        }
        return rows;
    }

    /**
     * Ratings of a staff member (idFlag 1) or a store, filtered by gradeFlag: 1 all, 2 good (4-5
     * stars), 3 middle (3), 4 bad (1-2), 5 with pictures; with the count of each.
     */
    private static Object evaluations(Request r, State st) {
        boolean staff = "1".equals(r.get("idFlag"));
        ToIntFunction<JsonObject> stars = c -> (int) Double.parseDouble(State.str(c, staff ? "staffStarNum" : "storeStarNum"));
        List<Predicate<JsonObject>> grades = Arrays.asList(c -> true, c -> stars.applyAsInt(c) >= 4, c -> stars.applyAsInt(c) == 3,
                c -> stars.applyAsInt(c) <= 2, c -> c.has("picInfoList") && c.getAsJsonArray("picInfoList").size() > 0);
        List<JsonObject> all = st.rows("service_comments", c -> State.str(c, staff ? "staffId" : "storeId").equals(r.get("id")));
        JsonObject info = new JsonObject();
        String[] counts = {"evaluateSumNum", "veryGoodNum", "goodNum", "badGoodNum", "imgNum"};
        for (int i = 0; i < counts.length; i++) {
            info.addProperty(counts[i], String.valueOf(all.stream().filter(grades.get(i)).count()));
        }
        Predicate<JsonObject> grade = grades.get(Math.max(1, Math.min(5, r.getInt("gradeFlag", 1))) - 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : all) {
            if (grade.test(c)) {
                JsonObject row = c.deepCopy();
                JsonObject user = st.find("users", "id", State.str(c, "userId"));
                row.addProperty("commentId", State.str(c, "id"));
                row.addProperty("userPic", user == null ? "" : State.str(user, "img_url"));
                rows.add(0, row);
            }
        }
        info.add("evaluateDataList", Api.page(rows, r).get("list"));
        return info;
    }

    /** The most of one product a cart line may hold: 200 of goods and packages, 30 of services. */
    private static int maxCount(JsonObject product) {
        String type = State.str(product, "type");
        return "1".equals(type) || "4".equals(type) ? 200 : 30;
    }

    /** Refuses a count of the product that is below one, above the line's most or over the limit. */
    private static void checkCount(State st, Request r, JsonObject product, int count) {
        if (count < 1) {
            throw new ApiError("商品数量不能少于1件");
        }
        if (count > maxCount(product)) {
            throw new ApiError("该商品最多购买" + maxCount(product) + "件");
        }
        int limit = limit(product);
        if (limit != -1 && bought(st, r.userId(), State.str(product, "id")) + count > limit) {
            throw new ApiError("每人限购" + limit + "件");
        }
    }

    /** Goods lines are named by skuId, the others by the product id, as the cart sends them on. */
    private static String cartKey(JsonObject product) {
        return State.str(product, "4".equals(State.str(product, "type")) ? "skuId" : "id");
    }

    private static JsonObject cartLine(Request r, State st, String key) {
        return Api.last(st.rows("carts", c -> State.str(c, "userId").equals(r.userId()) && State.str(c, "skuId").equals(key)));
    }

    /** Adds the count to the product's line, or makes a line. */
    private static Object addToCart(Request r, State st) {
        Api.requireUser(r, st);
        JsonObject product = product(st, r.get("skuId"));
        if (product == null || !"1".equals(State.str(product, "status"))) {
            throw new ApiError("商品不存在或已下架");
        }
        JsonObject line = cartLine(r, st, cartKey(product));
        int count = r.getInt("count", 0);
        if (count < 1) {
            throw new ApiError("商品数量不能少于1件");
        }
        checkCount(st, r, product, count + (line == null ? 0 : line.get("count").getAsInt()));
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", st.newId());
            line.addProperty("userId", r.userId());
            line.addProperty("skuId", cartKey(product));
            line.addProperty("type", State.str(product, "type"));
            line.addProperty("count", "0");
            line.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            st.insert("carts", line);
        }
        line.addProperty("count", String.valueOf(line.get("count").getAsInt() + count));
        return null;
    }

    /** The user's lines, newest first, with their product's name, spec, picture, price and state. */
    private static Object cart(Request r, State st) {
        JsonArray lines = new JsonArray();
        for (JsonObject c : mine(r, st, "carts")) {
            JsonObject product = product(st, State.str(c, "skuId"));
            JsonObject line = c.deepCopy();
            line.addProperty("name", State.str(product, "name"));
            line.addProperty("spec", State.str(product, "spec"));
            line.addProperty("skuCode", State.str(product, "skuCode"));
            line.addProperty("coverUrl", State.str(product, "coverUrl"));
            line.addProperty("sellPrice", State.str(product, "preferentialPrice"));
            line.addProperty("hidePrice", State.str(product, "preferentialPrice"));
            line.addProperty("status", State.str(product, "status"));
            line.addProperty("freight", State.str(product, "freight"));
            line.addProperty("limit", limit(product));
            line.addProperty("limitb", bought(st, r.userId(), State.str(product, "id")));
            lines.add(line);
        }
        return lines;
    }

    private static Object changeCount(Request r, State st) {
        Api.requireUser(r, st);
        JsonObject line = cartLine(r, st, r.get("skuId"));
        if (line == null) {
            throw new ApiError("购物车中没有该商品");
        }
        JsonObject product = product(st, r.get("skuId"));
        if (!"1".equals(State.str(product, "status"))) {
            throw new ApiError("商品已下架");
        }
        checkCount(st, r, product, r.getInt("count", 0));
        line.addProperty("count", String.valueOf(r.getInt("count", 0)));
        return null;
    }
}
