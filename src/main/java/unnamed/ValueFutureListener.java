/*
 * Empty interface that fixes netty's o type parameter to n<V>.
 */
package unnamed;

public interface ValueFutureListener<V> extends io.netty.util.concurrent.o<io.netty.util.concurrent.n<V>> {

}
