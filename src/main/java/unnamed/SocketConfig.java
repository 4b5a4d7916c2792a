/*
 * Socket channel settings on top of ChannelConfiguration. The getters report TCP options such as
 * keep-alive, buffer sizes, linger and no-delay. Each setter returns SocketConfig, so calls can be
 * chained, and the channel-level setters are redeclared with that return type so a chain keeps it.
 */
package unnamed;

import io.netty.channel.m0;
import io.netty.channel.p0;

public interface SocketConfig extends ChannelConfiguration {
    boolean isKeepAlive();

    int getReceiveBufferSize();

    boolean isReuseAddress();

    int getTrafficClass();

    boolean isTcpNoDelay();

    SocketConfig setKeepAlive(boolean keepAlive);

    SocketConfig setReuseAddress(boolean reuseAddress);

    SocketConfig setSendBufferSize(int sendBufferSize);

    SocketConfig setReceiveBufferSize(int receiveBufferSize);

    SocketConfig setTcpNoDelay(boolean tcpNoDelay);

    SocketConfig setSoLinger(int soLinger);

    /**
     * The three ints rank connection time, latency and bandwidth against each other, as in
     * java.net.Socket.setPerformancePreferences.
     */
    SocketConfig setPerformancePreferences(int connectionTime, int latency, int bandwidth);

    SocketConfig setAllowHalfClosure(boolean enableTcpHalfClose);

    SocketConfig setConnectTimeoutMillis(int connectTimeoutMillis);

    @Deprecated
    SocketConfig setMaxMessagesPerRead(int maxMessagesPerRead);

    SocketConfig setWriteSpinCount(int writeSpinCount);

    SocketConfig setAllocator(BufferAllocator allocator);

    SocketConfig setRecvByteBufAllocator(p0 allocator);

    SocketConfig setAutoRead(boolean autoRead);

    SocketConfig setAutoClose(boolean autoClose);

    SocketConfig setWriteBufferWaterMark(WriteWaterMark writeBufferWaterMark);

    SocketConfig setMessageSizeEstimator(m0 estimator);

    SocketConfig setTrafficClass(int trafficClass);

    boolean isAllowHalfClosure();

    int getSendBufferSize();

    int getSoLinger();
}
