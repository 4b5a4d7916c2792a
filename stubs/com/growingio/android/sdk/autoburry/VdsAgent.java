// Stand-in for GrowingIO analytics (not rebuilt here): the agent's hooks, called after the app has already acted; nothing is collected.
package com.growingio.android.sdk.autoburry;

/**
 * Every hook here has an empty body, so no click, checked change, item click, dialog, toast, page
 * load, fragment or intent event is recorded, whereas GrowingIO's own agent records these as
 * tracking events.
 */
public final class VdsAgent {
    public static void onClick(Object listener, Object view) {
    }

    public static void onClick(Object listener, Object dialog, int which) {
    }

    public static void lambdaOnClick(Object view) {
    }

    public static void lambdaOnDialogClick(Object dialog, int which) {
    }

    public static void onCheckedChanged(Object listener, Object button, boolean checked) {
    }

    public static void lambdaOnCheckedChangedCompoundButton(Object button, boolean checked) {
    }

    public static void onItemClick(Object listener, Object parent, Object view, int position, long id) {
    }

    public static void onSetViewVisibility(Object view, int visibility) {
    }

    public static void showDialog(Object dialog) {
    }

    public static void showDialogFragment(Object fragment, Object manager, String tag) {
    }

    public static void showToast(Object toast) {
    }

    public static void showAtLocation(Object window, Object parent, int gravity, int x, int y) {
    }

    public static void loadUrl(Object webView, String url) {
    }

    public static void onFragmentTransactionAdd(Object transaction, Object fragment, String tag, Object result) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, Object result) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, String tag, Object result) {
    }

    public static void onNewIntent(Object activity, Object intent) {
    }

    public static void onBroadcastReceiver(Object receiver, Object context, Object intent) {
    }

    public static void onServiceStartCommand(Object service, Object intent, int flags, int startId) {
    }

    public static void onLocationChanged(Object listener, Object location) {
    }
}
