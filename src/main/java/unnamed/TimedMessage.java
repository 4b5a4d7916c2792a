/*
 * Contract for messages that expose a send time and a numeric id.
 */
package unnamed;

public interface TimedMessage {

    long getSendTime();

    long getMsgId();
}
