/* Part of the backend replacement (stubs/server): the health tab, weight and girth records (jobs F1-F5). */
package backend;

final class HealthApi {

    static void register(ShopServer s) {
    }
}
