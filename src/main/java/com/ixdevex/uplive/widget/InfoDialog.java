/*
 * Builds its whole view in code: a vertical layout with the centred message on top and a row of
 * two end-aligned buttons below. Both buttons go through click, which passes the action code to
 * the listener if one is set. The dialog closes itself only when no listener is set, so a listener
 * has to dismiss it.
 */
package com.ixdevex.uplive.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog with a cancel and an action button. The action listener gets the dialog and
 * the button tapped: 0 for cancel, 1 for the action.
 */
public class InfoDialog extends Dialog {

    public interface OnActionClickListener {
        void onActionClick(InfoDialog dialog, int clickedAction);
    }

    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_SEND = 1;

    private final TextView infoView;
    private final Button sendButton;
    private OnActionClickListener listener;

    public InfoDialog(Context context) {
        super(context);
        // 20 scaled by display density, so the padding is 20dp in pixels.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        infoView = new TextView(context);
        infoView.setGravity(Gravity.CENTER);
        root.addView(infoView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        // Both buttons start with the platform's cancel and OK strings. setSendText changes only
        // the action button's label.
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> click(ACTION_CANCEL));
        sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(v -> click(ACTION_SEND));
        buttons.addView(cancel);
        buttons.addView(sendButton);
        root.addView(buttons);
        setContentView(root);
    }

    private void click(int action) {
        if (listener != null) {
            listener.onActionClick(this, action);
        } else {
            // Without a listener, either button simply closes the dialog.
            dismiss();
        }
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setInfo(int resId) {
        infoView.setText(resId);
    }

    public void setSendText(int resId) {
        sendButton.setText(resId);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }
}
