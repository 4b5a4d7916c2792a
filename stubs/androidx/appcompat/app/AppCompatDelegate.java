// Stand-in for androidx.appcompat:appcompat AppCompatDelegate (an AAR): inflates the AppCompat widgets for the framework tags.
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

public class AppCompatDelegate {
    AppCompatDelegate() {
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
