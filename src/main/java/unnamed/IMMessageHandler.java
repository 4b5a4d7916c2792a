/*
 * Handles the IM register handshake and routes incoming frames. sendRegister wraps user, device
 * and token data into a type 1 GMessage. dispatchMessage sends incoming type 1 replies through
 * handleRegisterResult, drops type 3 and passes the rest to the core's receiver. Every incoming
 * message first refreshes core.lastReceiveTime.
 */
package unnamed;

import com.ixdevex.garuda.im.proto.IMConstant;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMServerActivity;
import com.solrilix.ppim.core.ImCore;
import com.solrilix.ppim.remote.IMProfile;
import com.google.protobuf.ByteString;

/**
 * IM消息分发处理器
 */
public class IMMessageHandler {
    public static void dispatchMessage(ImCore core, Object object) {
        core.lastReceiveTime = System.currentTimeMillis();
        // Anything that is not a GMessage throws ClassCastException here, after lastReceiveTime
        // has already been updated.
        IMMessage.GMessage vo = (IMMessage.GMessage) object;
        final int type = vo.getType();
        final int format = vo.getMFormat();
        final int mtype = vo.getMType();

        switch (type) {
            // 注册结果
            case 1:
                handleRegisterResult(core, vo);
                break;
            // 类型3不分发
            case 3:
                break;
            default:
                core.getReceiver().onReceive(vo);
                break;
        }
    }

    /**
     * isReconn is passed straight into the Register, and the M1 and auth token byte arrays are
     * copied into ByteStrings.
     */
    public static void sendRegister(ChannelContext ctx, IMProfile profile, boolean isReconn) {
        //登录用户信息
        IMConstant.UserInfo userInfo = IMConstant.UserInfo.newBuilder()
                .setUId(profile.getUid())
                .setUserName(profile.getUserName())
                .setUserIcon(profile.getUserIcon())
                .setUserGrade(profile.getUserGrade())
                .setUserSex(profile.getUserSex())
                .setVip(profile.getVip())
                .setUType(profile.getUType())
                .setLang(profile.getLang())
                .setCc(profile.getCc())
                .build();
        //发送设备信息
        IMServerActivity.DeviceDetail dd = IMServerActivity.DeviceDetail.newBuilder()
                .setOs(profile.getOs())
                .setBrand(profile.getBrand())
                .setModel(profile.getModel()).build();
        //注册登录信息
        IMServerActivity.Register register = IMServerActivity.Register.newBuilder()
                .setDeviceid(profile.getDeviceId())
                .setTermType(profile.getTermType())
                .setDeviceDetail(dd)
                .setM1(ByteString.copyFrom(profile.getM1()))
                .setAuthToken(ByteString.copyFrom(profile.getAuthToken()))
                .setUserToken(profile.getUserToken())
                .setIsReconn(isReconn)
                .setUserInfo(userInfo)
                .setAppName(profile.getAppName())
                .setAppVersion(profile.getAppVersion())
                .setChannel(profile.getChannel())
                .build();

        // Type 1 is the same value dispatchMessage routes to handleRegisterResult. The Register
        // proto travels serialized in the body, and the sender id is the user's uid.
        IMMessage.GMessage register_send = IMMessage.GMessage.newBuilder()
                .setType(1)
                .setAppkey(profile.getAppKey())
                .setVersion(profile.getVersion())
                .setFeature(profile.getFeature())
                .setSId(profile.getUid())
                .setSendTime(System.currentTimeMillis())
                .setBody(register.toByteString()).build();
        ctx.send(register_send);
        // 消息体含有令牌, 只记录类型
        Logger.d("PPIM", "send:" + register_send.getType());
    }

    private static void handleRegisterResult(ImCore core, IMMessage.GMessage vo) {
        try {
            // A body that fails to parse lands in the catch, so that reply is only logged and
            // never reaches the receiver.
            IMServerActivity.Register register_r = IMServerActivity.Register.parseFrom(vo.getBody());
            int result = register_r.getRResult();
            if (result != 0) {
                Logger.d("PPIM", "register failure");
                // The flag is cleared on the ImCore singleton, not on the core argument. Success
                // only logs and does not set the flag here.
                ImCore.getInstance().setRegistered(false);
            } else {
                Logger.d("PPIM", "register success");
            }
            // The reply is forwarded whether registration succeeded or failed, so the receiver has
            // to read rResult itself.
            core.getReceiver().onReceive(vo);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
