/*
 * Declares an ordered, name-keyed chain of channel handlers bound to one Netty Channel, iterable
 * as name-to-handler entries. Handlers can be found by name, class or instance, added at either
 * end or before or after a named handler (optionally with an EventExecutorGroup), and removed or
 * replaced. Methods that return HandlerPipeline allow calls to be chained.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;

/**
 * Ordered chain of named channel handlers.
 */
public interface HandlerPipeline extends ResultChain, ChannelOutboundOps, Iterable<Map.Entry<String, ChannelHandler>> {
    /**
     * The state methods down to withError return the pipeline itself, so several can be written as
     * one chained expression.
     */
    HandlerPipeline finish();

    HandlerPipeline commit();

    HandlerPipeline flush();

    HandlerPipeline begin();

    HandlerPipeline reset();

    HandlerPipeline clearState();

    HandlerPipeline notifyChanged();

    HandlerPipeline withResult(Object result);

    HandlerPipeline withValue(Object value);

    HandlerPipeline withError(Throwable cause);

    ChannelContext firstContext();

    ChannelContext lastContext();

    <T extends ChannelHandler> T get(Class<T> clazz);

    ChannelHandler get(String name);

    ChannelHandler first();

    ChannelHandler last();

    Map<String, ChannelHandler> toMap();

    List<String> names();

    ChannelContext contextOfType(Class<? extends ChannelHandler> clazz);

    ChannelContext contextOfHandler(ChannelHandler handler);

    ChannelContext contextByName(String name);

    ChannelHandler remove(String name);

    <T extends ChannelHandler> T removeByType(Class<T> clazz);

    HandlerPipeline removeHandler(ChannelHandler handler);

    ChannelHandler removeFirst();

    ChannelHandler removeLast();

    Channel channel();

    /**
     * Varargs overloads take unnamed handlers; the String overloads attach a name that get,
     * contextByName, remove and the addBefore and addAfter methods can later refer to.
     */
    HandlerPipeline addFirst(ChannelHandler... handlers);

    HandlerPipeline addLast(ChannelHandler... handlers);

    HandlerPipeline addFirst(String name, ChannelHandler handler);

    HandlerPipeline addLast(String name, ChannelHandler handler);

    /**
     * The group overloads mirror addFirst and addLast but also take an EventExecutorGroup with the
     * handlers.
     */
    HandlerPipeline addFirstInGroup(EventExecutorGroup eventExecutorGroup, ChannelHandler... handlers);

    HandlerPipeline addLastInGroup(EventExecutorGroup eventExecutorGroup, ChannelHandler... handlers);

    HandlerPipeline addFirstInGroup(EventExecutorGroup eventExecutorGroup, String name, ChannelHandler handler);

    HandlerPipeline addLastInGroup(EventExecutorGroup eventExecutorGroup, String name, ChannelHandler handler);

    HandlerPipeline addAfterByName(String baseName, String name, ChannelHandler handler);

    HandlerPipeline addAfterInGroup(EventExecutorGroup eventExecutorGroup, String baseName, String name, ChannelHandler handler);

    HandlerPipeline addBeforeInGroup(EventExecutorGroup eventExecutorGroup, String baseName, String name, ChannelHandler handler);

    /**
     * replaceHandler returns the pipeline for chaining, while replaceByName and replaceTyped
     * return a handler, so pick the variant by what the caller needs back.
     */
    HandlerPipeline replaceHandler(ChannelHandler oldHandler, String newName, ChannelHandler newHandler);

    HandlerPipeline addBeforeByName(String baseName, String name, ChannelHandler handler);

    ChannelHandler replaceByName(String oldName, String newName, ChannelHandler newHandler);

    <T extends ChannelHandler> T replaceTyped(Class<T> clazz, String newName, ChannelHandler newHandler);

}
