/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the unnamed package, M to Z (jobs H), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/unnamedMZ.json, seed/common.json).
 */
package standin;

final class UnnamedMZHandlers {

    private UnnamedMZHandlers() {
    }

    static void register(ApiStandIn api) {
    }
}
