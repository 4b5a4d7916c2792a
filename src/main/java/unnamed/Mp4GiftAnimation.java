package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;
import com.ixdevex.uplive.utils.download.DownloadManager;

import java.io.File;

/**
 * A gift's mp4 animation in the room: the gift's downloaded mp4 plays once in the room's mp4
 * container, and when the name is shown the sender banner with the gift name (GiftSendAnimation)
 * runs beside it. The task ends when both are over; a gift whose file is not on disk shows nothing.
 */
public class Mp4GiftAnimation extends PopupTaskBase {
    private final ViewGroup mp4Container;
    private final String url;
    private final boolean hasSound;
    private final String giftName;
    private final int eventType;
    private final boolean showName;

    public Mp4GiftAnimation(ViewGroup mp4Container, String url, boolean hasSound, String giftName, int eventType, boolean showName) {
        super(mp4Container.getContext());
        this.mp4Container = mp4Container;
        this.url = url;
        this.hasSound = hasSound;
        this.giftName = giftName;
        this.eventType = eventType;
        this.showName = showName;
    }

    /**
     * The file of a gift resource: a local path as it is, else the download of the url (gifts with
     * sound are kept in the sound-gift folder, the others in the gift folder, then the older cache
     * folders). Null for an empty url; the file may not exist yet.
     */
    public static File getMp4File(String url, boolean hasSound) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File local = new File(url);
        if (local.isAbsolute() && local.exists()) {
            return local;
        }
        File file = DownloadManager.INSTANCE.getCacheFile(url, hasSound ? FileConstants.Dir.SOUND_GIFT_DIR : FileConstants.Dir.GIFT_DIR);
        if (file != null && file.exists()) {
            return file;
        }
        return DownloadManager.INSTANCE.getDownloadedFile(url, false);
    }

    /** The sender banner with the gift name, when the name is shown and the sender is known. */
    static void showSenderBanner(PopupTaskBase task, boolean showName, String giftName) {
        if (showName && !TextUtils.isEmpty(giftName) && task.getGiftModel() != null) {
            task.startAnimation(new GiftSendAnimation(task.getContext(), giftName).setGiftSendModel(task.getGiftModel()));
        }
    }

    @Override
    protected void execute() {
        File file = getMp4File(url, hasSound);
        if (file == null || !file.exists()) {
            Logger.d("WebpAnimation", "Mp4GiftAnimation file not found, url=" + url);
            finish();
            return;
        }
        addAnimation(new Mp4Component(mp4Container, Uri.fromFile(file), 1, 0).setOwnerName(giftName));
        showSenderBanner(this, showName, giftName);
    }

    @Override
    public String toString() {
        return super.toString() + "Mp4GiftAnimation{url=" + url + ", giftName=" + giftName + ", eventType=" + eventType + ", showName=" + showName + "}";
    }
}
