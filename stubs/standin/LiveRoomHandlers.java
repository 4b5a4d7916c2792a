/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the live room, live/base and live/dc (jobs A), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/liveroom.json, seed/common.json).
 */
package standin;

final class LiveRoomHandlers {

    private LiveRoomHandlers() {
    }

    static void register(ApiStandIn api) {
    }
}
