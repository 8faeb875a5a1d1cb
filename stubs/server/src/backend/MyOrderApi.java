/* Part of the backend replacement (stubs/server): my orders, order detail, express, group buying and coupons (jobs C9-C12). */
package backend;

final class MyOrderApi {

    static void register(ShopServer s) {
    }
}
