/*
 * Callback for a tapped item, given its view and list position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
