/*
 * Plain bean for one in-app push. Every field has a getter and a setter, and nothing is checked or
 * derived, so whoever builds it must set each field its target needs.
 */
package unnamed;

import com.ixdevex.pppush.PP_PUSH_TYPE;

/** A push shown while the app is open (live, follow, link pushes): its code, channel, texts and target. */
public class PushEvent {
    /**
     * The push's code, kept apart from pushType, which is the channel it came through.
     */
    private int pushCode;
    private PP_PUSH_TYPE pushType;
    /**
     * userId and roomId default to 0 until set, so a reader cannot tell an unset id from an id of
     * 0.
     */
    private long userId;
    private String body;
    private long roomId;
    private String title;
    private String url;
    private String imageUrl;
    /**
     * Kept as a long, while Android notification ids are ints, so a caller that posts it must
     * narrow it.
     */
    private long notifyId;
    private long sentTime;
    /**
     * False until set, so a push opens nothing by itself unless its builder turns this on.
     */
    private boolean autoLink;

    public int getPushCode() { return pushCode; }
    public void setPushCode(int pushCode) { this.pushCode = pushCode; }
    public PP_PUSH_TYPE getPushType() { return pushType; }
    public void setPushType(PP_PUSH_TYPE pushType) { this.pushType = pushType; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public long getNotifyId() { return notifyId; }
    public void setNotifyId(long notifyId) { this.notifyId = notifyId; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public boolean isAutoLink() { return autoLink; }
    public void setAutoLink(boolean autoLink) { this.autoLink = autoLink; }
}
