package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aig.ludoup.R;

/**
 * The loading / empty / error layer of a page. It lies over the page's container (or over the
 * content view it is bound to), hides that content while a state shows, and shows it again with
 * showContent. A tap on the error state runs the retry listener.
 */
public class ErrorView extends FrameLayout {
    protected View contentView;
    private final ProgressBar progress;
    private final ImageView image;
    private final TextView text;
    private int emptyImageRes;
    private CharSequence emptyText;
    private View.OnClickListener retryListener;

    public ErrorView(View container, Context context) {
        super(context != null ? context : container.getContext());
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progress = new ProgressBar(getContext());
        image = new ImageView(getContext());
        text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        box.addView(progress);
        box.addView(image);
        box.addView(text);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
        setOnClickListener(v -> {
            if (retryListener != null && text.getVisibility() == VISIBLE && image.getVisibility() == GONE) {
                showLoading();
                retryListener.onClick(v);
            }
        });
        attachTo(container);
    }

    public ErrorView(View container, LiveManager manager) {
        this(container, manager != null ? manager.getContext() : null);
    }

    /** Lays this layer over the given container (a ViewGroup), or over the parent of a plain view. */
    public void attachTo(View container) {
        if (container == null) return;
        ViewGroup parent = container instanceof ViewGroup ? (ViewGroup) container : (ViewGroup) container.getParent();
        if (parent == null || getParent() == parent) return;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void attach(View container) {
        attachTo(container);
    }

    public void setContentView(View content) {
        contentView = content;
    }

    /** The page content shown when no state is: hidden while loading / empty / error shows. */
    public void setContentLayout(View content) {
        contentView = content;
    }

    public void bindContentView(View content) {
        contentView = content;
    }

    public void setRecyclerView(View recyclerView) {
        contentView = recyclerView;
    }

    public ErrorView setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
        return this;
    }

    public ErrorView setEmptyImage(int resId) {
        emptyImageRes = resId;
        return this;
    }

    /** The empty state's image under the name the list pages use. */
    public ErrorView setEmptyIcon(int resId) {
        return setEmptyImage(resId);
    }

    public ErrorView setEmptyText(CharSequence value) {
        emptyText = value;
        return this;
    }

    public ErrorView setEmptyText(int resId) {
        emptyText = getContext().getText(resId);
        return this;
    }

    /** The text the empty state shows (the rank pages call it the message). */
    public ErrorView setMessage(int resId) {
        return setEmptyText(resId);
    }

    /** The list this layer hides while a state shows (as setRecyclerView), for chaining. */
    public ErrorView bindRecyclerView(View recyclerView) {
        setRecyclerView(recyclerView);
        return this;
    }

    public ErrorView setOnRetryClickListener(View.OnClickListener listener) {
        return setRetryListener(listener);
    }

    public ErrorView setOnRetryListener(View.OnClickListener listener) {
        return setRetryListener(listener);
    }

    private void show(boolean loading, int imageRes, CharSequence message) {
        if (contentView != null) contentView.setVisibility(GONE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        image.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        if (imageRes != 0) image.setImageResource(imageRes);
        text.setVisibility(message != null ? VISIBLE : GONE);
        text.setText(message);
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void showLoading() {
        show(true, 0, null);
    }

    /** Shows the loading state over the given content view. */
    public void showLoading(View content) {
        if (content != null) contentView = content;
        showLoading();
    }

    public void showEmpty() {
        show(false, emptyImageRes, emptyText != null ? emptyText : getContext().getText(R.string.empty));
    }

    public void showError() {
        show(false, 0, getContext().getText(R.string.avatar_net_error_refresh));
    }

    public void showNetError() {
        show(false, 0, getContext().getText(R.string.net_error));
    }

    public void hideEmpty() {
        showContent();
    }

    /** Loading is over: the content shows again. */
    public void hideLoading() {
        showContent();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showContent() {
        setVisibility(GONE);
        if (contentView != null) contentView.setVisibility(VISIBLE);
    }
}
