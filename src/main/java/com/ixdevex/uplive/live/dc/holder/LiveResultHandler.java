package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;
import unnamed.ResponseModel;

/**
 * Bottom menu's API results: the bottom bar hands every response here first; the last one is kept
 * for the menu to read.
 */
public class LiveResultHandler extends BaseLiveHolder {
    private ResponseModel lastResult;

    public LiveResultHandler(LiveManager manager) {
        super(manager);
    }

    public void handleApiResult(ResponseModel r) {
        if (r != null) {
            lastResult = r;
        }
    }

    public ResponseModel getLastResult() {
        return lastResult;
    }
}
