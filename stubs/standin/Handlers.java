/*
 * Part of the backend API stand-in (see ApiStandIn): the paths it answers, each reading the
 * request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state.
 */
package standin;

final class Handlers {

    private Handlers() {
    }

    static void register(ApiStandIn api) {
    }
}
