package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Content of the floating live window: the window attaches it (the holder builds its view into the
 * window through one of the bind hooks and sets contentView), shows it (loadData starts the
 * stream) and releases it. The player and conference callbacks arrive through the other hooks.
 */
public abstract class BaseFloatHolder implements View.OnClickListener {
    protected final Context context;
    protected ViewGroup contentView;
    protected ViewGroup rootViewGroup;
    protected ViewGroup host;
    /** The window size the content asks for; 0 leaves the default. */
    protected int floatWindowWidth;
    protected int floatWindowHeight;

    public BaseFloatHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContentView(ViewGroup view) {
        contentView = view;
    }

    public ViewGroup getContentView() {
        return contentView != null ? contentView : rootViewGroup;
    }

    public ViewGroup getRootView() {
        return rootViewGroup;
    }

    public void setRootView(ViewGroup view) {
        rootViewGroup = view;
    }

    /** Builds the holder's view for the given window. */
    public void attach(ViewGroup window) {
        host = window;
        initView(window);
        bindView(window);
        bindFloatView(window);
    }

    public void initView(ViewGroup parent) {
    }

    public void bindView(ViewGroup parent) {
    }

    public void bindFloatView(ViewGroup parent) {
    }

    public void show() {
        loadData();
    }

    /** Starts playing the room in the window. */
    public void loadData() {
    }

    /** The stream draws: the reload view and cover go. */
    public void onRenderStart(String streamId) {
        hideReload(streamId);
    }

    public void onFirstFrame(String streamId) {
        hideReload(streamId);
    }

    /** Playing failed: the reload view shows. */
    public void onPlayError() {
        showReload();
    }

    public void showReload() {
    }

    public void hideReload(String streamId) {
    }

    public void onStreamChanged(String streamId) {
    }

    public void onStreamStopped() {
    }

    public void refreshCover() {
    }

    /** Window size: 90 x 160 dp for video, what the content asks for otherwise. */
    public int getW() {
        return floatWindowWidth > 0 ? floatWindowWidth : DensityUtil.dp2px(context, 90);
    }

    public int getH() {
        return floatWindowHeight > 0 ? floatWindowHeight : DensityUtil.dp2px(context, 160);
    }

    public void setW(int width) {
        floatWindowWidth = width;
    }

    public void setH(int height) {
        floatWindowHeight = height;
    }

    public int getWidth() {
        return getW();
    }

    public void setWidth(int width) {
        floatWindowWidth = width;
    }

    public int getHeight() {
        return getH();
    }

    public void setHeight(int height) {
        floatWindowHeight = height;
    }

    /**
     * The holders hang this on their close button: the window that shows them closes (it handles
     * the click when it listens for it), else the holder lets go of its view.
     */
    @Override
    public void onClick(View v) {
        if (host instanceof View.OnClickListener) {
            ((View.OnClickListener) host).onClick(v);
        } else {
            release();
        }
    }

    public int getFloatWidth() {
        View v = getContentView();
        return v != null && v.getLayoutParams() != null && v.getLayoutParams().width > 0 ? v.getLayoutParams().width : getW();
    }

    public int getFloatHeight() {
        View v = getContentView();
        return v != null && v.getLayoutParams() != null && v.getLayoutParams().height > 0 ? v.getLayoutParams().height : getH();
    }

    public void release() {
        onRelease();
        destroy();
    }

    public void onRelease() {
    }

    public void destroy() {
        if (host != null && getContentView() != null) host.removeView(getContentView());
    }
}
