package unnamed;

import android.util.SparseArray;
import android.view.View;

/** The views of a dialog's layout (BaseDialogFragment.onBindViewHolder), looked up once by id and kept. */
public class ViewHolder {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public View getView(int id) {
        View v = views.get(id);
        if (v == null && itemView != null) {
            v = itemView.findViewById(id);
            if (v != null) views.put(id, v);
        }
        return v;
    }
}
