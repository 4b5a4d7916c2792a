package com.ixdevex.uplive.guardian.engine;

import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.MallGiftGuard;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;
import com.ixdevex.uplive.proto.MallGuardConfig;
import com.ixdevex.uplive.proto.MallGuardSend;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.GuardAvailableInfo;
import unnamed.GuardConfigInfo;
import unnamed.GuardNumInfo;
import unnamed.GuardUserInfo;
import unnamed.GuardianGroupInfo;
import unnamed.LiveManager;
import unnamed.MallNetRequester;
import unnamed.MessageSender;
import unnamed.RoomResult;

/**
 * Guardian requests of a page: the guardian config (what a guardianship costs, per day cycle),
 * buying a guardianship of a host, the host's guard list info and who guards a host. Each answer
 * goes to the page's manager: the config as 19002 (19003 on failure), a purchase as 19005
 * (RoomResult) or, in a room, 19006 (GuardNumInfo; 19007 on failure), the guard list as 19011
 * (19012 on failure), the guarder as 19005 (GuardUserInfo); a network failure as 10000.
 */
public class GuardianEngine extends MessageSender {

    public GuardianEngine(LiveManager manager) {
        super(manager);
    }

    /** The config for guarding host uid, for a room's guardian panel (GuardConfigInfo). */
    public void requestAccumulated(long uid) {
        loadConfigOf(uid, response -> new GuardConfigInfo(response));
    }

    /** The config for guarding uid, for the guardian list page (GuardianGroupInfo). */
    public void loadConfig(long uid) {
        loadConfigOf(uid, response -> new GuardianGroupInfo(response));
    }

    /** The config with what a diamond balance can buy, for the web page's guardian dialog. */
    public void getAvailableInfo(long balance) {
        loadConfigOf(0L, response -> new GuardAvailableInfo(response, balance));
    }

    /** In a room: buy num days of guarding host uid; the room gets its new guard numbers. */
    public void requestGuardNum(long uid, long roomId, int num, int type) {
        post(send(uid, roomId, num, type), APIConfigs.mallGuardSendUrl(), MallGuardSend.Response.class, response -> {
            if (response == null) {
                sendWhat(19007);
            } else {
                sendWhatObj(19006, new GuardNumInfo(response));
            }
        }, 19007);
    }

    /** From the guardian list: buy dayCycle days of guarding uid. */
    public void requestGuardians(long uid, long roomId, int dayCycle, int type) {
        buy(uid, roomId, dayCycle, type);
    }

    /** From a web page: buy num days of guarding uid in roomId. */
    public void createOrder(long roomId, long uid, int num, int type) {
        buy(uid, roomId, num, type);
    }

    /** The guard list info of host uid (19011). */
    public void fetchGuardianInfo(long uid) {
        post(MallGiftGuardWithGradeListInfo.Request.newBuilder().setUid(uid).build(), APIConfigs.mallGuardListInfoUrl(),
                MallGiftGuardWithGradeListInfo.Response.class, response -> {
                    if (response == null) {
                        sendWhat(19012);
                    } else {
                        sendWhatObj(19011, response);
                    }
                }, 19012);
    }

    /** Who guards host uid in roomId (19005 with a GuardUserInfo). */
    public void requestGuarderInfo(long uid, long roomId) {
        new MallNetRequester(context).checkGiftGuard(MallGiftGuard.Request.newBuilder().setUid(uid).setRoomId(roomId).build(),
                model -> sendWhatObj(19005, new GuardUserInfo(model)), error -> sendWhat(10000));
    }

    private interface ConfigMapper {
        Object map(MallGuardConfig.Response response);
    }

    private void loadConfigOf(long uid, ConfigMapper mapper) {
        post(MallGuardConfig.Request.newBuilder().setUid(uid).build(), APIConfigs.mallGuardConfigUrl(), MallGuardConfig.Response.class,
                response -> {
                    if (response == null) {
                        sendWhat(19003);
                    } else {
                        sendWhatObj(19002, mapper.map(response));
                    }
                }, 19003);
    }

    private static MallGuardSend.Request send(long uid, long roomId, int num, int type) {
        return MallGuardSend.Request.newBuilder().setUid(uid).setRoomId(roomId).setDayCycle(num).setType(type).build();
    }

    /** The purchase answer as a RoomResult: the reply's code, and its data on success. */
    private void buy(long uid, long roomId, int num, int type) {
        HttpClientHelper.sendMessage(context, send(uid, roomId, num, type), APIConfigs.mallGuardSendUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            RoomResult roomResult = new RoomResult();
            roomResult.setCode(result.getCode());
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(MallGuardSend.Response.class)) {
                roomResult.setData(result.getData().unpack(MallGuardSend.Response.class));
            }
            return roomResult;
        }, (ResponseCallbacks.DataCallback<RoomResult>) data -> sendWhatObj(19005, data), error -> sendWhat(10000));
    }

    /** Posts the request; a success reply's data of type T goes to onData, anything else as null; a network error sends failWhat. */
    private <T extends Message> void post(Message request, String url, Class<T> type, ResponseCallbacks.DataCallback<T> onData, int failWhat) {
        HttpClientHelper.sendMessage(context, request, url, obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            Any data = result.getData();
            return result.getCode() == ResultResponse.Code.SC_SUCCESS && data.is(type) ? data.unpack(type) : null;
        }, onData, error -> sendWhat(failWhat));
    }
}
