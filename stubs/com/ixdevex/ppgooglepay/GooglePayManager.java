// Stand-in for the maker's ppgooglepay module (Google Play billing, not rebuilt here): billing answers unpaid, with no purchases, subscriptions or history.
package com.ixdevex.ppgooglepay;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.ixdevex.ppgooglepay.listener.PurchaseQueryListener;

import java.util.ArrayList;

public class GooglePayManager {
    private static final GooglePayManager INSTANCE = new GooglePayManager();
    private static boolean debug;
    private boolean connected;

    public static GooglePayManager getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public void connect(Context context) {
        connected = true;
    }

    public void release() {
        connected = false;
    }

    public void queryPurchases(Context context, PurchaseQueryListener listener, boolean queryHistory) {
        connect(context);
        listener.onSetupFinished(true);
        listener.onPurchasesQueried(new Purchase.PurchasesResult(0, new ArrayList<>()));
        listener.onSubsQueried(new Purchase.PurchasesResult(0, new ArrayList<>()));
        if (queryHistory) {
            listener.onHistoryQueried(new Purchase.PurchasesResult(0, new ArrayList<>()));
        }
    }

    /** No billing flow is ever started here, so no result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
