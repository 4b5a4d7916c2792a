package com.ixdevex.uplive.live.dc.holder;

/**
 * The tool panel as the bottom bar builds it (getLiveToolsHolder); the same thing as LiveToolHolder.
 */
public class LiveToolsHolder extends LiveToolHolder {

    public LiveToolsHolder(LiveBottomHolder bottomHolder) {
        super(bottomHolder.getManager());
    }
}
