/* Part of the backend replacement (stubs/server): the message centre, notifications, customer service, feedback and points (jobs I1-I4, J1-J2). */
package backend;

final class MessageApi {

    static void register(ShopServer s) {
    }
}
