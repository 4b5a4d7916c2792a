package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A panel that slides up from the bottom of the live room: subclasses name their layout
 * (getContentResId), find their views in initPopViews and may size the content (getHeight /
 * setContentHeight). show and dismiss put it on and off the screen; showOrHide does either.
 * As a room holder it gets the room's lifecycle, PK and room-info hooks (BaseLiveHolder).
 */
public abstract class BasePopupHolder extends com.ixdevex.uplive.live.dc.holder.BaseLiveHolder {
    protected View contentView;
    protected PopupWindow popupWindow;

    public BasePopupHolder(LiveManager manager) {
        super(manager);
    }

    /** The panel's layout. */
    public abstract int getContentResId();

    /** Looks the panel's views up in contentView; called once, when the panel is first built. */
    public void initPopViews() {
    }

    /** Height of the panel in pixels (wrap content by default). */
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setContentHeight(View content) {
    }

    public View getContentView() {
        return contentView;
    }

    private void build() {
        if (popupWindow != null) return;
        contentView = manager.inflater != null
                ? manager.inflater.inflate(getContentResId(), null)
                : View.inflate(manager.getContext(), getContentResId(), null);
        view = contentView;
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight()));
        setContentHeight(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, getHeight(), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this::onDismiss);
        initPopViews();
    }

    public void show() {
        if (manager.isDestroyed()) return;
        build();
        if (popupWindow.isShowing()) return;
        View anchor = manager.getContext().getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** Takes the panel off the screen; every dismiss of the panel goes through here (subclasses add to it). */
    public void disMiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    public void dismiss() {
        disMiss();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showOrHide(boolean show) {
        if (show) show();
        else disMiss();
    }

    /** Called after the panel went away. */
    public void onDismiss() {
    }
}
