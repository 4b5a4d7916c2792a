package unnamed;

/** The PK theme notice of a conference (co-host) invitation, kept by the PK panel until the PK ends. */
public class ConferenceInviteEvent {
}
