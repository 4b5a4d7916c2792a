/*
 * Response model for the anchor-disabled query, extending ResponseBaseModel, which supplies the
 * code field. It holds a message, start and end times with a duration, a people count and a status
 * value from RoomAnchorDisabledGet. Other code fills it through the setters and reads it through
 * the getters, and none of the values are checked or derived here.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.RoomAnchorDisabledGet;

public class AnchorDisabledModel extends ResponseBaseModel {

    private String message;

    private long startTime;
    private long endTime;
    private long duration;

    private long peoples;
    private RoomAnchorDisabledGet.Status status;

    public String getMessage() {
        return message;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPeoples() {
        return peoples;
    }

    public RoomAnchorDisabledGet.Status getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPeoples(long peoples) {
        this.peoples = peoples;
    }

    public void setStatus(RoomAnchorDisabledGet.Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Only the inherited code, peoples and status appear in this text; message and the three
        // time fields are left out.
        return "code " + this.code + " peoples " + this.peoples + " status " + this.getStatus();
    }
}
