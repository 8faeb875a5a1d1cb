/* Part of the backend replacement (stubs/server): stores, staff, appointments, services, ratings and complaints (jobs E1-E9). */
package backend;

final class StoreApi {

    static void register(ShopServer s) {
    }
}
