/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the unnamed package, A to L (jobs G), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/unnamedAL.json, seed/common.json).
 */
package standin;

final class UnnamedALHandlers {

    private UnnamedALHandlers() {
    }

    static void register(ApiStandIn api) {
    }
}
