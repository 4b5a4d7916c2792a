package unnamed;

/** The answer to a co-host (mic link) invite (BaseLiveManager msg 7000): a ConferenceResult LiveRoomBase.handleConferenceResult reads. */
public class ConferenceInviteResult extends ConferenceResult {
}
