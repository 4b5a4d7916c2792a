/*
 * Bundles a pay result's code, product, purchase data, token, signature and source key with
 * getters only, so the fields are set directly; only purchaseToken is typed as String.
 */
package unnamed;


public class GooglePayEvent {
    public Object code;
    public Object productId;
    public Object purchaseData;
    public String purchaseToken;
    public Object signature;
    public Object sourceKey;

    public Object getCode() {
        return code;
    }

    public Object getProductId() {
        return productId;
    }

    public Object getPurchaseData() {
        return purchaseData;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public Object getSignature() {
        return signature;
    }

    public Object getSourceKey() {
        return sourceKey;
    }
}
