// Stand-in for Fresco's entry point (served as an AAR): the image pipeline of the running application and controller builders.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static ImagePipeline sImagePipeline;

    private Fresco() {
    }

    public static synchronized ImagePipeline getImagePipeline() {
        if (sImagePipeline == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                sImagePipeline = new ImagePipeline(app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to load images for", e);
            }
        }
        return sImagePipeline;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
