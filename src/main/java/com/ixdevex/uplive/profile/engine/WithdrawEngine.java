package com.ixdevex.uplive.profile.engine;

import com.aig.ludoup.R;
import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.proto.MallWithdrawExecute;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SmsSendCode;

import unnamed.DeviceUtils;
import unnamed.MallNetRequester;
import unnamed.LiveManager;
import unnamed.MessageSender;

/**
 * The withdraw page's requests (WithdrawController), answered to its manager as messages: the
 * withdraw's new status 10064 (the WithdrawStatusModel), a refused withdraw 10066 (the text to
 * show), 10000 network error. sendSms asks for the verification code of the "withdraw" module.
 */
public class WithdrawEngine extends MessageSender {

    public WithdrawEngine(LiveManager manager) {
        super(manager);
    }

    public void sendSms(String mobile) {
        String deviceId = DeviceUtils.getDeviceId(context);
        SmsSendCode.Request request = SmsSendCode.Request.newBuilder()
                .setMobilePhone(mobile == null ? "" : mobile)
                .setModule("withdraw")
                .setDeviceId(deviceId == null ? "" : deviceId)
                .setSignature(DeviceUtils.getSignature(context))
                .build();
        new UserAccountService(context).sendSmsCode(request, data -> {
        }, error -> sendWhat(10000));
    }

    /** Withdraws amount under the request id orderId (one id per tap, so a retry is not paid twice). */
    public void withdraw(String orderId, int amount) {
        MallWithdrawExecute.Request request = MallWithdrawExecute.Request.newBuilder()
                .setOrderId(orderId)
                .setAmount(amount)
                .build();
        new MallNetRequester(context).executeWithdraw(request, model -> {
            if (model != null && model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                sendWhatObj(10064, model);
            } else {
                sendWhatObj(10066, context.getString(R.string.withdraw_error));
            }
        }, error -> sendWhat(10000));
    }
}
