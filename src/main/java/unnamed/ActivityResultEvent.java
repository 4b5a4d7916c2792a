package unnamed;

import android.content.Intent;

public class ActivityResultEvent {
    public Intent data;
    public int requestCode;
    public int resultCode;
    public Object uid;
    public Object userId;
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

    public Object getUid() {
        return uid;
    }

    public Object getUserId() {
        return userId;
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
