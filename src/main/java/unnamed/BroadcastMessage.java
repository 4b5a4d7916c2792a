package unnamed;

/** A room broadcast (BaseLiveManager msg 2049): the multi-live list LiveRoomBase.handleBroadcastMsg shows. */
public class BroadcastMessage extends MultiListResponse {
}
