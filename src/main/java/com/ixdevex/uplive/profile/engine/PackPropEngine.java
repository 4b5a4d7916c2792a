/*
 * Fetches the user's backpack and uses an item from it, posting results as message codes through
 * MessageSender. The sceneMode given to the constructor picks which endpoint supplies the
 * backpack. Either way, a non-null PackResponse posts propEventB and a null response or network
 * error posts propEventC. Using an item always posts propEventE, with the response, its prop
 * attached, or with null on failure.
 */
package com.ixdevex.uplive.profile.engine;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.PackPropUse;

import unnamed.LiveManager;
import unnamed.GiftPropItem;
import unnamed.MallApi;
import unnamed.MallNetRequester;
import unnamed.MessageSender;
import unnamed.PackResponse;
import unnamed.PackUseResponse;
import unnamed.UserPreferences;

public class PackPropEngine extends MessageSender {


    public static final int propEventA = 19000;
    public static final int propEventB = 19001;
    public static final int propEventC = 19002;
    public static final int propEventD = 19003;
    public static final int propEventE = 19004;
    /**
     * When false, the backpack comes from validatePackInfo with scene 1; when true, it comes from
     * getSettings.
     */
    private boolean sceneMode;

    public PackPropEngine(LiveManager host, boolean sceneMode) {
        super(host);
        api = new MallNetRequester(host.context);
        this.sceneMode = sceneMode;
    }

    private MallApi api;

    /**
     * 获取个人背包
     */
    public void requestPackInfo() {
        if (!sceneMode) {
            api.validatePackInfo(PackInfoValid.Request.newBuilder().setScene(1).build(), new ResponseCallbacks.DataCallback<PackResponse>() {
                @Override
                public void onData(PackResponse o) {
                    if (o != null) {
                        sendWhatObj(propEventB, o);
                    } else {
                        sendWhat(propEventC);
                    }
                }
            }, new ResponseCallbacks.ErrorCallback() {
                @Override
                public void onError(Object errMsg) {
                    sendWhat(propEventC);
                }
            });
        } else {
            api.getSettings(new ResponseCallbacks.DataCallback<PackResponse>() {
                @Override
                public void onData(PackResponse o) {
                    if (o != null) {
                        sendWhatObj(propEventB, o);
                    } else {
                        sendWhat(propEventC);
                    }
                }
            }, new ResponseCallbacks.ErrorCallback() {
                @Override
                public void onError(Object errMsg) {
                    sendWhat(propEventC);
                }
            });
        }
    }

    /**
     * 使用物品
     *
     * @param prop 物品
     */
    public void usePackProp(final GiftPropItem prop) {
        // The grid id in the request comes from the prop's pack grid, while the transaction id
        // uses prop.getGridId(). The transaction id joins the user id, grid id, prop id and
        // current time in milliseconds with dashes; for example, user 42, grid 3 and prop 7 give
        // "42-3-7-" followed by the time.
        api.usePackProp(PackPropUse.Request.newBuilder()
                        .setGridId(prop.getPackPropGrid().getGridId())
                        .setPropId(prop.getPropId())
                        .setTransactionId(UserPreferences.getUserId() + "-" + prop.getGridId() + "-" + prop.getPropId() + "-" + System.currentTimeMillis())
                        .build()
                , new ResponseCallbacks.DataCallback<PackUseResponse>() {
                    @Override
                    public void onData(PackUseResponse o) {
                        if (o != null) {
                            // The used item is attached so the receiver knows which prop the
                            // result belongs to.
                            o.setProp(prop);
                        }
                        // A null response is posted too, so the receiver sees the same null object
                        // as on the network error path.
                        handler.sendMessage(handler.obtainMessage(propEventE, o));
                    }
                }, new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object errMsg) {
                        handler.sendMessage(handler.obtainMessage(propEventE, null));
                    }
                });
    }
}
