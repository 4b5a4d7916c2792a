package unnamed;

/**
 * The result code of joining a multi-live room (7049): the page takes it as the seat's conference
 * authorization (LiveWatchManager hands it to onConferenceAuthorize).
 */
public class MultiliveJoinResult extends ConferenceAuthorizeMessage {
}
