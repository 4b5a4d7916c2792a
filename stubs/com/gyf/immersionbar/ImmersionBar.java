// Stand-in for the ImmersionBar library (served as an AAR), under the library's member names (D2's is not known), as its caller (BaseUpActivity) uses it: sets an activity's status bar colour, its see-through layout and its icon shade.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private float mStatusBarAlpha;
    private boolean mImmersive;
    private float mImmersiveAlpha;
    private boolean mDarkFont;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /** The bars of this activity. */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Whether the status bar icons can be made dark here (the stub: always). */
    public static boolean isSupportStatusBarDarkFont() {
        return true;
    }

    /** The status bar colour, darkened toward black by alpha (0: as given). */
    public ImmersionBar statusBarColorInt(int color, float alpha) {
        mStatusBarColor = color;
        mStatusBarAlpha = alpha;
        return this;
    }

    /** Lays the content under a see-through status bar, darkened by alpha. */
    public ImmersionBar D2(boolean immersive, float alpha) {
        mImmersive = immersive;
        mImmersiveAlpha = alpha;
        return this;
    }

    /** Dark status bar icons, for a light bar. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    private static int darken(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Color.alpha(color) + Math.round((255 - Color.alpha(color)) * (1f - keep)),
                Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep));
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Window window = mActivity.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        if (mImmersive) {
            window.setDecorFitsSystemWindows(false);
            window.setStatusBarColor(darken(Color.TRANSPARENT, mImmersiveAlpha));
        } else {
            window.setDecorFitsSystemWindows(true);
            window.setStatusBarColor(darken(mStatusBarColor, mStatusBarAlpha));
        }
        WindowInsetsController controller = decor.getWindowInsetsController();
        if (controller != null) {
            controller.setSystemBarsAppearance(mDarkFont ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }
}
