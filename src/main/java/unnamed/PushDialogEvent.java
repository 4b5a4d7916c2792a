package unnamed;

import com.ixdevex.pppush.PP_PUSH_TYPE;

import com.ixdevex.uplive.model.json.PushBehaviourModel;
import com.ixdevex.uplive.model.json.PushDialogButtonModel;

import java.util.List;

/**
 * A push that the open app shows as a dialog (codes 502-509): title, text, buttons and the behaviour
 * ("det") that says where it leads; the room, user and page it leads to come from that behaviour.
 */
public class PushDialogEvent {
    private List<PushDialogButtonModel> buttons;
    private String title;
    private String content;
    private long notifyId;
    private PushBehaviourModel behaviour;
    private long sentTime;
    private int pushCode;
    private PP_PUSH_TYPE pushType;

    public List<PushDialogButtonModel> getButtons() { return buttons; }
    public void setButtons(List<PushDialogButtonModel> buttons) { this.buttons = buttons; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getNotifyId() { return notifyId; }
    public void setNotifyId(long notifyId) { this.notifyId = notifyId; }
    public int getNotificationId() { return (int) notifyId; }
    public PushBehaviourModel getBehaviour() { return behaviour; }
    public void setBehaviour(PushBehaviourModel behaviour) { this.behaviour = behaviour; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public void setPushCode(int pushCode) { this.pushCode = pushCode; }
    public void setPushType(PP_PUSH_TYPE pushType) { this.pushType = pushType; }

    /** The push code ("t"). */
    public int getPushType() { return pushCode; }

    public int getType() { return pushCode; }

    /** The push channel the message came through. */
    public PP_PUSH_TYPE getChannel() { return pushType; }

    public long getRoomId() { return behaviour == null ? 0 : behaviour.getRoomId(); }
    public long getUid() { return behaviour == null ? 0 : behaviour.getUid(); }
    public String getWebUrl() { return behaviour == null ? null : behaviour.getUrl(); }
    public String getAvatarUrl() { return behaviour == null ? null : behaviour.getAvatar(); }
}
