/*
 * Declares chainable channel and socket option setters, each returning the config so calls can be
 * strung together, plus a single getter for the socket timeout; it extends SocketConfig.
 */
package unnamed;

import io.netty.channel.m0;
import io.netty.channel.p0;

/**
 * Socket channel options with chained setters.
 */
public interface ChannelOptionsConfig extends SocketConfig {
    ChannelOptionsConfig setAllocator(BufferAllocator allocator);

    @Deprecated
    ChannelOptionsConfig setMaxMessagesPerRead(int maxMessagesPerRead);

    ChannelOptionsConfig setConnectTimeoutMillis(int connectTimeoutMillis);

    ChannelOptionsConfig setRecvByteBufAllocator(p0 allocator);

    ChannelOptionsConfig setMessageSizeEstimator(m0 estimator);

    ChannelOptionsConfig setAutoRead(boolean autoRead);

    ChannelOptionsConfig setWriteSpinCount(int writeSpinCount);

    ChannelOptionsConfig setWriteBufferWaterMark(BufferWaterMark writeBufferWaterMark);

    ChannelOptionsConfig setAutoClose(boolean autoClose);

    ChannelOptionsConfig setAllowHalfClosure(boolean allowHalfClosure);

    ChannelOptionsConfig setSendBufferSize(int sendBufferSize);

    /**
     * The high and low marks can also be set as one pair through setWriteBufferWaterMark.
     */
    ChannelOptionsConfig setWriteBufferHighWaterMark(int size);

    ChannelOptionsConfig setPerformancePreferences(int connectionTime, int latency, int bandwidth);

    ChannelOptionsConfig setReceiveBufferSize(int value);

    ChannelOptionsConfig setWriteBufferLowWaterMark(int size);

    ChannelOptionsConfig setSoLinger(int soLinger);

    ChannelOptionsConfig setReuseAddress(boolean reuseAddress);

    ChannelOptionsConfig setKeepAlive(boolean keepAlive);

    ChannelOptionsConfig setTcpNoDelay(boolean tcpNoDelay);

    ChannelOptionsConfig setSoTimeout(int soTimeout);

    /**
     * The only getter declared in this interface.
     */
    int getSoTimeout();

    ChannelOptionsConfig setTrafficClass(int trafficClass);
}
