/*
 * Runs the diamond exchange flow. It fetches the exchange configs, submits an exchange for a
 * transaction id and config id, and on a system error re-queries the result for the same
 * transaction id. Outcomes are posted as message codes through MessageSender. A direct success
 * first writes the new diamond and bill balances into UserPreferences. exchangeError carries a
 * localized message when it comes from exchangeDiamond but no object when it comes from
 * queryExchangeResult, so receivers must accept both.
 */
package com.ixdevex.uplive.profile.engine;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.model.mall.ExchangeDiamondResultModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.MallBillExchangeDiamondExchange;
import com.ixdevex.uplive.proto.MallBillExchangeDiamondResult;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

import unnamed.LiveManager;
import unnamed.MallApi;
import unnamed.MallNetRequester;
import unnamed.MessageSender;
import unnamed.UserPreferences;

public class DiamondExchangeEngine extends MessageSender {
    public static final int configListSuccess = 10050;
    public static final int configListFailure = 10051;
    public static final int exchangePending   = 10052;
    public static final int exchangeSuccess   = 10053;
    public static final int exchangeFailure   = 10054;
    public static final int exchangeError     = 10055;
    public static final int exchangeEventA    = 10056;

    /**
     * Kept for resolving error strings and exposed through the static getHost.
     */
    private LiveManager host;

    public DiamondExchangeEngine(LiveManager manager) {
        super(manager);
        host = manager;
        api = new MallNetRequester(manager.context);
    }

    /**
     * Declared after the constructor but assigned inside it, so it is set before any request
     * method runs.
     */
    private MallApi api;

    public static LiveManager getHost(DiamondExchangeEngine engine) {
        return engine.host;
    }

    /**
     * 执行兑换
     *
     * @param transactionId 交易单号
     * @param configId      兑换配置Id
     */
    public void exchangeDiamond(final String transactionId, final int configId) {
        MallBillExchangeDiamondExchange.Request request = MallBillExchangeDiamondExchange.Request
                .newBuilder()
                .setTransactionId(transactionId)
                .setConfigId(configId)
                .build();
        // A null result and any unlisted code post exchangeError with the generic exchange text;
        // insufficient funds get their own text.
        api.exchangeDiamonds(request, new ResponseCallbacks.DataCallback<ExchangeDiamondResultModel>() {
            @Override
            public void onData(ExchangeDiamondResultModel o) {
                if (o == null) {
                    sendWhatObj(exchangeError, host.getString(R.string.exchange_error));
                } else if (o.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    //兑换成功
                    UserPreferences.setDiamond(o.getDiamond());
                    // The balances are stored before posting, so a receiver reading
                    // UserPreferences sees the new values. The success path in queryExchangeResult
                    // posts without storing them.
                    UserPreferences.setBill(o.getBill());
                    sendWhatObj(exchangeSuccess, o);
                } else if (o.getCode() == ResultResponse.Code.SC_SYSTEM_ERROR) {
                    // A system error leaves the outcome unknown, so the same transaction id is
                    // queried again. That query posts either exchangeSuccess or exchangeError.
                    queryExchangeResult(transactionId);
                } else if (o.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
                    sendWhatObj(exchangeError, host.getString(R.string.withdraw_not_enough));
                } else {
                    sendWhatObj(exchangeError, host.getString(R.string.exchange_error));
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object errMsg) {
                // A network error posts 10000 rather than exchangeError.
                sendWhat(10000);
            }
        });
    }

    /**
     * 查询兑换结果
     */
    public void queryExchangeResult(String transactionId) {
        MallBillExchangeDiamondResult.Request request = MallBillExchangeDiamondResult.Request
                .newBuilder()
                .setTransactionId(transactionId)
                .build();
        api.getExchangeResult(request, new ResponseCallbacks.DataCallback<ExchangeDiamondResultModel>() {
            @Override
            public void onData(ExchangeDiamondResultModel o) {
                // A null result and a non-success code are merged into exchangeError, with no
                // message object.
                if (o == null || o.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    sendWhat(exchangeError);
                    return;
                }
                sendWhatObj(exchangeSuccess, o);
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object errMsg) {
                sendWhat(10000);
            }
        });
    }

    /**
     * 获取兑换配置
     */
    public void requestExchangeConfigs() {

        api.getExchangeConfig(new ResponseCallbacks.DataCallback<List<ExchangeDiamondConfigModel>>() {
            @Override
            public void onData(List<ExchangeDiamondConfigModel> o) {
                // Only a null list counts as failure; an empty list still posts configListSuccess.
                if (o == null) {
                    sendWhat(configListFailure);
                    return;
                }
                sendWhatObj(configListSuccess, o);
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object errMsg) {
                sendWhat(configListFailure);
            }
        });
    }
}
