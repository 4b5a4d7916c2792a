package unnamed;

import io.netty.channel.Channel;

/**
 * Netty channel type.
 */
public interface ChannelAlias extends Channel {
}
