package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

/** One status-bar notification to build from a push: texts, image, the intent it opens, and how it shows. */
public class PushNotificationData {
    public String title;
    public String body;
    public String imageUrl;
    public Intent intent;
    public Bitmap largeIcon;
    public long notifyId;
    public int pushCode;
    public long timestamp;
    public boolean showWhen;
    public boolean silenced;
    public boolean soundEnabled = true;
    public boolean useThumbnail = true;
    public boolean inLiveRoom;
    public boolean avatarLoaded;
}
