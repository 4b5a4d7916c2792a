/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of main, feed, record, media and push (jobs E), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/main.json, seed/common.json).
 */
package standin;

final class MainHandlers {

    private MainHandlers() {
    }

    static void register(ApiStandIn api) {
    }
}
