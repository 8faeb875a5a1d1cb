/*
 * Part of the backend replacement (stubs/server): the server's data, in memory. Each data file
 * server/NAME.json (a JSON array) seeds the table NAME; reset() goes back to the seeds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class State {
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** Values that are not rows, e.g. the SMS codes sent per phone number. */
    public final Map<String, String> values = new HashMap<>();
    private long nextId = 1000;

    /** The table, seeded from server/NAME.json on first use (empty when there is no such file). */
    public synchronized JsonArray table(String name) {
        JsonArray table = tables.get(name);
        if (table == null) {
            table = new JsonArray();
            InputStream in = State.class.getResourceAsStream("/server/" + name + ".json");
            if (in != null) {
                table = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            }
            tables.put(name, table);
        }
        return table;
    }

    public synchronized void reset() {
        tables.clear();
        values.clear();
        nextId = 1000;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table, r -> r.has(field) && !r.get(field).isJsonNull()
                && r.get(field).getAsString().equals(value))) {
            return row;
        }
        return null;
    }

    public void insert(String table, JsonObject row) {
        table(table).add(row);
    }

    public void remove(String table, JsonObject row) {
        table(table).remove(row);
    }

    public static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
