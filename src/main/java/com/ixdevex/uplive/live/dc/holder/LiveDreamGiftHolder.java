package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.LiveManager;
import unnamed.Logger;

/**
 * The room's dream (wish) gifts: a wish-progress notice (system notice with its JSON) updates the
 * progress read under the notice's key; after the room's gift list reloads, refreshDreamGifts
 * applies the last notice again so the progress matches the new gifts.
 */
public class LiveDreamGiftHolder extends BaseLiveHolder {
    private String lastExtJson;
    private String lastKey;
    private long progress;

    public LiveDreamGiftHolder(LiveManager manager) {
        super(manager);
    }

    public void onWishProgress(String extJson, String key) {
        if (TextUtils.isEmpty(extJson)) {
            return;
        }
        lastExtJson = extJson;
        lastKey = key;
        try {
            JsonElement root = new JsonParser().parse(extJson);
            if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                if (key != null && object.has(key)) {
                    progress = object.get(key).getAsLong();
                }
            }
        } catch (RuntimeException e) {
            Logger.d("LiveDreamGiftHolder", "onWishProgress bad json " + e.getMessage());
        }
    }

    public void refreshDreamGifts() {
        if (lastExtJson != null) {
            onWishProgress(lastExtJson, lastKey);
        }
    }

    public long getProgress() {
        return progress;
    }
}
