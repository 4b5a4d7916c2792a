package unnamed;

/** The conference listener a page hands to the stream SDK manager (see ConferenceListener). */
public interface ConferenceCallback extends ConferenceListener {
}
