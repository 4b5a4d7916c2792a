/*
 * Declares no members; it only fixes the type argument of the interface it extends.
 */
package unnamed;

public interface NettyChannelPromise extends io.netty.util.concurrent.p<io.netty.channel.s> {

}
