package unnamed;

import android.view.View;

/** A room dialog built from a layout (a BaseDialog) whose subclass binds the inflated root in bindView. */
public abstract class LiveBaseDialog extends BaseDialog {

    public LiveBaseDialog(LiveManager manager) {
        super(manager);
    }

    /** Looks up and fills the dialog's views once its layout is inflated. */
    public abstract void bindView(View rootView);

    @Override
    protected void initViews(View view) {
        bindView(view);
    }

    /** The inflated layout; null until the dialog was first shown. */
    public View getRootView() {
        return getContentView();
    }
}
