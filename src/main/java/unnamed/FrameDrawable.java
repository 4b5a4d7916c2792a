/*
 * Draws one frame resource at a time, picked from the time elapsed since startTime divided by
 * delay; draw advances the frame and, while running, invalidates itself so the next draw comes.
 * showFrame loads a resource only when it differs from the one shown, and gives each newly loaded
 * frame the stored bounds, alpha and color filter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A frame-by-frame drawable: shows the frame images (drawable resource ids) one after another,
 * delay milliseconds each, while running. setFrames gives an opening sequence played once before
 * the frames loop.
 */
public class FrameDrawable extends Drawable {
    protected final Context context;
    protected final int delay;
    protected int[] frames;
    private int[] openingFrames = new int[0];
    protected Drawable drawable;
    private int shownRes;
    private boolean running;
    private long startTime;
    private int alpha = 255;
    private ColorFilter colorFilter;

    public FrameDrawable(Context context, int delay, int[] frames) {
        this.context = context;
        // At least 1 ms, so the division in draw never divides by zero.
        this.delay = Math.max(1, delay);
        this.frames = frames == null ? new int[0] : frames;
        // openingFrames is already an empty array here, so index 0 is the first looping frame;
        // with no frames at all nothing is loaded and the intrinsic size stays 0.
        showFrame(0);
    }

    public void setFrames(int[] openingFrames, int[] frames) {
        this.openingFrames = openingFrames == null ? new int[0] : openingFrames;
        if (frames != null) {
            this.frames = frames;
        }
        // Restarts the clock so the new opening sequence plays from its first frame.
        startTime = SystemClock.uptimeMillis();
        showFrame(0);
    }

    public void setRunning(boolean running) {
        // Only a switch from stopped to running resets the clock; repeated true calls keep the
        // current position.
        if (running && !this.running) {
            startTime = SystemClock.uptimeMillis();
        }
        this.running = running;
        invalidateSelf();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Indexes below openingFrames.length play the opening once, later ones wrap around frames:
     * with 2 opening and 3 looping frames, index 7 gives frames[(7 - 2) % 3], which is frames[2].
     */
    private void showFrame(int index) {
        int res;
        if (index < openingFrames.length) {
            res = openingFrames[index];
        } else if (frames.length > 0) {
            res = frames[(index - openingFrames.length) % frames.length];
        } else {
            return;
        }
        if (res != shownRes || drawable == null) {
            shownRes = res;
            drawable = context.getResources().getDrawable(res);
            drawable.setBounds(getBounds());
            drawable.setColorFilter(colorFilter);
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            showFrame((int) ((SystemClock.uptimeMillis() - startTime) / delay));
        }
        if (drawable != null) {
            drawable.draw(canvas);
        }
        if (running) {
            // Asks for another draw while running, which keeps the animation advancing.
            invalidateSelf();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
