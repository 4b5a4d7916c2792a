package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * One status-bar notification to build from a push (PushMessageHandler, PushNotifier): texts, images,
 * the intent it opens, its id and time, and how it shows (silent, sound, thumbnail, ROM quirks).
 */
public class PushModel {
    public String title;
    public String body;
    public String content;
    public Intent intent;
    public Bitmap largeIcon;
    public Bitmap icon;
    public boolean bigIcon;
    public String imageUrl;
    public String avatarUrl;
    public boolean avatarLoaded;
    public boolean useThumbnail = true;
    public int pushCode;
    public long notifyId;
    public long notificationId;
    public int priority;
    public long timestamp;
    public long whenTime;
    public boolean showWhen;
    public boolean silenced;
    public boolean silent;
    public boolean soundEnabled = true;
    public boolean inLiveRoom;
    public boolean restrictedRom;
    /** False for an ongoing notification the user can't swipe away. */
    public boolean isDismissible = true;
    /** A live-start notice. */
    public boolean isLiveStart;
    /** The sender's avatar, shown as the large icon when set. */
    public Bitmap avatar;
}
