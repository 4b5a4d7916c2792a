package unnamed;

/** The room show request and its answer (BaseLiveManager msgs 2003/2004: LiveEngine.requestShow, LiveRoomBase.onShowResponse). */
public class LiveShowModel {
}
