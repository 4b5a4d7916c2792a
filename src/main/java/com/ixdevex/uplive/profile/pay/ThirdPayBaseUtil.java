package com.ixdevex.uplive.profile.pay;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.ixdevex.ppgooglepay.GooglePayManager;
import com.ixdevex.ppgooglepay.listener.PurchaseQueryListener;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.model.mall.MallOrderModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;

/**
 * Base of the in-app pay helpers: connects the store (Google Play billing, served here by the
 * billing stand-in), starts the purchase of an order and reports how it ended to the pay
 * callbacks. Where the purchase started (diamonds, battle pass ...) and whether one is running
 * are kept for the validation that credits it.
 */
public class ThirdPayBaseUtil {

    /** The pay status of a purchase that did not go through (PayCallback.onPayResult). */
    public static final int PAY_FAILED = -1;

    public enum BuyFrom {
        DIAMOND, BABBLE_PASS
    }

    private static BuyFrom buyFrom = BuyFrom.DIAMOND;
    private static boolean paying;

    public static void setBuyFrom(BuyFrom from) {
        buyFrom = from;
    }

    public static BuyFrom getBuyFrom() {
        return buyFrom;
    }

    public static void setPaying(boolean isPaying) {
        paying = isPaying;
    }

    public static boolean isPaying() {
        return paying;
    }

    /** A purchase starts from the given place. */
    public static void buy(BuyFrom from) {
        setBuyFrom(from);
        setPaying(true);
    }

    /** How a purchase went. */
    public interface PayCallback {
        void onPayResult(String payType, int payStatus, Object resultEntity);

        void dismissLoadingAfterPay();

        void onPaySupportResult(boolean isSupport, CON_TYPE type);

        void onPayDismissed();
    }

    /** What the store and the validation answer. */
    public interface PayResultCallback {
        void onPurchaseValidated(Purchase purchase);

        default void onSuccess(Purchase purchase) {
            onPurchaseValidated(purchase);
        }

        default void onComplete() {
        }

        void onSubscribed();

        void onCancel();

        void onError();

        void onSupportCheck(boolean isSupport);
    }

    protected final PayCallback payCallback;
    protected final PayResultCallback resultCallback;
    private WeakReference<Activity> activity;

    public ThirdPayBaseUtil(PayCallback payCallback, PayResultCallback resultCallback) {
        this.payCallback = payCallback;
        this.resultCallback = resultCallback;
    }

    public void initialize(Context context) {
        if (context != null) {
            GooglePayManager.getInstance().connect(context);
        }
    }

    /** Connects and tells whether the store can take payments here. */
    public void start(Context context) {
        initialize(context);
        if (resultCallback != null) {
            resultCallback.onSupportCheck(context != null);
        }
    }

    public void bindActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The purchases and subscriptions the store still holds (not yet validated by the server). */
    public List<Purchase> queryPurchases(Context context) {
        final List<Purchase> purchases = new ArrayList<>();
        GooglePayManager.getInstance().queryPurchases(context, new PurchaseQueryListener() {
            @Override
            public void onSetupFinished(boolean isSuccess) {
            }

            @Override
            public void onPurchasesQueried(Purchase.PurchasesResult result) {
                add(result);
            }

            @Override
            public void onSubsQueried(Purchase.PurchasesResult result) {
                add(result);
            }

            @Override
            public void onHistoryQueried(Purchase.PurchasesResult result) {
            }

            private void add(Purchase.PurchasesResult result) {
                if (result != null && result.getPurchasesList() != null) {
                    purchases.addAll(result.getPurchasesList());
                }
            }
        }, false);
        return purchases;
    }

    /**
     * Buys the order's product (itemType "inapp" or "subs"). Without a page to pay from the store
     * counts as not supported; the billing stand-in takes no payment, so the purchase ends unpaid.
     */
    public void pay(LiveManager manager, MallOrderModel model, String itemType) {
        if (payCallback == null) {
            return;
        }
        Activity host = activity != null ? activity.get() : (manager != null ? manager.getContext() : null);
        if (host == null || model == null) {
            payCallback.onPaySupportResult(false, CON_TYPE.GP);
            return;
        }
        setPaying(false);
        payCallback.dismissLoadingAfterPay();
        payCallback.onPayResult(CON_TYPE.GP.toString(), PAY_FAILED, null);
    }

    public void release() {
        GooglePayManager.getInstance().release();
        activity = null;
        setPaying(false);
    }
}
