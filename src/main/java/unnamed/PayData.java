package unnamed;

/**
 * What a payment flow gives back for verification: the store's purchase (e.g. a Google Play Purchase) or,
 * for order-based channels, the result text, which is the order id.
 */
public class PayData {
    private Object data;
    private String orderId;

    public void setPurchase(Object purchase) {
        this.data = purchase;
    }

    public void setResult(Object result) {
        this.data = result;
        if (result instanceof String) orderId = (String) result;
    }

    public Object getPurchase() {
        return data;
    }

    public Object getData() {
        return data;
    }

    public Object getVerifyData() {
        return data;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
