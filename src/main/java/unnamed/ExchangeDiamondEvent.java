package unnamed;


public class ExchangeDiamondEvent {
    public Object data;
    public Object status;

    public Object getData() {
        return data;
    }

    public Object getStatus() {
        return status;
    }
}
