package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aig.ludoup.R;

/**
 * A page's dialog built from a layout: a bottom sheet as wide as the screen by default. Subclasses
 * give the layout and bind its views in initViews; the window's gravity, size and animation can
 * be overridden. While shown it receives EventBus events unless isReceiveEvent() is false.
 */
public abstract class BaseDialog extends Dialog {
    private final LiveManager manager;
    private View contentView;

    public BaseDialog(LiveManager manager) {
        super(manager.getContext());
        this.manager = manager;
    }

    public LiveManager getManager() {
        return manager;
    }

    public View getContentView() {
        return contentView;
    }

    public abstract int getLayoutId();

    protected abstract void initViews(View view);

    public boolean isReceiveEvent() {
        return true;
    }

    public int getAnimStyleId() {
        return R.style.DialogWithBottomToTopAnim;
    }

    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(getDialogWidth(), getDialogHeight());
            window.setGravity(getDialogGravity());
            if (getAnimStyleId() != 0) {
                window.setWindowAnimations(getAnimStyleId());
            }
        }
        initViews(contentView);
    }

    @Override
    public void show() {
        if (isShowing() || manager.getContext().isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isReceiveEvent()) {
            try {
                EventBusUtils.registerIfAbsent(this);
            } catch (org.greenrobot.eventbus.EventBusException e) {
                // a dialog without @Subscribe methods has nothing to receive
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }
}
