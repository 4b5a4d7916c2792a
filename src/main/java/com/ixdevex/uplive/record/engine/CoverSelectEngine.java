/*
 * Requests wear-gift items through a WearGiftRepository built from the manager's context. The item
 * list is passed to sendWhatObj with code 101. A failure calls sendWhat with code 10000 and no
 * payload, so whoever handles these codes sees either the list or the error code.
 */
package com.ixdevex.uplive.record.engine;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.record.dao.WearGiftRepository;

import java.util.List;

import unnamed.LiveManager;
import unnamed.MessageSender;
import unnamed.WearGiftDataSource;
import unnamed.WearGiftItem;

public class CoverSelectEngine extends MessageSender {

    private WearGiftDataSource repository;

    public CoverSelectEngine(LiveManager manager) {
        super(manager);
        repository = new WearGiftRepository(manager.context);
    }

    public void requestCovers() {
        repository.fetchWearGifts(new ResponseCallbacks.DataCallback<List<WearGiftItem>>() {
            @Override
            public void onData(List<WearGiftItem> itemList) {
                sendWhatObj(101, itemList);
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object errorResponse) {
                sendWhat(10000);
            }
        });
    }
}
