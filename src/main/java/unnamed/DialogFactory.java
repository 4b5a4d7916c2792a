/*
 * Builds the app's dialogs in two styles. The static methods wrap a given content view in a
 * transparent, untitled Dialog whose window size and gravity the caller picks, or build and at
 * once show AlertDialogs whose parts are chosen by non-zero resource ids and whose buttons run
 * Runnables. The instance methods use the context given at construction to build text, list,
 * permission and loading dialogs. Most of them show the dialog themselves; the instance
 * createConfirmDialog and createLoadingDialog return it unshown for the caller to show.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.aig.ludoup.R;

/**
 * Builds the app's dialogs: a dialog around a content view (size or gravity given), confirm
 * dialogs with one or two buttons, item lists, loading and the permission explanation that leads
 * to the app settings.
 */
public class DialogFactory {
    /**
     * Used by every instance method to build dialogs, resolve string ids and start the settings
     * screen.
     */
    private final Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    // ---- dialogs around a view

    /** A borderless dialog showing view; width/height are layout sizes (-1 match, -2 wrap). */
    public static Dialog create(View view, Context context, int width, int height) {
        // The dialog_trans theme is applied here, and the window background is made transparent
        // below, so only the content view's own background shows.
        Dialog dialog = new Dialog(context, R.style.dialog_trans);
        // The no-title feature must be requested before setContentView; the platform throws if a
        // window feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Width and height size the window, not the view: MATCH_PARENT (-1) by WRAP_CONTENT
            // (-2) gives a full-width strip as tall as its content.
            window.setLayout(width, height);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    public static Dialog createDialog(View view, Context context, int width, int height) {
        return create(view, context, width, height);
    }

    public static Dialog createDialog(View view, Context context) {
        // Full width and content height, left at the window's default gravity because none is set
        // here.
        return create(view, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Bottom sheet in portrait; in landscape it stands on the right side at full height. */
    public static Dialog createDialog(View view, Context context, boolean landscape) {
        Dialog dialog = landscape
                ? create(view, context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : create(view, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END rather than RIGHT, so the landscape panel moves to the left side in right-to-left
        // locales.
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(landscape ? Gravity.END : Gravity.BOTTOM);
        return dialog;
    }

    public static Dialog getADialogWithContentView(View view, Context context, int gravity) {
        Dialog dialog = create(view, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Sets how strongly the screen behind is darkened, half way between none and fully
            // dark; setAttributes is needed for the changed copy to reach the window.
            lp.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(lp);
        }
        return dialog;
    }

    // ---- confirm dialogs; a 0 id leaves the part out

    private static AlertDialog confirm(Context context, int title, int message, int negative, int positive,
                                       Runnable onNegative, Runnable onPositive) {
        // setMessage is always called, so message must be a real string resource; only title and
        // buttons may be left out with 0.
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message);
        if (title != 0) b.setTitle(title);
        // Button clicks reach the Runnables through wrapping listeners, so a null Runnable just
        // lets the button dismiss the dialog as AlertDialog buttons do.
        if (negative != 0) b.setNegativeButton(negative, (d, w) -> {
            if (onNegative != null) onNegative.run();
        });
        if (positive != 0) b.setPositiveButton(positive, (d, w) -> {
            if (onPositive != null) onPositive.run();
        });
        // show() both creates and displays the dialog, so callers of the static confirm methods
        // get it already on screen.
        return b.show();
    }

    public static AlertDialog createConfirmDialog(Context context, int title, int message, int button, Runnable onClick) {
        // One-button form: the single button is the positive one and no negative button is added.
        return confirm(context, title, message, 0, button, null, onClick);
    }

    public static AlertDialog createConfirmDialog(Context context, int title, int message, int negative, int positive,
                                                  Runnable onNegative, Runnable onPositive) {
        return confirm(context, title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showConfirmDialog(int title, int message, int negative, int positive,
                                         DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        // The instance createConfirmDialog returns the dialog unshown, so it is shown here before
        // being returned.
        AlertDialog dialog = createConfirmDialog(title, message, negative, positive, onNegative, onPositive);
        dialog.show();
        return dialog;
    }

    /** Builds the confirm dialog without showing it; the caller shows it. */
    public AlertDialog createConfirmDialog(int title, int message, int negative, int positive,
                                           DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message);
        if (title != 0) b.setTitle(title);
        // Listeners are passed straight through; a null listener still lets the button dismiss the
        // dialog.
        if (negative != 0) b.setNegativeButton(negative, onNegative);
        if (positive != 0) b.setPositiveButton(positive, onPositive);
        return b.create();
    }

    /** Text variant: an empty title or button text leaves that part out. */
    public AlertDialog showDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                  DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the title or that
        // button out; the message is set even when empty.
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        if (!TextUtils.isEmpty(negative)) b.setNegativeButton(negative, onNegative);
        if (!TextUtils.isEmpty(positive)) b.setPositiveButton(positive, onPositive);
        return b.show();
    }

    public AlertDialog showTwoButtonDialog(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                           DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        return showDialog(title, message, negative, positive, onNegative, onPositive);
    }

    public AlertDialog showMessage(CharSequence message) {
        // The OK button has no listener and only dismisses the dialog.
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Explains a missing permission; "settings" opens the app's system settings. */
    public AlertDialog showPermissionDialog(CharSequence message) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.settings, (d, w) -> {
                    // The package URI built from this app's own package name opens its details
                    // page in system settings, where the user can grant the permission.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                    // NEW_TASK lets startActivity work when the stored context is not an Activity,
                    // such as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }).show();
    }

    // ---- lists and loading

    public AlertDialog showItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setItems(items, listener).show();
    }

    /** Items given as string resource ids (Integer) or texts. */
    public AlertDialog showItems(java.util.List<?> items, DialogInterface.OnClickListener listener) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            // Integers are looked up as string resources and anything else goes through
            // String.valueOf, so a null entry shows as "null"; for example [R.string.loading,
            // "Delete"] lists the loading text, then "Delete".
            texts[i] = item instanceof Integer ? context.getText((Integer) item) : String.valueOf(item);
        }
        return showItems(texts, listener);
    }

    public AlertDialog showItemsDialog(Integer[] itemIds, DialogInterface.OnClickListener listener) {
        CharSequence[] items = new CharSequence[itemIds.length];
        // Each Integer is unboxed for getText, so every element must be a non-null string resource
        // id.
        for (int i = 0; i < itemIds.length; i++) items[i] = context.getText(itemIds[i]);
        return showItems(items, listener);
    }

    /**
     * Returned unshown; setCanceledOnTouchOutside(false) stops a tap outside from closing it,
     * while the back key can still cancel it.
     */
    public Dialog createLoadingDialog() {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getText(R.string.loading));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
