package com.ixdevex.uplive.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageOrBuilder;
import com.ixdevex.uplive.activereward.ActivityRewardController;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.webview.model.ManorModel;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ComWebViewManager;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.UserPreferences;
import com.ixdevex.uplive.live.model.WebViewParams;
import com.ixdevex.uplive.proto.MallMountInfo;

/**
 * The page of an in-app H5 screen: a WebView that loads the WebViewModel's url. Links with the
 * app schemes (uplive://name?json=..., ludoup://...) are the page's requests: they go to the
 * command listener when one is set, else to ComWebViewManager.handleProtocol(json, "uplive://name?").
 * Native results go back to the page as JavaScript calls (callJs); calls made before the page has
 * loaded wait and run once it has.
 */
public class H5WebViewHelper extends BaseDC {

    /** Gets each app-scheme link the page opens (the whole link). */
    public interface H5CommandListener {
        void onCommand(String command);
    }

    /** Told of the page's load stages and load errors. */
    public interface H5WebListener {
        void onStageChange(int stage);

        void onLoadError(String uri, int errorCode, String message);
    }

    public static final int STAGE_START = 0;
    public static final int STAGE_FINISHED = 1;
    private static final int REQUEST_FILE_CHOOSER = 679;

    public WebView webView;
    protected WebViewModel webViewModel;
    /** Url of the page loaded last. */
    protected String pageUrl;
    protected String logTag = "H5WebViewHelper";
    protected WebViewParams config;
    private View emptyView;
    private boolean pageLoaded;
    private boolean loadFailed;
    private boolean initialized;
    private boolean appForeground = true;
    private H5CommandListener commandListener;
    private H5WebListener webListener;
    private ValueCallback<Uri[]> fileCallback;
    private final List<String> pendingScripts = new ArrayList<>();
    private final Runnable loadPoll = new Runnable() {
        @Override
        public void run() {
            if (webView == null || pageLoaded) return;
            if (webView.getProgress() >= 100) {
                onLoaded();
            } else {
                manager.postDelayed(this, getPollInterval());
            }
        }
    };

    /** The page view is made from getLayoutId when first asked for (getView), unless a subclass sets its own. */
    public H5WebViewHelper(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }

    /** A helper over a web view that its holder already shows; init() sets it up. */
    public H5WebViewHelper(LiveManager manager, LayoutInflater inflater, WebView webView) {
        super(manager, inflater, null);
        this.webView = webView;
    }

    @Override
    public View getView() {
        if (view == null) {
            inflateLayout(getLayoutId(), inflater != null ? inflater : LayoutInflater.from(manager.getContext()), container);
        }
        return super.getView();
    }

    public int getLayoutId() {
        return R.layout.fragment_com_webview;
    }

    /** Pads the bottom of the page's web view (NewsDetailFragment gives it the height left below its toolbar). */
    public void setBottomPadding(int bottom) {
        View target = webView != null ? webView : rootView;
        if (target != null) {
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), bottom);
        }
    }

    @Override
    public void initViews() {
        if (webView == null && rootView != null) {
            webView = rootView.findViewById(R.id.webView);
        }
        emptyView = rootView == null ? null : rootView.findViewById(R.id.txtWebEmpty);
        init();
    }

    /** Sets the web view up and, when canAutoLoadUrl, loads the page of the model (or of the screen's "webView" extra). */
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        if (webView == null || initialized) return;
        initialized = true;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleLink(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoaded = false;
                loadFailed = false;
                if (webListener != null) webListener.onStageChange(STAGE_START);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onLoaded();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request != null && request.isForMainFrame()) {
                    loadFailed = true;
                    showEmptyView(true);
                    if (webListener != null) {
                        webListener.onLoadError(String.valueOf(request.getUrl()), error.getErrorCode(), String.valueOf(error.getDescription()));
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                manager.getContext().startActivityForResult(intent, REQUEST_FILE_CHOOSER);
                return true;
            }
        });
        if (webViewModel == null && manager.getContext() != null && manager.getContext().getIntent() != null) {
            webViewModel = manager.getContext().getIntent().getParcelableExtra("webView");
        }
        if (webViewModel != null && webViewModel.fullScreen) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (canAutoLoadUrl() && webViewModel != null && !TextUtils.isEmpty(webViewModel.getUrl())) {
            loadUrl(webViewModel.getUrl());
        }
    }

    public boolean canAutoLoadUrl() {
        return true;
    }

    /** Delay (ms) before the web view is destroyed when the page closes. */
    public long destroyWebViewDelayTime() {
        return 0;
    }

    /** Pull-down reload of the page allowed (refreshPage). */
    public boolean isRefreshEnabled() {
        return true;
    }

    /** How often (ms) the load state is checked until the page has loaded. */
    public long getPollInterval() {
        return 500L;
    }

    /** The app's links: to the command listener or the page manager; other schemes open outside. */
    protected boolean handleLink(String url) {
        if (url == null) return false;
        if (url.startsWith("uplive://") || url.startsWith("ludoup://")) {
            if (commandListener != null) {
                commandListener.onCommand(url);
            } else if (manager instanceof ComWebViewManager) {
                int q = url.indexOf('?');
                String key = q >= 0 ? url.substring(0, q + 1) : url + "?";
                int j = url.indexOf("json=");
                String json = "";
                try {
                    json = j >= 0 ? URLDecoder.decode(url.substring(j + 5), "UTF-8") : (q >= 0 ? url.substring(q + 1) : "");
                } catch (Exception e) {
                    Logger.error(e);
                }
                ((ComWebViewManager) manager).handleProtocol(json, key);
            }
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        try {
            manager.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.error(e);
        }
        return true;
    }

    private void onLoaded() {
        manager.removeCallbacks(loadPoll);
        if (pageLoaded) return;
        pageLoaded = true;
        showEmptyView(loadFailed);
        if (webListener != null && !loadFailed) webListener.onStageChange(STAGE_FINISHED);
        List<String> scripts = new ArrayList<>(pendingScripts);
        pendingScripts.clear();
        for (String script : scripts) {
            evaluate(script);
        }
    }

    public void loadUrl(String url) {
        if (webView == null || TextUtils.isEmpty(url)) return;
        pageUrl = url;
        pageLoaded = false;
        webView.loadUrl(url);
        manager.postDelayed(loadPoll, getPollInterval());
    }

    /** Loads an H5 game unpacked in the cache (its index.html, or the url as given). */
    public void loadLocalGame(String gameUrl) {
        pageUrl = gameUrl != null && !gameUrl.startsWith("file://") && !gameUrl.startsWith("http") ? "file://" + gameUrl : gameUrl;
        if (webViewModel != null) webViewModel.setUrl(pageUrl);
        loadUrl(pageUrl);
    }

    public void openUrlInWebView(String url) {
        loadUrl(url);
    }

    public void setWebViewModel(WebViewModel model) {
        this.webViewModel = model;
    }

    public WebViewModel getWebViewModel() {
        return webViewModel;
    }

    /** A page opened with params (no intent extra) shows the params' page. */
    public void setConfig(WebViewParams config) {
        this.config = config;
        if (config != null && webViewModel == null && config.getWebViewModel() != null) {
            webViewModel = config.getWebViewModel();
            loadUrl(config.getUrl());
        }
    }

    public void setCommandListener(H5CommandListener listener) {
        this.commandListener = listener;
    }

    public void setWebListener(H5WebListener listener) {
        this.webListener = listener;
    }

    public String getUrl() {
        return webViewModel != null ? webViewModel.getUrl() : pageUrl;
    }

    public String getCurrentUrl() {
        return webView != null && webView.getUrl() != null ? webView.getUrl() : pageUrl;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public long getUid() {
        return webViewModel == null ? 0 : webViewModel.getUid();
    }

    public long getRoomId() {
        return webViewModel == null ? 0 : webViewModel.getRoomId();
    }

    /** Uid of the live host the page belongs to (its author, else its user). */
    public long getLiveUid() {
        if (webViewModel == null) return 0;
        return webViewModel.getAuthorUid() > 0 ? webViewModel.getAuthorUid() : webViewModel.getUid();
    }

    public long getBalance() {
        return UserPreferences.getDiamond();
    }

    /** Pages of restricted (youth) mode may not ask for location, configs or the browser. */
    public boolean isRestricted() {
        return UserPreferences.isYouthModeActive();
    }

    public void showEmptyView(boolean show) {
        if (emptyView != null) emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ---- calls into the page ----

    private void evaluate(String script) {
        if (webView == null) return;
        if (!pageLoaded) {
            pendingScripts.add(script);
            return;
        }
        webView.evaluateJavascript(script, null);
    }

    /** Calls the page function with the argument text as given (e.g. "'{...}'" or "{...}"). */
    public void callJsRaw(String function, String rawArgument) {
        if (TextUtils.isEmpty(function)) return;
        evaluate(function + "(" + (rawArgument == null ? "" : rawArgument) + ")");
    }

    /** Calls the page function with the JSON as a string argument. */
    public void callJs(String function, JsonElement args) {
        callJsRaw(function, quote(args == null ? "{}" : args.toString()));
    }

    /** Calls the page function with the JSON text as its argument. */
    public void callJSMethond(String function, String jsonParam) {
        callJsRaw(function, jsonParam);
    }

    private static String quote(String text) {
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'";
    }

    private void callJsData(String function, Object data) {
        callJs(function, toJson(data));
    }

    /** A protobuf message as JSON under its fields' JSON names (as protobuf's JSON form); other objects by Gson. */
    static JsonElement toJson(Object data) {
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof MessageOrBuilder) {
            JsonObject json = new JsonObject();
            for (Map.Entry<Descriptors.FieldDescriptor, Object> field : ((MessageOrBuilder) data).getAllFields().entrySet()) {
                if (field.getValue() instanceof List) {
                    JsonArray array = new JsonArray();
                    for (Object item : (List<?>) field.getValue()) array.add(protoValue(item));
                    json.add(field.getKey().getJsonName(), array);
                } else {
                    json.add(field.getKey().getJsonName(), protoValue(field.getValue()));
                }
            }
            return json;
        }
        return new Gson().toJsonTree(data);
    }

    private static JsonElement protoValue(Object value) {
        if (value instanceof MessageOrBuilder) return toJson(value);
        if (value instanceof Descriptors.EnumValueDescriptor) return new JsonPrimitive(((Descriptors.EnumValueDescriptor) value).getName());
        if (value instanceof ByteString) return new JsonPrimitive(Base64.encodeToString(((ByteString) value).toByteArray(), Base64.NO_WRAP));
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }

    /** Acknowledges a page request (its receive key). */
    public void markReceived(String receiveKey) {
        callJsRaw(receiveKey, "");
    }

    /** Hands a request that native code does not handle on to the page as an event. */
    public void dispatchJson(JsonObject json) {
        callJs("dispatchNativeEvent", json);
    }

    public void sendEvent(String event, JsonObject data) {
        JsonObject args = new JsonObject();
        args.addProperty("event", event);
        args.add("data", data == null ? new JsonObject() : data);
        callJs("onNativeEvent", args);
    }

    public void invokeCallback(String data, String callbackName) {
        callJsRaw(callbackName, quote(data == null ? "" : data));
    }

    public void onNativeResult(String result) {
        callJsRaw("onNativeResult", quote(result == null ? "" : result));
    }

    public void sendShareResult(String result) {
        callJsRaw("onShareResult", quote(result == null ? "" : result));
    }

    public void onShareResponse(Object response) {
        callJsData("onShareResponse", response);
    }

    public void onShareMessageSent() {
        callJsRaw("onShareMessageSent", "");
    }

    public void setAppForeground(Boolean foreground) {
        appForeground = foreground == null || foreground;
        JsonObject args = new JsonObject();
        args.addProperty("foreground", appForeground);
        callJs("upliveWebviewSwitch", args);
    }

    /** Message 6004: the page's own callback that the bridge names (its task or level jsCallback, after a claim or a purchase) is called. */
    public void handleInstagramCallbackUrl(String callback) {
        callJsRaw(callback, "");
    }

    public void loadUnlockGiftData() {
        callJsRaw("loadUnlockGiftData", "");
    }

    public void onActivityBeanReceived(Object response) {
        callJsData("onActivityBeanReceived", response);
    }

    public void onActivityPrivilegeBought(Object response) {
        callJsData("onActivityPrivilegeBought", response);
    }

    /** Level/task config from the page opens the native reward dialog (7006 receive goods, 7007 buy privilege). */
    public void onTaskLevelConfig(int what, TaskLevelConfig config) {
        if (config != null) {
            new ActivityRewardController(manager).onPrivilegeAction(what, config);
        }
    }

    /** Passes a config to the page manager as message what. */
    public void sendConfigEvent(int what, Object config) {
        manager.sendMessage(manager.obtainMessage(what, config));
    }

    /** Asks the manager to create the guard order for the host (message 19004 with the guard type 1). */
    public void openGuardRoom(long guardUid, long roomId) {
        if (webViewModel == null) webViewModel = new WebViewModel();
        webViewModel.setUid(guardUid).setRoomId(roomId);
        manager.sendMessage(manager.obtainMessage(19004, 1));
    }

    public void onGuardRoomResult(Object result) {
        callJsData("onGuardRoomResult", result);
    }

    public void showGuardAvailableInfo(Object info) {
        callJsData("showGuardAvailableInfo", info);
    }

    public void setFriends(List<?> friends, boolean more) {
        JsonObject args = new JsonObject();
        JsonArray list = new JsonArray();
        if (friends != null) for (Object friend : friends) list.add(toJson(friend));
        args.add("list", list);
        args.addProperty("more", more);
        callJs("setFriends", args);
    }

    public void updateChatList(int count) {
        callJsRaw("updateChatList", String.valueOf(count));
    }

    public void notifyListChanged() {
        callJsRaw("notifyListChanged", "");
    }

    public void showMiniProfile(Object user) {
        callJsData("showMiniProfile", user);
    }

    /** Shows the channels the page can share to; the chosen one goes back to the page's callback. */
    public void sendShareMap(Map<?, ?> shareChannelDatas, String jsCallback) {
        if (shareChannelDatas == null || shareChannelDatas.isEmpty()) return;
        final List<Object> channels = new ArrayList<>(shareChannelDatas.keySet());
        CharSequence[] names = new CharSequence[channels.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(channels.get(i));
        manager.showListDialog(names, (dialog, which) -> {
            JsonObject args = new JsonObject();
            args.addProperty("channel", String.valueOf(channels.get(which)));
            args.add("data", new Gson().toJsonTree(shareChannelDatas.get(channels.get(which))));
            callJs(jsCallback, args);
        });
    }

    /** Shows the mount picked on the page (its name). */
    public void showPreview(Object mountInfo) {
        Activity activity = manager.getContext();
        if (mountInfo == null || activity == null || activity.isFinishing()) return;
        Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText(mountInfo instanceof MallMountInfo.MountInfo ? ((MallMountInfo.MountInfo) mountInfo).getName() : String.valueOf(mountInfo));
        dialog.setContentView(text);
        dialog.show();
    }

    /**
     * The page's mount pick from the garage, in the form the page sends a mount in (previewAnimation):
     * productId, name and resources (type, url, md5).
     */
    public void handleMountInfo(Object mountInfo) {
        if (!(mountInfo instanceof MallMountInfo.MountInfo)) {
            callJsData("onMountSelected", mountInfo);
            return;
        }
        MallMountInfo.MountInfo mount = (MallMountInfo.MountInfo) mountInfo;
        JsonObject args = new JsonObject();
        args.addProperty("productId", String.valueOf(mount.getMountId()));
        args.addProperty("name", mount.getName());
        JsonArray resources = new JsonArray();
        for (MallMountInfo.MountResourceInfo resource : mount.getResourcesList()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", String.valueOf(resource.getType()));
            item.addProperty("url", resource.getUrl());
            item.addProperty("md5", resource.getMd5());
            resources.add(item);
        }
        args.add("resources", resources);
        callJs("onMountSelected", args);
    }

    /** Friends, fans or groups picked for the manor page. */
    public void onEvent(ManorModel model) {
        callJsData("onManorSelected", model);
    }

    /** The page's tab bar: colours, skin and the two tab icons and pages. */
    public void setTabBar(String jsCallback, String bkColor, int skin, String icon, String icon1, String path0, String path1) {
        applyBackgroundColor(bkColor);
        JsonObject args = new JsonObject();
        args.addProperty("skin", skin);
        JsonArray tabs = new JsonArray();
        tabs.add(new JsonPrimitive(path0));
        tabs.add(new JsonPrimitive(path1));
        args.add("pages", tabs);
        callJs(jsCallback, args);
    }

    public void applyBackgroundColor(String color) {
        try {
            if (webView != null && !TextUtils.isEmpty(color)) webView.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            Logger.error(e);
        }
    }

    public void applyBackgroundColor(int color) {
        if (webView != null) webView.setBackgroundColor(color);
    }

    // ---- lifecycle ----

    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean onBackPressed() {
        return goBack();
    }

    /** Reloads the page. */
    public void onFinish() {
        if (webView != null && isRefreshEnabled()) {
            pageLoaded = false;
            webView.reload();
        }
    }

    public void closeWindow() {
        Activity activity = manager.getContext();
        if (activity != null) activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && fileCallback != null) {
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            fileCallback = null;
        }
    }

    @Override
    public void onResume() {
        if (webView != null) webView.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null) webView.onPause();
    }

    public void clearWebView() {
        if (webView != null) webView.loadUrl("about:blank");
    }

    @Override
    public void onDestroy() {
        destroy();
    }

    /** Clears the page and destroys the web view (after destroyWebViewDelayTime). */
    public void destroy() {
        manager.removeCallbacks(loadPoll);
        final WebView view = webView;
        if (view == null) return;
        clearWebView();
        manager.postDelayed(view::destroy, destroyWebViewDelayTime());
        webView = null;
    }
}
