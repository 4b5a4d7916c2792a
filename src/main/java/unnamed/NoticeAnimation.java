/*
 * Plays a gift notice as a popup task. execute looks up the downloaded file for the notice's
 * action and, if it exists, plays it as mp4 in the container or as webp through the drawee holder.
 * It then adds the notice text as a fading drawable. The constructor used decides the media path:
 * the first sets only mp4Container, the second only draweeHolder. If neither the file nor the text
 * yields an animation, the task finishes at once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.view.DraweeHolder;
import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;
import com.ixdevex.uplive.live.animation.animation.webpgift.WebpComponent;

import java.io.File;

/**
 * A gift notice in the room: the notice text shows for a few seconds at the top; the notice's
 * animation (action, a downloaded mp4 or webp resource) plays with it, the mp4 in the room's mp4
 * container, the webp through the drawee. The avatar is the sender's.
 */
public class NoticeAnimation extends PopupTaskBase {
    /**
     * Duration in ms of the text animator, which runs alpha from 0 to 255.
     */
    private static final long TEXT_DURATION = 3000;
    private final ViewGroup mp4Container;
    private final DraweeHolder draweeHolder;
    private final String content;
    private final String avatar;
    private final String action;

    /**
     * Mp4 form with no drawee holder or avatar, so execute can add only the mp4 component or the
     * text.
     */
    public NoticeAnimation(ViewGroup mp4Container, String content, String action) {
        super(mp4Container.getContext());
        this.mp4Container = mp4Container;
        this.draweeHolder = null;
        this.content = content;
        this.avatar = null;
        this.action = action;
    }

    /**
     * Webp form: mp4Container stays null, so execute takes the drawee branch; if draweeHolder is
     * also null, only the text can play.
     */
    public NoticeAnimation(Context context, String content, String avatar, DraweeHolder draweeHolder, String action) {
        super(context);
        this.mp4Container = null;
        this.draweeHolder = draweeHolder;
        this.content = content;
        this.avatar = avatar;
        this.action = action;
    }

    @Override
    protected void execute() {
        // A null result or a file not yet on disk skips the media, leaving only the text.
        File file = Mp4GiftAnimation.getMp4File(action, false);
        if (file != null && file.exists()) {
            if (mp4Container != null) {
                addAnimation(new Mp4Component(mp4Container, Uri.fromFile(file), 1, 0));
            } else if (draweeHolder != null) {
                addAnimation(new WebpComponent(getContext(), draweeHolder, Uri.fromFile(file), null, 1, 0));
            }
        }
        if (!TextUtils.isEmpty(content)) {
            addAnimation(new NoticeText(getContext(), content));
        }
        // Reached when neither media nor text was added, e.g. a missing file and empty content;
        // the task ends here instead of running with nothing to show.
        if (getAnimations().isEmpty()) {
            finish();
        }
    }

    /** The notice text, centred near the top, fading in and staying TEXT_DURATION ms. */
    private static class NoticeText extends AnimatedDrawable<TextDrawable> {
        private final String text;

        NoticeText(Context context, String text) {
            super(context);
            this.text = text;
        }

        @Override
        public TextDrawable createDrawable() {
            TextDrawable drawable = new TextDrawable(getContext());
            drawable.setText(text);
            drawable.setTextSize(16.0F);
            drawable.setTextColor(Color.WHITE);
            return drawable;
        }

        @Override
        public Rect getDrawBounds() {
            // Centres the text horizontally around x = 0: a text 200 px wide and 40 px tall gives
            // the rect (-100, 0, 100, 40).
            int w = getDrawable().getIntrinsicWidth();
            int h = getDrawable().getIntrinsicHeight();
            return new Rect(-w / 2, 0, w / 2, h);
        }

        @Override
        public Animator createAnimator() {
            // Both ends of the animation share one point, half the screen width across and 120 dp
            // down, so only alpha changes between them.
            float x = DisplayUtil.screenWidth / 2f;
            float y = DisplayUtil.dp2px(120f);
            ValueAnimator animator = ValueAnimator.ofObject(this,
                    new ColorEvaluatorPair(x, y).setAlpha(0), new ColorEvaluatorPair(x, y).setAlpha(255));
            animator.setDuration(TEXT_DURATION);
            return animator;
        }
    }

    @Override
    public String toString() {
        return super.toString() + "NoticeAnimation{content=" + content + ", avatar=" + avatar + ", action=" + action + "}";
    }
}
