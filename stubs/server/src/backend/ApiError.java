/* Part of the backend replacement (stubs/server): a refused request, answered with a non-zero result_code. */
package backend;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(String message) {
        this(1, message);
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
