/*
 * Draws a turntable of equal sectors, one per entry of users, and turns it with a ValueAnimator.
 * spinTo picks the stopping angle and drives rotation, each frame redraws the host given to
 * attach, and draw turns the sectors by rotation while the pointer stays fixed. release stops a
 * spin without running its end action and drops the host.
 */
package com.ixdevex.uplive.live.animation.animation.spin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.widget.AnimationView;

import java.util.List;

import unnamed.DisplayUtil;

/**
 * The turntable wheel: one sector per user (the user's name in it), a pointer at the top.
 * spinTo(index) turns the wheel several rounds and stops with that user's sector under the
 * pointer, then runs the end action; an index outside the list only turns full rounds.
 */
public class LiveSpinAnimation implements AnimationView.Animation {
    private static final int[] SECTOR_COLORS = {Color.parseColor("#FF7E27FF"), Color.parseColor("#FF4FACFE")};
    private static final long SPIN_DURATION = 4000;
    /**
     * Full turns added before the stopping angle, so even a short move still spins visibly.
     */
    private static final int ROUNDS = 5;

    private final Context context;
    private final List<Constant.UserInfo> users;
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View host;
    private ValueAnimator animator;
    /** The wheel's turn in degrees, clockwise. */
    private float rotation;
    private boolean spinning;

    public LiveSpinAnimation(Context context, List<Constant.UserInfo> users) {
        this.context = context;
        this.users = users;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dp2px(12f));
        pointerPaint.setColor(Color.parseColor("#FFFFB400"));
    }

    public boolean isSpinning() {
        return spinning;
    }

    /**
     * At least 1, so the sector sweep never divides by zero; a null or empty list draws one sector
     * with no name.
     */
    private int count() {
        return users == null || users.isEmpty() ? 1 : users.size();
    }

    /** Turns to the sector of users[index] and runs onEnd when the wheel stops. */
    public void spinTo(int index, Runnable onEnd) {
        // Listeners go first: cancel would otherwise fire onAnimationEnd and run the previous
        // spin's end action.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        float sweep = 360f / count();
        // Starts from the current angle reduced to one turn, so the wheel goes on from where it
        // shows without a jump.
        float from = rotation % 360f;
        // Sector i spans [i * sweep, (i + 1) * sweep) from the top; its middle goes under the pointer.
        float stop = index >= 0 && index < count() ? 360f - (index * sweep + sweep / 2f) : from;
        // Example with 4 users: sweep is 90, index 1 has its middle at 135, stop is 225 and to is
        // 1800 + 225 = 2025. A bad index gives 1800 + from, five turns back to the same angle.
        float to = ROUNDS * 360f + stop;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(SPIN_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        // Each frame stores the angle and redraws the host; before attach nothing is redrawn.
        animator.addUpdateListener(a -> {
            rotation = (float) a.getAnimatedValue();
            if (host != null) {
                host.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        // Cleared only by the end listener or by release; a spin replaced by another leaves it
        // true.
        spinning = true;
        animator.start();
    }

    @Override
    public void attach(View view) {
        this.host = view;
    }

    @Override
    public void start() {
        if (host != null) {
            host.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        // Keeps the wheel 8dp inside the smaller side of the view; a view too small for that draws
        // nothing.
        float radius = Math.min(width, height) / 2f - DisplayUtil.dp2px(8f);
        if (radius <= 0) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        int n = count();
        float sweep = 360f / n;
        canvas.save();
        // Only the sectors and names turn; restore brings the canvas back so the pointer is drawn
        // upright at the top.
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < n; i++) {
            // Angle 0 of drawArc is at 3 o'clock; -90 puts sector 0 at the top.
            float start = -90f + i * sweep;
            sectorPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
            canvas.drawArc(oval, start, sweep, true, sectorPaint);
            if (users != null && i < users.size()) {
                double mid = Math.toRadians(start + sweep / 2f);
                float tx = cx + (float) (Math.cos(mid) * radius * 0.65f);
                float ty = cy + (float) (Math.sin(mid) * radius * 0.65f);
                canvas.drawText(users.get(i).getUserName(), tx, ty, textPaint);
            }
        }
        canvas.restore();
        float size = DisplayUtil.dp2px(10f);
        Path pointer = new Path();
        // A triangle whose base lies size above the wheel's top edge and whose tip reaches size
        // into it, pointing down at the chosen sector.
        pointer.moveTo(cx - size, cy - radius - size);
        pointer.lineTo(cx + size, cy - radius - size);
        pointer.lineTo(cx, cy - radius + size);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }

    @Override
    public void release() {
        // Listeners are removed before cancel so onEnd is not run, which is why spinning is
        // cleared by hand.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        spinning = false;
        host = null;
    }
}
