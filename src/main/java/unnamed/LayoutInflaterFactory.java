package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The activity's inflater factory: every view of its layouts is made by the AppCompat delegate
 * (so AppCompat widgets replace the platform ones); null lets the inflater make it itself.
 */
public class LayoutInflaterFactory implements LayoutInflater.Factory2 {
    private final AppCompatDelegate delegate;

    public LayoutInflaterFactory(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return delegate == null ? null : delegate.createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
