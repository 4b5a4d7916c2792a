/*
 * Shows LiveNumberModel amounts as plain TextView rows. The list is never null, because the
 * constructor and setItems replace null with an empty list; getCount is then 0. setItems also
 * tells the view to redraw. getView reuses a row only when the recycled view is a TextView, then
 * writes the amount, followed by two spaces and the description when one exists.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdevex.uplive.model.db.LiveNumberModel;

import java.util.ArrayList;
import java.util.List;

/** The gift-amount choices of the gift panel's number popup: one row per amount, with its description. */
public class NumberListAdapter extends BaseAdapter {
    private final LiveManager manager;
    /**
     * Public and replaced by setItems; assigning it directly does not call notifyDataSetChanged.
     */
    public List<LiveNumberModel> items;

    public NumberListAdapter(LiveManager manager, List<LiveNumberModel> items) {
        this.manager = manager;
        this.items = items != null ? items : new ArrayList<>();
    }

    /** Replaces the shown amounts (the panel narrows them for limited gifts). */
    public void setItems(List<LiveNumberModel> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LiveNumberModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 8 dp in pixels: at density 2.0 this is 16, giving 32 px left and right and 16 px top and
        // bottom.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LiveNumberModel model = getItem(position);
        String description = model.getDescription();
        // Amount 99 with description "Love" shows "99  Love"; with an empty or null description,
        // just "99".
        row.setText(TextUtils.isEmpty(description) ? String.valueOf(model.getAmount()) : model.getAmount() + "  " + description);
        return row;
    }
}
