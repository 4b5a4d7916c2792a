package unnamed;

/** A failed room call, under the name the room engine uses: the same as ErrorCallback. */
public class RequestErrorCallback extends ErrorCallback {
    public RequestErrorCallback(LiveManager handler, String tag) {
        super(handler, tag);
    }
}
