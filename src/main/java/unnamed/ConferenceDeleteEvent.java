/*
 * Event whose only content is the uid the conference deletion concerns.
 */
package unnamed;


public class ConferenceDeleteEvent {
    public long uid;
}
