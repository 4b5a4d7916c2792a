/*
 * Pool contract for Netty channels. acquire yields a Channel through a Future and release hands it
 * back, while the Promise overloads complete a promise the caller supplies.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.Promise;

import java.io.Closeable;

public interface ChannelPool extends Closeable {
    Future<Channel> acquire();

    Future<Channel> acquire(Promise<Channel> promise);

    Future<Void> release(Channel channel);

    Future<Void> release(Channel channel, Promise<Void> promise);

    @Override
    void close();
}
