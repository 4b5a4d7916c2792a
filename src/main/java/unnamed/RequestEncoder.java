package unnamed;

import com.google.protobuf.Any;
import com.google.protobuf.Message;

/**
 * Wraps a request for the game's env1 endpoints: the request goes packed in a google.protobuf.Any,
 * which names its type, so the server can unpack it.
 */
public final class RequestEncoder {
    private RequestEncoder() {
    }

    public static Message encrypt(Message request) {
        return Any.pack(request);
    }
}
