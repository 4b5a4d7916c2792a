// Stand-in for the maker's ppgooglepay module (Google Play billing): answers of a purchase query.
package com.ixdevex.ppgooglepay.listener;

import com.android.billingclient.api.Purchase;

public interface PurchaseQueryListener {
    void onSetupFinished(boolean isSuccess);

    void onPurchasesQueried(Purchase.PurchasesResult result);

    void onSubsQueried(Purchase.PurchasesResult result);

    void onHistoryQueried(Purchase.PurchasesResult result);
}
