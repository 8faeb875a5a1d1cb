/* Part of the backend replacement (stubs/server): replies, reports, home pages, photo albums and shared articles (jobs G6-G9), media (H1-H3). */
package backend;

final class AlbumApi {

    static void register(ShopServer s) {
    }
}
