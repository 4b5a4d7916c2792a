/*
 * Shows a list of image files as equal squares in a RecyclerView, decoding each file when its row
 * is bound. setFrames and setFrameHeight fill the state that onBindViewHolder reads, and neither
 * call notifies the adapter of a change.
 */
package com.ixdevex.uplive.record.clip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The frame strip under the trim range: one square picture per extracted frame, frameHeight px
 * on each side (five fill the strip).
 */
public class VideoClipFrameAdapter extends RecyclerView.Adapter<VideoClipFrameAdapter.FrameHolder> {

    private final List<File> frames = new ArrayList<>();
    private int frameHeight;

    /**
     * Copies the given files into the adapter's own list; null leaves it empty.
     */
    public void setFrames(List<File> files) {
        frames.clear();
        if (files != null) {
            frames.addAll(files);
        }
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new FrameHolder(image);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // The size is set on every bind, so a height changed after the holder was made still
        // applies.
        image.setLayoutParams(new RecyclerView.LayoutParams(frameHeight, frameHeight));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the picture's width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        String path = frames.get(position).getAbsolutePath();
        BitmapFactory.decodeFile(path, options);
        // At least 1, so an unset height of 0 cannot divide by zero.
        int side = Math.max(1, frameHeight);
        // The sample size is the shorter side over the square's side, at least 1. For example, a
        // 1080x1920 frame in 216 px squares gives 1080 / 216 = 5, which the decoder takes down to
        // a power of two, 4.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / side);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        image.setImageBitmap(bitmap);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        FrameHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
