/*
 * Builds and shows a web page in a bottom-anchored dialog fragment. newInstance stores the
 * WebViewModel in the fragment's arguments, getModel reads it back, and getPageUrl turns it into
 * the address to load. onCreateView creates a WebView with JavaScript enabled, sized to half the
 * screen height, and loads that address. onStart then pins the dialog window to the bottom at the
 * same half height. onDestroyView destroys the WebView.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.ixdevex.uplive.webview.WebViewModel;

/**
 * The room's half-screen web page: it loads the model's URL with the room id and the anchor uid,
 * over the lower half of the room.
 */
public class LiveWebViewDialog extends DialogFragment {
    private static final String KEY_MODEL = "webView";
    private WebView webView;

    public static LiveWebViewDialog newInstance(WebViewModel model) {
        LiveWebViewDialog dialog = new LiveWebViewDialog();
        Bundle args = new Bundle();
        // The model travels in the arguments bundle, which Android keeps when it recreates the
        // fragment, so getModel still finds it afterwards.
        args.putParcelable(KEY_MODEL, model);
        dialog.setArguments(args);
        return dialog;
    }

    public WebViewModel getModel() {
        return getArguments() == null ? null : getArguments().getParcelable(KEY_MODEL);
    }

    /** The page address with the room and the anchor appended as query parameters. */
    public String getPageUrl() {
        WebViewModel model = getModel();
        if (model == null || model.getUrl() == null) return null;
        String url = model.getUrl();
        // Picks the separator by whether a query already exists: "a/b?x=1" with room 7 and uid 9
        // becomes "a/b?x=1&roomId=7&anchorUid=9", while "a/b" becomes "a/b?roomId=7&anchorUid=9".
        return url + (url.contains("?") ? "&" : "?") + "roomId=" + model.getRoomId() + "&anchorUid=" + model.getUid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // Half the display height in pixels, e.g. 1920 becomes 960.
        int height = inflater.getContext().getResources().getDisplayMetrics().heightPixels / 2;
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        String url = getPageUrl();
        if (url != null) webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // No dialog or window means the default size stays in place.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    requireContext().getResources().getDisplayMetrics().heightPixels / 2);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The field is cleared so nothing touches the destroyed view later.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
