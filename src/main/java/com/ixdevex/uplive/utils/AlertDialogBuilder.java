/*
 * Builds the app's dialogs from one context. All the static createDialog overloads and their
 * aliases end in the five-argument createDialog, which returns a borderless dialog that is not yet
 * shown. The instance methods build AlertDialogs, most of them shown at once, and the two
 * check-box variants share checkView for their body. Resource-id variants resolve their ids
 * through the same context before delegating.
 */
package com.ixdevex.uplive.utils;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * The app's dialogs: dialogs around a custom view (made, not shown), message and confirm alerts,
 * alerts with a "don't show again" box, item lists, a permission hint that opens the app
 * settings, and a loading dialog.
 */
public class AlertDialogBuilder {
    /**
     * Every instance dialog, string lookup and settings launch uses this context; the static
     * createDialog family takes its own context instead.
     */
    private final Context context;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    // Dialogs around a view; the caller shows them.

    /** A borderless dialog holding the view, width and height as layout sizes, placed by gravity. */
    public static Dialog createDialog(View view, Context context, int width, int height, int gravity) {
        // This is the only implementation in the static family: every other createDialog,
        // create(View, Context), createViewDialog, createDialogWithSize and
        // getADialogWithContentView overload ends here.
        Dialog dialog = new Dialog(context);
        // The title feature is requested before setContentView, because Android rejects window
        // features once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view that already has a parent cannot be added again, so it is detached first. This
        // lets a caller place the same view in a new dialog.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background removes the default frame, so only the view's own drawing
            // shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // width and height take pixel sizes or LayoutParams constants such as MATCH_PARENT and
            // WRAP_CONTENT.
            window.setLayout(width, height);
            window.setGravity(gravity);
        }
        return dialog;
    }

    public static Dialog createDialog(View view, Context context, int width, int height) {
        return createDialog(view, context, width, height, Gravity.CENTER);
    }

    public static Dialog createDialog(View view, Context context) {
        return createDialog(view, context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static Dialog createDialogWithSize(View view, Context context, int width, int height) {
        return createDialog(view, context, width, height);
    }

    public static Dialog create(View view, Context context) {
        return createDialog(view, context);
    }

    public static Dialog createViewDialog(View view, Context context) {
        return createDialog(view, context);
    }

    public static Dialog getADialogWithContentView(View view, Context context, int width, int height) {
        return createDialog(view, context, width, height);
    }

    public static Dialog getADialogWithContentView(View view, Context context) {
        return createDialog(view, context);
    }

    /** A non-cancelable loading dialog (a spinner); the caller shows it. */
    public Dialog create() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable: back and outside taps leave the spinner up until the caller dismisses
        // it.
        dialog.setCancelable(false);
        return dialog;
    }

    // Alerts.

    /** A message alert, not shown yet (the caller adds buttons). */
    public AlertDialog createMessageDialog(CharSequence title, CharSequence message, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
        // Applied to the created dialog itself. With false, neither back nor an outside tap closes
        // it.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public AlertDialog messageOnly(CharSequence title, CharSequence message, boolean cancelable) {
        AlertDialog dialog = createMessageDialog(title, message, cancelable);
        dialog.show();
        return dialog;
    }

    /** Shows a message with a negative and a positive button (an empty text leaves it out). */
    public AlertDialog twoButtons(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                  DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message);
        // The message is always set. The title and each button are added only when their text is
        // non-null and non-empty, so passing "" as negative gives a one-button alert.
        if (title != null && title.length() > 0) b.setTitle(title);
        if (negative != null && negative.length() > 0) b.setNegativeButton(negative, onNegative);
        if (positive != null && positive.length() > 0) b.setPositiveButton(positive, onPositive);
        return b.show();
    }

    /**
     * show, showDialog and showConfirmDialog are plain aliases of twoButtons.
     */
    public AlertDialog show(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                            DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return twoButtons(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                  DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return twoButtons(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showConfirmDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                         DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return twoButtons(title, message, negative, positive, onNegative, onPositive);
    }

    /**
     * Each id is resolved through the context before delegating, so every id must exist; an id of
     * 0 throws instead of leaving that part out.
     */
    public AlertDialog showConfirm(int title, int message, int negative, int positive,
                                   DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return twoButtons(context.getString(title), context.getString(message), context.getString(negative),
                context.getString(positive), onNegative, onPositive);
    }

    /** A confirm alert with a check box (checkText, initially checked or not) under the message. */
    public AlertDialog showConfirm(int title, int message, int checkText, int negative, int positive, boolean checked,
                                   DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive,
                                   CompoundButton.OnCheckedChangeListener onChecked) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title)
                .setView(checkView(message, checkText, checked, onChecked))
                .setPositiveButton(positive, onPositive);
        // Here a negative id of 0 drops the negative button, while the title and positive button
        // are always set.
        if (negative != 0) b.setNegativeButton(negative, onNegative);
        return b.show();
    }

    /**
     * A single-button variant whose box always starts unchecked.
     */
    public AlertDialog showCheckDialog(int title, int message, int checkText, int button,
                                       DialogInterface.OnClickListener onButton, CompoundButton.OnCheckedChangeListener onChecked) {
        return new AlertDialog.Builder(context).setTitle(title)
                .setView(checkView(message, checkText, false, onChecked))
                .setPositiveButton(button, onButton).show();
    }

    private View checkView(int message, int checkText, boolean checked, CompoundButton.OnCheckedChangeListener onChecked) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // This converts 20 dp to pixels for the padding. At density 2.0, pad is 40, giving 40 px
        // left and right, 20 px on top and none at the bottom.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad / 2, pad, 0);
        TextView text = new TextView(context);
        text.setText(message);
        CheckBox box = new CheckBox(context);
        box.setText(checkText);
        box.setChecked(checked);
        // The box is not returned, so its state reaches the caller only through this listener.
        box.setOnCheckedChangeListener(onChecked);
        layout.addView(text);
        layout.addView(box);
        return layout;
    }

    // Lists.

    public AlertDialog showListDialog(CharSequence[] items, DialogInterface.OnClickListener onItem) {
        // Tapping an item calls onItem with its index and closes the list.
        return new AlertDialog.Builder(context).setItems(items, onItem).show();
    }

    /** A list of string resources. */
    public AlertDialog showListDialog(Integer[] items, DialogInterface.OnClickListener onItem) {
        CharSequence[] texts = new CharSequence[items.length];
        // Each entry is a string resource id, and the texts keep the array order, so the index
        // passed to onItem matches the given items.
        for (int i = 0; i < items.length; i++) texts[i] = context.getString(items[i]);
        return showListDialog(texts, onItem);
    }

    public AlertDialog showItems(Integer[] items, DialogInterface.OnClickListener onItem) {
        return showListDialog(items, onItem);
    }

    /**
     * The list is copied into an Integer array and goes through the same resource lookup.
     */
    public AlertDialog setItems(List<Integer> items, DialogInterface.OnClickListener onItem) {
        return showListDialog(items.toArray(new Integer[0]), onItem);
    }

    // Hints.

    public AlertDialog showTipDialog(CharSequence message) {
        // One OK button with a null listener, which only closes the alert.
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Says a permission is needed; the positive button opens the app's settings page. */
    public AlertDialog showPermissionDialog(CharSequence message) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The package URI points the system settings at this app's details page, where
                    // its permissions can be granted.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // NEW_TASK lets this start from a context that is not an activity, such as the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }).show();
    }
}
