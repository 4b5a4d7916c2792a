package unnamed;


public class ConferenceResult {
    public Object code;
    public Object data;

    public Object getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
