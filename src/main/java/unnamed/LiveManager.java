/*
 * Each constructor binds the handler to the main looper, so every message and posted runnable runs
 * there. Toast, loading and dismiss calls made on other threads are reposted to it. The activity
 * held in context governs the UI helpers: with none, once it is finishing, or after onDestroy,
 * isDestroyed is true and the guarded toasts, loading dialog, alerts and list dialogs return
 * without showing. The loading dialog, dialog helper and timer are made on first use and kept per
 * manager. onDestroy must come last, because it blocks further UI, clears queued work, releases
 * the timer and drops the loading dialog.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.utils.LiveTimerManager;

/**
 * Page manager: the main-thread Handler behind a screen. Its fragment (or activity) builds it, it
 * builds the page's main DC, and the DC, holders and engines post message codes to it; the
 * subclass handles them in handleMessage. It also gives them the page's context, resources,
 * toasts, the loading dialog and alerts. Kotlin callers also know it as PageManager, ManagerBase
 * and BaseManager (type aliases).
 */
public abstract class LiveManager extends Handler {
    public BaseFragment fragment;
    public BaseActivity context;
    public LayoutInflater inflater;
    public ViewGroup container;
    /**
     * Set through setMainDC; getDC returns it unless a subclass overrides getDC with its own
     * field.
     */
    public BaseItemHolder mainDC;
    /**
     * The single loading dialog shared by every showloading call; created on first show and set to
     * null by onDestroy.
     */
    private Dialog loadingDialog;
    private DialogFactory dialogHelper;
    private LiveTimerManager timerManager;
    /**
     * Set only by onDestroy and never cleared, so a destroyed manager stays destroyed.
     */
    private boolean destroyed;

    /**
     * context is the fragment's activity cast to BaseActivity, so an activity of another type
     * throws ClassCastException, and a null fragment leaves context null. The inflater is kept as
     * passed, even when null.
     */
    public LiveManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.context = fragment == null ? null : (BaseActivity) fragment.getActivity();
        this.inflater = inflater;
        this.container = container;
    }

    /**
     * fragment stays null here, so getLifecycleOwner returns the activity and
     * getChildFragmentManager uses the activity's support fragment manager. A null inflater is
     * replaced by one made from the activity.
     */
    public LiveManager(BaseActivity activity, LayoutInflater inflater, ViewGroup container) {
        super(Looper.getMainLooper());
        this.context = activity;
        this.inflater = inflater != null ? inflater : LayoutInflater.from(activity);
        this.container = container;
    }

    public LiveManager(BaseActivity activity) {
        // Delegates with a null inflater and container, so the inflater comes from the activity.
        this(activity, null, null);
    }

    /** A manager made from a plain context (the app's): it has an activity only when the context is one. */
    public LiveManager(android.content.Context context) {
        super(Looper.getMainLooper());
        // Any context that is not a BaseActivity, such as the application, leaves context null.
        // isDestroyed is then always true, and toasts, dialogs and alerts all return without
        // showing. A null context also leaves inflater null.
        this.context = context instanceof BaseActivity ? (BaseActivity) context : null;
        this.inflater = context == null ? null : LayoutInflater.from(context);
    }

    /**
     * Ignores every message; subclasses switch on msg.what and handle their own codes.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    /** The page's main DC; subclasses may return their own typed field. */
    public BaseItemHolder getDC() {
        return mainDC;
    }

    public void setMainDC(BaseItemHolder dc) {
        mainDC = dc;
    }

    public BaseItemHolder getMainDC() {
        return mainDC;
    }

    /** The page's activity under the name the room-list managers set it by (mContext). */
    public BaseActivity getMContext() {
        return context;
    }

    public void setMContext(BaseActivity activity) {
        context = activity;
    }

    public BaseActivity getContext() {
        return context;
    }

    /** Lets the observer follow this page's screen lifecycle. */
    public void addObserver(androidx.lifecycle.LifecycleObserver observer) {
        // Registers on the activity's lifecycle even when a fragment exists, unlike
        // getLifecycleOwner. With no activity this throws NullPointerException.
        getContext().getLifecycle().addObserver(observer);
    }

    /** The page's dialog helper, bound to its activity (made on first use). */
    public DialogFactory getDialogHelper() {
        // Bound to the activity present at the first call; a later setMContext does not rebind an
        // existing helper.
        if (dialogHelper == null) {
            dialogHelper = new DialogFactory(getContext());
        }
        return dialogHelper;
    }

    public Handler getHandler() {
        return this;
    }

    public BaseActivity getActivity() {
        return context;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /** The fragment when the page has one, else its activity. */
    public LifecycleOwner getLifecycleOwner() {
        return fragment != null ? fragment : context;
    }

    public FragmentManager getChildFragmentManager() {
        // Falls back to the activity's manager when there is no fragment; with neither, this
        // throws NullPointerException.
        return fragment != null ? fragment.getChildFragmentManager() : context.getSupportFragmentManager();
    }

    public boolean isDestroyed() {
        // True after onDestroy, with no activity, or while the activity is finishing. So a
        // finish() inside a message handler already suppresses later guarded toasts and dialogs.
        return destroyed || context == null || context.isFinishing();
    }

    /** Whether the page draws under a translucent status bar, so its tool bar needs the top padding. */
    public boolean userStatusBar() {
        // False when there is no activity or it is not a BaseUpActivity.
        return context instanceof com.ixdevex.uplive.base.BaseUpActivity
                && ((com.ixdevex.uplive.base.BaseUpActivity) context).isImmersionBarEnabled();
    }

    public String getString(int resId) {
        // These resource lookups dereference context without a check, so they throw when no
        // activity is set.
        return context.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public int getColor(int resId) {
        return context.getResources().getColor(resId);
    }

    public int getDimenForPixSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    // ---- toasts: "Sys" ones are plain system toasts, the others too but dropped once the page is gone

    private void toast(CharSequence text, int duration, boolean center) {
        // Nothing shows without an activity or for null or empty text. text(0) yields null, so a
        // resource id of 0 shows no toast.
        if (context == null || TextUtils.isEmpty(text)) return;
        Runnable show = () -> {
            // Built on the application context; center moves it to the middle of the screen with
            // zero offsets.
            Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
            if (center) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        };
        // Runs at once on the main thread. From other threads it is posted to this handler, and
        // onDestroy's queue clearing drops any such toast still waiting.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run(); else post(show);
    }

    private CharSequence text(int resId) {
        return resId == 0 || context == null ? null : context.getText(resId);
    }

    public void showToastShort(int resId) {
        // These check isDestroyed first. The Sys variants skip that check and still show after the
        // page is destroyed, though never without an activity.
        if (!isDestroyed()) toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public void showToastShort(CharSequence text) {
        if (!isDestroyed()) toast(text, Toast.LENGTH_SHORT, false);
    }

    public void showToastShort(CharSequence text, boolean center) {
        if (!isDestroyed()) toast(text, Toast.LENGTH_SHORT, center);
    }

    public void showToastLong(int resId) {
        if (!isDestroyed()) toast(text(resId), Toast.LENGTH_LONG, false);
    }

    public void showToastLong(CharSequence text) {
        if (!isDestroyed()) toast(text, Toast.LENGTH_LONG, false);
    }

    public void showToastSys(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public void showToastSys(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public void showToastSys(CharSequence text, boolean longDuration) {
        // longDuration picks LENGTH_LONG, otherwise LENGTH_SHORT.
        toast(text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, false);
    }

    public void showToastSysCenter(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, true);
    }

    public void showToastSysCenter(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, true);
    }

    public void showNetErrorToast() {
        // Goes through showToastShort, so it is dropped once the page is destroyed.
        showToastShort(R.string.net_error);
    }

    // ---- loading dialog

    /** Shows the page's loading dialog and hands it back (null once the page is gone). */
    public Dialog showloading() {
        // From a background thread the real show is only posted, so this may return null or the
        // dialog from an earlier call rather than one already showing.
        showloading(null, null, true);
        return loadingDialog;
    }

    public void showloading(CharSequence message) {
        showloading(message, null, true);
    }

    public void showloading(CharSequence message, DialogInterface.OnCancelListener cancelListener) {
        showloading(message, cancelListener, true);
    }

    /** The page's one loading dialog, with the given text (or "Loading…"). */
    public void showloading(CharSequence message, DialogInterface.OnCancelListener cancelListener, boolean cancelable) {
        // Network replies arrive on background threads; the dialog is made on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) { post(() -> showloading(message, cancelListener, cancelable)); return; }
        // Checked on the main thread, so a page that finished while the call was queued shows
        // nothing.
        if (isDestroyed()) return;
        if (loadingDialog == null) {
            // Created once per manager. The touch-outside setting is applied only here, while the
            // message, cancelable flag and cancel listener are reapplied on every call.
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
        }
        ((ProgressDialog) loadingDialog).setMessage(TextUtils.isEmpty(message) ? context.getText(R.string.loading) : message);
        loadingDialog.setCancelable(cancelable);
        // Replaced on each call, so a call without a listener clears the one set by an earlier
        // call.
        loadingDialog.setOnCancelListener(cancelListener);
        // A dialog already showing only gets the new text and flags; nothing stacks.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    /** The page's loading dialog is up (a request the page waits on is running). */
    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void dismissLoading() {
        // Off the main thread this reposts itself. The dialog is dismissed only when it is showing
        // and the activity is neither missing nor destroyed. It is kept, not nulled, so the next
        // showloading reuses it.
        if (Looper.myLooper() != Looper.getMainLooper()) { post(this::dismissLoading); return; }
        if (loadingDialog != null && loadingDialog.isShowing() && context != null && !context.isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    // ---- alerts; a 0 title or button id leaves that part out

    public AlertDialog showAlert(CharSequence message) {
        // Just a message and an OK button, with no title, and cancelable.
        return showAlert(0, message, 0, android.R.string.ok, null, null, true);
    }

    public AlertDialog showAlert(int messageId) {
        // An id of 0 gives a null message.
        return showAlert(text(messageId));
    }

    public AlertDialog showAlert(int titleId, int messageId, int negativeId, int positiveId,
                                 DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        return showAlert(titleId, text(messageId), negativeId, positiveId, negative, positive, true);
    }

    public AlertDialog showAlert(int titleId, CharSequence message, int negativeId, int positiveId,
                                 DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        return showAlert(titleId, message, negativeId, positiveId, negative, positive, true);
    }

    public AlertDialog showAlert(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive) {
        return showAlert(title, message, negative, positive, null, null);
    }

    /** Text variant: an empty title or button text leaves that part out. */
    public AlertDialog showAlert(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                 DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        // Returns null once destroyed or without an activity; otherwise returns the dialog already
        // shown.
        if (isDestroyed()) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(negative)) builder.setNegativeButton(negative, negativeListener);
        if (!TextUtils.isEmpty(positive)) builder.setPositiveButton(positive, positiveListener);
        return builder.show();
    }

    /** Text variant: the alert can't be dismissed without a button. */
    public AlertDialog showAlertNoCancel(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
                                         DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        AlertDialog dialog = showAlert(title, message, negative, positive, negativeListener, positiveListener);
        // Made non-cancelable after it is shown, so back press and outside taps no longer dismiss
        // it.
        if (dialog != null) dialog.setCancelable(false);
        return dialog;
    }

    public AlertDialog showAlertNoCancel(int titleId, int messageId, int negativeId, int positiveId,
                                         DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        // The int variants instead pass cancelable false to the builder.
        return showAlert(titleId, text(messageId), negativeId, positiveId, negative, positive, false);
    }

    public AlertDialog showAlertNoCancel(int titleId, CharSequence message, int negativeId, int positiveId,
                                         DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        return showAlert(titleId, message, negativeId, positiveId, negative, positive, false);
    }

    public AlertDialog showAlertSingleBtn(int messageId) {
        return showAlert(0, text(messageId), 0, android.R.string.ok, null, null, true);
    }

    public AlertDialog showAlertSingleBtn(CharSequence message) {
        return showAlert(0, message, 0, android.R.string.ok, null, null, true);
    }

    public AlertDialog showAlertSingleBtn(CharSequence title, CharSequence message) {
        // With no activity the button text is null, but showAlert then returns null anyway.
        return showAlert(title, message, null, context == null ? null : context.getText(android.R.string.ok), null, null);
    }

    public AlertDialog showAlertSingleBtn(int titleId, int messageId, int buttonId) {
        return showAlertSingleBtn(titleId, messageId, buttonId, null);
    }

    public AlertDialog showAlertSingleBtn(int titleId, int messageId, int buttonId, DialogInterface.OnClickListener listener) {
        // A negative id of 0 leaves only the positive button, which gets the listener.
        return showAlert(titleId, text(messageId), 0, buttonId, null, listener, true);
    }

    private AlertDialog showAlert(int titleId, CharSequence message, int negativeId, int positiveId,
                                  DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive,
                                  boolean cancelable) {
        if (isDestroyed()) return null;
        // cancelable decides whether back press or an outside tap can dismiss the alert.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable);
        // Each id of 0 leaves its title or button out. For example, showAlert(messageId) passes
        // title 0 and negative 0, giving only a message and OK.
        if (titleId != 0) builder.setTitle(titleId);
        if (negativeId != 0) builder.setNegativeButton(negativeId, negative);
        if (positiveId != 0) builder.setPositiveButton(positiveId, positive);
        return builder.show();
    }

    public AlertDialog showListDialog(CharSequence[] items, DialogInterface.OnClickListener listener) {
        if (isDestroyed()) return null;
        // Returns null once destroyed.
        return new AlertDialog.Builder(context).setItems(items, listener).show();
    }

    public AlertDialog showListDialog(Integer[] itemIds, DialogInterface.OnClickListener listener) {
        CharSequence[] items = new CharSequence[itemIds.length];
        // Each id is resolved through text, so an id of 0 becomes a null item and a null element
        // throws on unboxing.
        for (int i = 0; i < itemIds.length; i++) items[i] = text(itemIds[i]);
        return showListDialog(items, listener);
    }

    // ---- timer tasks run by the page's timer, released with the page

    public void addTimerTask(LiveTimerManager.LiveTimerTask task) {
        if (task == null) return;
        // A null task is ignored; the timer is created only when the first task arrives.
        if (timerManager == null) timerManager = new LiveTimerManager();
        timerManager.addTask(task);
    }

    public void removeTimerTask(LiveTimerManager.LiveTimerTask task) {
        // Before any task is added there is no timer, and nothing happens.
        if (task != null && timerManager != null) timerManager.removeTask(task);
    }

    // ---- lifecycle, called by the hosting fragment or activity

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Empty hooks the host forwards to; subclasses override the ones they need.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        // Set first, so isDestroyed blocks any toast, dialog or alert from here on.
        destroyed = true;
        // A null token removes every pending message and posted runnable, including queued toasts
        // and showloading calls.
        removeCallbacksAndMessages(null);
        if (timerManager != null) timerManager.release();
        // Dismissed directly, without dismissLoading's activity check.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // Not recreated later, because showloading returns early once the page is destroyed.
        loadingDialog = null;
    }
}
