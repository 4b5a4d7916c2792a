package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.view.DraweeHolder;
import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.utils.download.DownloadManager;

import java.io.File;

/**
 * A treasure-chest gift's animation: the gift's mp4 plays in the room's mp4 container as many
 * times as the gift says; a chest whose gift carries no mp4 shows nothing and the task ends.
 */
public class ChestAnimation extends PopupTaskBase {
    private final DraweeHolder<?> draweeHolder;
    private final GiftAnimationResource gift;
    private final ViewGroup mp4Container;

    public ChestAnimation(Context context, DraweeHolder<?> draweeHolder, GiftAnimationResource gift, ViewGroup mp4Container) {
        super(context);
        this.draweeHolder = draweeHolder;
        this.gift = gift;
        this.mp4Container = mp4Container;
    }

    @Override
    protected void execute() {
        String url = gift == null ? null : gift.getMp4Url();
        if (mp4Container == null || TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        File file = DownloadManager.INSTANCE.getDownloadedFile(url, false);
        Uri uri = file != null && file.exists() ? Uri.fromFile(file) : Uri.parse(url);
        addAnimation(new Mp4Component(mp4Container, uri, gift.getPlayTimes()));
    }
}
