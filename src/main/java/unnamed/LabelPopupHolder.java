package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo;

import java.util.List;

/**
 * The label popup's list: one row per label in the given (shared) list; a tap sends the label to
 * the page as message 10108 and runs the callback when it is a Runnable (e.g. closing the popup).
 * With markSelected the row of the filter's current label is shown selected.
 */
public class LabelPopupHolder {
    private final LiveManager manager;
    private final ViewGroup layout;
    private final List<LabelDetailInfo> labelInfos;
    private final Object labelCallback;
    private final LabelFilter listFilter;
    private final boolean markSelected;

    public LabelPopupHolder(LiveManager manager, View layout, List<LabelDetailInfo> labelInfos, Object labelCallback,
                            LabelFilter listFilter, boolean markSelected) {
        this.manager = manager;
        this.layout = (ViewGroup) layout;
        this.labelInfos = labelInfos;
        this.labelCallback = labelCallback;
        this.listFilter = listFilter;
        this.markSelected = markSelected;
        notifyLabelsChanged();
    }

    /** The label list changed (the social list DC's name). */
    public void refresh() {
        notifyLabelsChanged();
    }

    /** Rebuilds the rows from the label list. */
    public void notifyLabelsChanged() {
        layout.removeAllViews();
        if (labelInfos == null) {
            return;
        }
        for (LabelDetailInfo info : labelInfos) {
            TextView row = new TextView(layout.getContext());
            row.setText(info.getLabel());
            row.setSelected(markSelected && listFilter != null && listFilter.getTypeValue() == info.getTypeValue());
            row.setOnClickListener(v -> {
                manager.sendMessage(manager.obtainMessage(10108, info));
                if (labelCallback instanceof Runnable) {
                    ((Runnable) labelCallback).run();
                }
            });
            layout.addView(row);
        }
    }
}
