package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.view.DraweeHolder;
import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;
import com.ixdevex.uplive.live.animation.animation.webpgift.WebpComponent;
import com.ixdevex.uplive.utils.download.DownloadManager;

import java.io.File;

/**
 * A mount's entry effect in the room: with an mp4 container its downloaded mp4 plays there (under
 * the car-sound switch), else its downloaded webp plays through the drawee with the mount's sound;
 * the user's entry banner with the mount name runs beside it. A mount whose file is not on disk
 * shows nothing.
 */
public class MountAnimation extends PopupTaskBase {
    private final DraweeHolder draweeHolder;
    private final String resourceUrl;
    private final String soundUrl;
    private final String mountName;
    private final int playTimes;
    private final ViewGroup mp4Container;

    public MountAnimation(Context context, DraweeHolder draweeHolder, String resourceUrl, String soundUrl, String mountName, int playTimes, ViewGroup mp4Container) {
        super(context);
        this.draweeHolder = draweeHolder;
        this.resourceUrl = resourceUrl;
        this.soundUrl = soundUrl;
        this.mountName = mountName;
        this.playTimes = playTimes;
        this.mp4Container = mp4Container;
    }

    /** The downloaded file of a mount resource (the mount folder first, then the cache folders); it may not exist yet. */
    public static File getMp4File(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = DownloadManager.INSTANCE.getCacheFile(url, FileConstants.Paths.mountPath);
        if (file != null && file.exists()) {
            return file;
        }
        return DownloadManager.INSTANCE.getDownloadedFile(url, false);
    }

    @Override
    protected void execute() {
        File file = getMp4File(resourceUrl);
        if (file == null || !file.exists()) {
            Logger.d("WebpAnimation", "MountAnimation file not found, url=" + resourceUrl);
            finish();
            return;
        }
        if (mp4Container != null) {
            addAnimation(new Mp4Component(mp4Container, Uri.fromFile(file), playTimes, 0, true).setOwnerName(mountName));
        } else {
            File audio = getMp4File(soundUrl);
            addAnimation(new WebpComponent(getContext(), draweeHolder, Uri.fromFile(file), audio != null && audio.exists() ? audio : null, playTimes, 0));
        }
        Mp4GiftAnimation.showSenderBanner(this, true, mountName);
    }

    @Override
    public String toString() {
        return super.toString() + "MountAnimation{url=" + resourceUrl + ", name=" + mountName + ", mp4=" + (mp4Container != null) + "}";
    }
}
