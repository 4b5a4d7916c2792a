package unnamed;

/** Hands the room the host's information once it is known (LiveRoomBase.onHostInfoCallback). */
public interface HostInfoCallback {
}
