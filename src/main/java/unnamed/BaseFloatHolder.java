package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Content of the floating live window: the window attaches it (the holder builds its view into the
 * window through one of the bind hooks and sets contentView), shows it (loadData starts the
 * stream) and releases it. The player and conference callbacks arrive through the other hooks.
 */
public abstract class BaseFloatHolder {
    protected final Context context;
    protected ViewGroup contentView;
    protected ViewGroup rootViewGroup;
    protected ViewGroup host;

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

    public void onRenderStart(String streamId) {
    }

    public void onFirstFrame(String streamId) {
    }

    public void onPlayError() {
    }

    public void showReload() {
    }

    public void refreshCover() {
    }

    /** Window size: 90 x 160 dp for video, what the content asks for otherwise. */
    public int getW() {
        return DensityUtil.dp2px(context, 90);
    }

    public int getH() {
        return DensityUtil.dp2px(context, 160);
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
