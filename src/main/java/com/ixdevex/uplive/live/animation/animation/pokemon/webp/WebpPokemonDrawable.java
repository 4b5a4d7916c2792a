/*
 * A FrameDrawable that draws and sizes itself from one wrapped Drawable instead of its frames. Its
 * reported size comes from override values when they are positive, otherwise from the wrapped
 * drawable, and 0 when nothing is wrapped. setBounds is passed on to the wrapped drawable.
 */
package com.ixdevex.uplive.live.animation.animation.pokemon.webp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import unnamed.FrameDrawable;

class WebpPokemonDrawable extends FrameDrawable {
    private Drawable drawable;
    /**
     * A value of 0 or less means the wrapped drawable's own intrinsic size is used.
     */
    private int overrideWidth = 0;
    private int overrideHeight = 0;

    public WebpPokemonDrawable(@NonNull Context context, int delay, @NonNull int[] frames) {
        super(context, delay, frames);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Example: with a drawable set and overrideHeight 0, it returns the drawable's height.
        // With overrideHeight 240, it returns 240. With no drawable, it returns 0 whatever the
        // override is.
        return drawable == null ? 0 : overrideHeight > 0 ? overrideHeight : drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable == null ? 0 : overrideWidth > 0 ? overrideWidth : drawable.getIntrinsicWidth();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setOverrideHeight(int overrideHeight) {
        this.overrideHeight = overrideHeight;
    }

    public void setOverrideWidth(int overrideWidth) {
        this.overrideWidth = overrideWidth;
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        // The wrapped drawable gets the same rect. A drawable set later receives bounds only on
        // the next setBounds call.
        super.setBounds(bounds);
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }
}
