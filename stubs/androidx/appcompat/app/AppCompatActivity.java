// Stand-in for androidx.appcompat:appcompat AppCompatActivity (an AAR): a FragmentActivity with an AppCompatDelegate.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegate mDelegate;

    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) mDelegate = AppCompatDelegate.create(this);
        return mDelegate;
    }
}
