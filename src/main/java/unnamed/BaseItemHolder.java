/*
 * Base for list item holders that keep a LiveManager presenter and one view; each subclass
 * supplies bindData.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class BaseItemHolder {
    public View view;
    public LiveManager presenter;

    /**
     * Only the presenter is stored; view stays null here, and all three getters return that same
     * field.
     */
    public BaseItemHolder(@NonNull LiveManager presenter, @NonNull LayoutInflater inflater, ViewGroup parent) {
        this.presenter = presenter;
    }

    public View getView() {
        return view;
    }

    public View getRootView() {
        return view;
    }

    public View getContentView() {
        return view;
    }

    public abstract void bindData();
}
