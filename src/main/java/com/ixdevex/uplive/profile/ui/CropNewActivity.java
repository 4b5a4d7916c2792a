package com.ixdevex.uplive.profile.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.live.model.event.CropSuccessEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.EventBusUtils;
import unnamed.Logger;

/**
 * Crops a picked photo (extra "IMAGE_LOCAL_URI_TAG") to the aspect ratio its opener sets
 * ("com.ixdevex.uplive.AspectRatioSet" with AspectRatioX/Y, 1:1 for avatars and H5 uploads),
 * keeping the centre. The cropped JPEG is announced as a CropSuccessEvent and returned as the
 * result data (with the opener's "extraData"); a photo that can't be read cancels.
 */
public class CropNewActivity extends BaseActivity {
    public static final String EXTRA_URI = "IMAGE_LOCAL_URI_TAG";
    public static final String EXTRA_ASPECT_SET = "com.ixdevex.uplive.AspectRatioSet";
    public static final String EXTRA_ASPECT_X = "com.ixdevex.uplive.AspectRatioX";
    public static final String EXTRA_ASPECT_Y = "com.ixdevex.uplive.AspectRatioY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri cropped = null;
        try {
            cropped = crop(getIntent());
        } catch (Exception e) {
            Logger.logError(e);
        }
        if (cropped == null) {
            setResult(RESULT_CANCELED);
        } else {
            EventBusUtils.post(new CropSuccessEvent(cropped));
            Intent data = new Intent();
            data.setData(cropped);
            data.putExtra("extraData", getIntent().getStringExtra("extraData"));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private Uri crop(Intent intent) throws Exception {
        String source = intent.getStringExtra(EXTRA_URI);
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(source))) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bundle extras = intent.getExtras();
        if (intent.getBooleanExtra(EXTRA_ASPECT_SET, false) && extras != null) {
            float ratioX = ratio(extras.get(EXTRA_ASPECT_X));
            float ratioY = ratio(extras.get(EXTRA_ASPECT_Y));
            if (ratioX > 0 && ratioY > 0) {
                // the largest centred area of the ratio that fits the photo
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        File dir = new File(getExternalFilesDir(null), "uplive");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return Uri.fromFile(out);
    }

    /** The openers put the ratio as an int (H5) or a float (photo picker). */
    private static float ratio(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }
}
