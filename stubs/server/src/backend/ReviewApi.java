/* Part of the backend replacement (stubs/server): reviewing bought products and the evaluation centre (jobs D1-D3). */
package backend;

final class ReviewApi {

    static void register(ShopServer s) {
    }
}
