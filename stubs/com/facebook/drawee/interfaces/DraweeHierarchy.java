// Stand-in for Fresco's DraweeHierarchy (served as an AAR).
package com.facebook.drawee.interfaces;

import android.graphics.drawable.Drawable;

public interface DraweeHierarchy {
    Drawable getTopLevelDrawable();
}
