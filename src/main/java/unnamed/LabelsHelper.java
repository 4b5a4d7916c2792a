package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixdevex.uplive.live.adapter.holder.UserHolder;

import java.util.List;

/** Shows a user's labels as a row of tags at the end of a list row's view. */
public class LabelsHelper {
    public View view;
    private LinearLayout row;

    public LabelsHelper() {
    }

    public LabelsHelper(View view) {
        this.view = view;
    }

    /** Replaces the tags with one per label (permission labels stay hidden). */
    public void setLabels(List<String> labels) {
        if (row == null) {
            if (!(view instanceof ViewGroup)) {
                return;
            }
            row = new LinearLayout(view.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            ((ViewGroup) view).addView(row);
        }
        new UserHolder(null).setLabels(row, labels, false);
    }
}
