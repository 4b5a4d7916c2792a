package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.DraweeHolder;
import com.ixdevex.uplive.live.animation.animation.webpgift.WebpComponent;

import java.io.File;

/**
 * A gift's webp animation in the room: the gift's downloaded webp plays once through the animation
 * view's drawee with the gift's sound, and when the name is shown the sender banner with the gift
 * name runs beside it. A gift whose file is not on disk shows nothing.
 */
public class WebpGiftAnimation extends PopupTaskBase {
    private final DraweeHolder draweeHolder;
    private final String animUrl;
    private final String soundUrl;
    private final boolean hasSound;
    private final String giftName;
    private final int eventType;
    private final boolean showName;

    public WebpGiftAnimation(Context context, DraweeHolder draweeHolder, String animUrl, String soundUrl, boolean hasSound, String giftName, int eventType, boolean showName) {
        super(context);
        this.draweeHolder = draweeHolder;
        this.animUrl = animUrl;
        this.soundUrl = soundUrl;
        this.hasSound = hasSound;
        this.giftName = giftName;
        this.eventType = eventType;
        this.showName = showName;
    }

    @Override
    protected void execute() {
        File file = Mp4GiftAnimation.getMp4File(animUrl, hasSound);
        if (file == null || !file.exists()) {
            Logger.d("WebpAnimation", "WebpGiftAnimation file not found, url=" + animUrl);
            finish();
            return;
        }
        File audio = TextUtils.isEmpty(soundUrl) ? null : Mp4GiftAnimation.getMp4File(soundUrl, hasSound);
        addAnimation(new WebpComponent(getContext(), draweeHolder, Uri.fromFile(file), audio != null && audio.exists() ? audio : null, 1, 0));
        Mp4GiftAnimation.showSenderBanner(this, showName, giftName);
    }

    @Override
    public String toString() {
        return super.toString() + "WebpGiftAnimation{url=" + animUrl + ", giftName=" + giftName + ", eventType=" + eventType + ", showName=" + showName + "}";
    }
}
