/*
 * Part of the backend replacement (stubs/server): what the home tab's destinations load on open
 * (product, article, card and topic details with their comments), the web page's picture upload
 * and the me tab.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class ContentApi {

    static void register(ShopServer s) {
        // ProductActivity: services (types 1-3) by id, goods by skuId; its first reviews
        s.on("/member/servdetail", (r, st) -> productDetail(r, st, st.find("products", "id", r.get("id"))));
        s.on("/comm/commdetail", (r, st) -> productDetail(r, st, ShopApi.product(st, r.get("skuId"))));
        s.on("/comment/commentlist2", (r, st) -> Api.page(productComments(st, product(r, st), r.get("score")), r).get("list"));

        // KePuDetailsActivity, LeYouDetailFragment: the article or card, then its comments
        s.on("/article/getArticleDetail", ContentApi::articleDetail);
        s.on("/card/getCardDetailForCommunity", ContentApi::cardDetail);
        s.on("/card/incrCardReadNum", (r, st) -> bump(card(r, st), "readNum"));
        s.on("/card/setTransmitCard", (r, st) -> bump(card(r, st), "transmitNum"));
        s.on("/resourceComment/getComment", (r, st) -> Api.page(CommunityApi.comments(r, st), r).get("list"));

        // SingleTopicDetailActivity's header (its card lists come from /card/getCardList)
        s.on("/conversationTopic/getTopicDetail", ContentApi::topicDetail);

        // WebActivity: a picture the page asked for, answered with its address
        s.on("/pksign/uploadImg", ContentApi::uploadImg);
    }

    /** The product of a review request: by skuId (or id) for type 4 (froTo), else by id. */
    private static JsonObject product(Request r, State st) {
        return "4".equals(r.get("froTo")) ? ShopApi.product(st, r.get("id")) : st.find("products", "id", r.get("id"));
    }

    /** A product's reviews; score 4 keeps those with pictures, 5 those with an added review. */
    private static List<JsonObject> productComments(State st, JsonObject product, String score) {
        String id = product == null ? "" : State.str(product, "id");
        return st.rows("comments", c -> State.str(c, "commId").equals(id)
                && (!"4".equals(score) || c.has("uploadPics") && c.getAsJsonArray("uploadPics").size() > 0)
                && (!"5".equals(score) || !State.str(c, "addContent").isEmpty()));
    }

    /**
     * The product as the detail page reads it, on sale (status "1") or not: the list's price
     * becomes totalPrice and the old price oldPrice; review counts come from its reviews;
     * isCollect from the user's collections.
     */
    private static Object productDetail(Request r, State st, JsonObject product) {
        if (product == null) {
            throw new ApiError("商品不存在");
        }
        JsonObject info = product.deepCopy();
        info.addProperty("totalPrice", State.str(product, "preferentialPrice"));
        info.addProperty("oldPrice", State.str(product, "totalPrice"));
        // the unit price before activity discounts that the order screens total (OrderWriteActivity)
        info.addProperty("hidePrice", State.str(product, "preferentialPrice"));
        List<JsonObject> comments = productComments(st, product, "0");
        info.addProperty("commentCount", String.valueOf(comments.size()));
        info.addProperty("commentGood", String.valueOf(comments.stream().filter(c -> Integer.parseInt(State.str(c, "score")) >= 4).count()));
        info.addProperty("imgNum", String.valueOf(productComments(st, product, "4").size()));
        info.addProperty("addNum", String.valueOf(productComments(st, product, "5").size()));
        boolean collected = !st.rows("collections", c -> State.str(c, "userId").equals(r.userId())
                && State.str(c, "commId").equals(State.str(product, "id"))).isEmpty();
        info.addProperty("isCollect", collected ? "1" : "0");
        info.addProperty("clickStat", !collected);
        ShopApi.addSkuInfo(info, product, r, st);
        MyOrderApi.addActivity(info, r, st);
        return info;
    }

    /** "true" when the user has a row in the table for the resource (likes, collections). */
    static String marked(State st, String table, String field, String id, Request r) {
        return String.valueOf(!r.userId().isEmpty() && !st.rows(table, m -> State.str(m, "userId").equals(r.userId())
                && State.str(m, field).equals(id)).isEmpty());
    }

    static Object bump(JsonObject row, String field) {
        row.addProperty(field, String.valueOf(Long.parseLong(State.str(row, field).isEmpty() ? "0" : State.str(row, field)) + 1));
        return null;
    }

    /** An opened article counts one more read; its text without tags is what the app reads aloud. */
    private static Object articleDetail(Request r, State st) {
        JsonObject article = st.find("articles", "articleId", r.get("articleId"));
        if (article == null) {
            throw new ApiError("文章不存在或已删除");
        }
        bump(article, "readNum");
        JsonObject info = article.deepCopy();
        String id = State.str(article, "articleId");
        info.addProperty("contentTemp", State.str(article, "content").replaceAll("<[^>]*>", ""));
        info.addProperty("source", State.str(article, "classificationName"));
        info.addProperty("commentNum", String.valueOf(st.rows("resource_comments", c -> State.str(c, "resourceType").equals("1")
                && State.str(c, "resourceId").equals(id)).size()));
        info.addProperty("transmitNum", State.str(article, "transmitNum").isEmpty() ? "0" : State.str(article, "transmitNum"));
        info.addProperty("ifGood", marked(st, "article_likes", "articleId", id, r));
        info.addProperty("ifCollection", marked(st, "article_collections", "articleId", id, r));
        return info;
    }

    static JsonObject card(Request r, State st) {
        JsonObject card = st.find("cards", "cardId", r.get("cardId"));
        if (card == null) {
            throw new ApiError("该动态已删除");
        }
        return card;
    }

    /** An opened card counts one more read; the next card of its list lets the detail page page on. */
    private static Object cardDetail(Request r, State st) {
        JsonObject card = card(r, st);
        bump(card, "readNum");
        JsonObject info = card.deepCopy();
        String id = State.str(card, "cardId");
        info.addProperty("ifGood", marked(st, "card_likes", "cardId", id, r));
        info.addProperty("ifCollection", marked(st, "card_collections", "cardId", id, r));
        JsonArray cards = st.table("cards");
        int index = -1;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getAsJsonObject() == card) {
                index = i;
            }
        }
        for (int i = index + 1; i < cards.size(); i++) {
            JsonObject next = cards.get(i).getAsJsonObject();
            if (State.str(next, "cardType").equals(State.str(card, "cardType"))) {
                info.addProperty("nextCardId", State.str(next, "cardId"));
                info.addProperty("NMediaType", State.str(next, "mediaType"));
                info.addProperty("nextCreateTime", State.str(next, "createTime"));
                info.addProperty("nextSortTime", State.str(next, "sortTime"));
                break;
            }
        }
        return info;
    }

    /** An opened topic counts one more read; cardNum counts the cards that name the topic. */
    private static Object topicDetail(Request r, State st) {
        JsonObject topic = st.find("topics", "topicId", r.get("topicId"));
        if (topic == null) {
            throw new ApiError("话题不存在");
        }
        bump(topic, "readNum");
        JsonObject info = topic.deepCopy();
        info.addProperty("cardNum", String.valueOf(st.rows("cards", c -> namesTopic(c, State.str(topic, "topicId"))).size()));
        info.addProperty("status", State.str(topic, "status").isEmpty() ? "1" : State.str(topic, "status"));
        info.addProperty("deleted", "0");
        return info;
    }

    static boolean namesTopic(JsonObject card, String topicId) {
        return State.str(card, "topicJson").contains("\"topicId\":\"" + topicId + "\"");
    }

    /** Keeps the uploaded picture and answers its address. */
    private static Object uploadImg(Request r, State st) {
        Api.requireUser(r, st);
        Request.Upload file = r.files.get("file");
        if (file == null || file.data.length == 0) {
            throw new ApiError("请选择图片");
        }
        String name = st.newId() + file.filename.substring(Math.max(0, file.filename.lastIndexOf('.')));
        JsonObject upload = new JsonObject();
        upload.addProperty("userId", r.userId());
        upload.addProperty("url", "https://images.example/upload/" + name);
        upload.addProperty("size", file.data.length);
        st.insert("uploads", upload);
        return State.str(upload, "url");
    }
}
