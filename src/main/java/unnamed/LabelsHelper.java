package unnamed;

import android.view.View;

public class LabelsHelper {
    public View view;
    public LabelsHelper() {
    }

    public LabelsHelper(View view) {
        this.view = view;
    }
}
