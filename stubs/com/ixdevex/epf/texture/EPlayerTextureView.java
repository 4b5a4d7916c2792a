// Stand-in for the maker's epf module (GL video effects, a renderer not rebuilt here): the view an MP4 gift plays in; the player stand-in decodes no frames, so nothing is drawn.
package com.ixdevex.epf.texture;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class EPlayerTextureView extends GLTextureView {
    private SimpleExoPlayer player;
    private boolean paused;

    public EPlayerTextureView(Context context) {
        super(context);
        setOpaque(false);
    }

    public EPlayerTextureView setPlayer(SimpleExoPlayer player) {
        this.player = player;
        return this;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void release() {
        player = null;
    }
}
