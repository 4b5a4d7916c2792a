package unnamed;

/** The open socket a handler answers on: send writes a message to it. */
public interface ChannelContext {
    void send(Object message);
}
