package unnamed;

/** The open socket a handler answers on: send writes a message to it. */
public interface ChannelContext {
    void send(Object message);

    /** The socket's Netty channel; a context made only to send has none. */
    default io.netty.channel.Channel getChannel() {
        return null;
    }
}
