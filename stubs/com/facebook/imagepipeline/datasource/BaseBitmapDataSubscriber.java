// Stand-in for Fresco's BaseBitmapDataSubscriber (served as an AAR): hands the decoded bitmap of a result to onNewResultImpl.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

public abstract class BaseBitmapDataSubscriber implements DataSubscriber<CloseableReference<CloseableImage>> {
    @Override
    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (!dataSource.isFinished()) return;
        CloseableReference<CloseableImage> ref = dataSource.getResult();
        Bitmap bitmap = null;
        // Only a CloseableStaticBitmap yields a bitmap in this stub, while Fresco takes the bitmap
        // from any CloseableBitmap; other image types reach onNewResultImpl as null.
        if (ref != null && ref.get() instanceof CloseableStaticBitmap) bitmap = ((CloseableStaticBitmap) ref.get()).getUnderlyingBitmap();
        try {
            onNewResultImpl(bitmap);
        } finally {
            CloseableReference.closeSafely(ref);
            dataSource.close();
        }
    }

    @Override
    public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
        try {
            onFailureImpl(dataSource);
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }

    protected abstract void onNewResultImpl(Bitmap bitmap);

    protected abstract void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource);
}
