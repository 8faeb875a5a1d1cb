/* Part of the backend replacement (stubs/server): science articles, the LeYou circle, square and questions, publishing, topics (jobs G1-G5). */
package backend;

final class CommunityApi {

    static void register(ShopServer s) {
    }
}
