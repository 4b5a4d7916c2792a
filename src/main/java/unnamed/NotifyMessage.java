/*
 * Holds a title, a message and a display type. The static show method presents them as a short
 * toast, as an IncapableDialog fragment, or not at all.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixdevex.ppmediaselector.internal.ui.widget.IncapableDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NotifyMessage {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    public static final int TYPE_TOAST = 0;
    public static final int TYPE_DIALOG = 1;
    public static final int TYPE_NONE = 2;

    private String title;
    private String message;
    /**
     * Constructors without a type keep the toast default; the constructors without a title leave
     * it null.
     */
    private int displayType = TYPE_TOAST;

    public NotifyMessage(String message) {
        this.message = message;
    }

    public NotifyMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public NotifyMessage(@ShowType int type, String message) {
        this.displayType = type;
        this.message = message;
    }

    public NotifyMessage(@ShowType int type, String title, String message) {
        this.displayType = type;
        this.title = title;
        this.message = message;
    }

    public static void show(Context context, NotifyMessage message) {
        if (message == null) {
            return;
        }
        // default shares the toast branch, so any type other than 1 or 2 shows a toast; a null
        // message has already returned.
        switch (message.displayType) {
            case TYPE_TOAST:
            default:
                Toast toast = Toast.makeText(context, message.message, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                break;
            case TYPE_DIALOG:
                DialogFragment dialog = IncapableDialog.newInstance(message.title, message.message);
                // Here the context must be a FragmentActivity, or the cast throws
                // ClassCastException; the toast branch needs only a Context.
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                // The class name serves as the fragment tag and is passed both to show and to
                // VdsAgent.
                String s = IncapableDialog.class.getName();
                dialog.show(fragmentManager,s);
                VdsAgent.showDialogFragment(dialog, fragmentManager, s);
                break;
            case TYPE_NONE:
                break;
        }
    }
}
