package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;

/**
 * Declares a Netty channel that can join, leave and block multicast groups. It narrows local and
 * remote addresses to InetSocketAddress and returns its own MulticastChannelConfig. Every group
 * operation returns a ChannelFuture. Each also has a twin that takes a ChannelPromise, letting the
 * caller supply the object to be completed.
 */
public interface MulticastChannel extends io.netty.channel.Channel {
    MulticastChannelConfig config();

    InetSocketAddress localAddress();

    InetSocketAddress remoteAddress();

    /**
     * Blocks one source address within a group without naming a network interface; the blockGroup
     * overloads take the interface explicitly.
     */
    io.netty.channel.ChannelFuture block(InetAddress multicastAddress, InetAddress sourceToBlock);

    io.netty.channel.ChannelFuture block(InetAddress multicastAddress, InetAddress sourceToBlock,
            io.netty.channel.ChannelPromise promise);

    io.netty.channel.ChannelFuture blockGroup(InetAddress multicastAddress, NetworkInterface networkInterface,
            InetAddress sourceToBlock);

    io.netty.channel.ChannelFuture blockGroup(InetAddress multicastAddress, NetworkInterface networkInterface,
            InetAddress source, io.netty.channel.ChannelPromise promise);

    boolean isConnected();

    /**
     * Joins by group address alone; the overloads below add a network interface and, for
     * source-specific membership, a source address.
     */
    io.netty.channel.ChannelFuture joinGroup(InetAddress multicastAddress);

    io.netty.channel.ChannelFuture joinGroup(InetAddress multicastAddress, io.netty.channel.ChannelPromise promise);

    io.netty.channel.ChannelFuture joinGroup(InetSocketAddress multicastAddress, NetworkInterface networkInterface);

    io.netty.channel.ChannelFuture joinGroup(InetSocketAddress multicastAddress,
            NetworkInterface networkInterface, io.netty.channel.ChannelPromise promise);

    io.netty.channel.ChannelFuture joinGroup(
            InetAddress multicastAddress, NetworkInterface networkInterface, InetAddress source);

    io.netty.channel.ChannelFuture joinGroup(InetAddress multicastAddress, NetworkInterface networkInterface,
            InetAddress source, io.netty.channel.ChannelPromise promise);

    /**
     * Each leaveGroup overload mirrors a joinGroup overload with the same parameters, so a
     * membership can be dropped with the same arguments that created it.
     */
    io.netty.channel.ChannelFuture leaveGroup(InetAddress multicastAddress);

    io.netty.channel.ChannelFuture leaveGroup(InetAddress multicastAddress, io.netty.channel.ChannelPromise promise);

    io.netty.channel.ChannelFuture leaveGroup(InetSocketAddress multicastAddress, NetworkInterface networkInterface);

    io.netty.channel.ChannelFuture leaveGroup(InetSocketAddress multicastAddress,
            NetworkInterface networkInterface, io.netty.channel.ChannelPromise promise);

    io.netty.channel.ChannelFuture leaveGroup(
            InetAddress multicastAddress, NetworkInterface networkInterface, InetAddress source);

    io.netty.channel.ChannelFuture leaveGroup(InetAddress multicastAddress, NetworkInterface networkInterface,
            InetAddress source, io.netty.channel.ChannelPromise promise);

}
