package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aig.ludoup.R;

/**
 * One button of the live room's bottom bar: it inflates the button view for its item (the gift
 * button has its own layout with the send progress ring), shows the item's icon, red dot/badge and
 * visibility, and hands taps to the bar's listener. The item keeps this holder (getIconView).
 */
public class IconView {
    /** Hears taps on a bottom-bar button. */
    public interface OnIconClickListener {
        void onButtonClick(BottomIconItem item);
    }

    public int dotVisibility = View.GONE;
    private final LiveManager manager;
    private final BottomIconItem item;
    private final ViewGroup parent;
    private final OnIconClickListener listener;
    private View itemView;
    private ImageView iconImage;
    private ImageView badge;
    private int state;

    public IconView(LiveManager manager, BottomIconItem item, ViewGroup parent, OnIconClickListener listener) {
        this.manager = manager;
        this.item = item;
        this.parent = parent;
        this.listener = listener;
        item.holder = this;
    }

    /** Inflates the button on first use, then shows the item's current state. */
    public void bind() {
        if (itemView == null) {
            int layout = item.getType() == 0 ? R.layout.live_bottom_btn_item_gift : R.layout.live_bottom_btn_item;
            itemView = manager.inflater.inflate(layout, parent, false);
            iconImage = itemView.findViewById(R.id.btnBottomItem);
            badge = itemView.findViewById(R.id.ivBadge);
            itemView.setOnClickListener(v -> {
                if (listener != null && item.isEnabled()) {
                    listener.onButtonClick(item);
                }
            });
        }
        refresh();
    }

    /** Shows the item's icon, checked state, dot and visibility again. */
    public void refresh() {
        if (itemView == null) {
            return;
        }
        if (iconImage != null && item.iconRes != 0) {
            iconImage.setImageResource(item.iconRes);
        }
        itemView.setSelected(item.isChecked() || state != 0);
        itemView.setEnabled(item.isEnabled());
        if (item.showDot || item.redDot) {
            dotVisibility = View.VISIBLE;
        }
        setDotVisibility(dotVisibility);
        itemView.setVisibility(item.getVisibility());
    }

    public BottomIconItem getItem() {
        return item;
    }

    public BottomIconItem getData() {
        return item;
    }

    public View getView() {
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public ImageView getIconImage() {
        return iconImage;
    }

    public void setDotVisibility(int value) {
        this.dotVisibility = value;
        if (badge != null) {
            badge.setVisibility(value);
        }
    }

    public void setBadgeVisibility(int visibility) {
        item.setShowBadge(visibility == View.VISIBLE);
        setDotVisibility(visibility);
    }

    public void setItemVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void setVisibility(int visibility) {
        item.setVisibility(visibility);
        if (itemView != null) {
            itemView.setVisibility(visibility);
        }
    }

    /** The button's state (0 normal; else shown selected, e.g. the PK button while a PK runs). */
    public void setState(int state) {
        this.state = state;
        if (itemView != null) {
            itemView.setSelected(item.isChecked() || state != 0);
        }
    }

    /** Takes the button's hint off: its "new" dot goes away. */
    public void dismiss() {
        item.setShowHint(false);
        item.setShowDot(false);
        item.setRedDot(false);
        setDotVisibility(View.GONE);
    }
}
