/*
 * Channel view exposing its local and remote socket addresses and SocketConfig2 settings.
 */
package unnamed;

import java.net.InetSocketAddress;

public interface SocketEndpoint extends ChannelAlias {
  InetSocketAddress getLocalAddress();
  InetSocketAddress getRemoteAddress();
  SocketConfig2 getConfig();
}
