package unnamed;

import android.content.Context;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * Reply of a family create/edit save: the level limit and when the next edit is allowed.
 */
public class FamilyInfoSaveModel extends ResponseBaseModel {
    public int limit;
    /** Epoch milliseconds until which the family cannot be edited again. */
    public long updateEndTime;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** The date and time from which an edit is allowed again. */
    public String getTimeLimitText(Context context) {
        return android.text.format.DateFormat.getDateFormat(context).format(new java.util.Date(updateEndTime))
                + " " + android.text.format.DateFormat.getTimeFormat(context).format(new java.util.Date(updateEndTime));
    }
}
