/*
 * Carries seven values that the constructor sets once; the class has no setters, so a receiver
 * reads each one through its getter and none changes after the event is built.
 */
package unnamed;

/** Result of a Google Play membership purchase, for the page whose tag matches. */
public class PayResultEvent {
    private String tag;
    private int code;
    private String productId;
    private int payType;
    private String purchaseData;
    private int purchaseState;
    private String signature;

    /**
     * Stores each argument as given, with no checks, so null strings stay null. Callers must keep
     * this argument order: tag, productId, purchaseData and signature are all Strings, so swapping
     * two of them would still compile.
     */
    public PayResultEvent(String tag, int code, String productId, int payType, String purchaseData, int purchaseState, String signature) {
        this.tag = tag;
        this.code = code;
        this.productId = productId;
        this.payType = payType;
        this.purchaseData = purchaseData;
        this.purchaseState = purchaseState;
        this.signature = signature;
    }

    public String getTag() {
        return tag;
    }

    public int getCode() {
        return code;
    }

    public String getProductId() {
        return productId;
    }

    public int getPayType() {
        return payType;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getSignature() {
        return signature;
    }
}
