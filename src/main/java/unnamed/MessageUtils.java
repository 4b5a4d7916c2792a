package unnamed;

import com.google.protobuf.Message;

/** Encodes a request for the env1 endpoints (see RequestEncoder). */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static Message encode(Message message) {
        return RequestEncoder.encrypt(message);
    }
}
