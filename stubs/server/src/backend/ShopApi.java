/* Part of the backend replacement (stubs/server): products, search, product detail, reviews of a product, cart and collections (jobs C1-C4, C13). */
package backend;

final class ShopApi {

    static void register(ShopServer s) {
    }
}
