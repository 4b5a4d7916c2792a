/*
 * A mutable holder that push handling fills through setters and reads back through getters; no
 * setter checks or converts its value, so each getter returns exactly what was last stored, or
 * null (zero for the request code) if nothing was.
 */
package unnamed;

import com.ixdevex.pppush.PP_PUSH_TYPE;

import com.ixdevex.uplive.model.json.PushBehaviourModel;
import com.ixdevex.uplive.model.json.PushDialogButtonModel;

import java.util.List;

/**
 * A utility push (notification or dialog) built from a push payload: texts, the notification channel,
 * its buttons, and the target behaviour with the request code and push channel its intent gets.
 */
public class UtilityPushEvent {
    private String title;
    private String content;
    private String subText;
    private String channelId;
    private PushBehaviourModel target;
    /**
     * Left at 0 until setRequestCode is called; any int is kept as given.
     */
    private int requestCode;
    private PP_PUSH_TYPE extra;
    private List<PushDialogButtonModel> buttons;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSubText() { return subText; }
    public void setSubText(String subText) { this.subText = subText; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public PushBehaviourModel getTarget() { return target; }
    public void setTarget(PushBehaviourModel target) { this.target = target; }
    public int getRequestCode() { return requestCode; }
    public void setRequestCode(int requestCode) { this.requestCode = requestCode; }
    public PP_PUSH_TYPE getExtra() { return extra; }
    public void setExtra(PP_PUSH_TYPE extra) { this.extra = extra; }
    public List<PushDialogButtonModel> getButtons() { return buttons; }
    /**
     * Stores the caller's list object itself, so later changes to that list show through
     * getButtons; null is kept as null.
     */
    public void setButtons(List<PushDialogButtonModel> buttons) { this.buttons = buttons; }
}
