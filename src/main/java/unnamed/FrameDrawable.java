package unnamed;

import android.content.Context;

public class FrameDrawable {
    public Context context;
    public int value1;
    public int[] value2;
    public FrameDrawable() {
    }

    public FrameDrawable(Context context, int value1, int[] value2) {
        this.context = context;
        this.value1 = value1;
        this.value2 = value2;
    }
}
