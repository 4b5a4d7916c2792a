package unnamed;

/** A request for the co-host waiting list (BaseLiveManager msg 2032, LiveEngine.requestWaitList; LiveWatchManager sends it without one). */
public class WaitListRequest {
}
