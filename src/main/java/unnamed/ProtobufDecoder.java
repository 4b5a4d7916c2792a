package unnamed;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;

import java.util.List;
import java.util.Objects;

/**
 * Decodes a received buffer into a {@link MessageLite} of the prototype's type,
 * optionally using an extension registry.
 */
@io.netty.channel.ChannelHandler.Sharable
public class ProtobufDecoder extends io.netty.handler.codec.MessageToMessageDecoder<io.netty.buffer.i> {

    // Whether MessageLite offers getParserForType(); otherwise messages are built through a builder.
    private static final boolean USE_PARSER_FOR_TYPE;
    
    private final MessageLite prototype;
    private final com.google.protobuf.ExtensionRegistryLite extensionRegistry;

    /**
     * Creates a new instance without an extension registry.
     *
     * @param prototype The prototype to use to parse.
     */
    public ProtobufDecoder(MessageLite prototype) {
        // A null registry sends decode down the paths that parse without extensions.
        this(prototype, null);
    }

    @Override
    public void decode(ChannelContext ctx, io.netty.buffer.i msg, List<Object> out) throws Exception {
        // Parses only length bytes starting at offset, whichever branch supplies the array.
        final int length = msg.S4();
        final byte[] array;
        final int offset;

        // The first branch parses the returned array in place at the summed offset, with no copy.
        // The second copies length bytes into a new array, so offset is 0.
        if (msg.Q3()) {
            array = msg.I();
            offset = msg.K() + msg.T4();
        } else {
            array = new byte[length];
            msg.A3(msg.T4(), array, 0, length);
            offset = 0;
        }

        // Four paths. The registry, when present, lets extension fields be parsed, and
        // USE_PARSER_FOR_TYPE picks parser or builder.
        if (extensionRegistry == null) {
            if (USE_PARSER_FOR_TYPE) {
                out.add(prototype.getParserForType().parseFrom(array, offset, length));
            } else {
                out.add(prototype.newBuilderForType().mergeFrom(array, offset, length).build());
            }
        } else {
            if (USE_PARSER_FOR_TYPE) {
                out.add(prototype.getParserForType().parseFrom(array, offset, length, extensionRegistry));
            } else {
                out.add(prototype.newBuilderForType().mergeFrom(array, offset, length, extensionRegistry).build());
            }
        }
    }

    static {
        
        // Probed once, when the class loads. Any Throwable, not just a missing method, selects the
        // builder path.
        boolean parseFromMethodFound;
        try {
            MessageLite.class.getDeclaredMethod("getParserForType");
            parseFromMethodFound = true;
        } catch (Throwable ignore) {
            parseFromMethodFound = false;
        }
        USE_PARSER_FOR_TYPE = parseFromMethodFound;
        
    }

    /**
     * Creates a new instance which parses messages using the specified
     * {@link ExtensionRegistry}.
     *
     * @param prototype         The prototype to use to parse.
     * @param extensionRegistry The extension registry.
     */
    public ProtobufDecoder(MessageLite prototype, ExtensionRegistry extensionRegistry) {
        // The cast selects the ExtensionRegistryLite constructor, since ExtensionRegistry is a
        // subtype of it.
        this(prototype, (ExtensionRegistryLite) extensionRegistry);
    }

    /**
     * Creates a new instance which parses messages using the specified
     * {@link ExtensionRegistryLite}.
     *
     * @param prototype         The prototype to use to parse.
     * @param extensionRegistry The extension registry.
     */
    public ProtobufDecoder(MessageLite prototype, ExtensionRegistryLite extensionRegistry) {
        // Only the type's default instance is kept. A null prototype throws NullPointerException
        // here rather than on the first decode.
        this.prototype = Objects.requireNonNull(prototype, "prototype").getDefaultInstanceForType();
        this.extensionRegistry = extensionRegistry;
    }

}
