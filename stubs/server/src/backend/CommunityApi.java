/*
 * Part of the backend replacement (stubs/server): science articles, the LeYou circle, square and
 * questions, publishing with Qiniu uploads, topics: lists, likes, collections,
 * comments, upload tokens, Qiniu's form upload and new cards (albums: AlbumApi.checkAlbum).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class CommunityApi {

    private static final String MEDIA_HOST = "https://images.example/";
    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparingLong((JsonObject row) -> Long.parseLong(State.str(row, "createTime"))).reversed();

    static void register(ShopServer s) {
        // KePuActivity's tabs (classification 0: all) and SearchNameActivity (searchMsg in the title)
        s.on("/article/getArticleList", (r, st) -> {
            String classification = r.get("classification");
            List<JsonObject> list = st.rows("articles", a -> (classification.equals("0") || Api.matches(a, "classification", classification))
                    && State.str(a, "title").contains(r.get("searchMsg").trim()));
            list.sort(NEWEST_FIRST);
            return Api.page(list.stream().map(a -> article(a, r, st)).collect(Collectors.toList()), r);
        });
        s.on("/article/setGoodArticle", (r, st) -> mark(r, st, find(st, "articles", "articleId", r.get("articleId"), "文章不存在或已删除"),
                "article_likes", "articleId", "goodNum", "点赞"));
        s.on("/article/setCollectArticle", (r, st) -> mark(r, st, find(st, "articles", "articleId", r.get("articleId"), "文章不存在或已删除"),
                "article_collections", "articleId", "collectNum", "收藏"));
        s.on("/article/setTransmitArticle", (r, st) -> ContentApi.bump(find(st, "articles", "articleId", r.get("articleId"), "文章不存在或已删除"), "transmitNum"));

        // cards: like, collect, report, delete one's own
        s.on("/card/setGoodCard", (r, st) -> mark(r, st, ContentApi.card(r, st), "card_likes", "cardId", "goodNum", "点赞"));
        s.on("/card/setCollectCard", (r, st) -> mark(r, st, ContentApi.card(r, st), "card_collections", "cardId", "collectNum", "收藏"));
        s.on("/card/setReportCard", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject report = new JsonObject();
            report.addProperty("cardId", State.str(ContentApi.card(r, st), "cardId"));
            report.addProperty("userId", r.userId());
            report.addProperty("reportType", r.require("reportType", "请选择举报原因"));
            st.insert("card_reports", report);
            return null;
        });
        s.on("/card/removeCard", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject card = ContentApi.card(r, st);
            if (!State.str(card, "userId").equals(r.userId())) {
                throw new ApiError("只能删除自己发布的内容");
            }
            st.remove("cards", card);
            return null;
        });

        // comments of articles (resourceType 1), cards (2) and questions (3)
        s.on("/resourceComment/addComment", CommunityApi::addComment);
        s.on("/resourceComment/addPoint", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject comment = find(st, "resource_comments", "commentId", r.get("commentId"), "评论不存在或已删除");
            JsonObject mine = Api.last(st.rows("comment_points", p -> State.str(p, "userId").equals(r.userId())
                    && State.str(p, "commentId").equals(r.get("commentId"))));
            if (mine == null) {
                st.insert("comment_points", owned(r, "commentId", r.get("commentId")));
            } else {
                st.remove("comment_points", mine);
            }
            add(comment, "pointNum", mine == null ? 1 : -1);
            return null;
        });
        s.on("/resourceComment/delComment", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject comment = find(st, "resource_comments", "commentId", r.get("commentId"), "评论不存在或已删除");
            if (!State.str(comment, "userId").equals(r.userId())) {
                throw new ApiError("只能删除自己的评论");
            }
            st.remove("resource_comments", comment);
            if (State.str(comment, "superCommentId").isEmpty()) {
                replies(st, State.str(comment, "commentId")).forEach(reply -> st.remove("resource_comments", reply));
                add(resource(st, State.str(comment, "resourceType"), State.str(comment, "resourceId")), "commentNum", -1);
            }
            return null;
        });

        // publishing: an upload token, Qiniu's form upload (path "/"), then the card with the files' keys
        s.on("/card/uptokenUrl", (r, st) -> {
            Api.requireUser(r, st);
            // The deadline written into this policy is never read back. qiniuUpload accepts a
            // token whenever it finds it in uptokens, so here a token does not expire, unlike
            // Qiniu's, which stops working after its deadline.
            String policy = "{\"scope\":\"shop-media\",\"mimeLimit\":\"image/*;video/*\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            // The token is "shop:", an id and the encoded policy, with no signature. Qiniu's
            // upload tokens instead carry an HMAC-SHA1 signature of the policy made with the
            // account's secret key.
            JsonObject token = owned(r, "token", "shop:" + st.newId() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            st.insert("uptokens", token);
            JsonObject info = new JsonObject();
            info.addProperty("uptoken", State.str(token, "token"));
            return info;
        });
        s.on("/", CommunityApi::qiniuUpload);
        s.on("/card/addCard", CommunityApi::addCard);
    }

    /** An article as the lists read it: the user's like and collection, its comment count and its text without tags. */
    private static JsonObject article(JsonObject article, Request r, State st) {
        JsonObject info = article.deepCopy();
        String id = State.str(article, "articleId");
        info.addProperty("ifGood", ContentApi.marked(st, "article_likes", "articleId", id, r));
        info.addProperty("ifCollection", ContentApi.marked(st, "article_collections", "articleId", id, r));
        info.addProperty("commentNum", String.valueOf(st.rows("resource_comments", c -> State.str(c, "resourceType").equals("1")
                && State.str(c, "resourceId").equals(id)).size()));
        info.addProperty("contentTemp", State.str(article, "content").replaceAll("<[^>]*>", ""));
        info.addProperty("sortTime", State.str(article, "createTime"));
        return info;
    }

    /**
     * A card list (/card/getCardList): without a topic, type 1 is the newest first, 2 the videos
     * and 3 the boutique cards; in a topic, type 2 is the newest first. Each card carries the
     * user's like and collection, a question its newest answer.
     */
    static List<JsonObject> cards(Request r, State st, List<JsonObject> cards) {
        String type = r.get("type");
        boolean topic = !r.get("topicIds").isEmpty();
        List<JsonObject> list = cards.stream().filter(c -> topic || type.equals("2") && State.str(c, "mediaType").equals("2")
                || type.equals("3") && State.str(c, "ifBoutique").equals("1") || !type.equals("2") && !type.equals("3"))
                .collect(Collectors.toList());
        if (type.equals(topic ? "2" : "1")) {
            list.sort(NEWEST_FIRST);
        }
        return list.stream().map(c -> {
            JsonObject info = c.deepCopy();
            String id = State.str(c, "cardId");
            info.addProperty("ifGood", ContentApi.marked(st, "card_likes", "cardId", id, r));
            info.addProperty("ifCollection", ContentApi.marked(st, "card_collections", "cardId", id, r));
            JsonObject answer = Api.last(st.rows("resource_comments", a -> State.str(a, "resourceType").equals("3")
                    && State.str(a, "resourceId").equals(id) && State.str(a, "superCommentId").isEmpty()));
            if (answer != null) {
                info.addProperty("commentName", State.str(answer, "commentName"));
                info.addProperty("commentContent", State.str(answer, "content"));
            }
            return info;
        }).collect(Collectors.toList());
    }

    /** The comments of a resource (/resourceComment/getComment), newest first, with the user's likes (isPoint 1, else 2). */
    static List<JsonObject> comments(Request r, State st) {
        List<JsonObject> list = st.rows("resource_comments", c -> State.str(c, "resourceId").equals(r.get("resourceId"))
                && Api.matches(c, "resourceType", r.get("resourceType")) && State.str(c, "superCommentId").isEmpty());
        list.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(State.str(c, "commentTime"))).reversed());
        return list.stream().map(c -> comment(c, r, st)).collect(Collectors.toList());
    }

    /** A comment as the lists read it: the user's like (isPoint 1, else 2) and, for a top comment, its replies. */
    static JsonObject comment(JsonObject c, Request r, State st) {
        JsonObject info = c.deepCopy();
        info.addProperty("commentUserId", State.str(c, "userId"));
        info.addProperty("isPoint", st.rows("comment_points", p -> State.str(p, "userId").equals(r.userId())
                && State.str(p, "commentId").equals(State.str(c, "commentId"))).isEmpty() ? "2" : "1");
        if (State.str(c, "superCommentId").isEmpty()) {
            List<JsonObject> replies = replies(st, State.str(c, "commentId"));
            info.addProperty("replyCount", String.valueOf(replies.size()));
            info.add("replyList", Api.array(replies));
        }
        return info;
    }

    /** The replies to a top comment (AlbumApi's /resourceComment/addReply), oldest first. */
    static List<JsonObject> replies(State st, String commentId) {
        List<JsonObject> replies = st.rows("resource_comments", c -> State.str(c, "superCommentId").equals(commentId));
        replies.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(State.str(c, "commentTime"))));
        return replies;
    }

    private static JsonObject find(State st, String table, String field, String value, String missing) {
        JsonObject row = st.find(table, field, value);
        if (row == null) {
            throw new ApiError(missing);
        }
        return row;
    }

    /** The commented resource: an article for type 1 (or a card shared from one), else a card. */
    private static JsonObject resource(State st, String type, String id) {
        JsonObject resource = "1".equals(type) ? st.find("articles", "articleId", id) : null;
        return resource != null ? resource : find(st, "cards", "cardId", id, "评论的内容不存在或已删除");
    }

    /** A row of the user's: userId and one field. */
    private static JsonObject owned(Request r, String field, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.userId());
        row.addProperty(field, value);
        return row;
    }

    private static void add(JsonObject row, String field, int delta) {
        String value = State.str(row, field);
        row.addProperty(field, String.valueOf(Math.max(0, (value.isEmpty() ? 0 : Long.parseLong(value)) + delta)));
    }

    /** Type "0" likes (or collects), "1" takes it back: one row per user and resource, and its count follows. */
    private static Object mark(Request r, State st, JsonObject row, String table, String field, String countField, String what) {
        Api.requireUser(r, st);
        String id = State.str(row, field);
        JsonObject mine = Api.last(st.rows(table, m -> State.str(m, "userId").equals(r.userId()) && State.str(m, field).equals(id)));
        boolean undo = "1".equals(r.get("type"));
        if (undo == (mine == null)) {
            throw new ApiError(undo ? "您还没有" + what : "您已经" + what + "过了");
        }
        if (undo) {
            st.remove(table, mine);
        } else {
            st.insert(table, owned(r, field, id));
        }
        add(row, countField, undo ? -1 : 1);
        return null;
    }

    private static Object addComment(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        String content = r.require("content", "评论内容不能为空");
        JsonObject resource = resource(st, r.get("resourceType"), r.get("resourceId"));
        boolean anonymous = "1".equals(r.get("anonymous"));
        JsonObject comment = owned(r, "commentId", st.newId());
        comment.addProperty("resourceType", r.get("resourceType"));
        comment.addProperty("resourceId", r.get("resourceId"));
        comment.addProperty("content", content);
        comment.addProperty("commentTime", String.valueOf(System.currentTimeMillis()));
        comment.addProperty("commentName", anonymous ? "匿名用户" : State.str(user, "nick_name"));
        comment.addProperty("commentHeadUrl", anonymous ? "" : State.str(user, "img_url"));
        comment.addProperty("commentSex", State.str(user, "gender"));
        comment.addProperty("pointNum", "0");
        comment.addProperty("replyCount", "0");
        comment.add("replyList", new JsonArray());
        comment.addProperty("anonymous", anonymous ? "1" : "0");
        comment.addProperty("auditStatus", "1");
        st.insert("resource_comments", comment);
        add(resource, "commentNum", 1);
        return null;
    }

    /**
     * Qiniu's form upload (multipart token, file, key), answered in Qiniu's own JSON: the token
     * must be one that /card/uptokenUrl handed out and the file a picture or a video (the policy's
     * mime limit); it is kept under the given key, else under its content hash.
     */
    private static Object qiniuUpload(Request r, State st) {
        // Only this lookup of the token string in uptokens is checked. The policy's scope and
        // deadline are ignored, unlike Qiniu's form upload.
        JsonObject token = st.find("uptokens", "token", r.get("token"));
        Request.Upload file = r.files.get("file");
        JsonObject reply = new JsonObject();
        String type = file == null ? null : mimeType(file.data);
        if (token == null || type == null) {
            reply.addProperty("error", token == null ? "bad token" : "file type not allowed");
            return new ShopServer.Raw(ShopServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json",
                    token == null ? 401 : 403);
        }
        String hash;
        try {
            // The hash is the plain URL-safe Base64 of the SHA-1 digest. That is not Qiniu's etag,
            // which puts a prefix byte before the digest, so the returned hash and the default key
            // look different from Qiniu's.
            hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file.data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        reply.addProperty("key", r.get("key").isEmpty() ? hash : r.get("key"));
        reply.addProperty("hash", hash);
        reply.addProperty("fsize", file.data.length);
        reply.addProperty("fname", file.filename);
        reply.addProperty("mimeType", type);
        reply.addProperty("bucket", "shop-media");
        JsonObject stored = reply.deepCopy();
        stored.addProperty("userId", State.str(token, "userId"));
        st.insert("qiniu_files", stored);
        return new ShopServer.Raw(ShopServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The type of a picture (PNG, JPEG) or video (MP4) by its first bytes; null for anything else. */
    private static String mimeType(byte[] data) {
        String head = new String(data, 0, Math.min(12, data.length), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") ? "image/png" : head.startsWith("\u00ff\u00d8\u00ff") ? "image/jpeg"
                : head.startsWith("ftyp", 4) ? "video/mp4" : null;
    }

    /**
     * A new card from PublishDynamicsActivity or PublishTopicDynamicsActivity: it needs some text
     * or media, and its media keys must have been uploaded. Answered as the lists read a card.
     */
    private static Object addCard(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        String[] keys = r.get("mediaStr").isEmpty() ? new String[0] : r.get("mediaStr").split(",");
        if (r.get("title").trim().isEmpty() && r.get("content").trim().isEmpty() && keys.length == 0) {
            throw new ApiError("发布内容不能为空");
        }
        if ("3".equals(r.get("mediaType"))) {
            AlbumApi.checkAlbum(r, st, keys.length);
        }
        JsonObject card = owned(r, "cardId", st.newId());
        JsonArray media = new JsonArray();
        for (String key : keys) {
            find(st, "qiniu_files", "key", key, "文件上传失败，请重新上传");
            JsonObject item = new JsonObject();
            item.addProperty("cardId", State.str(card, "cardId"));
            item.addProperty("key", key);
            item.addProperty("mediaUrl", MEDIA_HOST + key);
            item.addProperty("mediaUrlTemp", MEDIA_HOST + key);
            media.add(item);
        }
        String picUrl = r.get("picUrl").isEmpty() ? "" : MEDIA_HOST + find(st, "qiniu_files", "key", r.get("picUrl"),
                "文件上传失败，请重新上传").get("key").getAsString();
        String now = String.valueOf(System.currentTimeMillis());
        boolean anonymous = "1".equals(r.get("ifAnonymous"));
        for (String field : new String[]{"title", "content", "position", "lat", "lng", "width", "height", "topicJson",
                "albumTemplate", "musicTemplate", "musicUrl", "albumTemplateUrl", "albumTemplateJson"}) {
            card.addProperty(field, r.get(field));
        }
        card.addProperty("cardType", r.get("cardType").isEmpty() ? "1" : r.get("cardType"));
        card.addProperty("type", "0");
        card.addProperty("healthType", r.get("healthType").isEmpty() ? "0" : r.get("healthType"));
        card.addProperty("mediaType", r.get("mediaType").isEmpty() ? "0" : r.get("mediaType"));
        card.addProperty("mediaNum", String.valueOf(keys.length));
        card.add("mediaList", media);
        card.addProperty("picUrl", picUrl);
        card.addProperty("picUrlTemp", picUrl);
        for (String count : new String[]{"goodNum", "commentNum", "collectNum", "readNum", "transmitNum"}) {
            card.addProperty(count, "0");
        }
        card.addProperty("ifAnonymous", anonymous ? "1" : "0");
        card.addProperty("ifShowPosition", r.get("position").isEmpty() ? "0" : "1");
        card.addProperty("creator", anonymous ? "匿名用户" : State.str(user, "nick_name"));
        card.addProperty("userImg", anonymous ? "" : State.str(user, "img_url"));
        card.addProperty("gender", State.str(user, "gender"));
        card.addProperty("createTime", now);
        card.addProperty("sortTime", now);
        card.addProperty("ifRecommend", "0");
        card.addProperty("sourceType", "1");
        st.insert("cards", card);
        JsonObject info = card.deepCopy();
        info.addProperty("ifGood", "false");
        info.addProperty("ifCollection", "false");
        return info;
    }
}
