/*
 * Creates a new channel on each newChannel call by invoking the no-argument constructor of the
 * class given at construction, which must not be null.
 */
package unnamed;

import io.netty.channel.ChannelException;

import java.util.Objects;

public class ClassChannelFactory<T extends io.netty.channel.e> implements ChannelProvider<T> {

  private final Class<? extends T> channelClass;

  public ClassChannelFactory(Class<? extends T> clazz) {
    channelClass = Objects.requireNonNull(clazz, "clazz");
  }

  @Override
  public T newChannel() {
    try {
      return channelClass.newInstance();
    } catch (Throwable t) {
      throw new ChannelException("Unable to create Channel from class " + channelClass, t);
    }
  }

  @Override
  public String toString() {
    return ClassNames.name(channelClass) + ".class";
  }
}
