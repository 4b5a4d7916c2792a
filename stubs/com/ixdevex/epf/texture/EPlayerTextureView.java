// Stand-in for the maker's epf module (GL video effects, a renderer not rebuilt here): hands its surface to the player as plain video output, without the alpha effect.
package com.ixdevex.epf.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class EPlayerTextureView extends GLTextureView implements android.view.TextureView.SurfaceTextureListener {
    private SimpleExoPlayer player;
    private Surface surface;
    private boolean paused;

    public EPlayerTextureView(Context context) {
        super(context);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public EPlayerTextureView setPlayer(SimpleExoPlayer player) {
        this.player = player;
        if (player != null && surface != null) {
            player.setVideoSurface(surface);
        }
        return this;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        if (player != null) {
            player.setVideoSurface(null);
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
