package unnamed;

/**
 * Share request handed to the share holder; the bottom bar fills in the user's code.
 */
public class SendMessageRequest {
    private final Body body = new Body();

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String upliveCode;
        public String url;
        public String text;
    }
}
