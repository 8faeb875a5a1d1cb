/* Part of the backend replacement (stubs/server): one request as the handlers see it. */
package backend;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    /** Query and form parameters together; a form value wins over a query value. */
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files by field name (the last one of a repeated field is kept in files, all in fileCount). */
    public final Map<String, Upload> files = new HashMap<>();
    public final Map<String, Integer> fileCount = new HashMap<>();

    public static class Upload {
        public final String filename;
        public final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The parameter, or ApiError with the message when it is empty. */
    public String require(String name, String message) {
        String value = get(name).trim();
        if (value.isEmpty()) {
            throw new ApiError(message);
        }
        return value;
    }

    public int getInt(String name, int defValue) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** The logged-in user's id that the app's network layer adds to every request. */
    public String userId() {
        return get("userId");
    }

    void addFile(String name, String filename, byte[] data) {
        files.put(name, new Upload(filename, data));
        fileCount.merge(name, 1, Integer::sum);
    }
}
