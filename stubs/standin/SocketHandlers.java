/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the API replies that hand out the chat-room and IM socket addresses (the sockets stand-in), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/common.json, seed/common.json).
 */
package standin;

final class SocketHandlers {

    private SocketHandlers() {
    }

    static void register(ApiStandIn api) {
    }
}
