// Stand-in for androidx.appcompat:appcompat AppCompatDelegate (an AAR): finds views in its activity's or dialog's window and inflates the AppCompat widgets for the framework tags.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.function.Supplier;

public class AppCompatDelegate {
    private final Supplier<Window> mWindow;

    private AppCompatDelegate(Supplier<Window> window) {
        mWindow = window;
    }

    public static AppCompatDelegate create(Activity activity) {
        return new AppCompatDelegate(activity::getWindow);
    }

    public static AppCompatDelegate create(Dialog dialog) {
        return new AppCompatDelegate(dialog::getWindow);
    }

    public <T extends View> T findViewById(int id) {
        Window window = mWindow.get();
        return window == null ? null : window.findViewById(id);
    }

    /** The AppCompat widget for a framework tag, or null for the inflater to make the view itself. */
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        switch (name) {
            case "TextView":
                return new AppCompatTextView(context, attrs);
            case "EditText":
                return new AppCompatEditText(context, attrs);
            case "CheckBox":
                return new AppCompatCheckBox(context, attrs);
            default:
                return null;
        }
    }
}
