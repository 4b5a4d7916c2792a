// Stand-in for the Facebook SDK (analytics, not rebuilt here): keeps app events locally.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    /**
     * Events only pile up here, unlike the Facebook SDK, which sends them to Facebook.
     */
    private final List<String> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        events.add(eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(eventName);
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        events.add("purchase " + amount + " " + currency.getCurrencyCode());
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        logPurchase(amount, currency);
    }
}
