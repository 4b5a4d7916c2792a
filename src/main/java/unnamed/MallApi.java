/*
 * Asynchronous contract for mall, gift, mount, recharge, withdraw and diamond exchange requests.
 * Every method except toGoldGiftLabelList returns void and takes an optional request, a
 * DataCallback typed to its result, and an ErrorCallback, so results reach callers only through
 * those callbacks. toGoldGiftLabelList is the one method that returns a value directly, turning a
 * gold gift label response into a list.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.model.mall.ExchangeDiamondResultModel;
import com.ixdevex.uplive.model.mall.MallFirstRechargeShowResponse;
import com.ixdevex.uplive.model.mall.MallOrderModel;
import com.ixdevex.uplive.model.mall.WithdrawStatusModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ActivityBindphoneInfo;
import com.ixdevex.uplive.proto.ActivityBindphoneReward;
import com.ixdevex.uplive.proto.ActivityRechargeQuestInfo;
import com.ixdevex.uplive.proto.ActivityRechargeQuestSubmit;
import com.ixdevex.uplive.proto.ActivityRechargeSevenDaySubmit;
import com.ixdevex.uplive.proto.ActivityRechargeTurntable;
import com.ixdevex.uplive.proto.CheckDiamonds;
import com.ixdevex.uplive.proto.MallBillExchangeDiamondExchange;
import com.ixdevex.uplive.proto.MallBillExchangeDiamondResult;
import com.ixdevex.uplive.proto.MallEmojiList;
import com.ixdevex.uplive.proto.MallEmojiSend;
import com.ixdevex.uplive.proto.MallGiftGuard;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.MallGiftListHost;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGiftSendResult;
import com.ixdevex.uplive.proto.MallGiftSmallVideoSend;
import com.ixdevex.uplive.proto.MallGoldGiftLabelList;
import com.ixdevex.uplive.proto.MallMountBuy;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.proto.MallMountGarageStatus;
import com.ixdevex.uplive.proto.MallMountGuardStatus;
import com.ixdevex.uplive.proto.MallMountList;
import com.ixdevex.uplive.proto.MallMountMallIndex;
import com.ixdevex.uplive.proto.MallMultiGiftBatchSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.MallMultiGoldGiftBatchSend;
import com.ixdevex.uplive.proto.MallPayCoinOrder;
import com.ixdevex.uplive.proto.MallPayOrder;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.MallRechargeCoinPage;
import com.ixdevex.uplive.proto.MallRechargePage;
import com.ixdevex.uplive.proto.MallSubConfig;
import com.ixdevex.uplive.proto.MallTranslateAction;
import com.ixdevex.uplive.proto.MallUserFirstRechargeShow;
import com.ixdevex.uplive.proto.MallUserMountGarageList;
import com.ixdevex.uplive.proto.MallWithdrawBind;
import com.ixdevex.uplive.proto.MallWithdrawExecute;
import com.ixdevex.uplive.proto.MallWithdrawResult;
import com.ixdevex.uplive.proto.MallWithdrawSummary;
import com.ixdevex.uplive.proto.MallWxEntrustValidate;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.PackGiftSendResult;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.PackPropUse;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftList;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftRoomSend;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;

import java.util.List;

public interface MallApi
{
  /**
   * Uses CheckDiamonds.QueryRequest and QueryResponse, unlike queryDiamonds, which uses the plain
   * CheckDiamonds.Request and Response pair.
   */
  void checkDiamonds(CheckDiamonds.QueryRequest request, ResponseCallbacks.DataCallback<CheckDiamonds.QueryResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * exchangeDiamonds and getExchangeResult both deliver an ExchangeDiamondResultModel, so one
   * handler can serve both calls.
   */
  void exchangeDiamonds(MallBillExchangeDiamondExchange.Request request, ResponseCallbacks.DataCallback<ExchangeDiamondResultModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Takes no request; the callback receives a list of ExchangeDiamondConfigModel.
   */
  void getExchangeConfig(ResponseCallbacks.DataCallback<List<ExchangeDiamondConfigModel>> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getExchangeResult(MallBillExchangeDiamondResult.Request request, ResponseCallbacks.DataCallback<ExchangeDiamondResultModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * getWithdrawResult, getWithdrawStatus and executeWithdraw all deliver a WithdrawStatusModel.
   */
  void getWithdrawResult(MallWithdrawResult.Request request, ResponseCallbacks.DataCallback<WithdrawStatusModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * GiftSendResponse is the result type shared by most gift send calls below.
   */
  void getGiftSendResult(MallGiftSendResult.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Uses the GiftoMallBalanceInfo Request and Response types directly rather than a model class.
   */
  void getBalanceInfo(GiftoMallBalanceInfo.Request request, ResponseCallbacks.DataCallback<GiftoMallBalanceInfo.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void queryDiamonds(CheckDiamonds.Request request, ResponseCallbacks.DataCallback<CheckDiamonds.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getEmojiList(MallEmojiList.Request request, ResponseCallbacks.DataCallback<MallEmojiList.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Takes no request; getGiftCatalog, getGiftLabelsSimple, getGiftoMallGiftList and getGiftList
   * all deliver GiftListData.
   */
  void getGiftCatalog(ResponseCallbacks.DataCallback<GiftListData> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getGiftLabelsSimple(MallGiftLabelListSimple.Request request, ResponseCallbacks.DataCallback<GiftListData> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getGiftoMallGiftList(GiftoMallGiftList.Request request, ResponseCallbacks.DataCallback<GiftListData> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers a GiftGoldResponse rather than GiftListData.
   */
  void getGoldGiftLabels(MallGoldGiftLabelList.Request request, ResponseCallbacks.DataCallback<GiftGoldResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getGiftList(MallGiftList.Request request, ResponseCallbacks.DataCallback<GiftListData> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * The host variant delivers a MallGiftListModel instead of GiftListData.
   */
  void getGiftListHost(MallGiftListHost.Request request, ResponseCallbacks.DataCallback<MallGiftListModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getMountGuardStatus(MallMountGuardStatus.Request request, ResponseCallbacks.DataCallback<MallMountGuardStatus.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * getMountGarage, getMountList and getMountMallIndex take no request and deliver the proto
   * Response of their own message type.
   */
  void getMountGarage(ResponseCallbacks.DataCallback<MallMountGarageList.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Besides the request it takes a nullable MountGarageStatusResult, the same type the callback
   * receives.
   */
  void getMountGarageStatus(MallMountGarageStatus.Request request, @Nullable MountGarageStatusResult model, ResponseCallbacks.DataCallback<MountGarageStatusResult> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getMountList(ResponseCallbacks.DataCallback<MallMountList.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getMountMallIndex(ResponseCallbacks.DataCallback<MallMountMallIndex.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getRechargeCoinPage(MallRechargeCoinPage.Request request, ResponseCallbacks.DataCallback<RechargeGroupResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * The only method with a leading boolean refresh flag; getRechargePage and getRechargeCoinPage
   * both deliver a RechargeGroupResponse.
   */
  void getRechargePage(boolean refresh, MallRechargePage.Request request, ResponseCallbacks.DataCallback<RechargeGroupResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getRechargeQuestInfo(ActivityRechargeQuestInfo.Request request, ResponseCallbacks.DataCallback<ActivityRechargeQuestInfo.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getRechargeTurntable(ActivityRechargeTurntable.Request request, ResponseCallbacks.DataCallback<ActivityRechargeTurntable.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Takes a MallUserMountGarageList request, unlike getMountGarage, which takes none.
   */
  void getUserMountGarage(MallUserMountGarageList.Request request, ResponseCallbacks.DataCallback<MallUserMountGarageList.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers a ProfileResult rather than a withdraw model.
   */
  void getWithdrawSummary(MallWithdrawSummary.Request request, ResponseCallbacks.DataCallback<ProfileResult> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getWithdrawStatus(ResponseCallbacks.DataCallback<WithdrawStatusModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers only a ResponseBaseModel.
   */
  void bindWithdraw(MallWithdrawBind.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void executeWithdraw(MallWithdrawExecute.Request request, ResponseCallbacks.DataCallback<WithdrawStatusModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers a ProfileMessage for the bind-phone info request.
   */
  void getBindphoneInfo(ActivityBindphoneInfo.Request request, ResponseCallbacks.DataCallback<ProfileMessage> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Takes no request; delivers the same PackResponse type as validatePackInfo.
   */
  void getSettings(ResponseCallbacks.DataCallback<PackResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getSubConfig(MallSubConfig.Request request, ResponseCallbacks.DataCallback<MallSubConfig.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Takes no request; the callback receives a PropUseInfoResult.
   */
  void getWalletInfo(ResponseCallbacks.DataCallback<PropUseInfoResult> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * payOrder and createCoinOrder both deliver a MallOrderModel.
   */
  void payOrder(MallPayOrder.Request request, ResponseCallbacks.DataCallback<MallOrderModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void createCoinOrder(MallPayCoinOrder.Request request, ResponseCallbacks.DataCallback<MallOrderModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void validateWxEntrust(MallWxEntrustValidate.Request request, ResponseCallbacks.DataCallback<MallWxEntrustValidate.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * submitRechargeQuest and submitSevenDay each have their own result type.
   */
  void submitRechargeQuest(ActivityRechargeQuestSubmit.Request request, ResponseCallbacks.DataCallback<RechargeQuestSubmitResult> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void submitSevenDay(ActivityRechargeSevenDaySubmit.Request request, ResponseCallbacks.DataCallback<SevenDaySubmitResult> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void getFirstRechargeShow(MallUserFirstRechargeShow.Request request, ResponseCallbacks.DataCallback<MallFirstRechargeShowResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Takes a MallGoldGiftLabelList.Response and an int type, and returns the List<GoldLabelItem>
   * directly instead of through callbacks.
   */
  List<GoldLabelItem> toGoldGiftLabelList(MallGoldGiftLabelList.Response response, int type);
  
  void validatePackInfo(PackInfoValid.Request request, ResponseCallbacks.DataCallback<PackResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * The DataCallback is a raw type, so the delivered value is unchecked and callers must cast it
   * themselves.
   */
  void validatePay(MallPayValidate.Request request, ResponseCallbacks.DataCallback callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void sendEmoji(MallEmojiSend.Request request, ResponseCallbacks.DataCallback<MallEmojiSend.Response> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Takes a GiftInfo object instead of a proto request.
   */
  void sendIgGift(GiftInfo giftInfo, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Shares the MallGiftSend.Request type with sendGiftToTarget but delivers a ResponseBaseModel
   * instead of a GiftSendResponse.
   */
  void sendGift(MallGiftSend.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void sendGiftToRoom(GiftoMallGiftRoomSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Like getMountGarageStatus, it takes a nullable model of the same type its callback receives.
   */
  void buyMount(MallMountBuy.Request request, @Nullable MountBuyResult model, ResponseCallbacks.DataCallback<MountBuyResult> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Adds a target string next to the MallGiftSend request.
   */
  void sendGiftToTarget(MallGiftSend.Request request, String target, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void sendGiftoMall(GiftoMallGiftSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers a PackUseResponse.
   */
  void usePackProp(PackPropUse.Request request, ResponseCallbacks.DataCallback<PackUseResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void sendPackGift(PackGiftSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * sendPackGift and sendPackGiftResult both deliver a GiftSendResponse.
   */
  void sendPackGiftResult(PackGiftSendResult.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void sendMultiGift(MallMultiGiftSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * The single, batch and gold batch multi-gift calls each take their own request type but share
   * GiftSendResponse.
   */
  void batchSendMultiGift(MallMultiGiftBatchSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  void batchSendGoldGift(MallMultiGoldGiftBatchSend.Request request, ResponseCallbacks.DataCallback<GiftSendResponse> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers a ResponseModel.
   */
  void translateAction(MallTranslateAction.Request request, ResponseCallbacks.DataCallback<ResponseModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers a GuardianModel.
   */
  void checkGiftGuard(MallGiftGuard.Request request, ResponseCallbacks.DataCallback<GuardianModel> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers a SmallVideoSend.
   */
  void sendSmallVideoGift(MallGiftSmallVideoSend.Request request, ResponseCallbacks.DataCallback<SmallVideoSend> callback, ResponseCallbacks.ErrorCallback errorCallback);
  
  /**
   * Delivers a ResultResponse.Code rather than a model.
   */
  void submitBindphoneReward(ActivityBindphoneReward.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback, ResponseCallbacks.ErrorCallback errorCallback);
}
