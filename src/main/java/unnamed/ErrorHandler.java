package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.aig.ludoup.R;

/** What a RequestManager call does with a failure before its callback hears of it: logs it and, when asked, toasts a network error. */
public class ErrorHandler {
    private final boolean showToast;

    public ErrorHandler(boolean showToast) {
        this.showToast = showToast;
    }

    public void handle(Context context, Throwable t) {
        Logger.e(t);
        if (showToast && context != null) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }
}
