/*
 * Mutable holder for one public Context; the no-argument constructor leaves it null.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder() {
    }


    public ContextHolder(Context context) {
        this.context = context;
    }

}
