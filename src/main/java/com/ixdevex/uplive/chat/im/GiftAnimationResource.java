package com.ixdevex.uplive.chat.im;

import android.text.TextUtils;

import java.io.File;

/**
 * The resources of a gift message in the chat (its tag): the gift's picture and its animation
 * file. The animation can be shown once the file is on the device.
 */
public class GiftAnimationResource {

    private final int giftId;
    private final String iconUrl;
    private final String animationPath;

    public GiftAnimationResource(int giftId, String iconUrl, String animationPath) {
        this.giftId = giftId;
        this.iconUrl = iconUrl;
        this.animationPath = animationPath;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAnimationPath() {
        return animationPath;
    }

    public boolean couldAnimShow() {
        return !TextUtils.isEmpty(animationPath) && new File(animationPath).exists();
    }
}
