/*
 * Full-screen, undimmed dialog fragment that embeds OneClickFollowFragment. onCreate picks a
 * frameless, translucent full-screen theme. onCreateDialog sizes the window to the screen, anchors
 * it at the bottom with a transparent background and an open animation. onCreateView inflates a
 * container, stretches it to screen size and adds the follow fragment to it through the child
 * fragment manager. Failures while sizing are logged, and the dialog still shows with whatever
 * sizes it has.
 */
package com.ixdevex.uplive.main.oneclickfollow;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.aig.ludoup.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.Logger;
import unnamed.NetworkUtils;

public class OneFlowClickDialog extends DialogFragment {

    public static OneFlowClickDialog newInstance() {
        return new OneFlowClickDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created in onCreateDialog.
        this.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        try {
            Window window = dialog.getWindow();
            Logger.debug("OneFlowClickDialog", "window == null " + (window == null));
            if (window != null) {
                // 去掉Dialog的标题
                window.requestFeature(Window.FEATURE_NO_TITLE);
                // A dim of 0 leaves whatever is behind the dialog fully visible.
                window.setDimAmount(0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Fallback params so the sizes below can still be applied when the window returns
                // none.
                if ( params == null) {
                    params = new WindowManager.LayoutParams();
                }
                params.width = NetworkUtils.getScreenWidth(getActivity());
                params.height = NetworkUtils.getScreenHeight(getActivity());
                params.windowAnimations = R.anim.activity_open;
                params.gravity = Gravity.BOTTOM;//设置Dialog窗口从底部弹出
                // A transparent background means only the embedded fragment's views are drawn.
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                window.setAttributes(params);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_webview_dialog, container, false);
        try {
            LinearLayout webviewContainer = (LinearLayout) view.findViewById(R.id.llWebviewContainer);
            // The container is stretched to the full screen size so the embedded page fills the
            // dialog window.
            ViewGroup.LayoutParams paramsView = webviewContainer.getLayoutParams();
            Logger.debug("OneFlowClickDialog", "paramsView == null " + (paramsView == null));
            if (paramsView != null) {
                paramsView.width = NetworkUtils.getScreenWidth(getActivity());
                paramsView.height = NetworkUtils.getScreenHeight(getActivity());
            } else {
                // A container without layout params yet gets new ones of screen size.
                paramsView = new ViewGroup.LayoutParams(
                        NetworkUtils.getScreenWidth(getActivity()),
                        NetworkUtils.getScreenHeight(getActivity())
                );
            }

            webviewContainer.setLayoutParams(paramsView);
        } catch (Exception e) {
            Logger.error(e);
        }

        // The child fragment manager ties the follow fragment's lifetime to this dialog.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        OneClickFollowFragment fragment = OneClickFollowFragment.newInstance();
        FragmentTransaction addTransaction = transaction.add(R.id.llWebviewContainer, fragment, "");
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.llWebviewContainer, fragment, "", addTransaction);
        // The transaction is queued, so the fragment is attached after this method returns the
        // view that holds its container.
        addTransaction.commit();

        return view;
    }
}
