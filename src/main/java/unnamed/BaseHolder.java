package unnamed;

import android.view.View;

/**
 * Base of the page's view holders (DCs): keeps the page manager and the holder's root view, and
 * gives subclasses the hooks the page calls. Also known as com.ixdevex.uplive.base.BaseHolder.
 */
public abstract class BaseHolder extends BaseItemHolder {
    public LiveManager manager;

    public BaseHolder(LiveManager manager) {
        super(manager, null, null);
        this.manager = manager;
    }

    public LiveManager getManager() {
        return manager;
    }

    /** Binds the holder to its inflated root view; subclasses look their views up here. */
    public void initViews(View view) {
        this.view = view;
    }

    @Override
    public void bindData() {
    }

    public void setVisible(boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Page lifecycle hooks, no-ops unless a holder needs them. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
    }

    /** Inflates the holder's page into parent's context (not attached) and finds its views; pages override it. */
    public View initContentView(android.view.ViewGroup parent) {
        return view;
    }
}
