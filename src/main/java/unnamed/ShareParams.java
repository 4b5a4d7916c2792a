/*
 * Parameters for one share action. The constructor sets channel, share type, title and scene;
 * everything else starts at 0, null or false until set. setImageResId, setPosition,
 * setDescription, setUrl and setSize return this so they can be chained, while the other setters
 * return void.
 */
package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

public class ShareParams {

    private int imageResId;
    private PP_SHARE_CHANNEL channel;
    private int shareType;
    private String description;
    private String url;
    private String title;

    private int position;
    private boolean showToast;
    private boolean showDialog;
    private boolean finished;

    private int size;

    private int scene;

    public int getImageResId() {
        return imageResId;
    }

    public int getPosition() {
        return position;
    }

    public PP_SHARE_CHANNEL getChannel() {
        return channel;
    }

    public String getDescription() {
        return description;
    }

    public int getScene() {
        return scene;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getShareType() {
        return shareType;
    }

    public int getSize() {
        return size;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Fields not set here keep Java defaults, so url and description are null until their setters
     * run.
     */
    public ShareParams(PP_SHARE_CHANNEL channel, int shareType, String title, int scene) {
        this.channel = channel;
        this.shareType = shareType;
        this.title = title;
        this.scene = scene;
    }

    /**
     * Returns this, e.g. new ShareParams(channel, type, title, scene).setUrl(url).setSize(size)
     * builds the object in one expression.
     */
    public ShareParams setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ShareParams setPosition(int position) {
        this.position = position;
        return this;
    }

    public void setChannel(PP_SHARE_CHANNEL channel) {
        this.channel = channel;
    }

    public ShareParams setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Returns void, so a chain ending here yields no object; keep a reference and call it
     * separately.
     */
    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public ShareParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public ShareParams setSize(int size) {
        this.size = size;
        return this;
    }

}
