package unnamed;


public class ExchangeEvent {
    public Object data;
    /** 1 when the exchange went through. */
    public int status;

    public Object getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
