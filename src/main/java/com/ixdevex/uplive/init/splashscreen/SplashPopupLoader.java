/*
 * Asks the server for the popups of the user's country and reports the outcome to the owning
 * handler. requestPopup sends 101 with the popup list only when the reply succeeds with a
 * non-empty list. It sends 10000 in every other case: no popup DAO, an unsuccessful or empty
 * reply, a network error or an exception. preloadPopup issues the same request with the client's
 * boolean argument set to true and sends no message. Both need a database session at construction;
 * without one the popup DAO stays null.
 */
package com.ixdevex.uplive.init.splashscreen;

import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.PopupModelDao;
import com.ixdevex.uplive.init.dao.preload.PopupPreloadDao;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.PopUpGet;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.LiveManager;
import unnamed.CollectionUtils2;
import unnamed.DbHelper;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.PopupRequestClient;
import unnamed.PopupResponse;
import unnamed.UserSession;

public class SplashPopupLoader extends MessageSender {

    private PopupRequestClient netClient;
    public PopupModelDao popupDao;

    public SplashPopupLoader(LiveManager manager) {
        super(manager);
        netClient = new PopupPreloadDao(manager.context);
        // The session may be null, in which case both request methods return early.
        DaoSession daoSession = DbHelper.getSession();
        if (daoSession != null)
            popupDao = daoSession.getPopupModelDao();
    }

    public void requestPopup() {
        if (popupDao == null) {
            // Without the database the splash is skipped at once, so the handler is not left
            // waiting on a reply.
            handler.sendEmptyMessage(10000);
            return;
        }
        try {
            PopUpGet.Request.Builder builder = PopUpGet.Request.newBuilder();
            builder.setCountry(UserSession.getCountryCode());
            netClient.requestPopups(builder.build(), false, new ResponseCallbacks.DataCallback<PopupResponse>
                    () {
                @Override
                public void onData(PopupResponse data) {
                    try {
                        // A null reply, a non-success code and an empty list each fall to 10000.
                        if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS
                                && !CollectionUtils2.isEmpty(data.getPopupList())) {
                            // 101: show the splash page with the received popups
                            handler.sendMessage(handler.obtainMessage(101, data.getPopupList()));
                        } else {
                            handler.sendEmptyMessage(10000);
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                        handler.sendEmptyMessage(10000);
                    }
                }
            }, new ResponseCallbacks.ErrorCallback() {
                @Override
                public void onError(Object e) {
                    handler.sendEmptyMessage(10000);
                }
            });
        } catch (Exception e) {
            // Covers failures while building or issuing the request, before any callback runs.
            Logger.error(e);
            handler.sendEmptyMessage(10000);
        }
    }

    public void preloadPopup() {
        // No message is sent here, so a caller gets no signal when this returns early.
        if (popupDao == null)
            return;
        PopUpGet.Request.Builder builder = PopUpGet.Request.newBuilder();
        builder.setCountry(UserSession.getCountryCode());
        netClient.requestPopups(builder.build(), true, new ResponseCallbacks.DataCallback<PopupResponse>() {
            @Override
            public void onData(PopupResponse data) {
                if (data == null)
                    return;
                if (data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    return;
                }
                return;
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object e) {
            }
        });
    }
}
