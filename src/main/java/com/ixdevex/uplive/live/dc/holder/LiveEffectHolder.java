package com.ixdevex.uplive.live.dc.holder;

import unnamed.EffectModel;
import unnamed.LiveManager;

/**
 * The room's effect layer: play shows an effect's mp4 full size over the room (the room's mp4
 * container; a file not yet in the cache plays nothing).
 */
public class LiveEffectHolder extends BaseLiveHolder {
    public LiveEffectHolder(LiveManager manager) {
        super(manager);
    }

    public void play(EffectModel effect) {
        if (effect != null) {
            playMp4Url(effect.getMp4Url());
        }
    }
}
