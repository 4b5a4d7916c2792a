/*
 * The constructor inflates the layout, sizes the window and wires its taps; show then places it
 * and tells the listener. The constructor reads hint text and click wiring once, so builder
 * setters called afterwards change only what is read later: fullScreen and anchor in show, and the
 * listener in show and at tap time. The window is focusable and closes on outside touches, calling
 * the builder's dismiss listener.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-off hint shown over a room view: a layout in a popup window (full screen or wrapping its
 * content), with an optional hint text, a view whose tap is the hint's action (it then closes),
 * and a listener told when the layout is in place, when it shows and when its action is taken.
 */
public class HintPopup extends PopupWindow {

    /**
     * onShow runs as soon as the window is placed, onLayout after it once posted work runs, and
     * onAction only on a tap of the click view.
     */
    public interface PopupListener {
        void onLayout(View popup);

        void onAction();

        void onShow();
    }

    /**
     * Setters return the builder for chaining; a zero id or text resource means none.
     */
    public static class PopupBuilder {
        public final LiveManager manager;
        final View anchor;
        final int layoutId;
        int hintTextRes;
        int hintTextViewId;
        int clickViewId;
        boolean fullScreen;
        PopupListener listener;
        final OnDismissListener dismissListener;

        public PopupBuilder(LiveManager manager, View anchor, int layoutId, int hintTextRes, OnDismissListener dismissListener) {
            this.manager = manager;
            this.anchor = anchor;
            this.layoutId = layoutId;
            this.hintTextRes = hintTextRes;
            this.dismissListener = dismissListener;
        }

        public LiveManager getManager() {
            return manager;
        }

        public PopupBuilder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public PopupBuilder setClickViewId(int clickViewId) {
            this.clickViewId = clickViewId;
            return this;
        }

        public PopupBuilder setHintTextRes(int hintTextRes) {
            this.hintTextRes = hintTextRes;
            return this;
        }

        public PopupBuilder setHintTextViewId(int hintTextViewId) {
            this.hintTextViewId = hintTextViewId;
            return this;
        }

        public PopupBuilder setListener(PopupListener listener) {
            this.listener = listener;
            return this;
        }
    }

    private final PopupBuilder builder;

    public HintPopup(PopupBuilder builder) {
        // Width and height are both MATCH_PARENT when fullScreen, else both WRAP_CONTENT;
        // inflating with no parent drops the root view's own layout params.
        super(LayoutInflater.from(builder.manager.getContext()).inflate(builder.layoutId, null),
                builder.fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        this.builder = builder;
        View content = getContentView();
        // A background drawable, here fully transparent, is set so the outside-touch setting below
        // takes effect.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(builder.dismissListener);
        if (builder.hintTextRes != 0) {
            // The text goes to the view with the given id; if no id is set or none is found, a
            // root that is itself a TextView takes it; otherwise the text is not shown.
            View text = builder.hintTextViewId != 0 ? content.findViewById(builder.hintTextViewId) : null;
            if (text == null && content instanceof TextView) {
                text = content;
            }
            if (text instanceof TextView) {
                ((TextView) text).setText(builder.hintTextRes);
            }
        }
        View click = builder.clickViewId != 0 ? content.findViewById(builder.clickViewId) : null;
        // With a click view, only that view closes the popup, calling onAction first; without one,
        // a tap anywhere on the content closes it with no onAction.
        if (click != null) {
            click.setOnClickListener(v -> {
                if (builder.listener != null) {
                    builder.listener.onAction();
                }
                dismiss();
            });
        } else {
            content.setOnClickListener(v -> dismiss());
        }
    }

    public void show() {
        // Nothing shows without an anchor or when the manager's context is finishing, so a popup
        // built during teardown is silently dropped.
        if (builder.anchor == null || builder.manager.getContext().isFinishing()) {
            return;
        }
        if (builder.fullScreen) {
            // Full screen puts it at the window's origin over the anchor's window; otherwise it
            // drops below the anchor, aligned to its left edge.
            showAtLocation(builder.anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            showAsDropDown(builder.anchor);
        }
        if (builder.listener != null) {
            View content = getContentView();
            // Posting defers onLayout until the content view is attached and laid out, which is
            // why onShow is called before it.
            content.post(() -> builder.listener.onLayout(content));
            builder.listener.onShow();
        }
    }
}
