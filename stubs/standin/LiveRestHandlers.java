/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the other live folders (jobs B), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/liverest.json, seed/common.json).
 */
package standin;

final class LiveRestHandlers {

    private LiveRestHandlers() {
    }

    static void register(ApiStandIn api) {
    }
}
