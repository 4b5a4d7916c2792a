/*
 * Part of the backend API stand-in (see ApiStandIn): registers the paths it answers, one file a part
 * of the app, each handler reading the request message the app sends and answering with the message
 * the app's parser reads, from and into the stand-in's state.
 */
package standin;

final class Handlers {

    private Handlers() {
    }

    static void register(ApiStandIn api) {
        CoreHandlers.register(api);
        SocketHandlers.register(api);
        LiveRoomHandlers.register(api);
        LiveRestHandlers.register(api);
        ChatHandlers.register(api);
        ProfileHandlers.register(api);
        MainHandlers.register(api);
        UnnamedALHandlers.register(api);
        UnnamedMZHandlers.register(api);
    }
}
