package unnamed;

import android.Manifest;
import android.app.AlertDialog;

import com.aig.ludoup.R;

/**
 * Explains, before the system asks, why the room needs the storage permission (to keep gift effects),
 * and hands the user's answer to the callback or listener.
 */
public class PermissionDialog {
    private final LiveManager manager;
    private AlertDialog dialog;

    public PermissionDialog(LiveManager manager) {
        this.manager = manager;
    }

    /** Shows the explanation; the callback hears the answer. */
    public void setCallback(Callback callback) {
        show(callback);
    }

    public void show(Callback callback) {
        Request request = new Request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(() -> {
            callback.onGranted(request);
            callback.onGranted(new Result(request.permission, true));
        }, () -> {
            callback.onDenied(request);
            callback.onDenied(new Result(request.permission, false));
        });
    }

    public void show(Listener listener) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        open(() -> listener.onConfirm(new Result(permission, true)), () -> listener.onCancel(new Result(permission, false)));
    }

    private void open(Runnable onYes, Runnable onNo) {
        if (dialog != null && dialog.isShowing()) return;
        String message = SafeStringFormatter.format(manager.getString(R.string.permission_write_storage), manager.getString(R.string.app_name));
        dialog = manager.showAlert(R.string.hint, message, R.string.cancel, R.string.ok,
                (d, w) -> {
                    d.dismiss();
                    onNo.run();
                }, (d, w) -> {
                    d.dismiss();
                    onYes.run();
                });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** The permission the dialog asks about. */
    public static class Request {
        public final String permission;

        public Request(String permission) {
            this.permission = permission;
        }
    }

    /** The permission and the user's answer. */
    public static class Result extends Request {
        public final boolean granted;

        public Result(String permission, boolean granted) {
            super(permission);
            this.granted = granted;
        }
    }

    /** Answer of the explanation; implement the form (request or result) you need. */
    public interface Callback {
        default void onGranted(Request request) {
        }

        default void onGranted(Result result) {
        }

        default void onDenied(Request request) {
        }

        default void onDenied(Result result) {
        }
    }

    public interface Listener {
        void onConfirm(Result result);

        void onCancel(Result result);
    }
}
