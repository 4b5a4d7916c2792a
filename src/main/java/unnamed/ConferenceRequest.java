package unnamed;


public class ConferenceRequest {
    public Object applyHisId;
    public Object userInfo;
}
