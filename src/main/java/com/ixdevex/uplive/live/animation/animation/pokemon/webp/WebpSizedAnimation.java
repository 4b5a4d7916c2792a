/*
 * A video-style component whose clip rect is always a 100dp square centred on the origin. The
 * container around it is sized from this clip rect.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.webp;

import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;

import unnamed.AnimationComponent;

class WebpSizedAnimation extends Mp4Component {
    private ViewGroup container;

    public WebpSizedAnimation(ViewGroup container, @NonNull Uri uri, int playTimes) {
        super(container, uri, playTimes);
        this.container = container;
    }

    @Override
    public Rect getClipRect() {
        // For example, if 100dp is 300 px, the rect is (-150, -150, 150, 150). The rect is
        // independent of the content and the container.
        int size = AnimationComponent.dpToPx(100.0F);
        return new Rect(-size / 2, -size / 2, size / 2, size / 2);
    }
}
