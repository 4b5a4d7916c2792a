package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Builder-style form of ErrorView used by list pages: bind the list, set the retry, reset to loading. */
public class EmptyViewHelper extends ErrorView {
    public EmptyViewHelper(View container, LiveManager manager) {
        super(container, manager);
    }

    /** Over the whole page of the activity. */
    public EmptyViewHelper(Activity activity, LiveManager manager) {
        super(activity.findViewById(android.R.id.content), manager);
    }

    public EmptyViewHelper(View container, Context context) {
        super(container, context);
    }

    public EmptyViewHelper bindView(View content) {
        setContentView(content);
        return this;
    }

    @Override
    public EmptyViewHelper setRetryListener(View.OnClickListener listener) {
        super.setRetryListener(listener);
        return this;
    }

    /** Back to the loading state before a reload. */
    /** Shows the empty state (the page has nothing to list). */
    public void show() {
        showEmpty();
    }

    public void reset() {
        showLoading();
    }
}
