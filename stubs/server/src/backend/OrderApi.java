/* Part of the backend replacement (stubs/server): writing orders, coupons for an order, invoices, addresses and payment (jobs C5-C8). */
package backend;

final class OrderApi {

    static void register(ShopServer s) {
    }
}
