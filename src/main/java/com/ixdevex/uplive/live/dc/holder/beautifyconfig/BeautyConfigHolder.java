package com.ixdevex.uplive.live.dc.holder.beautifyconfig;

import unnamed.LiveManager;

/** The beauty panel under the name the bottom bar builds it by; all of it is in BeautifyConfigHolder. */
public class BeautyConfigHolder extends BeautifyConfigHolder {
    public BeautyConfigHolder(LiveManager manager) {
        super(manager);
    }
}
