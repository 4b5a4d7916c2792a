/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of chat, social and games (jobs C), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/chat.json, seed/common.json).
 */
package standin;

final class ChatHandlers {

    private ChatHandlers() {
    }

    static void register(ApiStandIn api) {
    }
}
