package unnamed;

import android.view.View;

/** The "my family" page's content, which FamilyMineErrorFragment shows when it has one. */
public interface FamilyMineDC {
    View createView();
}
