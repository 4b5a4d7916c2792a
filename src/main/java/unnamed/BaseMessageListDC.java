package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.model.MessageListParam;

/**
 * Base of the message-list screens (chat, notification center, interactions): keeps how the list
 * was opened (messageListParam) and closes the screen on back.
 */
public class BaseMessageListDC extends DataController implements View.OnClickListener {
    public MessageListParam messageListParam;
    /** The log tag of the page (its class name). */
    public String logTag = getClass().getSimpleName();

    public BaseMessageListDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(manager, inflater, container);
        this.messageListParam = param;
    }

    /** Only inflates the page; the subclass calls initViews() once its own fields exist. */
    @Override
    public View setContentView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        setRootView(inflater.inflate(layoutId, container, false));
        return rootView;
    }

    /** Inflates the page and finds its views. */
    public View initLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return inflateLayout(layoutId, inflater, container);
    }

    /** Inside a live room (fromWhere 1) the page takes the touches so they don't reach the room. */
    public void setupView(View root) {
        if (root != null && messageListParam != null && messageListParam.getFromWhere() == 1) root.setClickable(true);
    }

    /** setupView under the notification page's name. */
    public void initContent(View root) {
        setupView(root);
    }

    /** The page's scrolling tab bar goes with the title bar: hidden when the opener asked for none. */
    public void initScrollToolBar(View bar) {
        if (bar != null && messageListParam != null && !messageListParam.getShowToolBar()) bar.setVisibility(View.GONE);
    }

    /** Hides the page's title bar when the opener asked for none. */
    public void setupToolBar(UpToolBar bar) {
        View barView = rootView == null ? null : rootView.findViewById(R.id.upToolbar);
        if (barView != null && messageListParam != null && !messageListParam.getShowToolBar()) barView.setVisibility(View.GONE);
    }

    /** The page's loading dialog is up (a request it waits on is running): back must not leave yet. */
    public boolean isBusy() {
        return manager != null && manager.isLoadingShowing();
    }

    /** Closes the screen that shows the list. */
    public void goBack() {
        if (manager != null && manager.getContext() != null) manager.getContext().finish();
    }

    /** The back key: the list closes its screen. */
    public boolean handleBack() {
        goBack();
        return true;
    }

    public void showAlertDialog(String message) {
        manager.showAlert(message);
    }

    @Override
    public void onClick(View v) {
    }
}
