package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One danmaku line over the room: the text (its %s filled with the name) flies once from the right
 * edge to the left across the room's content and is then removed.
 */
public class DanmuUtils {

    private DanmuUtils() {
    }

    /**
     * @param durationMillis how long the line takes to cross the screen
     * @param upperHalf      true to fly in the upper part (over the video), false in the middle
     */
    public static void show(String text, LiveManager manager, String name, long durationMillis, boolean upperHalf) {
        if (text == null || manager == null) {
            return;
        }
        Activity activity = manager.getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final TextView line = new TextView(activity);
        line.setText(text.contains("%s") ? SafeStringFormatter.format(text, name == null ? "" : name) : text);
        line.setTextColor(Color.WHITE);
        line.setSingleLine(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
        int height = content.getHeight();
        params.topMargin = upperHalf ? height / 4 : height / 2;
        final ViewGroup parent = content;
        parent.addView(line, params);
        int width = Math.max(parent.getWidth(), 1);
        TranslateAnimation fly = new TranslateAnimation(Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, -1f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        fly.setDuration(Math.max(durationMillis, 1L));
        fly.setInterpolator(new LinearInterpolator());
        fly.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                line.setVisibility(View.GONE);
                parent.post(() -> parent.removeView(line));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        line.startAnimation(fly);
    }
}
