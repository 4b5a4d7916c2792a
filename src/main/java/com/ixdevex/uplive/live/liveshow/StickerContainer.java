package com.ixdevex.uplive.live.liveshow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer that holds the room stickers over the video.
 */
public class StickerContainer extends FrameLayout {

    public StickerContainer(Context context) {
        super(context);
    }

    public StickerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
