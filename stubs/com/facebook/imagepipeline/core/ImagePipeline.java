// Stand-in for Fresco's ImagePipeline (served as an AAR): decodes local images (file paths, file://, res://, asset://, content://) with their resize and postprocessor, and keeps a memory cache; http(s) images are not fetched here and fail.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.SimpleDataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImagePipeline {
    private static final int CACHE_ENTRIES = 64;
    private final Context mContext;
    /**
     * The cache is bounded at 64 entries and drops the least recently used one; Fresco bounds its
     * memory cache by bytes.
     */
    private final Map<Uri, CloseableStaticBitmap> mMemoryCache = new LinkedHashMap<Uri, CloseableStaticBitmap>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Uri, CloseableStaticBitmap> eldest) {
            return size() > CACHE_ENTRIES;
        }
    };

    public ImagePipeline(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The image is decoded on the calling thread, so the returned source is already finished with
     * its image or its failure; Fresco's pipeline decodes on background executors and returns at
     * once.
     */
    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest imageRequest, Object callerContext) {
        SimpleDataSource<CloseableReference<CloseableImage>> source = SimpleDataSource.create();
        try {
            source.setResult(CloseableReference.of(decode(imageRequest)));
        } catch (IOException | RuntimeException e) {
            source.setFailure(e);
        }
        return source;
    }

    public void evictFromMemoryCache(Uri uri) {
        synchronized (mMemoryCache) {
            mMemoryCache.remove(uri);
        }
    }

    /**
     * Only the memory cache is cleared; Fresco's evictFromCache also removes the URI from its disk
     * caches.
     */
    public void evictFromCache(Uri uri) {
        evictFromMemoryCache(uri);
    }

    private CloseableImage decode(ImageRequest request) throws IOException {
        Uri uri = request.getSourceUri();
        boolean cacheable = request.getPostprocessor() == null && request.getResizeOptions() == null;
        if (cacheable) {
            synchronized (mMemoryCache) {
                CloseableStaticBitmap cached = mMemoryCache.get(uri);
                if (cached != null && !cached.isClosed()) {
                    return new CloseableStaticBitmap(cached.getUnderlyingBitmap(), cached.getFrameDurations(), cached.getLoopCount());
                }
            }
        }
        byte[] bytes = readAll(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        ResizeOptions resize = request.getResizeOptions();
        if (resize != null && resize.width > 0 && resize.height > 0) {
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= resize.width && bounds.outHeight / (sample * 2) >= resize.height) sample *= 2;
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) throw new IOException("Cannot decode image " + uri);
        // The postprocessor changes the decoded bitmap itself, where Fresco gives it a copy.
        if (request.getPostprocessor() != null) request.getPostprocessor().process(bitmap);
        List<Integer> durations = new ArrayList<>();
        int loopCount = AnimationInfo.read(bytes, durations);
        int[] frames = null;
        if (durations.size() > 1) {
            frames = new int[durations.size()];
            for (int i = 0; i < frames.length; i++) frames[i] = durations.get(i) <= 10 ? 100 : durations.get(i);
        }
        CloseableStaticBitmap image = new CloseableStaticBitmap(bitmap, frames, loopCount);
        if (cacheable) {
            synchronized (mMemoryCache) {
                mMemoryCache.put(uri, new CloseableStaticBitmap(bitmap, frames, loopCount));
            }
        }
        return image;
    }

    private byte[] readAll(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if (scheme == null || "file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else if ("res".equals(scheme)) {
            in = mContext.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if ("asset".equals(scheme)) {
            in = mContext.getAssets().open(uri.getPath().substring(1));
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            in = mContext.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("No content for " + uri);
        } else {
            throw new IOException("Only local images are loaded here, not " + uri);
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
