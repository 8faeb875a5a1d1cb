/* Part of the backend replacement (stubs/server): the list of handler groups, and what they share. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class Api {

    static void registerAll(ShopServer server) {
        StartApi.register(server);
        AccountApi.register(server);
        ProfileApi.register(server);
        ContentApi.register(server);
        ShopApi.register(server);
        OrderApi.register(server);
        MyOrderApi.register(server);
        ReviewApi.register(server);
        StoreApi.register(server);
        HealthApi.register(server);
        CommunityApi.register(server);
        MessageApi.register(server);
        RecordApi.register(server);
        AlbumApi.register(server);
    }

    /** The user named by the request's userId, or null when nobody is logged in. */
    public static JsonObject user(Request request, State state) {
        return request.userId().isEmpty() ? null : state.find("users", "id", request.userId());
    }

    public static JsonObject requireUser(Request request, State state) {
        JsonObject user = user(request, state);
        if (user == null) {
            throw new ApiError("请先登录");
        }
        return user;
    }

    /** The user row as the app may see it: everything but the password. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    public static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** One page of rows (pageNum from 1, pageSize 10 unless the request says), with its flags. */
    public static JsonObject page(List<JsonObject> rows, Request request) {
        int pageSize = Math.max(1, request.getInt("pageSize", 10));
        int pageNum = Math.max(1, request.getInt("pageNum", 1));
        int pages = (rows.size() + pageSize - 1) / pageSize;
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        JsonObject page = new JsonObject();
        page.add("list", array(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        page.addProperty("total", rows.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", pages);
        page.addProperty("hasPreviousPage", pageNum > 1);
        page.addProperty("hasNextPage", pageNum < pages);
        page.addProperty("isFirstPage", pageNum == 1);
        page.addProperty("isLastPage", pageNum >= pages);
        return page;
    }

    static boolean matches(JsonObject row, String field, String value) {
        return value.isEmpty() || State.str(row, field).equals(value);
    }
}
