/*
 * Wraps a ComWebViewManager whose getDC() is an H5WebViewHelper, and forwards the fragment's
 * lifecycle, back handling and activity results to that helper. EventBus subscriptions run from
 * onCreateView to onDestroy and turn app events into manager messages with fixed codes, or into
 * direct helper calls. Events arriving before the view exists are dropped. WebViewParams may be
 * set before or after the view is built: the value is stored for onCreateView and also handed to
 * an existing helper. Permission results for request codes 679 and 680 end in message 80004.
 */
package com.ixdevex.uplive.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.webview.model.ManorModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ComWebViewManager;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ExchangeDiamondEvent;
import unnamed.ExchangeEvent;
import unnamed.Logger;
import unnamed.MountItemHolder;
import unnamed.RequestContext;
import unnamed.ShareState;
import com.ixdevex.uplive.live.model.WebViewParams;

/**
 * webview
 */
@com.ixdevex.router.annotation.Route("router://scheme.ixdevex.module/webView/fragment/com_webview_fragment")
public class ComWebViewFragment extends AbstractComWebViewFragment {

    /**
     * 相关参数
     */
    private WebViewParams config;
    /**
     * Held only so dismissDialog can close it; it is set from outside through setWebViewDialog.
     */
    private LiveWebViewDialog webViewDialog;

    public static ComWebViewFragment newInstance() {
        final Bundle args = new Bundle();
        final ComWebViewFragment fragment = new ComWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With interceptBack on, the answer is whether the web view could go back, so false lets the
     * activity close. Otherwise, or when the extra is missing, the base class decides.
     */
    @Override
    public boolean handleBackPressed() {
        try {
            WebViewModel webViewModel = getActivity().getIntent().getParcelableExtra("webView");
            if (webViewModel.isInterceptBack()) {
                return canGoBackInWebView();
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        return super.handleBackPressed();
    }

    /**
     * Returns false until onCreateView has created the manager and its helper.
     */
    public Boolean isPageReady() {
        if (manager != null && manager.getDC() != null) {
            return ((H5WebViewHelper) manager.getDC()).isPageLoaded();
        }
        return false;
    }

    /**
     * Called by ComWebViewActivity.finish() just before the activity closes.
     */
    public void refreshPage() {
        if (manager != null) {
            ((H5WebViewHelper) manager.getDC()).onFinish();
        }
    }

    public void dismissDialog() {
        if (this.webViewDialog != null) this.webViewDialog.dismiss();
    }

    /**
     * False before the view exists; otherwise the result of the helper's goBack().
     */
    public boolean canGoBackInWebView() {
        return manager != null && manager.getDC() != null && ((H5WebViewHelper) manager.getDC()).goBack();
    }

    public void setWebViewDialog(LiveWebViewDialog webViewDialog) {
        this.webViewDialog = webViewDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (manager == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            // Request 678 becomes a manager message carrying the data: 80005 when resultCode is
            // -1, 80008 for anything else. Other requests go to the helper and then to super.
            if (requestCode == 678) {
                manager.sendMessage(manager.obtainMessage(resultCode == -1 ? 80005 : 80008, data));
            } else {
                ((H5WebViewHelper) manager.getDC()).onActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            if (manager == null) return;
            // Inflates through the manager's context rather than the inflater passed in; before
            // the view exists no menu is added.
            manager.getContext().getMenuInflater().inflate(R.menu.webview_menu, menu);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new manager is built on every view creation and gets the config stored so far. That is
        // null if setConfig has not yet run with a non-null value.
        manager = new ComWebViewManager(this, inflater, container);
        ((H5WebViewHelper) manager.getDC()).setConfig(config);
        EventBusUtils.registerIfAbsent(this);
        return manager.getDC().getView();
    }

    @Override
    public void onDestroy() {
        // The helper is torn down before the fragment's own destroy, and the bus is left only
        // afterwards.
        if (manager != null) ((H5WebViewHelper) manager.getDC()).onDestroy();
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Uri uri) {
        try {
            if (manager == null || uri == null) return;
            // Incoming URIs reach the page as message 1000.
            manager.sendMessage(manager.obtainMessage(1000, uri));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExchangeDiamond(ExchangeDiamondEvent event) {
        try {
            if (manager == null || event == null) return;
            // Only status 1 is forwarded, as 80009 with the event's data; ExchangeEvent below does
            // the same with 80012.
            if (event.getStatus() == 1) {
                manager.sendMessage(manager.obtainMessage(80009, event.getData()));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuestChangeSuccess(RequestContext event) {
        try {
            if (manager == null) return;
            // Any RequestContext event posts 80010 with no payload.
            manager.sendEmptyMessage(80010);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {

            // For 679, a first result of 0 leads to one of two steps. If external storage write
            // access is not held yet, it is requested under code 100003; otherwise 80004 is sent.
            // For 680, 80004 follows a result of 0, or a result of -1 when no rationale should be
            // shown.
            if (requestCode == 679) {
                if (grantResults[0] == 0) {
                    if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100003);
                    } else {
                        if (manager == null) return;
                        manager.sendEmptyMessage(80004);
                    }
                }
            } else if (requestCode == 680) {
                if (grantResults.length > 0) {
                    if (grantResults[0] == 0) {
                        manager.sendEmptyMessage(80004);
                    } else if (grantResults[0] == -1 && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        manager.sendEmptyMessage(80004);
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (manager != null) {
                ((H5WebViewHelper) manager.getDC()).onResume();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 添加相关参数
     */
    @Override
    public void setWebViewParams(WebViewParams params) {
        setConfig(params);
    }

    public void setConfig(WebViewParams config) {
        // A null config leaves the stored one unchanged but is still passed to an existing helper.
        // A non-null one gets setInFragment(true) before being stored.
        if (config != null) {
            this.config = config;
            config.setInFragment(true);
        }
        if (manager != null) ((H5WebViewHelper) manager.getDC()).setConfig(config);
    }


    /**
     * 分享后返回H5分享信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareState shareState) {
        try {
            if (manager == null || shareState == null) return;
            // Share results go back to the page as message 80011 carrying the ShareState.
            manager.sendMessage(manager.obtainMessage(80011, shareState));
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExchangeEvent event) {
        try {
            if (manager == null || event == null) return;
            if (event.getStatus() == 1) {
                manager.sendMessage(manager.obtainMessage(80012, event.getData()));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MountItemHolder mountItemHolder) {
        if (manager != null && manager.getDC() != null) {
            // Only holders with data whose source is exactly "webView" reach the helper; mounts
            // from other sources are ignored.
            if (mountItemHolder.getData() != null && !TextUtils.isEmpty(mountItemHolder.getSource()) && mountItemHolder.getSource().equals("webView")) {
                ((H5WebViewHelper) manager.getDC()).handleMountInfo(mountItemHolder.getData());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessageHolder) {

        // Only non-empty contents containing "webgotolive" are pushed into the page; other
        // messages are ignored.
        if (!TextUtils.isEmpty(eventMessageHolder.getContent())) {
            if (manager != null && manager.getDC() != null) {
                if (!eventMessageHolder.getContent().contains("webgotolive"))
                    return;
                ((ComWebViewManager) manager).pushToWebView(eventMessageHolder.getContent());
            }
        }
    }

    /**
     * 庄园活动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ManorModel info) {
        // Manor events go straight to the helper, not through a manager message.
        if (manager != null && manager.getDC() != null) {
            ((H5WebViewHelper) manager.getDC()).onEvent(info);
        }
    }


}
