/*
 * Adds diamond check and query requests and subscription config loading to MallPayEngine. Each
 * asynchronous result is posted to the inherited handler with the response as the message object,
 * and failures post null. typeFlag chooses the request type and is read when each request is
 * built, so it must be set before the call. Orders and purchase validation are handed to the
 * inherited requestRechargeType and validateSignedPurchase.
 */
package com.ixdevex.uplive.profile.engine;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.CheckDiamonds;
import com.ixdevex.uplive.proto.MallSubConfig;

import unnamed.LiveManager;
import unnamed.MallPayEngine;

public class CheckDiamondsEngine extends MallPayEngine {

    /**
     * Public and set directly. When true, the query and check requests use type 1 and the
     * sub-config request uses type 2; when false, all three use type 0.
     */
    public boolean typeFlag = false;

    /**
     * These message codes are posted on the handler; the failure codes always carry a null object.
     */
    public static final int subConfigEventA  = 19000;
    public static final int subConfigSuccess = 19001;
    public static final int subConfigFailure = 19002;
    public static final int checkEventA      = 19003;
    public static final int checkEventB      = 19004;
    public static final int queryResultEvent = 19005;
    public static final int queryFailedEvent = 19006;
    public static final int checkEventC      = 19007;
    public static final int checkResultEvent = 19008;
    public static final int checkFailedEvent = 19009;

    public CheckDiamondsEngine(LiveManager host) {
        super(host);
    }

    @Override
    public boolean isSubscribeEnabled() {
        return true;
    }

    /**
     * The error object is dropped; the receiver only learns that the query failed.
     */
    private void sendQueryFailed(Object err) {
        this.handler.sendMessage(this.handler.obtainMessage(queryFailedEvent, null));
    }

    private void sendCheckResult(CheckDiamonds.Response response) {
        this.handler.sendMessage(this.handler.obtainMessage(checkResultEvent, response));
    }

    private void sendCheckFailed(Object err) {

        this.handler.sendMessage(this.handler.obtainMessage(checkFailedEvent, null));
    }

    private void sendQueryResult(CheckDiamonds.QueryResponse response) {

        this.handler.sendMessage(this.handler.obtainMessage(queryResultEvent, response));
    }

    public void requestQuery() {
        int querytype = this.typeFlag ? 1 : 0;

        // The QueryRequest goes through checkDiamonds, and its response is posted as
        // queryResultEvent.
        getMDao().checkDiamonds(CheckDiamonds.QueryRequest.newBuilder().setType(querytype).build(), response -> {
            sendQueryResult(response);
        },error -> {
            sendQueryFailed(error);
        });
    }

    public void requestCheck() {
        int checkType = this.typeFlag ? 1 : 0;

        // The Request goes through queryDiamonds, and its response is posted as checkResultEvent.
        getMDao().queryDiamonds(CheckDiamonds.Request.newBuilder().setType(checkType).build(), response -> {
            sendCheckResult(response);
        },error -> {
            sendCheckFailed(error);
        });
    }

    public void requestDefaultSubConfig() {
        requestSubConfig("");
    }

    public void requestSubConfig(String channel) {
        int type = this.typeFlag ? 2 : 0;

        getMDao().getSubConfig(MallSubConfig.Request.newBuilder().setChannel(channel).setType(type).build(), new ResponseCallbacks.DataCallback<MallSubConfig.Response>() {
            @Override
            public void onData(MallSubConfig.Response o) {
                // The response is posted even if it is null, so a subConfigSuccess receiver may
                // get a null object.
                handler.sendMessage(handler.obtainMessage(subConfigSuccess, o));
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object msg) {
                handler.sendMessage(handler.obtainMessage(subConfigFailure, null));
            }
        });
    }

    /** Buys a membership plan: an order for configId with buyType as its purpose (10024 once placed). */
    public void requestOrder(String channel, int configId, int buyType) {
        requestRechargeType(channel, configId, buyType);
    }

    /** Validates a store purchase from a pay result event; the app's order id rides in its developerPayload. */
    public void validatePurchaseJson(String productId, int payType, String purchaseData, String signature) {
        // Stays null when there is no developerPayload field or the data cannot be parsed.
        String orderId = null;
        try {
            // A null string, text that is not JSON, a non-object root and a non-string payload all
            // throw a RuntimeException, which the catch below absorbs. For example,
            // {"developerPayload":"A1"} gives an orderId of "A1".
            JsonObject json = new JsonParser().parse(purchaseData).getAsJsonObject();
            if (json.has("developerPayload")) {
                orderId = json.get("developerPayload").getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON: validated without an order id
        }
        // Null purchase data or a null signature is replaced with an empty string before
        // validation.
        validateSignedPurchase(orderId, payType, purchaseData == null ? "" : purchaseData, signature == null ? "" : signature);
    }
}
