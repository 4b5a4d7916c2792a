package unnamed;

import android.view.View;

public class BottomSheet {
    public Object view;
    public Object parent;
    public Object anchorView;
    public Object manager;
    public Object onClickListener;
    public Object parentView;
    public Object popupView;
    public Object popupWindow;
    public Object selectedPosition;

    public BottomSheet() {
    }

    public BottomSheet(Object manager, Object view, Object parent, Object onClickListener) {
        this.manager = manager;
        this.view = view;
        this.parent = parent;
        this.onClickListener = onClickListener;
    }

    public Object getAnchorView() {
        return anchorView;
    }

    public Object getManager() {
        return manager;
    }

    public Object getOnClickListener() {
        return onClickListener;
    }

    public Object getParentView() {
        return parentView;
    }

    public Object getPopupView() {
        return popupView;
    }

    public Object getPopupWindow() {
        return popupWindow;
    }

    public Object getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(Object value) {
        this.selectedPosition = value;
    }

    public void showPopup() {
        // Hook for subclasses; nothing to do here.
    }

    public void getItemCount() {
        // Hook for subclasses; nothing to do here.
    }

    public void getItemLayoutId() {
        // Hook for subclasses; nothing to do here.
    }

    public void getLayoutId() {
        // Hook for subclasses; nothing to do here.
    }

    public void getPopupOffset() {
        // Hook for subclasses; nothing to do here.
    }

    public void bindTriangle(View arg0) {
        // Hook for subclasses; nothing to do here.
    }

    public void bindItem(View arg0, int arg1) {
        // Hook for subclasses; nothing to do here.
    }

    public void onItemSelected(int arg0) {
        // Hook for subclasses; nothing to do here.
    }
}
