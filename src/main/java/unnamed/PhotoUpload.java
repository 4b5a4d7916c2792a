/*
 * Mutable record for one photo in an upload or message. It holds the PhotoModel, a local cache
 * path, a remote path, a timestamp, three type codes, a progress value and a list of user ids. The
 * constructor sets the photo, the time and the three type codes. The paths and uids stay null, and
 * progress stays 0, until their setters or the public fields fill them.
 */
package unnamed;

import com.ixdevex.uplive.model.user.PhotoModel;

import java.util.List;

public class PhotoUpload {
    public String cachePath;
    public String remotePath;
    public PhotoModel photo;
    public long timestamp;
    public int msgType;
    public int type;
    public int msgMType;
    public int progress;
    /**
     * Defaults to true, so a new upload counts as selected until setSelected(false) is called.
     */
    public boolean selected = true;
    public List<Long> uids;

    public PhotoUpload(PhotoModel photo, long time, int msgType, int type, int msgMType) {
        this.photo = photo;
        timestamp = time;
        this.type = type;
        this.msgType = msgType;
        this.msgMType = msgMType;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public int getMsgMType() {
        return msgMType;
    }

    public int getMsgType() {
        return msgType;
    }

    public PhotoModel getPhoto() {
        return photo;
    }

    public int getProgress() {
        return progress;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPhoto(PhotoModel photo) {
        this.photo = photo;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // When a photo is present, only its path is printed. The cache path, type codes and uids
        // appear only when photo is null, because that whole tail sits in the else branch of the
        // conditional.
        return "path " + (getPhoto() != null ? getPhoto().getPath() : " cachePath " + cachePath + " ,getMsgType = " + getMsgType() + ",getType = " + getType() + " getMsgMType = " + getMsgMType() + " uids = " + uids);
    }
}
