/*
 * A plain holder of one activity result: request and result codes, a user id, and two separate
 * Intent fields named data and intent. All fields are public and also reachable through getters
 * and setters, and getUid and getUserId return the same userId.
 */
package unnamed;

import android.content.Intent;

public class ActivityResultEvent {
    public Intent data;
    public int requestCode;
    public int resultCode;
    /** The user whose page asked for the result (0 when none). */
    public long userId;
    public Intent intent;

    public Intent getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** The same user id as getUserId. */
    public long getUid() {
        return userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setIntent(Intent value) {
        this.intent = value;
    }

    public void setRequestCode(int value) {
        this.requestCode = value;
    }

    public void setResultCode(int value) {
        this.resultCode = value;
    }
}
