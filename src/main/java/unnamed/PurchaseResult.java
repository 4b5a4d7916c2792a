package unnamed;

import com.android.billingclient.api.Purchase;

/** A store purchase handed to the pay callback (status 1 or 101): the store's query result. */
public class PurchaseResult {
    private final Purchase.PurchasesResult purchasesResult;

    public PurchaseResult(Purchase.PurchasesResult purchasesResult) {
        this.purchasesResult = purchasesResult;
    }

    public Purchase.PurchasesResult getPurchasesResult() {
        return purchasesResult;
    }
}
