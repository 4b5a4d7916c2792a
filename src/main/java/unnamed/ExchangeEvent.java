package unnamed;


public class ExchangeEvent {
    public Object data;
    public Object status;

    public Object getData() {
        return data;
    }

    public Object getStatus() {
        return status;
    }
}
