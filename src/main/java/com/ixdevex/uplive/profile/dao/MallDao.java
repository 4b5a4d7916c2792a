/*
 * Implements the mall request interface. Most public methods post a protobuf request through
 * HttpClientHelper.sendMessage to an endpoint from APIConfigs, together with a parser that turns
 * the raw result object into the model the data callback expects. Nearly every parser follows one
 * path: input that is not a ResultResponse.Result gives null, the status code is copied into a
 * model, and the payload is unpacked and mapped only when the code is the success code and the Any
 * holds the expected type. Several parsers also write shared state: HttpResUtils resource caches,
 * greenDAO gift and pending-order tables, UserPreferences balances and flags, and the static
 * mountsSynced flag.
 */
package com.ixdevex.uplive.profile.dao;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.live.LiveRoomBase;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.engine.LiveEngine;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.GiftCacheModel;
import com.ixdevex.uplive.model.db.GiftDbInfo;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.model.mall.ExchangeDiamondResultModel;
import com.ixdevex.uplive.model.mall.MallFirstRechargeShowResponse;
import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.model.mall.WithdrawRecordModel;
import com.ixdevex.uplive.model.mall.WithdrawStatusModel;
import com.ixdevex.uplive.model.user.BaseUserModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.Activity;
import com.ixdevex.uplive.proto.ActivityBindphoneInfo;
import com.ixdevex.uplive.proto.ActivityBindphoneReward;
import com.ixdevex.uplive.proto.ActivityRechargeQuestInfo;
import com.ixdevex.uplive.proto.ActivityRechargeQuestSubmit;
import com.ixdevex.uplive.proto.ActivityRechargeSevenDaySubmit;
import com.ixdevex.uplive.proto.ActivityRechargeTurntable;
import com.ixdevex.uplive.proto.BannerInfoOuterClass;
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass;
import com.ixdevex.uplive.proto.CheckDiamonds;
import com.ixdevex.uplive.proto.MallBillExchangeDiamondConfig;
import com.ixdevex.uplive.proto.MallBillExchangeDiamondExchange;
import com.ixdevex.uplive.proto.MallBillExchangeDiamondResult;
import com.ixdevex.uplive.proto.MallEmojiList;
import com.ixdevex.uplive.proto.MallEmojiSend;
import com.ixdevex.uplive.proto.MallGiftAll;
import com.ixdevex.uplive.proto.MallGiftGuard;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.MallGiftListHost;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGiftSendResult;
import com.ixdevex.uplive.proto.MallGiftSmallVideoSend;
import com.ixdevex.uplive.proto.MallGoldGiftLabelList;
import com.ixdevex.uplive.proto.MallGoldGiftList;
import com.ixdevex.uplive.proto.MallMountBuy;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.proto.MallMountGarageStatus;
import com.ixdevex.uplive.proto.MallMountGuardStatus;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.MallMountList;
import com.ixdevex.uplive.proto.MallMountMallIndex;
import com.ixdevex.uplive.proto.MallMultiGiftBatchSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.MallMultiGoldGiftBatchSend;
import com.ixdevex.uplive.proto.MallPayCoinOrder;
import com.ixdevex.uplive.proto.MallPayOrder;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.MallPropUseInfo;
import com.ixdevex.uplive.proto.MallRechargeCoinPage;
import com.ixdevex.uplive.proto.MallRechargePage;
import com.ixdevex.uplive.proto.MallSubConfig;
import com.ixdevex.uplive.proto.MallTranslateAction;
import com.ixdevex.uplive.proto.MallUserFirstRechargeShow;
import com.ixdevex.uplive.proto.MallUserMountGarageList;
import com.ixdevex.uplive.proto.MallWithdrawBind;
import com.ixdevex.uplive.proto.MallWithdrawExecute;
import com.ixdevex.uplive.proto.MallWithdrawResult;
import com.ixdevex.uplive.proto.MallWithdrawStatus;
import com.ixdevex.uplive.proto.MallWithdrawSummary;
import com.ixdevex.uplive.proto.MallWxEntrustValidate;
import com.ixdevex.uplive.proto.PackGiftResultOuterClass;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.PackGiftSendResult;
import com.ixdevex.uplive.proto.PackGridOuterClass;
import com.ixdevex.uplive.proto.PackInfoExpire;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.PackMultiGiftBatchSend;
import com.ixdevex.uplive.proto.PackPropGridOuterClass;
import com.ixdevex.uplive.proto.PackPropUse;
import com.ixdevex.uplive.proto.ReceiveGiftOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.WithdrawStatusOuterClass;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftList;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftRoomSend;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.CollectionUtils2;
import unnamed.ContextHolder;
import unnamed.DbHelper;
import unnamed.GiftCacheKeys;
import unnamed.GiftCacheManager;
import unnamed.GiftGoldResponse;
import unnamed.GiftInfo;
import unnamed.GiftLabel;
import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.GiftPack;
import unnamed.GiftPropItem;
import unnamed.GiftSendResponse;
import unnamed.GoldGiftModel;
import unnamed.GoldLabelItem;
import unnamed.GooglePurchaseValidator;
import unnamed.GuardianModel;
import unnamed.HttpResUtils;
import unnamed.Logger;
import unnamed.LuckyGiftModel;
import unnamed.MallApi;
import unnamed.MallGiftListModel;
import unnamed.MountBuyResult;
import unnamed.MountGarageStatusResult;
import unnamed.MountResourceUtils;
import unnamed.MultiGiftModel;
import unnamed.OrderInfo;
import unnamed.PackResponse;
import unnamed.PackUseResponse;
import unnamed.PageInfo;
import unnamed.ProfileMessage;
import unnamed.ProfileResult;
import unnamed.ProfileUpdate;
import unnamed.PropUseInfoResult;
import unnamed.ProtoBase64;
import unnamed.ReceiveBatchInfo;
import unnamed.RechargeGroup;
import unnamed.RechargeGroupResponse;
import unnamed.RechargeQuestSubmitResult;
import unnamed.ResponseModel;
import unnamed.RoomFunctions;
import unnamed.SevenDaySubmitResult;
import unnamed.SmallVideoSend;
import unnamed.UserPreferences;

/**
 * Extends ContextHolder for the inherited context, which every request passes to HttpClientHelper.
 * The gift list parser also uses it to read a string resource, and the gold and simple gift
 * parsers use it to open cache storage. Parsers that need the context or a private instance helper
 * (fillWithdrawStatus, fillBannerModel, fillProfileModel, toGiftoGiftModel) are instance methods,
 * reached through MallDao.this or a capturing lambda. The rest are static and are passed as plain
 * method references.
 */
public class MallDao extends ContextHolder implements MallApi {

    /**
     * Static, so one flag is shared by every MallDao instance for the life of the process. It
     * starts false, and parseMountList collects and preloads mount resource URLs only while it is
     * false. It is set true once the first preload call returns. Nothing in this class resets it,
     * so later mount lists are still rewritten, counted and saved, but their URLs are not
     * preloaded again.
     */
    private static boolean mountsSynced = false;

    /**
     * The context is kept by ContextHolder; every request below and the cache writers in the
     * parsers read it from there.
     */
    public MallDao(Context context) {
        super(context);
    }

    /**
     * Only the status code comes back: parseBaseResponse wraps the code in a ResponseBaseModel and
     * never reads the payload. sendGiftToTarget, given the same URL, parses the full send result,
     * with diamonds, combo times and received gifts.
     */
    @Override
    public void sendGift(MallGiftSend.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {

        HttpClientHelper.sendMessage(context, request, APIConfigs.mallGiftSendUrl(), MallDao::parseBaseResponse, dataCallback, errorCallback);
    }

    /**
     * The callback receives the unpacked MallEmojiSend.Response itself. A non-success code,
     * another payload type or a parse failure all give null, so the caller gets no status code in
     * those cases.
     */
    @Override
    public void sendEmoji(MallEmojiSend.Request request, ResponseCallbacks.DataCallback<MallEmojiSend.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {


        HttpClientHelper.sendMessage(context, request, APIConfigs.mallEmojiSendUrl(), MallDao::parseEmojiSend, dataCallback, errorCallback);
    }

    /**
     * The lambda captures the request because parseGoldGiftLabelList needs request.getScene()
     * twice: once to build the GiftCacheManager cache key and once for the label conversion, where
     * it is only logged.
     */
    @Override
    public void getGoldGiftLabels(MallGoldGiftLabelList.Request request, ResponseCallbacks.DataCallback<GiftGoldResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        Logger.debug("GoldGift", "mall dao getGiftGoldLabelList");
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallGoldGiftLabelListUrl(), obj -> parseGoldGiftLabelList(request, obj), dataCallback, errorCallback);
    }


    /**
     * isPrimary reaches the parser only to pick which entry of the response's banner map is read.
     * It changes nothing about the channel groups or their configs.
     */
    @Override
    public void getRechargePage(boolean isPrimary, MallRechargePage.Request request, ResponseCallbacks.DataCallback<RechargeGroupResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallRechargePageUrl(), obj -> parseRechargePage(isPrimary, obj), dataCallback, errorCallback);
    }

    /**
     * parseGiftGuard gives null for every non-success code, not a model carrying the code. Callers
     * therefore cannot tell a server refusal from a malformed reply.
     */
    @Override
    public void checkGiftGuard(MallGiftGuard.Request request, ResponseCallbacks.DataCallback<GuardianModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallGiftGuardUrl(), MallDao::parseGiftGuard, dataCallback, errorCallback);
    }

    /**
     * The parser returns the unpacked MallWxEntrustValidate.Response on SC_SUCCESS and null
     * otherwise; exceptions are logged, not rethrown.
     */
    @Override
    public void validateWxEntrust(MallWxEntrustValidate.Request request, ResponseCallbacks.DataCallback<MallWxEntrustValidate.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallWxEntrustValidateUrl(), MallDao::parseWxEntrustValidate, dataCallback, errorCallback);
    }

    /**
     * Whichever URL the branches below choose, the request goes out unchanged and parsePayOrder
     * receives the original request through the lambda.
     */
    @Override
    public void payOrder(MallPayOrder.Request request, ResponseCallbacks.DataCallback<MallOrderModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {

        // Every branch uses mallPayOrderUrl(). A positive tuid takes the tuid branch whatever the
        // purpose; otherwise a purpose above 1 takes the purpose branch, and anything else keeps
        // the initial URL.
        String url = APIConfigs.mallPayOrderUrl();
        if (request.toBuilder().getTuid() > 0) {
            url = APIConfigs.mallPayOrderUrl();
        } else {
            if (request.toBuilder().getPurpose() > 1) {
                url = APIConfigs.mallPayOrderUrl();
            }
        }

        // The request is captured so parsePayOrder can compare its channel with CON_TYPE.GP when
        // deciding whether to attach the pay config to the order model.
        HttpClientHelper.sendMessage(context, request, url, obj -> parsePayOrder(request, obj), dataCallback, errorCallback);
    }

    /**
     * No request body is sent (null). The parser returns the raw MallMountGarageList.Response on
     * success and null otherwise, so callers read the proto directly.
     */
    @Override
    public void getMountGarage(ResponseCallbacks.DataCallback<MallMountGarageList.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.mallMountGarageListUrl(), MallDao::parseMountGarageList, dataCallback, errorCallback);
    }

    /**
     * Coin recharge configs arrive as one flat list, so this inline parser wraps all of them in a
     * single RechargeGroup. parseRechargePage, by contrast, builds one group per channel group and
     * per-channel config maps.
     */
    @Override
    public void getRechargeCoinPage(MallRechargeCoinPage.Request request, ResponseCallbacks.DataCallback<RechargeGroupResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallRechargeCoinPageUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    // A null or foreign result object falls through to the final return null. Any
                    // Result produces a RechargeGroupResponse that carries at least its code, even
                    // when the code is not success.
                    if (obj != null && obj instanceof ResultResponse.Result) {

                        List<RechargeGroup> groups = new ArrayList<>();
                        ResultResponse.Result resultResponse = (ResultResponse.Result) obj;
                        RechargeGroupResponse response = new RechargeGroupResponse();
                        response.setCode(resultResponse.getCode());

                        if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any any = resultResponse.getData();

                            if (any.is(MallRechargeCoinPage.Response.class)) {
                                MallRechargeCoinPage.Response result = any.unpack(MallRechargeCoinPage.Response.class);

                                List<MallRechargeCoinPage.RechargeCoinConfig> configList = result.getConfigList();
                                // An empty config list leaves groups unset on the response rather
                                // than set to an empty list, so callers see only the code.
                                // Example: a reply with three configs gives one group holding
                                // three RechargeConfigModel entries in server order.
                                if (CollectionUtils2.isNotEmpty(configList)) {
                                    RechargeGroup group = new RechargeGroup();
                                    List<RechargeConfigModel> configlist = new ArrayList<>();
                                    for (MallRechargeCoinPage.RechargeCoinConfig config : configList) {
                                        // Copies the same fields as fillRechargeConfigModel. That
                                        // helper takes MallRechargePage.RechargeConfig, a
                                        // different proto type from RechargeCoinConfig, so the
                                        // copy is written out here.
                                        RechargeConfigModel model = new RechargeConfigModel();
                                        model.setConfigId(config.getConfigId());
                                        model.setDescription(config.getDescription());
                                        model.setAmount(config.getAmount());
                                        model.setIcon(config.getIcon());
                                        model.setMoney(config.getMoney());
                                        model.setType(config.getType());
                                        model.setCurrency(config.getCurrency());
                                        model.setCurrencySymbol(config.getCurrencySymbol());
                                        model.setResidue(config.getResidue());
                                        model.setLabel(config.getLabel());
                                        model.setAmountDiscount(config.getAmountDiscount());
                                        configlist.add(model);
                                    }
                                    group.setConfigs(configlist);
                                    groups.add(group);
                                    response.setGroups(groups);
                                }
                            }
                        }


                        return response;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

    /**
     * Replies go to parsePayValidate, which updates the local pending-order table according to the
     * server code. Anything HttpClientHelper reports to the error callback goes to the wrapper
     * below, which stores the receipt instead. The raw DataCallback type lets the callback receive
     * either a MallPayValidate.Response or a ResultResponse.Code.
     */
    @Override
    public void validatePay(MallPayValidate.Request request, ResponseCallbacks.DataCallback dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallPayValidateUrl(),
                obj -> parsePayValidate(request, obj), dataCallback, new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object o) {
                        // The caller's error callback runs first, so it is notified even when the
                        // receipt parsing below throws; such failures are only logged.
                        errorCallback.onError(o);
                        try {

                            // The receipt is a JSON object whose purchase_data member is itself a
                            // JSON string. It is parsed twice: first the outer object, then the
                            // string held in purchase_data, from which orderId and purchaseTime
                            // are read.
                            String s = request.getReceipt();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject response = jsonParser.parse(s).getAsJsonObject();
                            Logger.debug("PPPay.MallValidate", "net error");
                            Logger.debug("PPPay.MallValidate", response.toString());
                            JsonParser jsonParser1 = new JsonParser();
                            String purchase_data = response.get("purchase_data").getAsString();
                            JsonObject purchase_data_json = jsonParser1.parse(purchase_data).getAsJsonObject();

                            String orderId = purchase_data_json.get("orderId").getAsString();
                            // recordGpaOrder gets the inner order id and purchase time before any
                            // database work, so it runs whatever order id format the receipt
                            // carries.
                            GooglePurchaseValidator.INSTANCE.recordGpaOrder(orderId, purchase_data_json.get("purchaseTime").getAsLong());

                            try {
                                Logger.debug("PPPay.MallValidate", "save order " + request.getOrderId());
                                // Only receipts whose inner order id contains "GPA" are stored.
                                // The row is keyed by request.getOrderId(), the mall order id
                                // rather than the receipt's own order id, and the whole receipt
                                // JSON is stored as the order info.
                                if (orderId.contains("GPA")) {
                                    OrderInfo orderInfo = new OrderInfo();
                                    orderInfo.setOrderId(request.getOrderId());
                                    orderInfo.setOrderInfo(request.getReceipt());
                                    // The nested try separates a database failure from a receipt
                                    // parsing failure; both are only logged, and neither reaches
                                    // the caller.
                                    DbHelper.getSession().getOrderInfoDao().insertInTx(orderInfo);
                                }
                            } catch (Exception e) {
                                Logger.logError(e);
                            }


                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    }
                });
    }

    /**
     * The parser attaches the original request to the ResponseModel it returns, next to the code
     * and, on success, the diamond value, sender profile, language list and r-version.
     */
    @Override
    public void translateAction(MallTranslateAction.Request request, ResponseCallbacks.DataCallback<ResponseModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallTranslateActionUrl(), obj -> parseTranslateAction(request, obj), dataCallback, errorCallback);
    }

    /**
     * Posts to the query endpoint and returns the raw QueryResponse. Unlike queryDiamonds, it
     * never writes any stored balance.
     */
    @Override
    public void checkDiamonds(CheckDiamonds.QueryRequest request, ResponseCallbacks.DataCallback<CheckDiamonds.QueryResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {

        HttpClientHelper.sendMessage(context, request, APIConfigs.mallCheckDiamondsQueryUrl(), obj -> parseCheckDiamondsQuery(obj), dataCallback, errorCallback);
    }

    /**
     * The parser checks only instanceof, which also rejects null, and returns the unpacked
     * response or null.
     */
    @Override
    public void getRechargeQuestInfo(ActivityRechargeQuestInfo.Request request, ResponseCallbacks.DataCallback<ActivityRechargeQuestInfo.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.rechargeQuestInfoUrl(), obj -> parseRechargeQuestInfo(obj), dataCallback, errorCallback);
    }

    /**
     * Returns the unpacked ActivityRechargeTurntable.Response on SC_SUCCESS; any other case,
     * including a parse exception, gives null.
     */
    @Override
    public void getRechargeTurntable(ActivityRechargeTurntable.Request request, ResponseCallbacks.DataCallback<ActivityRechargeTurntable.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.rechargeTurntableUrl(), MallDao::parseRechargeTurntable, dataCallback, errorCallback);
    }

    /**
     * TARGET is the full endpoint URL. It is both the destination of the request and, inside
     * parseGiftSend, the value compared with mallGiftSendUrl() to decide whether the send
     * analytics event fires.
     */
    @Override
    public void sendGiftToTarget(MallGiftSend.Request request, String TARGET, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, TARGET, obj -> parseGiftSend(TARGET, obj), dataCallback, errorCallback);
    }


    /**
     * Gold gift sends return gold, an ext JSON string and send and left amounts rather than a
     * diamond balance; see parseMultiGoldGiftBatchSend.
     */
    @Override
    public void batchSendGoldGift(MallMultiGoldGiftBatchSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        Logger.debug("GoldGift", "gold buy gift request");
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallMultiGoldGiftBatchSendUrl(), MallDao::parseMultiGoldGiftBatchSend, dataCallback, errorCallback);
    }


    /**
     * The request and the grid id both come from info. parsePackMultiGiftBatchSend compares each
     * returned GridAmount with info.getGridId() to report how many are left in the grid that was
     * spent.
     */
    @Override
    public void sendIgGift(GiftInfo info, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, info.getRequest(), APIConfigs.packMultiGiftBatchSendUrl(), obj -> parsePackMultiGiftBatchSend(info, obj), dataCallback, errorCallback);
    }

    /**
     * The caller supplies the MountBuyResult; parseMountBuy fills that same instance and returns
     * it. The callback therefore gets the object passed in here, with the code set for any Result.
     */
    @Override
    public void buyMount(MallMountBuy.Request request, MountBuyResult response, ResponseCallbacks.DataCallback<MountBuyResult> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallMountBuyUrl(), obj -> parseMountBuy(response, obj), dataCallback, errorCallback);
    }

    /**
     * Needs the instance parser because toGiftoGiftModel is an instance method. Success for this
     * endpoint is GIFTO_MALL_REQUEST_SUCCESS, not SC_SUCCESS.
     */
    @Override
    public void getGiftoMallGiftList(GiftoMallGiftList.Request request, ResponseCallbacks.DataCallback<GiftListData> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.giftoGiftListUrl(), MallDao.this::parseGiftoGiftList, dataCallback, errorCallback);
    }

    /**
     * parseMultiGiftSend fires the multi-send analytics event on every SC_SUCCESS reply, before it
     * checks that the payload has the expected type.
     */
    @Override
    public void sendMultiGift(MallMultiGiftSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallMultiGiftSendUrl(), MallDao::parseMultiGiftSend, dataCallback, errorCallback);
    }

    /**
     * The parser returns the unpacked GiftoMallBalanceInfo.Response on SC_SUCCESS only; any other
     * code gives null, with no code for the caller.
     */
    @Override
    public void getBalanceInfo(GiftoMallBalanceInfo.Request request, ResponseCallbacks.DataCallback<GiftoMallBalanceInfo.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.giftoBalanceInfoUrl(), MallDao::parseGiftoBalanceInfo, dataCallback, errorCallback);
    }

    /**
     * Returns the raw MallMountGuardStatus.Response on success, null otherwise.
     */
    @Override
    public void getMountGuardStatus(MallMountGuardStatus.Request request, ResponseCallbacks.DataCallback<MallMountGuardStatus.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallMountGuardStatusUrl(), MallDao::parseMountGuardStatus, dataCallback, errorCallback);
    }

    /**
     * The parser maps reward configs into ProfileUpdate entries and copies the already-config id
     * list into a ProfileMessage that carries the code.
     */
    @Override
    public void getBindphoneInfo(ActivityBindphoneInfo.Request request, ResponseCallbacks.DataCallback<ProfileMessage> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {

        HttpClientHelper.sendMessage(context, request, APIConfigs.bindphoneInfoUrl(), MallDao::parseBindphoneInfo, dataCallback, errorCallback);
    }

    /**
     * parseExchangeDiamondExchange has no outer catch. Only InvalidProtocolBufferException from
     * unpacking is caught, and the model is returned with its code in either case.
     */
    @Override
    public void exchangeDiamonds(MallBillExchangeDiamondExchange.Request request, ResponseCallbacks.DataCallback<ExchangeDiamondResultModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallExchangeDiamondExchangeUrl(), MallDao::parseExchangeDiamondExchange, dataCallback, errorCallback);
    }

    /**
     * parseBindOnly reports only the status code; the payload is never read.
     */
    @Override
    public void bindWithdraw(MallWithdrawBind.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallWithdrawBindUrl(), MallDao::parseBindOnly, dataCallback, errorCallback);
    }

    /**
     * Also called by parseGoldGiftLabelList on fresh replies; scence is used only in log lines. A
     * missing or empty label list returns null, not an empty list, so callers must null-check.
     * Each label keeps its show index and gets its own gift list, set on the item before it is
     * filled, so a label without offline gifts still appears, with an empty list.
     */
    @Override
    public List<GoldLabelItem> toGoldGiftLabelList(MallGoldGiftLabelList.Response response, int scence) {

        Logger.debug("GoldGift", "processingGoldGiftData");

        List<MallGoldGiftLabelList.LabelMap> labelMapList = response.getLabelMapList();
        if (labelMapList != null && labelMapList.size() > 0) {

            Logger.debug("GoldGift", "processingGoldGiftData label list size = " + labelMapList.size() + " , scene = " + scence);

            List<GoldLabelItem> nlist = new ArrayList<>();
            for (MallGoldGiftLabelList.LabelMap labelMap : labelMapList) {
                GoldLabelItem itemMap = new GoldLabelItem();
                itemMap.setShowIndex(labelMap.getShowIndex());
                ArrayList<GoldGiftModel> gifts = new ArrayList<>();
                itemMap.setGifts(gifts);
                List<MallGoldGiftList.GoldGiftInfo> infos = labelMap.getOfflineGiftsList();
                if (infos != null) {

                    Logger.debug("GoldGift", "processingGoldGiftData gift list size = " + infos.size() + " , ShowIndex = " + labelMap.getShowIndex());

                    for (MallGoldGiftList.GoldGiftInfo info : infos) {

                        // toGoldGiftModel copies the base fields. The extra fields below are
                        // copied in their own try: if one of them throws, the gift keeps whatever
                        // was set so far and is still added to the label instead of aborting the
                        // whole conversion.
                        GoldGiftModel gift = toGoldGiftModel(info);
                        try {
                            gift.setFirstPurchaseTime(info.getFirstPurchaseTime());
                            gift.setDisplayPrice(info.getDisplayPrice());
                            gift.setLimitNumber(info.getLimitNumber());
                            gift.setCanBuy(info.getCanBuy());
                            gift.setCountDown(info.getCountDown());
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                        // Every gold gift is marked as sendable to all users whatever the server
                        // sent; toGoldGiftModel does not set this field.
                        gift.setCanSendToAllUsers(true);

                        gifts.add(gift);
                    }
                }
                nlist.add(itemMap);
            }
            return nlist;
        } else {
            Logger.debug("GoldGift", "processingGoldGiftData label list size = 0 , scene = " + scence);
            return null;
        }
    }

    /**
     * parseGiftList is an instance method because it reads a string resource through the inherited
     * context to name the store tab.
     */
    @Override
    public void getGiftList(MallGiftList.Request request, ResponseCallbacks.DataCallback<GiftListData> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {

        HttpClientHelper.sendMessage(context, request, APIConfigs.mallGiftListUrl(), MallDao.this::parseGiftList, dataCallback, errorCallback);
    }

    /**
     * The parser keeps the raw PackPropUse.Response inside a PackUseResponse that carries the code
     * for any Result.
     */
    @Override
    public void usePackProp(PackPropUse.Request request, ResponseCallbacks.DataCallback<PackUseResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.packPropUseUrl(), MallDao::parsePackPropUse, dataCallback, errorCallback);
    }

    /**
     * Posts to the lucky gift result endpoint and parses the reply as a PackGiftSendResult. Left
     * amount, send amount, combo times, diamond, chest gifts and red packets come from its nested
     * PackGiftResult.
     */
    @Override
    public void sendPackGiftResult(PackGiftSendResult.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.luckyGiftSendResultUrl(), MallDao::parsePackGiftSendResult, dataCallback, errorCallback);
    }

    /**
     * Fetches the whole gift catalogue with no request body. parseGiftAllList replaces the local
     * gift table with the reply, and also returns panel gift models.
     */
    @Override
    public void getGiftCatalog(ResponseCallbacks.DataCallback<GiftListData> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {

        HttpClientHelper.sendMessage(context, null, APIConfigs.mallGiftAllUrl(), MallDao::parseGiftAllList, dataCallback, errorCallback);
    }

    /**
     * The mounts come back with resource URLs rewritten by HttpResUtils.cacheMountInfoUrls. The
     * first successful call in a process also preloads their resource URLs.
     */
    @Override
    public void getMountList(ResponseCallbacks.DataCallback<MallMountList.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.mallMountListUrl(), MallDao::parseMountList, dataCallback, errorCallback);
    }

    /**
     * The request is captured because its type decides which stored balance parseCheckDiamonds
     * updates: 0 the main diamond balance, 1 the alternate one.
     */
    @Override
    public void queryDiamonds(CheckDiamonds.Request request, ResponseCallbacks.DataCallback<CheckDiamonds.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallCheckDiamondsUrl(), obj -> parseCheckDiamonds(request, obj), dataCallback, errorCallback);
    }

    /**
     * Unlike the other send parsers, this one creates its result before checking the input. A null
     * or foreign result object therefore yields an empty SmallVideoSend without a code, not null.
     * Exceptions are printed and the same object is returned.
     */
    @Override
    public void sendSmallVideoGift(MallGiftSmallVideoSend.Request request, ResponseCallbacks.DataCallback<SmallVideoSend> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallGiftSmallVideoSendUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                SmallVideoSend sendResponse = new SmallVideoSend();

                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        ResultResponse.Result resultResponse = (ResultResponse.Result) obj;
                        sendResponse.setCode(resultResponse.getCode());

                        if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any any = resultResponse.getData();

                            if (any.is(MallGiftSmallVideoSend.Response.class)) {
                                MallGiftSmallVideoSend.Response result = any.unpack(MallGiftSmallVideoSend.Response.class);
                                Logger.debug("MallGiftSmallVideoSend", result.toString());
                                sendResponse.setDiamond(result.getDiamond());
                                sendResponse.setMoneyAll(result.getMoneyAll());
                                sendResponse.setHostAccBill(result.getHostAccBill());
                                // The send top list is passed through as the proto list; the other
                                // fields are single values copied from the reply.
                                sendResponse.setSendTopList(result.getSendTopListList());
                                sendResponse.setWinAmount(result.getWinAmount());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return sendResponse;
            }
        }, dataCallback, errorCallback);
    }

    /**
     * The inline parser builds a MallOrderModel for any Result. On SC_SUCCESS with the expected
     * payload it also adds the order id, the connection type and, for one channel, the pay config.
     */
    @Override
    public void createCoinOrder(MallPayCoinOrder.Request request, ResponseCallbacks.DataCallback<MallOrderModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallPayCoinOrderUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object obj) {
                try {
                    if (obj != null && obj instanceof ResultResponse.Result) {
                        MallOrderModel model = new MallOrderModel();
                        ResultResponse.Result resultResponse = (ResultResponse.Result) obj;
                        model.setCode(resultResponse.getCode());
                        Logger.debug("PPPay", "response code : " + resultResponse.getCode());
                        if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any any = resultResponse.getData();
                            if (any.is(MallPayCoinOrder.Response.class)) {
                                MallPayCoinOrder.Response result = any.unpack(MallPayCoinOrder.Response.class);
                                // Here the order id is the order info string itself, while
                                // parsePayOrder reads it from a nested OrderInfo message.
                                String iConfig = result.getBconfig();
                                model.setOrderId(result.getOrderInfo());
                                // The bconfig value is attached as pay config only when the
                                // request channel equals the string of CON_TYPE.GP, and the model
                                // is then marked GP. Any other channel gets CON_TYPE.UNKNOW and no
                                // config.
                                if (request.getChannel().equals(CON_TYPE.GP.toString())) {
                                    model.setPayConfig(iConfig);
                                    model.setConType(CON_TYPE.GP);
                                } else {
                                    model.setConType(CON_TYPE.UNKNOW);
                                }
                            }
                        }
                        // A non-success code still returns the model with only its code set. Only
                        // non-Result input or an exception returns null.
                        return model;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

    /**
     * Returns the raw MallUserMountGarageList.Response on success; the parser checks only
     * instanceof, which also rejects null.
     */
    @Override
    public void getUserMountGarage(MallUserMountGarageList.Request request, ResponseCallbacks.DataCallback<MallUserMountGarageList.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.userMountGarageListUrl(), MallDao::parseUserMountGarageList, dataCallback, errorCallback);
    }

    /**
     * As with buyMount, the caller's MountGarageStatusResult is filled and returned, so the code
     * is set on it for any Result.
     */
    @Override
    public void getMountGarageStatus(MallMountGarageStatus.Request request, MountGarageStatusResult response, ResponseCallbacks.DataCallback<MountGarageStatusResult> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallMountGarageStatusUrl(), obj -> parseMountGarageStatus(response, obj), dataCallback, errorCallback);
    }

    /**
     * The parser returns the list itself. It returns null when the code is not success, when the
     * payload has another type, or when the list is empty or starts with null.
     */
    @Override
    public void getExchangeConfig(ResponseCallbacks.DataCallback<List<ExchangeDiamondConfigModel>> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.mallExchangeDiamondConfigUrl(), MallDao.this::parseExchangeDiamondConfigs, dataCallback, errorCallback);
    }

    /**
     * The request travels into the parsed GiftListData. Its scene also keys the database row where
     * the raw reply is cached.
     */
    @Override
    public void getGiftLabelsSimple(MallGiftLabelListSimple.Request request, ResponseCallbacks.DataCallback<GiftListData> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallGiftLabelListSimpleUrl(), obj -> parseGiftLabelListSimple(request, obj), dataCallback, errorCallback);
    }

    /**
     * Returns the unpacked MallEmojiList.Response on SC_SUCCESS, null otherwise.
     */
    @Override
    public void getEmojiList(MallEmojiList.Request request, ResponseCallbacks.DataCallback<MallEmojiList.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallEmojiListUrl(), MallDao::parseEmojiList, dataCallback, errorCallback);

    }

    /**
     * Same model and code handling as exchangeDiamonds, but the payload is read as
     * MallBillExchangeDiamondResult.Response.
     */
    @Override
    public void getExchangeResult(MallBillExchangeDiamondResult.Request request, ResponseCallbacks.DataCallback<ExchangeDiamondResultModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallExchangeDiamondResultUrl(), MallDao::parseExchangeDiamondResult, dataCallback, errorCallback);
    }

    /**
     * The request is stored on the RechargeQuestSubmitResult next to the code and, on success, the
     * unpacked reply.
     */
    @Override
    public void submitRechargeQuest(ActivityRechargeQuestSubmit.Request request, ResponseCallbacks.DataCallback<RechargeQuestSubmitResult> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.rechargeQuestSubmitUrl(), obj -> parseRechargeQuestSubmit(request, obj), dataCallback, errorCallback);
    }

    /**
     * parseMultiGiftBatchSend fills per-batch receive info; unlike parseMultiGiftSend it fires no
     * analytics event.
     */
    @Override
    public void batchSendMultiGift(MallMultiGiftBatchSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallMultiGiftBatchSendUrl(), MallDao::parseMultiGiftBatchSend, dataCallback, errorCallback);
    }

    /**
     * Posts no body to packInfoExpireUrl and parses pack grids, gift models, prop grids and prop
     * infos through parsePackInfoExpire.
     */
    @Override
    public void getSettings(ResponseCallbacks.DataCallback<PackResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.packInfoExpireUrl(), MallDao::parsePackInfoExpire, dataCallback, errorCallback);
    }

    /**
     * Status and rule limits come back in one WithdrawStatusModel; see parseWithdrawStatus.
     */
    @Override
    public void getWithdrawStatus(ResponseCallbacks.DataCallback<WithdrawStatusModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.mallWithdrawStatusUrl(), MallDao.this::parseWithdrawStatus, dataCallback, errorCallback);
    }

    /**
     * The parsed model has the same shape as getWithdrawStatus, built from the status inside the
     * execute reply, min and max included.
     */
    @Override
    public void executeWithdraw(MallWithdrawExecute.Request request, ResponseCallbacks.DataCallback<WithdrawStatusModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallWithdrawExecuteUrl(), MallDao.this::parseWithdrawExecute, dataCallback, errorCallback);
    }

    /**
     * Posts no body to the prop use info endpoint; the result lists the prop uses.
     */
    @Override
    public void getWalletInfo(ResponseCallbacks.DataCallback<PropUseInfoResult> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.mallPropUseInfoUrl(), MallDao::parsePropUseInfo, dataCallback, errorCallback);
    }

    /**
     * The parser wraps the unpacked seven-day reply together with the code in a
     * SevenDaySubmitResult.
     */
    @Override
    public void submitSevenDay(ActivityRechargeSevenDaySubmit.Request request, ResponseCallbacks.DataCallback<SevenDaySubmitResult> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.rechargeSevenDaySubmitUrl(), MallDao::parseRechargeSevenDaySubmit, dataCallback, errorCallback);
    }

    /**
     * Posts to mallPayConfigSubUrl and returns the unpacked MallSubConfig.Response or null.
     */
    @Override
    public void getSubConfig(MallSubConfig.Request request, ResponseCallbacks.DataCallback<MallSubConfig.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallPayConfigSubUrl(), MallDao::parseSubConfig, dataCallback, errorCallback);
    }

    /**
     * Besides returning a model that carries the code, the parser writes the first-recharge status
     * and may raise the first-recharge flag in UserPreferences.
     */
    @Override
    public void getFirstRechargeShow(MallUserFirstRechargeShow.Request request, ResponseCallbacks.DataCallback<MallFirstRechargeShowResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.userFirstRechargeShowUrl(), MallDao::parseFirstRechargeShow, dataCallback, errorCallback);
    }

    /**
     * Only the diamond balance is read from the reply; see parseGiftSendResult.
     */
    @Override
    public void getGiftSendResult(MallGiftSendResult.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallGiftSendResultUrl(), MallDao::parseGiftSendResult, dataCallback, errorCallback);
    }

    /**
     * parsePackGiftSend reads every value from the nested PackGiftResult and maps chest gifts into
     * receiveGifts.
     */
    @Override
    public void sendPackGift(PackGiftSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.packGiftSendUrl(), MallDao::parsePackGiftSend, dataCallback, errorCallback);
    }

    /**
     * Success is GIFTO_MALL_REQUEST_SUCCESS. On GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH the parser still
     * unpacks the payload to read the balance.
     */
    @Override
    public void sendGiftToRoom(GiftoMallGiftRoomSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.giftoRoomSendUrl(), MallDao::parseGiftoRoomSend, dataCallback, errorCallback);
    }

    /**
     * The parser returns null, not a model carrying the code, when a successful reply has no
     * records.
     */
    @Override
    public void getWithdrawSummary(MallWithdrawSummary.Request request, ResponseCallbacks.DataCallback<ProfileResult> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallWithdrawSummaryUrl(), MallDao.this::parseWithdrawSummary, dataCallback, errorCallback);
    }

    /**
     * Posts no body; returns the raw MallMountMallIndex.Response or null.
     */
    @Override
    public void getMountMallIndex(ResponseCallbacks.DataCallback<MallMountMallIndex.Response> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.mallMountIndexUrl(), MallDao::parseMountMallIndex, dataCallback, errorCallback);
    }

    /**
     * parseValidPackInfo keeps -1 expire times unscaled and falls back to the local clock when the
     * payload type differs.
     */
    @Override
    public void validatePackInfo(PackInfoValid.Request request, ResponseCallbacks.DataCallback<PackResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.packInfoValidUrl(), MallDao::parseValidPackInfo, dataCallback, errorCallback);
    }

    /**
     * The callback receives the ResultResponse.Code itself, not a model; on success the stored
     * diamond balance has already been updated.
     */
    @Override
    public void submitBindphoneReward(ActivityBindphoneReward.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.bindphoneRewardUrl(), MallDao::parseBindphoneReward, dataCallback, errorCallback);
    }

    /**
     * parseGiftoGiftSend uses the same two-code handling as sendGiftToRoom, with a smaller set of
     * fields.
     */
    @Override
    public void sendGiftoMall(GiftoMallGiftSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.giftoImSendUrl(), MallDao::parseGiftoGiftSend, dataCallback, errorCallback);
    }

    /**
     * The parsed model has the same shape as getWithdrawStatus but without min and max values.
     */
    @Override
    public void getWithdrawResult(MallWithdrawResult.Request request, ResponseCallbacks.DataCallback<WithdrawStatusModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallWithdrawResultUrl(), MallDao.this::parseWithdrawResult, dataCallback, errorCallback);
    }

    /**
     * The host gift list is not mapped: the raw proto is kept on a MallGiftListModel that carries
     * the code.
     */
    @Override
    public void getGiftListHost(MallGiftListHost.Request request, ResponseCallbacks.DataCallback<MallGiftListModel> dataCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallGiftListHostUrl(), MallDao::parseHostGiftList, dataCallback, errorCallback);
    }


    /**
     * Builds a PackResponse only on SC_SUCCESS; any other code gives null rather than a model
     * carrying the code. When the payload has another type, the model still comes back with only
     * its code. Server times arrive in seconds and are multiplied by 1000 into milliseconds; for
     * example, an expire time of 3600 becomes 3600000.
     */
    private static Object parsePackInfoExpire(Object any) throws InvalidProtocolBufferException {

        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    PackResponse result = new PackResponse();
                    result.setCode(resultResponse.getCode());

                    if (a.is(PackInfoExpire.Response.class)) {
                        PackInfoExpire.Response r = a.unpack(PackInfoExpire.Response.class);

                        //保存当前服务器时间
                        result.setCurrentTime(r.getCurrentTime() * 1000L);

                        //组装背包和gid的关系表
                        List<PackGridOuterClass.PackGrid> grids = r.getGridsList();
                        // An empty or missing grid list gives an empty list on the response, not
                        // null.
                        List<GiftPack> giftPacks = new ArrayList<>();
                        if (CollectionUtils2.isNotEmpty(grids)) {
                            for (PackGridOuterClass.PackGrid grid : grids) {
                                GiftPack giftPack = new GiftPack();
                                giftPack.setGridId(grid.getGridId());
                                giftPack.setAmount(grid.getAmount());
                                giftPack.setExpireTime(grid.getExpireTime() * 1000L);
                                giftPack.setLastIncreaseTime(grid.getLastIncreaseTime() * 1000L);
                                giftPack.setGiftId(grid.getGiftId());
                                giftPack.setValuable(grid.getValuable());
                                giftPacks.add(giftPack);
                            }
                        }
                        result.setGiftPacks(giftPacks);

                        List<MallGiftList.GiftInfo> infos = r.getGiftInfosList();
                        List<PanelGift> giftModels = new ArrayList<>();
                        if (CollectionUtils2.isNotEmpty(infos)) {
                            for (MallGiftList.GiftInfo info : infos) {

                                // toGiftModel picks the subclass and passes each gift's resources
                                // to HttpResUtils. The single saveToDisk call below comes only
                                // after every gift in the reply has been converted.
                                PanelGift giftModel = toGiftModel(info);
                                giftModels.add(giftModel);
                            }
                        }

                        result.setGiftModels(giftModels);

                        HttpResUtils.INSTANCE.saveToDisk();

                        //组装道具和tid的关系表
                        List<PackPropGridOuterClass.PackPropGrid> propInfos = r.getPropGridsList();
                        // Prop grids become GiftPropItem entries in server order; an empty list
                        // stays empty rather than null.
                        List<GiftPropItem> giftPropItems = new ArrayList<>();
                        if (CollectionUtils2.isNotEmpty(propInfos)) {
                            for (PackPropGridOuterClass.PackPropGrid grid : propInfos) {
                                GiftPropItem giftPropItem = new GiftPropItem();
                                giftPropItem.bindPackPropGrid(grid);
                                giftPropItems.add(giftPropItem);
                            }
                        }
                        result.setPropItems(giftPropItems);

                        //组装道具对应的tip信息
                        result.setPropInfos(r.getPropInfosList());

                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses fillWithdrawStatus, as parseWithdrawExecute and parseWithdrawResult do. The rule is
     * read from r.getStatus(), the same status that is filled in, and its min and max values are
     * copied last. A non-success code still returns the model with only the code.
     */
    private Object parseWithdrawStatus(Object any) throws InvalidProtocolBufferException {

        try {
            if (any != null && any instanceof ResultResponse.Result) {
                WithdrawStatusModel result = new WithdrawStatusModel();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                result.setCode(resultResponse.getCode());


                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallWithdrawStatus.Response.class)) {

                        MallWithdrawStatus.Response r = a.unpack(MallWithdrawStatus.Response.class);
                        WithdrawStatusOuterClass.WithdrawRule rule = r.getStatus().getWithdrawRule();
                        WithdrawStatusOuterClass.WithdrawStatus status = r.getStatus();
                        fillWithdrawStatus(result, status);
                        result.setMaxValue(rule.getMaxValue());
                        result.setMinValue(rule.getMinValue());
                    }
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On success with no records, or with a null first record, it returns null, so the caller gets
     * no code in that case. A non-success code still yields a ProfileResult with only the code.
     */
    private Object parseWithdrawSummary(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                ProfileResult result = new ProfileResult();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                result.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallWithdrawSummary.Response.class)) {

                        MallWithdrawSummary.Response r = a.unpack(MallWithdrawSummary.Response.class);
                        List<MallWithdrawSummary.WithdrawRecord> withdrawRecords = r.getRecordsList();


                        List<MallWithdrawSummary.WithdrawSummary> withdrawSummarys = r.getSummaryList();

                        if (withdrawRecords == null || withdrawRecords.size() == 0 || withdrawRecords.get(0) == null) {
                            return null;
                        }

                        List<WithdrawRecordModel> list = new ArrayList<>();
                        // Every record is converted in server order, and the first converted
                        // record's currency selects the summary used for totals below.
                        for (MallWithdrawSummary.WithdrawRecord record : withdrawRecords) {
                            WithdrawRecordModel recordModel = new WithdrawRecordModel();
                            fillWithdrawRecordModel(recordModel, record);
                            list.add(recordModel);
                        }

                        result.setRecords(list);

                        if (withdrawSummarys != null && withdrawSummarys.size() > 0) {
                            for (MallWithdrawSummary.WithdrawSummary summary : withdrawSummarys) {

                                // Totals come from the summary whose currency equals the first
                                // record's. If several match, the last one wins; if none match,
                                // total, currency and symbol stay unset. Example: first record in
                                // currency A, summaries for B and A, gives the A summary's total
                                // and symbol.
                                if (summary.getCurrency().equals(list.get(0).getCurrency())) {
                                    result.setTotalMoney(summary.getTotalMoney());
                                    result.setCurrency(summary.getCurrency());
                                    result.setCurrencySymbol(summary.getCurrencySymbol());
                                }
                            }
                        }
                    }
                }

                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks the subclass in a fixed order: type 12, then show type 3, then types 23 and 24, then
     * type 6 with the cover-gift check, otherwise a plain PanelGift. Because show type is tested
     * before 23 and 24, a type 23 gift with show type 3 becomes a GiftAnimationResource here,
     * while toGiftModel makes it a RoomFunctions. cacheType starts at 0 and becomes 2 only in the
     * animation branches.
     */
    @NonNull
    private PanelGift toGiftoGiftModel(GiftoMallGiftList.GiftInfo info) {
        PanelGift giftModel;
        int cacheType = 0;

        if (info.getType() == 12) {
            giftModel = new GiftAnimationResource();
            ((GiftAnimationResource) giftModel).setPlayTimes(info.getPlayTimes());
            cacheType = 2;
        } else {
            if (info.getShowType() == 3) {
                giftModel = new GiftAnimationResource();
                ((GiftAnimationResource) giftModel).setPlayTimes(info.getPlayTimes());
                cacheType = 2;
            } else {

                if (info.getType() == 23 || info.getType() == 24) {
                    giftModel = new RoomFunctions();
                    ((RoomFunctions) giftModel).setHostBill(info.getHostBill());
                } else {
                    if (info.getType() == 6) {
                        if (!LiveBaseUtil.isCoverGift(info.getGiftId())) {
                            giftModel = new GiftAnimationResource();
                            cacheType = 2;
                        } else {
                            giftModel = new PanelGift();
                        }
                    } else {
                        giftModel = new PanelGift();
                    }
                }
            }
        }
        giftModel.setGiftId(info.getGiftId());
        giftModel.setName(info.getName());
        giftModel.setIntro(info.getIntro());
        giftModel.setType(info.getType());
        // Price and resources go into the gifto-specific fields (setGiftoPrice,
        // setGiftoResources), not the ones toGiftModel fills. The resources come from
        // cacheGiftoResources, called with the cache type chosen above.
        giftModel.setGiftoPrice(info.getPrice());
        giftModel.setExperience(info.getExperience());
        giftModel.setCanCombo(false);//mall礼物不能连送
        giftModel.setVersion(info.getVersion());
        giftModel.setOnLined(info.getOnLined());
        giftModel.setCountryCode(info.getCountryCode());
        giftModel.setLanguage(info.getLanguage());
        giftModel.setNeedLoad(info.getNeedLoad());
        giftModel.setShowType(info.getShowType());
        giftModel.setVipGrade(info.getVipGrade());
        giftModel.setGiftoResources(HttpResUtils.INSTANCE.cacheGiftoResources(cacheType, info.getResourcesList()));
        giftModel.setTimeLimit(info.getTimeLimit());
        giftModel.setCanSendToAllUsers(info.getCanSendToAllUsers());
        giftModel.setProduceType(info.getProduceType());
        return giftModel;
    }

    /**
     * Static so the static pack, catalogue and list parsers can call it. Type is checked first, in
     * the order 6, 9, 12, 31, then 23 and 24; show type 3 counts only for other types. cacheType
     * starts at 1 and drops to 0 in every branch that does not build a GiftAnimationResource.
     * Example: type 9 with show type 3 becomes a LuckyGiftModel with cache type 0.
     */
    @NonNull
    public static PanelGift toGiftModel(MallGiftList.GiftInfo info) {
        int type = info.getType();
        int cacheType = 1;
        PanelGift giftModel;
        // For type 6, LiveBaseUtil.isCoverGift decides: a cover gift becomes a plain PanelGift
        // with cache type 0.
        if (type == 6) {
            if (!LiveBaseUtil.isCoverGift(info.getGiftId())) {
                giftModel = new GiftAnimationResource();
            } else {
                giftModel = new PanelGift();
                cacheType = 0;
            }
        } else if (type == 9) {
            giftModel = new LuckyGiftModel();
            cacheType = 0;
        } else if (type == 12) {
            giftModel = new GiftAnimationResource();
            ((GiftAnimationResource) giftModel).setPlayTimes(info.getPlayTimes());
        } else if (type == 31) {
            giftModel = new MultiGiftModel();
            cacheType = 0;
        } else if (type == 23 || type == 24) {
            RoomFunctions roomFunctions = new RoomFunctions();
            giftModel = roomFunctions;
            // The host bill is set through the RoomFunctions reference; giftModel points to the
            // same object, so the common fields below land on it too.
            roomFunctions.setHostBill(info.getHostBill());
            cacheType = 0;
        } else if (info.getShowType() == 3) {
            giftModel = new GiftAnimationResource();
            ((GiftAnimationResource) giftModel).setPlayTimes(info.getPlayTimes());
        } else {
            giftModel = new PanelGift();
            cacheType = 0;
        }


        giftModel.setGiftId(info.getGiftId());
        giftModel.setName(info.getName());
        giftModel.setIntro(info.getIntro());
        giftModel.setType(info.getType());
        giftModel.setPrice(info.getPrice());
        giftModel.setExperience(info.getExperience());
        giftModel.setCanCombo(info.getCanCombo());
        giftModel.setVersion(info.getVersion());
        giftModel.setOnLined(info.getOnLined());
        giftModel.setCountryCode(info.getCountryCode());
        giftModel.setLanguage(info.getLanguage());
        giftModel.setNeedLoad(info.getNeedLoad());
        giftModel.setShowType(info.getShowType());
        giftModel.setVipGrade(info.getVipGrade());
        // cacheGiftResources receives the cache type chosen above together with the raw resource
        // list, and the model stores whatever it returns.
        giftModel.setResources(HttpResUtils.INSTANCE.cacheGiftResources(cacheType, info.getResourcesList()));
        giftModel.setTimeLimit(info.getTimeLimit());
        giftModel.setCanSendToAllUsers(info.getCanSendToAllUsers());
        giftModel.setProduceType(info.getProduceType());
        // Guard level, gift ids, delay time and bigger ratio are copied only here;
        // toGiftoGiftModel does not set them.
        giftModel.setGuardLevel(info.getGuardLevel());
        giftModel.setGiftIds(info.getGiftIdsList());
        giftModel.setDelayTime(info.getDelayTime());
        giftModel.setBiggerRatio(info.getBiggerRatio());

        return giftModel;
    }

    /**
     * A field-by-field copy; note that info.getImages() goes into setImage.
     */
    private void fillBannerModel(BannerModel model, BannerInfoOuterClass.BannerInfo info) {
        model.setImage(info.getImages());
        model.setRank(info.getRank());
        model.setEndTime(info.getEndTime());
        model.setJump(info.getJump());
        model.setType(info.getType());
        model.setActiveBeginTime(info.getActiveBeginTime());
        model.setActiveEndTime(info.getActiveEndTime());
        model.setActiveLabel(info.getActiveLabel());
    }

    /**
     * Called once per config by convertRechargeConfigs for the channel entries it keeps.
     */
    private void fillRechargeConfigModel(RechargeConfigModel model, MallRechargePage.RechargeConfig config) {
        model.setConfigId(config.getConfigId());
        model.setDescription(config.getDescription());
        model.setAmount(config.getAmount());
        model.setIcon(config.getIcon());
        model.setMoney(config.getMoney());
        model.setType(config.getType());
        model.setCurrency(config.getCurrency());
        model.setCurrencySymbol(config.getCurrencySymbol());
        model.setResidue(config.getResidue());
        model.setLabel(config.getLabel());
        model.setAmountDiscount(config.getAmountDiscount());
    }

    /**
     * A plain field copy; the currency set here is what parseWithdrawSummary later compares with
     * the summaries.
     */
    private void fillWithdrawRecordModel(WithdrawRecordModel model, MallWithdrawSummary.WithdrawRecord record) {

        model.setBill(record.getBill());
        model.setMoney(record.getMoney());
        model.setCurrency(record.getCurrency());
        model.setCreateTime(record.getCreateTime());
        model.setTradeStatus(record.getTradeStatus());
        model.setCurrencySymbol(record.getCurrencySymbol());
    }

    /**
     * For any Result the code is copied. Payload fields are set only on SC_SUCCESS with a
     * MallGiftSend.Response, so a success reply with another payload type returns a model with
     * just the code.
     */
    private static Object parseGiftSend(String targetUrl, Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftSendResponse sendResponse = new GiftSendResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    // The analytics event fires only for sends to the mallGiftSendUrl() endpoint and only on
                    // success, before the payload type is checked.
                    if (targetUrl.equals(APIConfigs.mallGiftSendUrl())) {
                        AnalyticsTracker.onAdjustLiveSendGiftEvent();
                    }
                    Any a = resultResponse.getData();

                    if (a.is(MallGiftSend.Response.class)) {
                        MallGiftSend.Response r = a.unpack(MallGiftSend.Response.class);

                        sendResponse.setDiamond(r.getDiamond());
                        sendResponse.setComboTimes(r.getComboTimes());
                        sendResponse.setHostAccBill(r.getHostAccBill());
                        sendResponse.setFirstSendValuableGift(r.getFirstSendValuableGift());
                        sendResponse.setUserInvisible(r.getIsUserInvisible());

                        // Each received gift becomes a PageInfo, with the amount in page and the
                        // gift id in pageSize. Every parser here that fills receiveGifts uses this
                        // mapping, so readers must follow it. Example: 3 of gift 105 give page 3
                        // and pageSize 105. An empty list leaves receiveGifts unset.
                        if (CollectionUtils2.isNotEmpty(r.getReceiveGiftsList())) {
                            List<PageInfo> pageInfoes = new ArrayList<>();
                            for (ReceiveGiftOuterClass.ReceiveGift gift : r.getReceiveGiftsList()) {
                                PageInfo pageInfo = new PageInfo();
                                pageInfo.setPage(gift.getAmount());
                                pageInfo.setPageSize(gift.getGiftId());
                                pageInfoes.add(pageInfo);
                            }
                            sendResponse.setReceiveGifts(pageInfoes);
                        }

                        sendResponse.setPropUse(r.getPropUse());
                        sendResponse.setBiggerRatio(r.getBiggerRatio());
                        sendResponse.setBatchedRedPacketInfos(r.getBatchedRedPacketInfosList());
                        sendResponse.setCurrentLuckyDiamond(r.getCurrentLuckyDiamond());
                        sendResponse.setLuckyTime(r.getLuckyTime());
                        sendResponse.setLuckyMomentVersion(r.getLuckyMomentVersion());
                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads only the diamond balance; every other GiftSendResponse field keeps its default.
     */
    private static Object parseGiftSendResult(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftSendResponse sendResponse = new GiftSendResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallGiftSendResult.Response.class)) {
                        sendResponse.setDiamond(a.unpack(MallGiftSendResult.Response.class).getDiamond());
                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never looks at the payload: any Result becomes a ResponseBaseModel holding just its code.
     */
    private static Object parseBaseResponse(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResponseBaseModel result = new ResponseBaseModel();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                result.setCode(resultResponse.getCode());

                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Checks only instanceof, which also rejects null. The raw response is saved to
     * GiftCacheManager under CACHE_GOLD_GIFT plus the scene before conversion. An exception during
     * conversion therefore leaves the cache written while this parser returns null.
     */
    private Object parseGoldGiftLabelList(MallGoldGiftLabelList.Request request, Object any) throws InvalidProtocolBufferException {

        try {
            if (any instanceof ResultResponse.Result) {


                GiftGoldResponse giftModel = new GiftGoldResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                Logger.debug("GoldGift", "getGiftGoldLabelList resultResponse code " + resultResponse.getCode());


                giftModel.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallGoldGiftLabelList.Response.class)) {
                        MallGoldGiftLabelList.Response response = a.unpack(MallGoldGiftLabelList.Response.class);
                        //保存待解析的数据
                        GiftCacheManager.INSTANCE.saveResponse(response, GiftCacheModel.CACHE_GOLD_GIFT + request.getScene(), context);

                        Logger.debug("GoldGift", "getGiftGoldLabelList resultResponse unpack \n" + response.toString());

                        // toGoldGiftLabelList returns null for an empty label list, and that null
                        // is what setLabels receives.
                        List<GoldLabelItem> nlist = toGoldGiftLabelList(response , request.getScene());


                        if (giftModel.getLabels() != null) {
                            Logger.debug("GoldGift", " gold gift data :  " + giftModel.getLabels().size());
                        }

                        giftModel.setLabels(nlist);
                    }
                }

                return giftModel;
            }
        } catch (Exception e) {


            // Exceptions are logged twice, once with the stack and once with the message under the
            // GoldGift tag, and the parser then returns null.
            Logger.logError(e);

            Logger.debug("GoldGift", "getGiftGoldLabelList error " + e.getMessage());
        }

        return null;
    }

    /**
     * For any Result it returns GiftListData carrying the request and the code. On success,
     * LiveEngine.parseGiftSimpleResponse fills that object from the response, with false as its
     * third argument, before the reply is cached.
     */
    private Object parseGiftLabelListSimple(MallGiftLabelListSimple.Request request, Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                GiftListData listData = new GiftListData();
                listData.setRequest(request);
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                Logger.debug("gift_list", "getGiftLabelListSimple resultResponse code " + resultResponse.getCode());

                listData.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallGiftLabelListSimple.Response.class)) {
                        MallGiftLabelListSimple.Response response = a.unpack(MallGiftLabelListSimple.Response.class);

                        LiveEngine.parseGiftSimpleResponse(response, listData, false);

                        // The database cache is optional: when DaoManager has no second session
                        // the parsed data is still returned, only not stored.
                        AbstractDao giftCacheModelDao = null;
                        if (DaoManager.getInstance(context).getSession2() != null)
                            giftCacheModelDao = DaoManager.getInstance(context).getSession2().getGiftCacheModelDao();
                        if (giftCacheModelDao != null) {

                            long startTime = System.currentTimeMillis();
                            // insertOrReplace, keyed by GiftCacheKeys.idForScene(scene), keeps one
                            // row per scene, so a newer reply for the same scene overwrites the
                            // older one. The row holds the whole response as Base64 of its
                            // protobuf bytes, an empty string, the write time and the stored
                            // country code.
                            giftCacheModelDao.insertOrReplace(new GiftCacheModel(GiftCacheKeys.idForScene(request.getScene()), ProtoBase64.INSTANCE.encodeBase64(response.toByteString()), "", System.currentTimeMillis(), UserPreferences.getCountryCode()));
                            Logger.debug("gift_list", "getGiftLabelListSimple response save to db " + (System.currentTimeMillis() - startTime) + " ms,scene = " + request.getScene() );
                        }
                        Logger.debug("gift_list", "getGiftLabelListSimple response " + listData);


                    }

                }
                return listData;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the whole list in a single store tab. The tab is named from the gift_type_store string
     * resource, which is why this parser needs the instance context, and its icon is an empty
     * string.
     */
    private Object parseGiftList(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftListData listData = new GiftListData();
                List<PanelGift> gifts = new ArrayList<>();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                listData.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallGiftList.Response.class)) {
                        MallGiftList.Response response = a.unpack(MallGiftList.Response.class);
                        List<MallGiftList.GiftInfo> giftInfos = response.getGiftsList();

                        Logger.debug("gift_list", "show gift list response size " + response.getGiftsCount() + " send button " + response.getSendButtonKg());
                        List<GiftLabel> tabs = new ArrayList<>(1);
                        GiftLabel label = new GiftLabel();
                        label.setType(GiftLabel.TYPE_STORE);
                        label.setName(context.getString(R.string.gift_type_store));
                        label.setIcon("");

                        for (MallGiftList.GiftInfo info : giftInfos) {
                            gifts.add(toGiftModel(info));
                        }

                        label.setGifts(gifts);
                        tabs.add(label);

                        List<LiveNumberModel> numberModels = new ArrayList<>();
                        // Amount configs become LiveNumberModel entries in server order, each with
                        // amount, description and effect level.
                        for (MallGiftList.AmountConfig config : response.getAmountConfigsList()) {
                            LiveNumberModel numberModel = new LiveNumberModel();
                            numberModel.setAmount(config.getAmount());
                            numberModel.setDescription(config.getDescription());
                            numberModel.setEffectLevel(config.getEffectLevel());
                            numberModels.add(numberModel);
                        }
                        listData.setSendButtonKg(response.getSendButtonKg());
                        listData.setNumberModels(numberModels);
                        listData.setLabels(tabs);
                        // saveToDisk runs once, after every gift in the reply has gone through
                        // toGiftModel and its resource caching.
                        HttpResUtils.INSTANCE.saveToDisk();
                    }
                }

                return listData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the unpacked response only on SC_SUCCESS with a GiftoMallBalanceInfo.Response
     * payload; every other case gives null with no code.
     */
    private static Object parseGiftoBalanceInfo(Object any) throws InvalidProtocolBufferException {

        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(GiftoMallBalanceInfo.Response.class)) {
                        GiftoMallBalanceInfo.Response response = a.unpack(GiftoMallBalanceInfo.Response.class);
                        return response;

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Success here is GIFTO_MALL_REQUEST_SUCCESS. Each converted gift is flagged
     * setFromGifto(true). The same gifts list object goes both to the single unnamed label and
     * directly to listData, so changes through one are seen through the other.
     */
    private Object parseGiftoGiftList(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftListData listData = new GiftListData();
                List<PanelGift> gifts = new ArrayList<>();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                listData.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(GiftoMallGiftList.Response.class)) {
                        GiftoMallGiftList.Response response = a.unpack(GiftoMallGiftList.Response.class);
                        List<GiftoMallGiftList.GiftInfo> giftInfos = response.getGiftsList();

                        List<GiftLabel> tabs = new ArrayList<>(1);
                        GiftLabel label = new GiftLabel();


                        for (GiftoMallGiftList.GiftInfo info : giftInfos) {
                            PanelGift giftModel = toGiftoGiftModel(info);
                            giftModel.setFromGifto(true);
                            gifts.add(giftModel);
                        }

                        label.setGifts(gifts);
                        tabs.add(label);

                        // Cleanup and save run only after every gift of this reply has passed
                        // through cacheGiftoResources in toGiftoGiftModel.
                        HttpResUtils.INSTANCE.deleteUnusedGiftoMd5s();
                        HttpResUtils.INSTANCE.saveToDisk();

                        List<LiveNumberModel> numberModels = new ArrayList<>();
                        // Batch send configs map number to amount and keep the description; no
                        // effect level is set, unlike parseGiftList.
                        for (GiftoMallGiftList.BatchSendConfig config : response.getBatchSendConfigsList()) {
                            LiveNumberModel numberModel = new LiveNumberModel();
                            numberModel.setAmount(config.getNumber());
                            numberModel.setDescription(config.getDescription());
                            numberModels.add(numberModel);
                        }
                        listData.setGifts(gifts);
                        listData.setNumberModels(numberModels);
                        listData.setLabels(tabs);

                    }
                }

                return listData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The result stays null unless the code is success and the payload matches, so failures reach
     * the callback as null with no code. The diamond value is cast to int. A guard user, with its
     * time left, is attached only when the guard uid is non-zero; a zero uid leaves both unset.
     */
    private static Object parseGiftGuard(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GuardianModel result = null;

                ResultResponse.Result resultResponse = (ResultResponse.Result) any;

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallGiftGuard.Response.class)) {
                        MallGiftGuard.Response r = a.unpack(MallGiftGuard.Response.class);
                        result = new GuardianModel();
                        result.setDiamond((int) r.getDiamond());
                        result.setStepLength(r.getStepLength());
                        result.setRankNo(r.getRankNo());
                        result.setGuardInvisible(r.getIsGuardInvisible());
                        result.setGuardRealUid(r.getGuardRealUid());

                        MallGiftGuard.GuardUserInfo guardUserInfo = r.getGuardUserInfo();
                        if (guardUserInfo.getUid() != 0) {
                            BaseUserModel model = new BaseUserModel();
                            model.setUid(guardUserInfo.getUid());
                            model.setAvatar(guardUserInfo.getAvatar());
                            model.setGender(guardUserInfo.getGender());
                            model.setGrade(guardUserInfo.getGrade());
                            model.setUsername(guardUserInfo.getUsername());
                            model.setUpliveCode(guardUserInfo.getUpliveCode());
                            result.setTimeLeft(guardUserInfo.getTimeLeft());
                            result.setGuardUser(model);
                        }

                    }
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the raw MallGiftListHost.Response on the model rather than mapping its gifts. The code
     * is set for any Result.
     */
    private static Object parseHostGiftList(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                MallGiftListModel giftListModel = new MallGiftListModel();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                Logger.debug("gift_list", "getHostGifts resultResponse code " + resultResponse.getCode());

                giftListModel.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallGiftListHost.Response.class)) {
                        MallGiftListHost.Response response = a.unpack(MallGiftListHost.Response.class);
                        giftListModel.setResponse(response);
                        Logger.debug("gift_list", "getHostGifts response = " + response);
                    }

                }
                return giftListModel;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the unpacked MallSubConfig.Response on success and null in every other case, logging
     * any exception.
     */
    private static Object parseSubConfig(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallSubConfig.Response.class)) {
                        return a.unpack(MallSubConfig.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Returns the status code enum itself, not a model. On success the reply's diamond value is
     * written as the stored diamond balance before returning.
     */
    private static Object parseBindphoneReward(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(ActivityBindphoneReward.Response.class)) {
                        ActivityBindphoneReward.Response result = a.unpack(ActivityBindphoneReward.Response.class);
                        UserPreferences.setDiamondBalance(result.getDiamond());
                    }
                }
                return resultResponse.getCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All payload fields come from the nested PackGiftResult. Chest gifts fill receiveGifts with
     * the same page and pageSize mapping as the other send parsers, and red packet infos are
     * copied even when there are no chest gifts.
     */
    private static Object parsePackGiftSend(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftSendResponse sendResponse = new GiftSendResponse(1);
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(PackGiftSend.Response.class)) {
                        PackGiftSend.Response r = a.unpack(PackGiftSend.Response.class);
                        Logger.log("getPackBuy response=" + r);
                        PackGiftResultOuterClass.PackGiftResult result = r.getResult();
                        sendResponse.setLeftAmount(result.getLeftAmount());
                        sendResponse.setSendAmount(result.getSendAmount());
                        sendResponse.setComboTimes(result.getComboTimes());
                        sendResponse.setDiamond(result.getDiamond());
                        sendResponse.setBiggerRatio(result.getBiggerRatio());

                        if (CollectionUtils2.isNotEmpty(result.getChestGiftsList())) {
                            List<PageInfo> pageInfoes = new ArrayList<>();
                            for (ReceiveGiftOuterClass.ReceiveGift gift : result.getChestGiftsList()) {
                                PageInfo pageInfo = new PageInfo();
                                pageInfo.setPageSize(gift.getGiftId());
                                pageInfo.setPage(gift.getAmount());
                                pageInfoes.add(pageInfo);
                            }
                            sendResponse.setReceiveGifts(pageInfoes);
                        }
                        sendResponse.setBatchedRedPacketInfos(result.getBatchedRedPacketInfosList());
                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same mapping as parsePackGiftSend, for the result endpoint, except that the bigger ratio is
     * not copied.
     */
    private static Object parsePackGiftSendResult(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftSendResponse sendResponse = new GiftSendResponse(1);
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(PackGiftSendResult.Response.class)) {
                        PackGiftSendResult.Response r = a.unpack(PackGiftSendResult.Response.class);
                        PackGiftResultOuterClass.PackGiftResult result = r.getResult();
                        sendResponse.setLeftAmount(result.getLeftAmount());
                        sendResponse.setSendAmount(result.getSendAmount());
                        sendResponse.setComboTimes(result.getComboTimes());
                        sendResponse.setDiamond(result.getDiamond());
                        if (CollectionUtils2.isNotEmpty(result.getChestGiftsList())) {
                            List<PageInfo> pageInfoes = new ArrayList<>();
                            for (ReceiveGiftOuterClass.ReceiveGift gift : result.getChestGiftsList()) {
                                PageInfo pageInfo = new PageInfo();
                                pageInfo.setPage(gift.getAmount());
                                pageInfo.setPageSize(gift.getGiftId());
                                pageInfoes.add(pageInfo);
                            }
                            sendResponse.setReceiveGifts(pageInfoes);
                        }
                        sendResponse.setBatchedRedPacketInfos(result.getBatchedRedPacketInfosList());
                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Combines grid amounts and per-batch received gifts into one GiftSendResponse. The GiftInfo
     * supplies the grid id whose remaining amount is reported.
     */
    private static Object parsePackMultiGiftBatchSend(GiftInfo info, Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftSendResponse sendResponse = new GiftSendResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {

                    Any a = resultResponse.getData();
                    if (a.is(PackMultiGiftBatchSend.Response.class)) {
                        PackMultiGiftBatchSend.Response r = a.unpack(PackMultiGiftBatchSend.Response.class);
                        Logger.log("getPackMultiGiftBatchBuy response " + r);

                        sendResponse.setDiamond(r.getDiamond());
                        sendResponse.setHostAccBill(r.getHostAccBill());
                        sendResponse.setSendUserInfo(r.getSendUserInfo());
                        sendResponse.setFirstSendValuableGift(r.getFirstSendValuableGift());
                        // -1 means no grid in the reply matched the spent grid. It is replaced
                        // only when a GridAmount's id equals info.getGridId(), and if several
                        // match the last one wins. Example: grids A with 4 left and B with 0 left,
                        // with info grid B, give leftAmount 0.
                        sendResponse.setLeftAmount(-1);
                        if (CollectionUtils2.isNotEmpty(r.getGridAmountList())) {
                            Logger.log("getPackMultiGiftBatchBuy response " + info.getGridId() + " getGridAmountList " + r.getGridAmountList());
                            sendResponse.setGridAmounts(r.getGridAmountList());

                            for (PackMultiGiftBatchSend.GridAmount amount : r.getGridAmountList()) {
                                if (amount.getGridId().equals(info.getGridId())) {
                                    sendResponse.setLeftAmount(amount.getLeftAmount());
                                }
                            }
                        }
                        if (CollectionUtils2.isNotEmpty(r.getReceiveGiftBatchList())) {
                            List<PageInfo> pageInfoes = new ArrayList<>();
                            List<ReceiveBatchInfo> batchInfos = new ArrayList<>();
                            // Each batch adds one ReceiveBatchInfo and one PageInfo per received
                            // gift. The batch rid goes into the PageInfo timestamp, which ties
                            // each gift to its batch.
                            for (PackMultiGiftBatchSend.ReceiveGiftBatch batch : r.getReceiveGiftBatchList()) {
                                batchInfos.add(new ReceiveBatchInfo(batch.getRid(), batch.getComboTimes(), batch.getBiggerRatio()));
                                for (ReceiveGiftOuterClass.ReceiveGift gift : batch.getReceiveGiftsList()) {
                                    Logger.log("getPackMultiGiftBatchBuy response ReceiveGift= " + gift);
                                    PageInfo pageInfo = new PageInfo();
                                    pageInfo.setPage(gift.getAmount());
                                    pageInfo.setPageSize(gift.getGiftId());
                                    pageInfo.setTimestamp(batch.getRid());
                                    pageInfoes.add(pageInfo);
                                }

                                // Combo times and bigger ratio are overwritten for each batch, so
                                // the top-level values are those of the last batch; per-batch
                                // values remain in receiveBatches.
                                sendResponse.setComboTimes(batch.getComboTimes());
                                sendResponse.setBiggerRatio(batch.getBiggerRatio());
                            }
                            sendResponse.setReceiveGifts(pageInfoes);
                            sendResponse.setReceiveBatches(batchInfos);
                        }
                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Checks only instanceof, which also rejects null, then wraps the code and, on success, the
     * unpacked reply in a SevenDaySubmitResult.
     */
    private static Object parseRechargeSevenDaySubmit(Object any) throws InvalidProtocolBufferException {

        try {
            if (any instanceof ResultResponse.Result) {
                SevenDaySubmitResult result = new SevenDaySubmitResult();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                result.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(ActivityRechargeSevenDaySubmit.Response.class)) {
                        result.setResponse(a.unpack(ActivityRechargeSevenDaySubmit.Response.class));
                    }
                }
                return result;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

        return null;
    }

    /**
     * The request is stored on the result before the code, so the callback can read it even for a
     * failed submit.
     */
    private static Object parseRechargeQuestSubmit(ActivityRechargeQuestSubmit.Request request, Object any) throws InvalidProtocolBufferException {
        try {
            if (any instanceof ResultResponse.Result) {
                RechargeQuestSubmitResult result = new RechargeQuestSubmitResult();

                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                result.setRequest(request);
                result.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(ActivityRechargeQuestSubmit.Response.class)) {
                        result.setResponse(a.unpack(ActivityRechargeQuestSubmit.Response.class));
                    }
                }
                return result;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

        return null;
    }

    /**
     * Returns the unpacked quest info or null; the code is not passed on for failures.
     */
    private static Object parseRechargeQuestInfo(Object any) throws InvalidProtocolBufferException {
        try {
            if (any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(ActivityRechargeQuestInfo.Response.class)) {
                        return a.unpack(ActivityRechargeQuestInfo.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Same unpack-or-null handling for the turntable reply; exceptions are logged, not rethrown.
     */
    private static Object parseRechargeTurntable(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(ActivityRechargeTurntable.Response.class)) {
                        return a.unpack(ActivityRechargeTurntable.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * On success, showPage is true only when the server sends 2; any other value, including an
     * unset 0, is false. resetTime and the first-recharge flag are copied as sent.
     */
    private Object parseRechargePage(boolean primaryChoice, Object any) throws InvalidProtocolBufferException {

        try {
            if (any != null && any instanceof ResultResponse.Result) {


                List<RechargeGroup> groups = new ArrayList<>();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                RechargeGroupResponse response = new RechargeGroupResponse();
                response.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallRechargePage.Response.class)) {
                        MallRechargePage.Response r = a.unpack(MallRechargePage.Response.class);
                        response.setShowPage(r.getShowPage() == 2);
                        response.setResetTime(r.getResetTime());

                        //解析group
                        List<MallRechargePage.ChannelGroup> channelGroups = r.getGroupsList();


                        //解析banner
                        MallRechargePage.Banners banners = r.getBannersMap().get(primaryChoice ? "8" : "7");


                        // An empty group list ends the parse with null even on success, dropping
                        // the code and the page fields already set.
                        if (channelGroups == null || channelGroups.size() == 0) {
                            return null;
                        }

                        response.setFirstRecharge(r.getIsFirstRecharge());

                        // The banner entry is read with key "8" when isPrimary was true and "7"
                        // otherwise. A missing entry, or one without infos, leaves banners unset.
                        if (banners != null) {
                            List<BannerInfoOuterClass.BannerInfo> infos = banners.getInfoList();
                            if (CollectionUtils2.isNotEmpty(infos)) {
                                List<BannerModel> bannerModels = new ArrayList<>();
                                for (BannerInfoOuterClass.BannerInfo info : infos) {
                                    BannerModel bannerModel = new BannerModel();
                                    fillBannerModel(bannerModel, info);
                                    bannerModels.add(bannerModel);
                                }
                                response.setBanners(bannerModels);
                            }
                        }

                        // Each channel group keeps its channels and channel names as sent. Its
                        // per-channel configs go through convertRechargeConfigs, which keeps only
                        // the CON_TYPE.GP entry, so a group can end up with a null or GP-only map.
                        for (MallRechargePage.ChannelGroup group : channelGroups) {

                            RechargeGroup rechargeGroup = new RechargeGroup();
                            rechargeGroup.setGroupCode(group.getGroupCode());
                            rechargeGroup.setGroupName(group.getGroupName());
                            rechargeGroup.setChannels(group.getChannelsList());
                            rechargeGroup.setChannelNames(group.getChannelNameMap());
                            Map<String, List<RechargeConfigModel>> configModels = convertRechargeConfigs(group.getChannelRechargeConfigMapMap());
                            rechargeGroup.setChannelConfigs(configModels);
                            groups.add(rechargeGroup);
                        }


                        response.setGroups(groups);

                    }
                }

                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The order id comes from the nested OrderInfo message. The IConfig string is attached as pay
     * config only when the request channel equals the string of CON_TYPE.GP; other channels get
     * CON_TYPE.UNKNOW and no config. A non-success code returns the model with only its code.
     */
    private static Object parsePayOrder(MallPayOrder.Request request, Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                MallOrderModel model = new MallOrderModel();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                model.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {

                    Any a = resultResponse.getData();
                    if (a.is(MallPayOrder.Response.class)) {
                        MallPayOrder.Response result = a.unpack(MallPayOrder.Response.class);
                        String iConfig = result.getIConfig();
                        model.setOrderId(result.getOrderInfo().getOrderId());
                        if (request.getChannel().equals(CON_TYPE.GP.toString())) {
                            model.setPayConfig(iConfig);
                            model.setConType(CON_TYPE.GP);
                        } else {
                            model.setConType(CON_TYPE.UNKNOW);
                        }

                    }
                }
                return model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Keeps the local pending-order table in step with the server verdict. On success the
     * receipt's order is recorded and, when its id contains "GPA", its row is deleted; then the
     * unpacked response is returned. Failure codes return the code enum after the per-code table
     * update. A success with another payload type, or non-Result input, gives null.
     */
    private static Object parsePayValidate(MallPayValidate.Request request, Object any) throws InvalidProtocolBufferException {

        try {

            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {

                    Any a = resultResponse.getData();
                    if (a.is(MallPayValidate.Response.class)) {
                        // Receipt handling sits in its own try, so a malformed receipt is only
                        // logged and the unpacked response is still returned below.
                        try {
                            String s = request.getReceipt();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject response = jsonParser.parse(s).getAsJsonObject();
                            Logger.debug("PPPay.MallValidate", response.toString());
                            JsonParser jsonParser1 = new JsonParser();
                            String purchase_data = response.get("purchase_data").getAsString();
                            JsonObject purchase_data_json = jsonParser1.parse(purchase_data).getAsJsonObject();
                            String orderId = purchase_data_json.get("orderId").getAsString();
                            GooglePurchaseValidator.INSTANCE.recordGpaOrder(orderId, purchase_data_json.get("purchaseTime").getAsLong());

                            try {
                                Logger.debug("PPPay.MallValidate", "delete order " + request.getOrderId());
                                if (orderId.contains("GPA"))
                                    DbHelper.getSession().getOrderInfoDao().deleteByKey(request.getOrderId());
                            } catch (Exception e) {
                                Logger.logError(e);
                            }

                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                        MallPayValidate.Response result = a.unpack(MallPayValidate.Response.class);
                        Logger.debug("PPPay.MallValidate", result.toString());
                        return result;
                    }

                } else {
                    ResultResponse.Code code = resultResponse.getCode();
                    if (code == ResultResponse.Code.SC_MALL_PAY_FAIL) {
                        // payment failed: the order is kept locally
                        try {
                            String s = request.getReceipt();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject response = jsonParser.parse(s).getAsJsonObject();
                            Logger.debug("PPPay.MallValidate", "response error " + code);
                            Logger.debug("PPPay.MallValidate", response.toString());
                            JsonParser jsonParser1 = new JsonParser();
                            String purchase_data = response.get("purchase_data").getAsString();
                            JsonObject purchase_data_json = jsonParser1.parse(purchase_data).getAsJsonObject();
                            String orderId = purchase_data_json.get("orderId").getAsString();
                            GooglePurchaseValidator.INSTANCE.recordGpaOrder(orderId, purchase_data_json.get("purchaseTime").getAsLong());

                            try {
                                Logger.debug("PPPay.MallValidate", "save order " + request.getOrderId());
                                if (orderId.contains("GPA")) {
                                    OrderInfo orderInfo = new OrderInfo();
                                    orderInfo.setOrderId(request.getOrderId());
                                    orderInfo.setOrderInfo(request.getReceipt());
                                    DbHelper.getSession().getOrderInfoDao().insertInTx(orderInfo);
                                }
                            } catch (Exception e) {
                                Logger.logError(e);
                            }

                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else if (code == ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL) {
                        try {
                            String s = request.getReceipt();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject response = jsonParser.parse(s).getAsJsonObject();
                            Logger.debug("PPPay.MallValidate", "response error " + code);
                            Logger.debug("PPPay.MallValidate", response.toString());
                            JsonParser jsonParser1 = new JsonParser();
                            String purchase_data = response.get("purchase_data").getAsString();
                            JsonObject purchase_data_json = jsonParser1.parse(purchase_data).getAsJsonObject();

                            try {
                                // purchaseState is read from the inner purchase data. A state of 0
                                // deletes the stored row whatever the order id; any other state
                                // stores the receipt, but only for order ids containing "GPA".
                                // This branch does not call recordGpaOrder.
                                if (purchase_data_json.get("purchaseState").getAsInt() == 0) {
                                    Logger.debug("PPPay.MallValidate", "purchaseState == 0 delete order " + request.getOrderId());
                                    DbHelper.getSession().getOrderInfoDao().deleteByKey(request.getOrderId());
                                } else {
                                    String orderId = purchase_data_json.get("orderId").getAsString();
                                    Logger.debug("PPPay.MallValidate", "save order " + request.getOrderId());
                                    if (orderId.contains("GPA")) {
                                        OrderInfo orderInfo = new OrderInfo();
                                        orderInfo.setOrderId(request.getOrderId());
                                        orderInfo.setOrderInfo(request.getReceipt());
                                        DbHelper.getSession().getOrderInfoDao().insertInTx(orderInfo);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logError(e);
                            }

                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        // any other error: the stored order is dropped
                        try {
                            String s = request.getReceipt();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject response = jsonParser.parse(s).getAsJsonObject();
                            Logger.debug("PPPay.MallValidate", "response error " + code);
                            Logger.debug("PPPay.MallValidate", response.toString());
                            JsonParser jsonParser1 = new JsonParser();
                            String purchase_data = response.get("purchase_data").getAsString();
                            // Only the order id is needed here, so the inner purchase data is
                            // parsed and read in one expression.
                            String orderId = jsonParser1.parse(purchase_data).getAsJsonObject().get("orderId").getAsString();

                            try {
                                Logger.debug("PPPay.MallValidate", "delete order " + request.getOrderId());
                                if (orderId.contains("GPA")) {
                                    DbHelper.getSession().getOrderInfoDao().deleteByKey(request.getOrderId());
                                }
                            } catch (Exception e) {
                                Logger.logError(e);
                            }

                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    }

                    // Every non-success code is handed back as the code enum after the table work
                    // above, whether or not that work succeeded.
                    return resultResponse.getCode();
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Returns the raw garage list proto on success; no resource URLs are rewritten, unlike
     * parseMountList.
     */
    private static Object parseMountGarageList(Object any) throws InvalidProtocolBufferException {

        try {
            if (any != null && any instanceof ResultResponse.Result) {

                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {

                    Any a = resultResponse.getData();
                    if (a.is(MallMountGarageList.Response.class)) {
                        return a.unpack(MallMountGarageList.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Returns the raw mall index proto on success, null otherwise.
     */
    private static Object parseMountMallIndex(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {

                    Any a = resultResponse.getData();
                    if (a.is(MallMountMallIndex.Response.class)) {
                        return a.unpack(MallMountMallIndex.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Returns the raw guard status proto on success, null otherwise.
     */
    private static Object parseMountGuardStatus(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallMountGuardStatus.Response.class)) {
                        return a.unpack(MallMountGuardStatus.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }



    /**
     * Each mount passes through HttpResUtils.cacheMountInfoUrls, and the returned copies replace
     * the originals in a rebuilt response that keeps order and every other field.
     * needDownLoadCount counts mounts for which LiveRoomBase.needsMountDownload is true and only
     * feeds the log line.
     */
    private static Object parseMountList(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallMountList.Response.class)) {

                        MallMountList.Response response = a.unpack(MallMountList.Response.class);


                        List<MallMountInfo.MountInfo> grs = response.getMountsList();

                        List<String> notCacheUrls = new ArrayList<>();
                        List<MallMountInfo.MountInfo> newInfos = new ArrayList<>();

                        int needDownLoadCount = 0;
                        for (MallMountInfo.MountInfo info : grs) {

                            MallMountInfo.MountInfo newInfo = HttpResUtils.INSTANCE.cacheMountInfoUrls(info);

                            newInfos.add(newInfo);

                            if (LiveRoomBase.INSTANCE.needsMountDownload(newInfo)) {
                                needDownLoadCount++;
                            }

                            // resource urls are collected only on the first load
                            if (!mountsSynced) {
                                // The second resource URL is added only for mounts without a
                                // single resource, so each mount adds one or two URLs to the
                                // preload list.
                                notCacheUrls.add(MountResourceUtils.getMainResourceUrl(newInfo));
                                if (!MountResourceUtils.hasSingleResource(newInfo))
                                    notCacheUrls.add(MountResourceUtils.getSecondResourceUrl(newInfo));
                            }


                        }

                        Logger.log("setAllMountModels need download count = " + needDownLoadCount);
                        // Cleanup and save run on every successful load, after all mounts have
                        // been rewritten, whether or not URLs are preloaded this time.
                        HttpResUtils.INSTANCE.deleteUnusedFerrariMd5s();
                        HttpResUtils.INSTANCE.saveToDisk();
                        // The flag is set only after preloadMountUrls returns, so an exception
                        // before that point leaves it false and the next load collects and
                        // preloads again.
                        if (!mountsSynced) {

                            LiveRoomBase.INSTANCE.preloadMountUrls(notCacheUrls);
                            mountsSynced = true;
                        }

                        // mergeFrom copies every field of the reply, then clearMounts and
                        // addAllMounts swap in the rewritten list. Example: five mounts in give
                        // the same five, rewritten, in the same order.
                        return MallMountList.Response.newBuilder().mergeFrom(response).clearMounts().addAllMounts(newInfos).build();
                    }

                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Builds the panel gift models and a database copy in one pass. Each GiftInfo is stored as
     * Base64 of its protobuf bytes under its gift id, and the full info is logged only in debug
     * builds.
     */
    private static Object parseGiftAllList(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftListData listData = new GiftListData();
                List<PanelGift> gifts = new ArrayList<>();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                listData.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallGiftAll.Response.class)) {
                        MallGiftAll.Response response = a.unpack(MallGiftAll.Response.class);
                        Logger.log("getGiftAllList response count " + response.getGiftsCount());
                        List<MallGiftList.GiftInfo> giftInfos = response.getGiftsList();

                        //缓存到数据库
                        List<GiftDbInfo> giftDbInfos = new ArrayList<>();

                        for (MallGiftList.GiftInfo info : giftInfos) {
                            GiftDbInfo giftDbInfo = new GiftDbInfo();
                            giftDbInfo.setId(info.getGiftId());
                            giftDbInfo.setPbInfo(ProtoBase64.INSTANCE.encodeBase64(info.toByteString()));
                            giftDbInfos.add(giftDbInfo);
                            if (BuildVariant.isDebug()) {
                                Logger.log("getGiftAllList info = " + info);
                            }
                            gifts.add(toGiftModel(info));
                        }

                        // The table is cleared before the insert, so gifts missing from this reply
                        // vanish locally. Without a session or DAO nothing is stored, but the
                        // models are still returned.
                        if (DbHelper.getSession() != null && DbHelper.getSession().getGiftDbInfoDao() != null) {
                            DbHelper.getSession().getGiftDbInfoDao().deleteAll();
                            DbHelper.getSession().getGiftDbInfoDao().insertOrReplaceInTx(giftDbInfos);
                            Logger.log("getGiftAllList save gift all success size = " + giftDbInfos.size());
                        }

                        listData.setGifts(gifts);
                        // Cleanup and save come after every gift has passed through toGiftModel
                        // and its resource caching.
                        HttpResUtils.INSTANCE.deleteUnusedGiftMd5s();
                        HttpResUtils.INSTANCE.saveToDisk();
                    }
                }

                return listData;
            }
        } catch (Exception e) {
            // A failure is printed and logged with its message, and the parser returns null, even
            // if the table was already rewritten.
            e.printStackTrace();
            Logger.log("getGiftAllList error =  " + e.getMessage());
        }
        return null;
    }


    /**
     * Returns null for non-success codes, like parsePackInfoExpire. When the payload has another
     * type, it returns a PackResponse with the local clock as current time and null gift packs,
     * not an empty list.
     */
    private static Object parseValidPackInfo(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();

                    PackResponse result = new PackResponse();
                    result.setCode(resultResponse.getCode());
                    if (a.is(PackInfoValid.Response.class)) {
                        PackInfoValid.Response r = a.unpack(PackInfoValid.Response.class);


                        //保存当前服务器时间
                        result.setCurrentTime(r.getCurrentTime() * 1000L);

                        //组装背包和gid的关系表
                        List<PackGridOuterClass.PackGrid> grids = r.getGridsList();

                        Logger.log("getValidPackGiftList response " + grids + " ,getPropInfosList = " + r.getPropInfosList());

                        List<GiftPack> giftPacks = new ArrayList<>();
                        if (CollectionUtils2.isNotEmpty(grids)) {
                            for (PackGridOuterClass.PackGrid grid : grids) {
                                GiftPack giftPack = new GiftPack();
                                giftPack.setGridId(grid.getGridId());
                                giftPack.setAmount(grid.getAmount());
                                // -1 is kept as is instead of being scaled to milliseconds
                                if (grid.getExpireTime() == -1) {
                                    giftPack.setExpireTime((long) grid.getExpireTime());
                                } else {
                                    // Example: an expire time of 600 becomes 600000.
                                    giftPack.setExpireTime(grid.getExpireTime() * 1000L);
                                }
                                // The last increase time is scaled from seconds to milliseconds in
                                // every case.
                                giftPack.setLastIncreaseTime(grid.getLastIncreaseTime() * 1000L);

                                giftPack.setGiftId(grid.getGiftId());
                                giftPack.setValuable(grid.getValuable());
                                giftPacks.add(giftPack);
                            }
                        }
                        result.setGiftPacks(giftPacks);

                        List<MallGiftList.GiftInfo> infos = r.getGiftInfosList();
                        List<PanelGift> giftModels = new ArrayList<>();
                        if (CollectionUtils2.isNotEmpty(infos)) {
                            for (MallGiftList.GiftInfo info : infos) {

                                PanelGift giftModel = toGiftModel(info);

                                giftModels.add(giftModel);
                            }
                        }
                        result.setGiftModels(giftModels);

                        //组装道具和tid的关系表
                        List<PackPropGridOuterClass.PackPropGrid> propInfos = r.getPropGridsList();
                        List<GiftPropItem> giftPropItems = new ArrayList<>();
                        if (CollectionUtils2.isNotEmpty(propInfos)) {
                            for (PackPropGridOuterClass.PackPropGrid grid : propInfos) {
                                GiftPropItem giftPropItem = new GiftPropItem();
                                giftPropItem.bindPackPropGrid(grid);
                                giftPropItems.add(giftPropItem);
                            }
                        }
                        result.setPropItems(giftPropItems);

                        //组装道具对应的tip信息
                        result.setPropInfos(r.getPropInfosList());
                        // saveToDisk is called once, after all gift models of this reply have been
                        // built.
                        HttpResUtils.INSTANCE.saveToDisk();
                    } else {
                        result.setCurrentTime(System.currentTimeMillis());
                        result.setGiftPacks(null);
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Keeps the raw PackPropUse.Response on a PackUseResponse that carries the code for any
     * Result.
     */
    private static Object parsePackPropUse(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                PackUseResponse packUseResponse = new PackUseResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                packUseResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(PackPropUse.Response.class)) {
                        PackPropUse.Response r = a.unpack(PackPropUse.Response.class);

                        packUseResponse.setResponse(r);
                    }
                }
                return packUseResponse;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    private static Object parsePropUseInfo(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                PropUseInfoResult result = new PropUseInfoResult();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                result.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallPropUseInfo.Response.class)) {
                        MallPropUseInfo.Response r = a.unpack(MallPropUseInfo.Response.class);
                        // The prop use list is copied into a new ArrayList, since protobuf list
                        // getters return unmodifiable lists.
                        result.setPropUses(new ArrayList<>(r.getPropUseList()));
                    }
                }
                return result;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * The model is a MallFirstRechargeShowResponse holding only the code. The server status is
     * stored whenever the payload matches, and the flag moves from 0 to 1 only when the status is
     * 1. Example: status 1 with flag 0 sets 1; status 1 with flag 2 leaves 2; status 0 leaves the
     * flag alone.
     */
    private static Object parseFirstRechargeShow(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                ResponseBaseModel model = new MallFirstRechargeShowResponse();
                model.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallUserFirstRechargeShow.Response.class)) {
                        MallUserFirstRechargeShow.Response r = a.unpack(MallUserFirstRechargeShow.Response.class);
                        UserPreferences.setFirstRechargeShowStatus(r.getStatus());
                        if (r.getStatus() == 1 && UserPreferences.getFirstRechargeFlag() == 0) {
                            UserPreferences.setFirstRechargeFlag(1);
                        }
                    }
                }
                return model;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }


    /**
     * Checks only instanceof; returns the unpacked emoji list or null.
     */
    private static Object parseEmojiList(Object any) throws InvalidProtocolBufferException {
        try {
            if (any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallEmojiList.Response.class)) {
                        return a.unpack(MallEmojiList.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Same unpack-or-null handling as parseEmojiList, for the emoji send reply.
     */
    private static Object parseEmojiSend(Object any) throws InvalidProtocolBufferException {
        try {
            if (any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallEmojiSend.Response.class)) {
                        return a.unpack(MallEmojiSend.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Writes the code and, on success, the unpacked reply into the caller's MountBuyResult and
     * returns that same object.
     */
    private static Object parseMountBuy(MountBuyResult response, Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                response.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();

                    if (a.is(MallMountBuy.Response.class)) {
                        response.setResponse(a.unpack(MallMountBuy.Response.class));
                    }
                }

                return response;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Two codes read the payload. GIFTO_MALL_REQUEST_SUCCESS fills balance, host bill, sender,
     * first-send and invisibility flags, red packets and received gifts;
     * GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH fills only the balance. Other codes return the model with
     * just the code.
     */
    private static Object parseGiftoRoomSend(Object any) throws InvalidProtocolBufferException {

        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftSendResponse sendResponse = new GiftSendResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS) {
                    Any a = resultResponse.getData();

                    if (a.is(GiftoMallGiftRoomSend.Response.class)) {
                        GiftoMallGiftRoomSend.Response r = a.unpack(GiftoMallGiftRoomSend.Response.class);
                        sendResponse.setGtoBalance(r.getGtoBalance());
                        sendResponse.setHostAccBill(r.getHostAccBill());
                        sendResponse.setSendUserInfo(r.getSendUserInfo());
                        sendResponse.setFirstSendValuableGift(r.getFirstSendValuableGift());
                        sendResponse.setUserInvisible(r.getIsUserInvisible());
                        sendResponse.setGiftoBatchedRedPacketInfos(r.getBatchedRedPacketInfosList());

                        if (CollectionUtils2.isNotEmpty(r.getReceiveGiftsList())) {
                            List<PageInfo> pageInfoes = new ArrayList<>();
                            for (ReceiveGiftOuterClass.ReceiveGift gift : r.getReceiveGiftsList()) {
                                PageInfo pageInfo = new PageInfo();
                                pageInfo.setPage(gift.getAmount());
                                pageInfo.setPageSize(gift.getGiftId());
                                pageInfoes.add(pageInfo);
                            }
                            sendResponse.setReceiveGifts(pageInfoes);
                        }
                    }

                } else if (resultResponse.getCode() == ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH) {

                    Any a = resultResponse.getData();
                    if (a.is(GiftoMallGiftRoomSend.Response.class)) {
                        GiftoMallGiftRoomSend.Response r = a.unpack(GiftoMallGiftRoomSend.Response.class);
                        sendResponse.setGtoBalance(r.getGtoBalance());

                    }

                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same two-code handling as parseGiftoRoomSend, but sender info goes through
     * setGiftoSendUserInfo and no received gifts or red packets are read.
     */
    private static Object parseGiftoGiftSend(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                GiftSendResponse sendResponse = new GiftSendResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS) {

                    Any a = resultResponse.getData();
                    if (a.is(GiftoMallGiftSend.Response.class)) {
                        GiftoMallGiftSend.Response r = a.unpack(GiftoMallGiftSend.Response.class);
                        sendResponse.setGtoBalance(r.getGtoBalance());
                        sendResponse.setHostAccBill(r.getHostAccBill());
                        sendResponse.setGiftoSendUserInfo(r.getSendUserInfo());
                        sendResponse.setFirstSendValuableGift(r.getFirstSendValuableGift());
                        sendResponse.setUserInvisible(r.getIsUserInvisible());

                    }

                } else if (resultResponse.getCode() == ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH) {
                    Any a = resultResponse.getData();
                    if (a.is(GiftoMallGiftSend.Response.class)) {
                        GiftoMallGiftSend.Response r = a.unpack(GiftoMallGiftSend.Response.class);
                        sendResponse.setGtoBalance(r.getGtoBalance());
                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The analytics event fires on SC_SUCCESS before the payload type check, so it fires even when
     * the payload cannot be mapped.
     */
    private static Object parseMultiGiftSend(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                GiftSendResponse sendResponse = new GiftSendResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    AnalyticsTracker.onAdjustMultiSendGiftEvent();
                    Any a = resultResponse.getData();
                    if (a.is(MallMultiGiftSend.Response.class)) {
                        MallMultiGiftSend.Response r = a.unpack(MallMultiGiftSend.Response.class);
                        Logger.log("getGiftBuyForMultiLive response " + r);

                        sendResponse.setDiamond(r.getDiamond());
                        sendResponse.setComboTimes(r.getComboTimes());
                        sendResponse.setHostAccBill(r.getHostAccBill());
                        sendResponse.setSendUserInfo(r.getSendUserInfo());
                        sendResponse.setFirstSendValuableGift(r.getFirstSendValuableGift());
                        sendResponse.setUserInvisible(r.getIsUserInvisible());

                        if (CollectionUtils2.isNotEmpty(r.getReceiveGiftsList())) {
                            List<PageInfo> pageInfoes = new ArrayList<>();
                            for (ReceiveGiftOuterClass.ReceiveGift gift : r.getReceiveGiftsList()) {
                                PageInfo pageInfo = new PageInfo();
                                pageInfo.setPage(gift.getAmount());
                                pageInfo.setPageSize(gift.getGiftId());
                                pageInfoes.add(pageInfo);
                            }
                            sendResponse.setReceiveGifts(pageInfoes);
                        }
                        sendResponse.setBiggerRatio(r.getBiggerRatio());
                        sendResponse.setBatchedRedPacketInfos(r.getBatchedRedPacketInfosList());
                        sendResponse.setCurrentLuckyDiamond(r.getCurrentLuckyDiamond());
                        sendResponse.setLuckyTime(r.getLuckyTime());
                        sendResponse.setLuckyMomentVersion(r.getLuckyMomentVersion());
                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors the batch handling of parsePackMultiGiftBatchSend, without grid amounts or a left
     * amount. Top-level combo times and bigger ratio come from the last batch.
     */
    private static Object parseMultiGiftBatchSend(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                GiftSendResponse sendResponse = new GiftSendResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallMultiGiftBatchSend.Response.class)) {
                        MallMultiGiftBatchSend.Response r = a.unpack(MallMultiGiftBatchSend.Response.class);
                        Logger.log("getGiftBuyForMultiLive response " + r);

                        sendResponse.setDiamond(r.getDiamond());
                        sendResponse.setHostAccBill(r.getHostAccBill());
                        sendResponse.setSendUserInfo(r.getSendUserInfo());
                        sendResponse.setFirstSendValuableGift(r.getFirstSendValuableGift());
                        sendResponse.setCurrentLuckyDiamond(r.getCurrentLuckyDiamond());
                        sendResponse.setLuckyTime(r.getLuckyTime());
                        sendResponse.setLuckyMomentVersion(r.getLuckyMomentVersion());

                        if (CollectionUtils2.isNotEmpty(r.getReceiveGiftBatchList())) {
                            List<ReceiveBatchInfo> batchInfos = new ArrayList<>();
                            List<PageInfo> pageInfoes = new ArrayList<>();
                            for (MallMultiGiftBatchSend.ReceiveGiftBatch batch : r.getReceiveGiftBatchList()) {
                                batchInfos.add(new ReceiveBatchInfo(batch.getRid(), batch.getComboTimes(), batch.getBiggerRatio()));
                                for (ReceiveGiftOuterClass.ReceiveGift gift : batch.getReceiveGiftsList()) {
                                    Logger.log("getGiftBuyForMultiLive ReceiveGift " + gift);
                                    PageInfo pageInfo = new PageInfo();
                                    pageInfo.setPage(gift.getAmount());
                                    pageInfo.setPageSize(gift.getGiftId());
                                    pageInfo.setTimestamp(batch.getRid());
                                    pageInfoes.add(pageInfo);
                                }

                                sendResponse.setComboTimes(batch.getComboTimes());
                                sendResponse.setBiggerRatio(batch.getBiggerRatio());
                            }
                            sendResponse.setReceiveGifts(pageInfoes);
                            sendResponse.setReceiveBatches(batchInfos);
                        }
                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fires the multi-send event on SC_SUCCESS before the payload check. The reply gives gold,
     * sender info, an ext JSON string and send and left amounts; no diamond value is set.
     */
    private static Object parseMultiGoldGiftBatchSend(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                GiftSendResponse sendResponse = new GiftSendResponse();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                sendResponse.setCode(resultResponse.getCode());
                Logger.debug("GoldGift", "gold buy gift response code : " + resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    AnalyticsTracker.onAdjustMultiSendGiftEvent();
                    Any a = resultResponse.getData();
                    if (a.is(MallMultiGoldGiftBatchSend.Response.class)) {
                        MallMultiGoldGiftBatchSend.Response r = a.unpack(MallMultiGoldGiftBatchSend.Response.class);
                        Logger.debug("GoldGift", "gold buy gift getGiftBuyForMultiLive response " + r);


                        sendResponse.setGold(r.getGold());
                        sendResponse.setSendUserInfo(r.getSendUserInfo());
                        sendResponse.setExtJson(r.getExtJson());
                        sendResponse.setSendAmount(r.getSendAmount());
                        sendResponse.setLeftAmount(r.getLeftAmount());

                    }
                }
                return sendResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills the caller's MountGarageStatusResult with the code and, on success, the unpacked
     * reply, then returns that same object.
     */
    private static Object parseMountGarageStatus(MountGarageStatusResult response, Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                response.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallMountGarageStatus.Response.class)) {
                        MallMountGarageStatus.Response result = a.unpack(MallMountGarageStatus.Response.class);
                        response.setResponse(result);
                    }
                }
                return response;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Returns the unpacked query reply or null; no stored balance is touched.
     */
    private static Object parseCheckDiamondsQuery(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(CheckDiamonds.QueryResponse.class)) {
                        return a.unpack(CheckDiamonds.QueryResponse.class);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the reply on success whether or not its receive status is true, and null otherwise.
     * Stored balances change only when the receive status is true: request type 0 updates the main
     * diamond balance, type 1 the alternate one, and any other type neither.
     */
    private static Object parseCheckDiamonds(CheckDiamonds.Request request, Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                ResultResponse.Result resultResponse = (ResultResponse.Result) any;

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(CheckDiamonds.Response.class)) {
                        CheckDiamonds.Response response = a.unpack(CheckDiamonds.Response.class);
                        Logger.debug("CheckDiamonds.response", response.toString());
                        if (response.getReceiveStatus()) {

                            if (request.getType() == 0) {
                                UserPreferences.setDiamondBalance(response.getDiamondsalance());
                            } else if (request.getType() == 1) {
                                UserPreferences.setAltDiamondBalance(response.getDiamondsalance());
                            }
                        }
                        return response;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fills status and rule limits like parseWithdrawStatus, reading both from
     * response.getStatus().
     */
    private Object parseWithdrawExecute(Object any) throws InvalidProtocolBufferException {
        try {

            if (any != null && any instanceof ResultResponse.Result) {
                WithdrawStatusModel statusModel = new WithdrawStatusModel();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                statusModel.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallWithdrawExecute.Response.class)) {
                        MallWithdrawExecute.Response response = a.unpack(MallWithdrawExecute.Response.class);
                        fillWithdrawStatus(statusModel, response.getStatus());
                        WithdrawStatusOuterClass.WithdrawRule rule = response.getStatus().getWithdrawRule();
                        statusModel.setMinValue(rule.getMinValue());
                        statusModel.setMaxValue(rule.getMaxValue());
                    }
                }

                return statusModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fills only the status fields; min and max values are left unset.
     */
    private Object parseWithdrawResult(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                WithdrawStatusModel statusModel = new WithdrawStatusModel();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                statusModel.setCode(resultResponse.getCode());
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallWithdrawResult.Response.class)) {
                        MallWithdrawResult.Response response = a.unpack(MallWithdrawResult.Response.class);
                        fillWithdrawStatus(statusModel, response.getStatus());
                    }
                }

                return statusModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by the three withdraw parsers; it copies the status fields only, and rule limits are
     * added by the callers that need them.
     */
    private void fillWithdrawStatus(WithdrawStatusModel statusModel, WithdrawStatusOuterClass.WithdrawStatus status) {
        statusModel.setBill(status.getBill());
        statusModel.setDiamond(status.getDiamond());
        statusModel.setTodayAlreadyCount(status.getTodayAlreadyCount());
        statusModel.setTodayAlreadyMoney(status.getTodayAlreadyMoney());
        statusModel.setTotalLeftMoney(status.getTotalLeftMoney());
        statusModel.setTodayLeftMoney(status.getTodayLeftMoney());
        statusModel.setTimesPerDay(status.getTimesPerDay());
        statusModel.setQuotaPerDay(status.getQuotaPerDay());
        statusModel.setRatio(status.getRatio());
        statusModel.setHasBindWechat(status.getHasBindWechat());
        statusModel.setCurrency(status.getCurrency());
        statusModel.setRate(status.getRate());
        statusModel.setHasBindPayPal(status.getHasBindPayPal());
        statusModel.setBindOpenid(status.getBindOpenid());
        statusModel.setWithdrawType(status.getWithdrawType());
        statusModel.setCurrencySymbol(status.getCurrencySymbol());
        statusModel.setH5WithdrawUrl(status.getH5WithdrawUrl());
    }


    /**
     * Any Result becomes a ResponseBaseModel with just its code.
     */
    private static Object parseBindOnly(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResponseBaseModel responseModel = new ResponseBaseModel();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                responseModel.setCode(resultResponse.getCode());

                return responseModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The request is attached before the code check, so it is present even on failure. On success
     * the sender's BaseUserInfo is mapped into a fresh ProfileModel.
     */
    private Object parseTranslateAction(MallTranslateAction.Request request, Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {
                ResponseModel responseModel = new ResponseModel();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                responseModel.setCode(resultResponse.getCode());

                responseModel.setRequest(request);

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallTranslateAction.Response.class)) {
                        MallTranslateAction.Response response = a.unpack(MallTranslateAction.Response.class);
                        responseModel.setDiamond(response.getDiamond());
                        ProfileModel profileModel = new ProfileModel();
                        fillProfileModel(response.getSendUserInfo(), profileModel);
                        responseModel.setSendUser(profileModel);
                        responseModel.setLanguages(response.getLanguageListList());
                        responseModel.setRVersion(response.getRVersion());
                    }
                }

                return responseModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A field copy from the proto user info into the profile model that parseTranslateAction
     * attaches as the sender.
     */
    private void fillProfileModel(BaseUserInfoOuterClass.BaseUserInfo info, ProfileModel profileModel) {

        profileModel.setUid(info.getUid());
        profileModel.setUsername(info.getUsername());
        profileModel.setUpliveCode(info.getUpliveCode());
        profileModel.setAvatar(info.getAvatar());
        profileModel.setGender(info.getGender());
        profileModel.setSignature(info.getSignature());
        profileModel.setGrade(info.getGrade());
        profileModel.setOfficialAuth(info.getOfficialAuth());
        profileModel.setOfficialAuthContent(info.getOfficialAuthContent());
        profileModel.setQualityAuth(info.getQualityAuth());
    }

    /**
     * Checks only instanceof; returns the unpacked user garage list or null.
     */
    private static Object parseUserMountGarageList(Object any) throws InvalidProtocolBufferException {
        try {
            if (any instanceof ResultResponse.Result) {
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {

                    Any a = resultResponse.getData();
                    if (a.is(MallUserMountGarageList.Response.class)) {
                        return a.unpack(MallUserMountGarageList.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * No outer try: only an InvalidProtocolBufferException from unpacking is caught and printed.
     * The model is returned with its code either way, and non-Result input gives null.
     */
    private static Object parseExchangeDiamondExchange(Object any) throws InvalidProtocolBufferException {
        if (any != null && any instanceof ResultResponse.Result) {
            ResultResponse.Result resultResponse = (ResultResponse.Result) any;

            ExchangeDiamondResultModel resultModel = new ExchangeDiamondResultModel();
            resultModel.setCode(resultResponse.getCode());
            if (ResultResponse.Code.SC_SUCCESS == resultResponse.getCode()) {
                try {
                    Any a = resultResponse.getData();
                    if (a.is(MallBillExchangeDiamondExchange.Response.class)) {
                        MallBillExchangeDiamondExchange.Response response = a.unpack(MallBillExchangeDiamondExchange.Response.class);
                        resultModel.setDiamond(response.getDiamond());
                        resultModel.setBill(response.getBill());
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }

            return resultModel;
        }

        return null;
    }

    private Object parseExchangeDiamondConfigs(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallBillExchangeDiamondConfig.Response.class)) {
                        MallBillExchangeDiamondConfig.Response response = a.unpack(MallBillExchangeDiamondConfig.Response.class);
                        List<MallBillExchangeDiamondConfig.BillExchangeDiamondConfig> configs = response.getExchangeConfigsList();

                        List<ExchangeDiamondConfigModel> model = null;
                        // A list that is empty or starts with null leaves the model null, so the
                        // callback then receives null.
                        if (configs != null && configs.size() > 0 && configs.get(0) != null) {
                            model = new ArrayList<>();
                            for (MallBillExchangeDiamondConfig.BillExchangeDiamondConfig config : configs) {
                                ExchangeDiamondConfigModel ec = new ExchangeDiamondConfigModel();
                                fillExchangeConfigModel(ec, config);
                                model.add(ec);
                            }
                        }
                        return model;
                    }
                }

                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies config id, description, bill, diamond and icon.
     */
    private void fillExchangeConfigModel(ExchangeDiamondConfigModel model, MallBillExchangeDiamondConfig.BillExchangeDiamondConfig config) {
        model.setConfigId(config.getConfigId());
        model.setDescription(config.getDescription());
        model.setBill(config.getBill());
        model.setDiamond(config.getDiamond());
        model.setIcon(config.getIcon());
    }

    /**
     * Same shape as parseExchangeDiamondExchange, reading diamond and bill from the result reply.
     */
    private static Object parseExchangeDiamondResult(Object any) throws InvalidProtocolBufferException {
        if (any != null && any instanceof ResultResponse.Result) {
            ResultResponse.Result resultResponse = (ResultResponse.Result) any;

            ExchangeDiamondResultModel resultModel = new ExchangeDiamondResultModel();
            resultModel.setCode(resultResponse.getCode());
            if (ResultResponse.Code.SC_SUCCESS == resultResponse.getCode()) {
                try {
                    Any a = resultResponse.getData();
                    if (a.is(MallBillExchangeDiamondResult.Response.class)) {
                        MallBillExchangeDiamondResult.Response response = a.unpack(MallBillExchangeDiamondResult.Response.class);
                        resultModel.setDiamond(response.getDiamond());
                        resultModel.setBill(response.getBill());
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }

            return resultModel;
        }

        return null;
    }

    /**
     * Reward configs are mapped only when present. The already-config id list is copied on every
     * successful reply with the expected payload, even when there are no configs.
     */
    private static Object parseBindphoneInfo(Object any) throws InvalidProtocolBufferException {
        try {
            if (any != null && any instanceof ResultResponse.Result) {

                ProfileMessage model = new ProfileMessage();
                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                model.setCode(resultResponse.getCode());

                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(ActivityBindphoneInfo.Response.class)) {
                        ActivityBindphoneInfo.Response response = a.unpack(ActivityBindphoneInfo.Response.class);

                        List<Activity.BindphoneRewardConfig> configs = response.getConfigsList();
                        if (CollectionUtils2.isNotEmpty(configs)) {
                            List<ProfileUpdate> profileUpdates = new ArrayList<>();

                            for (Activity.BindphoneRewardConfig config : configs) {
                                ProfileUpdate profileUpdate = new ProfileUpdate();
                                profileUpdate.setConfigId(config.getConfigId());
                                profileUpdate.setDiamond(config.getDiamond());
                                profileUpdate.setUserGrade(config.getUserGrade());

                                profileUpdates.add(profileUpdate);
                            }
                            model.setRewardConfigs(profileUpdates);
                        }
                        model.setAlreadyConfigIds(response.getAlreadyConfigIdsList());
                    }
                }

                return model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null or empty map. Only the entry whose key equals the string of
     * CON_TYPE.GP is converted; other keys are skipped, and so is a GP entry with no configs, so
     * the result can be an empty map. Example: GP with 2 configs plus another channel with 5 gives
     * a map with just GP and 2 models.
     */
    private Map<String, List<RechargeConfigModel>> convertRechargeConfigs(Map<String, MallRechargePage.RechargeConfigList> rechargeConfigMap) {


        Map<String, List<RechargeConfigModel>> configMap = null;

        if (rechargeConfigMap != null && rechargeConfigMap.size() > 0) {
            configMap = new HashMap<>();

            for (String key : rechargeConfigMap.keySet()) {
                List<RechargeConfigModel> configModels = new ArrayList<>();
                if (!TextUtils.isEmpty(key)) {
                    if (key.equals(CON_TYPE.GP.toString())) {


                        List<MallRechargePage.RechargeConfig> rechargeConfigs = rechargeConfigMap.get(key).getRechargeConfigListList();
                        if (rechargeConfigs == null || rechargeConfigs.size() == 0) {
                            continue;
                        }


                        for (MallRechargePage.RechargeConfig config : rechargeConfigs) {
                            RechargeConfigModel model = new RechargeConfigModel();
                            fillRechargeConfigModel(model, config);
                            configModels.add(model);
                        }

                        configMap.put(key, configModels);


                    }
                }
            }
        }

        return configMap;
    }

    /**
     * Checks only instanceof; returns the unpacked validation reply or null, logging exceptions.
     */
    private static Object parseWxEntrustValidate(Object any) throws InvalidProtocolBufferException {

        try {
            if (any instanceof ResultResponse.Result) {

                ResultResponse.Result resultResponse = (ResultResponse.Result) any;
                if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    Any a = resultResponse.getData();
                    if (a.is(MallWxEntrustValidate.Response.class)) {
                        return a.unpack(MallWxEntrustValidate.Response.class);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Copies only the base fields. toGoldGiftLabelList then adds purchase time, display price,
     * limit, buy and countdown fields and the send-to-all flag.
     */
    @NonNull
    public static GoldGiftModel toGoldGiftModel(MallGoldGiftList.GoldGiftInfo info) {
        GoldGiftModel gift = new GoldGiftModel();
        gift.setGiftId(info.getGiftId());
        gift.setName(info.getName());
        gift.setSmallUrl(info.getSmallUrl());
        gift.setBigUrl(info.getBigUrl());
        gift.setPrice(info.getPrice());
        gift.setCanCombo(info.getCanCombo());

        return gift;
    }
}
