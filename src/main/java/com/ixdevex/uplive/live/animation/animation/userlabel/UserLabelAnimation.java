/*
 * Draws a user badge: an avatar image loaded asynchronously, circled by a white ring, with a child
 * text label showing the sender's nickname to its right. The constructor builds the ring path and
 * attaches the label. createDrawable starts the image load and swaps in the loaded bitmap, or a
 * gray default, when the load finishes. Bounds are a fixed 20dp square centred vertically on y =
 * 0, and the label is placed against that same origin, so both sit together in one group. The
 * class is abstract, so a subclass is needed to use it.
 */
package com.ixdevex.uplive.live.animation.animation.userlabel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.utils.BitmapUtil;
import com.ixdevex.uplive.utils.manager.LiveBalloonManager;

import unnamed.AnimatedDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.GiftSendModel;
import unnamed.TextDrawable;

public abstract class UserLabelAnimation extends AnimatedDrawable<BitmapDrawable> {
    public GiftSendModel labelData;

    /**
     * Outline ring, built once in the constructor from the fixed bounds and stroked on every draw.
     */
    private final Path circlePath = new Path();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BitmapDrawable avatarDrawable;
    private NameLabel label;

    public UserLabelAnimation(Context context, GiftSendModel model) {
        super(context);
        labelData = model;
        label = new NameLabel(context);
        addChild(label);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(AnimatedDrawable.dpToPx(2f));
        circlePaint.setColor(Color.WHITE);
        int bound = AnimatedDrawable.dpToPx(20f);
        Rect rect = getBounds();
        circlePath.reset();
        // getBounds here is the override below, which depends only on dpToPx, so it is usable
        // inside the constructor. With bound at 40px the rect is (0,-20,40,20), giving a circle
        // centred at (20,0) with radius 20. The int division truncates odd sizes, so 41px also
        // gives radius 20.
        circlePath.addCircle(rect.centerX(), rect.centerY(), bound / 2, Path.Direction.CW);
    }

    @Override
    public BitmapDrawable createDrawable() {
        // With null labelData no load starts, and the method returns whatever avatarDrawable
        // holds, which is null on first use.
        if (labelData != null) {
            // If the callback runs later, this method returns the previous avatarDrawable (null on
            // the first call), and the bitmap reaches the base class only through setDrawable.
            LiveBalloonManager.loadImage(getContext(), labelData.getAvatarUrl(),
                    new LiveBalloonManager.ImageLoadCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            avatarDrawable = new BitmapDrawable(getContext().getResources(), BitmapUtil.process(bitmap));
                            avatarDrawable.setBounds(getBounds());
                            setDrawable(avatarDrawable);
                        }

                        @Override
                        public void onFailure() {
                            // Any load failure falls back to the bundled gray avatar, sized to the
                            // same bounds as a loaded one.
                            avatarDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.mipmap.default_user_gray);
                            avatarDrawable.setBounds(getBounds());
                            setDrawable(avatarDrawable);
                        }
                    });
        }
        return avatarDrawable;
    }

    public int getLabelWidth() {
        // Width in pixels: the 30dp offset where NameLabel starts plus the text's intrinsic width,
        // or just 30dp before the text drawable exists.
        return AnimatedDrawable.dpToPx(30) + (label.getDrawable() != null ? label.getDrawable().getIntrinsicWidth() : 0);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The ring is drawn first, so the avatar and the child label painted by super.draw land on
        // top of it.
        canvas.drawPath(circlePath, circlePaint);
        super.draw(canvas);
    }

    @Override
    public Rect getBounds() {
        int bound = AnimatedDrawable.dpToPx(20f);
        // A new rect on every call, 20dp wide from x = 0, with its vertical centre on y = 0.
        return new Rect(0, -bound / 2, bound, bound / 2);
    }

    public class NameLabel extends AnimatedDrawable<TextDrawable> {

        public NameLabel(Context context) {
            super(context);
        }

        /** The label stays at its group's origin: one still frame; the group's animator moves both. */
        @Override
        public ValueAnimator createAnimator() {
            ColorEvaluatorPair origin = new ColorEvaluatorPair(0, 0);
            ValueAnimator animator = ValueAnimator.ofObject(this, origin, origin);
            animator.setDuration(0);
            return animator;
        }

        @Override
        public Rect getBounds() {
            // Starts 30dp from the avatar's left edge, which leaves 10dp past the 20dp avatar. Its
            // bottom is 8dp below the origin line and its top is one text height above that; e.g.
            // with a 40px text and 8dp = 24px, it spans y = -16 to 24.
            return new Rect(
                    AnimatedDrawable.dpToPx(30),
                    -getDrawable().getIntrinsicHeight() + AnimatedDrawable.dpToPx(8),
                    getDrawable().getIntrinsicWidth() + AnimatedDrawable.dpToPx(30),
                    AnimatedDrawable.dpToPx(8));
        }

        @Override
        public TextDrawable createDrawable() {
            TextDrawable textDrawable = new TextDrawable(getContext());
            if (labelData != null)
                textDrawable.setText(labelData.getNickname());
            textDrawable.setTextColor(Color.WHITE);
            textDrawable.setTextSize(14);
            textDrawable.setShadow(3, Color.BLACK);
            return textDrawable;
        }
    }
}
