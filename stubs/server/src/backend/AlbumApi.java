/* Part of the backend replacement (stubs/server): replies, reports, home pages, photo albums and shared articles, media. */
package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class AlbumApi {

    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator.comparingLong(
            (JsonObject row) -> Long.parseLong(State.str(row, row.has("commentTime") ? "commentTime" : "createTime"))).reversed();

    static void register(ShopServer s) {
        // replies: rows of resource_comments that name their top comment in superCommentId
        s.on("/resourceComment/addReply", AlbumApi::addReply);
        s.on("/resourceComment/getReply", (r, st) -> {
            List<JsonObject> replies = CommunityApi.replies(st, r.get("commentId"));
            return Api.page(replies.stream().map(c -> CommunityApi.comment(c, r, st)).collect(Collectors.toList()), r).get("list");
        });

        // reports of a review (type 1 product reviews, 2 store and 3 staff evaluations) with a reason of the tag list
        s.on("/comm/tagList", (r, st) -> Api.array(st.rows("report_tags", t -> Api.matches(t, "type", r.get("type")))));
        s.on("/comment/addReport", AlbumApi::addReport);
        // reports of an article's or a post's comment (KepuDetailsContentsAdapter, DetailsContentsAdapter): reasons 1-4
        s.on("/resourceComment/addCommentReport", (r, st) -> {
            Api.requireUser(r, st);
            if (!r.get("reportType").matches("[1-4]")) {
                throw new ApiError("请选择举报原因");
            }
            if (st.find("resource_comments", "commentId", r.get("reportId")) == null) {
                throw new ApiError("评论不存在或已删除");
            }
            if (!st.rows("comment_reports", p -> State.str(p, "userId").equals(r.userId())
                    && State.str(p, "reportId").equals(r.get("reportId"))).isEmpty()) {
                throw new ApiError("您已举报过该评论");
            }
            JsonObject report = new JsonObject();
            for (String field : new String[]{"userId", "reportId", "reportType", "type"}) {
                report.addProperty(field, r.get(field));
            }
            st.insert("comment_reports", report);
            return null;
        });

        // home pages: one's own counts, posts and questions, comments and answers
        s.on("/resourceComment/userInfoCount", (r, st) -> {
            Api.requireUser(r, st);
            JsonObject info = new JsonObject();
            info.addProperty("cardCount", personCards(r, st).size());
            info.addProperty("commentCount", myComments(r, st, "1").size());
            return info;
        });
        s.on("/card/getCardListByUserId", (r, st) -> {
            Api.requireUser(r, st);
            List<JsonObject> cards = st.rows("cards", c -> State.str(c, "userId").equals(r.userId())
                    && Api.matches(c, "cardType", r.get("cardType")));
            cards.sort(NEWEST_FIRST);
            return Api.page(cards, r);
        });
        s.on("/resourceComment/myComment", (r, st) -> {
            Api.requireUser(r, st);
            return Api.page(myComments(r, st, r.get("type")), r).get("list");
        });

        // albums: template and music classes, templates (type 1) and music (type 2), stickers
        s.on("/album/getClasses", (r, st) -> Api.array(st.rows("album_classes", c -> Api.matches(c, "classes", r.get("classes")))));
        s.on("/album/getTemplateList", (r, st) -> Api.array(st.rows("album_templates", t -> Api.matches(t, "type", r.get("type"))
                && Api.matches(t, "classes", r.get("classes")))));
        s.on("/sticker/getStickerList", (r, st) -> st.table("stickers"));

        // ShareArticleActivity's columns
        s.on("/article/getArticleColumnList", (r, st) -> st.table("article_columns"));
    }

    /**
     * A person's page (getCardList with cardType 3): the posts of anotherId without the anonymous
     * ones, or all of one's own posts, newest first.
     */
    static List<JsonObject> personCards(Request r, State st) {
        String other = r.get("anotherId");
        String userId = other.isEmpty() ? r.userId() : other;
        List<JsonObject> cards = st.rows("cards", c -> State.str(c, "cardType").equals("1") && State.str(c, "userId").equals(userId)
                && (other.isEmpty() || !"1".equals(State.str(c, "ifAnonymous"))));
        cards.sort(NEWEST_FIRST);
        return cards;
    }

    /** An album (card of mediaType 3) needs at least 3 pictures and an album template. */
    static void checkAlbum(Request r, State st, int pictures) {
        if (pictures < 3) {
            throw new ApiError("最少需选择3张图片");
        }
        if (st.rows("album_templates", t -> State.str(t, "type").equals("1") && State.str(t, "id").equals(r.get("albumTemplate"))).isEmpty()) {
            throw new ApiError("相册模板不存在");
        }
    }

    private static Object addReply(Request r, State st) {
        JsonObject user = Api.requireUser(r, st);
        String content = r.require("content", "回复内容不能为空");
        JsonObject target = st.find("resource_comments", "commentId", r.get("commentId"));
        if (target == null) {
            throw new ApiError("评论不存在或已删除");
        }
        String top = State.str(target, "superCommentId");
        JsonObject reply = new JsonObject();
        reply.addProperty("commentId", st.newId());
        reply.addProperty("superCommentId", top.isEmpty() ? State.str(target, "commentId") : top);
        reply.addProperty("replyId", State.str(target, "commentId"));
        reply.addProperty("replyUserId", State.str(target, "userId"));
        reply.addProperty("replyName", State.str(target, "commentName"));
        reply.addProperty("replyHeadUrl", State.str(target, "commentHeadUrl"));
        reply.addProperty("replySex", State.str(target, "commentSex"));
        reply.addProperty("resourceType", State.str(target, "resourceType"));
        reply.addProperty("resourceId", State.str(target, "resourceId"));
        reply.addProperty("userId", r.userId());
        reply.addProperty("commentName", State.str(user, "nick_name"));
        reply.addProperty("commentHeadUrl", State.str(user, "img_url"));
        reply.addProperty("commentSex", State.str(user, "gender"));
        reply.addProperty("content", content);
        reply.addProperty("commentTime", String.valueOf(System.currentTimeMillis()));
        reply.addProperty("pointNum", "0");
        reply.addProperty("type", "2");
        reply.addProperty("anonymous", "0");
        reply.addProperty("auditStatus", "1");
        st.insert("resource_comments", reply);
        return null;
    }

    private static Object addReport(Request r, State st) {
        Api.requireUser(r, st);
        String tag = r.require("tagName", "请选择举报类型");
        if (st.rows("report_tags", t -> State.str(t, "paraValues").equals(tag)).isEmpty()) {
            throw new ApiError("举报类型不存在");
        }
        if (r.get("reportContent").length() > 200) {
            throw new ApiError("举报内容最多200字");
        }
        String type = r.get("type");
        boolean product = "1".equals(type);
        if (!product && !"2".equals(type) && !"3".equals(type)
                || st.find(product ? "comments" : "service_comments", product ? "commentId" : "id", r.get("commentId")) == null) {
            throw new ApiError("评论不存在或已删除");
        }
        if (!st.rows("reports", p -> State.str(p, "userId").equals(r.userId()) && State.str(p, "type").equals(type)
                && State.str(p, "commentId").equals(r.get("commentId"))).isEmpty()) {
            throw new ApiError("您已举报，暂不能举报");
        }
        JsonObject report = new JsonObject();
        report.addProperty("reportId", st.newId());
        for (String field : new String[]{"userId", "type", "commentId", "tagName", "reportContent"}) {
            report.addProperty(field, r.get(field));
        }
        report.addProperty("isAnonymous", "1".equals(r.get("isAnonymous")) ? "1" : "0");
        report.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        st.insert("reports", report);
        return null;
    }

    /**
     * The user's comments and replies, newest first: type 1 those on articles and posts, type 2
     * those on questions (answers). Each names its resource (resourceName) and a post's mediaType.
     */
    private static List<JsonObject> myComments(Request r, State st, String type) {
        List<JsonObject> rows = st.rows("resource_comments", c -> State.str(c, "userId").equals(r.userId())
                && "3".equals(State.str(c, "resourceType")) == "2".equals(type));
        rows.sort(NEWEST_FIRST);
        return rows.stream().map(c -> {
            JsonObject info = CommunityApi.comment(c, r, st);
            boolean article = "1".equals(State.str(c, "resourceType"));
            JsonObject resource = article ? st.find("articles", "articleId", State.str(c, "resourceId"))
                    : st.find("cards", "cardId", State.str(c, "resourceId"));
            String name = resource == null ? "" : State.str(resource, "title");
            info.addProperty("resourceName", name.isEmpty() && resource != null ? State.str(resource, "content") : name);
            info.addProperty("mediaType", resource == null || article ? "" : State.str(resource, "mediaType"));
            info.addProperty("type", State.str(c, "superCommentId").isEmpty() ? "1" : "2");
            return info;
        }).collect(Collectors.toList());
    }
}
