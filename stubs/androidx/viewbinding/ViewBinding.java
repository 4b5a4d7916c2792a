// Stand-in for androidx.viewbinding:viewbinding ViewBinding (an AAR): a generated binding's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
