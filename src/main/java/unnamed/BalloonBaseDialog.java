package unnamed;

import android.view.View;

/**
 * Base of the balloon-popping dialogs: a BaseDialog whose views are bound in bindView.
 */
public abstract class BalloonBaseDialog extends BaseDialog {

    public BalloonBaseDialog(LiveManager manager) {
        super(manager);
    }

    @Override
    protected void initViews(View view) {
        bindView(view);
    }

    protected void bindView(View view) {
    }
}
