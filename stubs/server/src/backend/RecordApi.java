/* Part of the backend replacement (stubs/server): diet, food, sport, steps, rankings and health reports (jobs F6-F11). */
package backend;

final class RecordApi {

    static void register(ShopServer s) {
    }
}
