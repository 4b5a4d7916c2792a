/*
 * Mutable holder for an order: order id, numeric product id, order info text and pay type, with
 * getters, setters and a full constructor. The no-arg constructor leaves the three strings null
 * and productId 0.
 */
package unnamed;

public class OrderInfo {

    private String orderId;
    private int productId;
    private String orderInfo;
    private String payType;

    public OrderInfo(){}

    public String getOrderId() {
        return orderId;
    }

    public int getProductId() {
        return productId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPayType() {
        return payType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        // Strings are quoted and productId is printed bare; for example, id A1 and product 5 with
        // the rest unset gives OrderInfo{orderId='A1', productId=5, orderInfo='null',
        // payType='null'}.
        return "OrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", productId=" + productId +
                ", orderInfo='" + orderInfo + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }

    public OrderInfo(String orderId, int productId, String orderInfo, String payType) {
        this.orderId = orderId;
        this.productId = productId;
        this.orderInfo = orderInfo;
        this.payType = payType;
    }

}
