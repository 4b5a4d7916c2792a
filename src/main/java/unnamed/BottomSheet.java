/*
 * Shows a popup list under an anchor view. Subclasses supply the container layout, the row count,
 * the row layout and the row binding through hooks whose defaults give an empty list. showPopup
 * builds the window once from these hooks and wires each row's tap to onItemSelected, then
 * dismissal.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Popup list under an anchor view: getItemCount() rows of getItemLayoutId() bound by bindItem;
 * a tap on a row calls onItemSelected.
 */
public class BottomSheet {
    public LiveManager manager;
    public Context context;
    public View anchorView;
    public View parentView;
    public DialogInterface.OnClickListener onClickListener;
    public View popupView;
    public PopupWindow popupWindow;
    public int selectedPosition;

    public BottomSheet(LiveManager manager, View anchorView, View parentView, DialogInterface.OnClickListener onClickListener) {
        this.manager = manager;
        this.context = manager.context;
        this.anchorView = anchorView;
        this.parentView = parentView;
        this.onClickListener = onClickListener;
    }

    public LiveManager getManager() {
        return manager;
    }

    public int getColor(int resId) {
        return manager.getColor(resId);
    }

    public View getAnchorView() {
        return anchorView;
    }

    public DialogInterface.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public View getParentView() {
        return parentView;
    }

    public View getPopupView() {
        return popupView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int value) {
        this.selectedPosition = value;
    }

    /**
     * Builds the popup on first use; shows it below the anchor unless a subclass places it itself.
     */
    public void showPopup() {
        if (popupWindow == null) {
            // With no layout id the container is a plain LinearLayout, which places rows
            // horizontally by default. An inflated root must be a ViewGroup, because rows are
            // added to it below.
            popupView = getLayoutId() == 0 ? new LinearLayout(context) : LayoutInflater.from(context).inflate(getLayoutId(), null);
            bindTriangle(popupView);
            // Rows are built only while popupWindow is null, so later calls show the same rows
            // even if getItemCount or the bound data has changed.
            for (int i = 0; i < getItemCount(); i++) {
                final int position = i;
                View itemView = LayoutInflater.from(context).inflate(getItemLayoutId(), (ViewGroup) popupView, false);
                bindItem(itemView, position);
                // The lambda reads popupWindow only on a tap, and by then the line after the loop
                // has set it. onItemSelected runs before the popup closes.
                itemView.setOnClickListener(v -> {
                    onItemSelected(position);
                    popupWindow.dismiss();
                });
                ((ViewGroup) popupView).addView(itemView);
            }
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        boolean placesItself;
        try {
            // getMethod returns the most-derived public showPopup. A subclass that overrides it
            // and calls super therefore only gets the window built, and places it itself. The
            // method is public here, so the catch falls back to false.
            placesItself = getClass().getMethod("showPopup").getDeclaringClass() != BottomSheet.class;
        } catch (NoSuchMethodException e) {
            placesItself = false;
        }
        if (!placesItself && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, 0, getPopupOffset());
        }
    }

    public int getItemCount() {
        return 0;
    }

    public int getItemLayoutId() {
        return 0;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getPopupOffset() {
        return 0;
    }

    public void bindTriangle(View view) {
    }

    public void bindItem(View itemView, int position) {
    }

    public void onItemSelected(int position) {
    }
}
