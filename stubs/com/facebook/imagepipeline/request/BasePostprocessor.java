// Stand-in for Fresco's BasePostprocessor (served as an AAR): changes a decoded bitmap, in place, before it is shown.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

public abstract class BasePostprocessor {
    public String getName() {
        return "Unknown postprocessor";
    }

    public void process(Bitmap bitmap) {
    }
}
