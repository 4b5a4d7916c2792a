package unnamed;


public class ConferenceResult {
    public Object code;
    /** The conference (stream channel) parameters of the accepted link. */
    public com.ixdevex.pplive.stream.conference.ZegoParams data;

    public Object getCode() {
        return code;
    }

    public com.ixdevex.pplive.stream.conference.ZegoParams getData() {
        return data;
    }
}
