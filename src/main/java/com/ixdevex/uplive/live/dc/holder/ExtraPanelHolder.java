package com.ixdevex.uplive.live.dc.holder;

import unnamed.LiveManager;

/** The bottom bar's extra panel slot; it only joins the bar's child holders and their lifecycle. */
public class ExtraPanelHolder extends BaseLiveHolder {
    public ExtraPanelHolder(LiveManager manager) {
        super(manager);
    }
}
