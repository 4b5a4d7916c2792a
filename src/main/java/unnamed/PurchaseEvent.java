/*
 * Carries one purchase result. All six fields are set once in the constructor and only read
 * through getters, so no receiver can change what another receiver sees.
 */
package unnamed;

/** Result of a Google Play purchase, for the page whose tag matches (0 = bought, 60000 = pending). */
public class PurchaseEvent {
    /**
     * Receivers match this against their own tag to skip results meant for another page.
     */
    private String tag;
    private int resultCode;
    private String orderId;
    private int payType;
    private String purchaseData;
    private String signature;

    public PurchaseEvent(String tag, int resultCode, String orderId, int payType, String purchaseData, String signature) {
        this.tag = tag;
        this.resultCode = resultCode;
        this.orderId = orderId;
        this.payType = payType;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Compare with 0 for a completed purchase and with 60000 for a pending one.
     */
    public int getResultCode() {
        return resultCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayType() {
        return payType;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }
}
