/*
 * A TextView whose text paint carries a vertical two-colour gradient sized to the view.
 */
package com.ixdevex.uplive.live.animation.spin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The award text of the spin wheel, painted with a gold gradient from top to bottom. */
public class SpinAwardGradientTextView extends AppCompatTextView {

    public SpinAwardGradientTextView(Context context) {
        super(context);
    }

    public SpinAwardGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change because the gradient runs in pixels from y 0 to the height;
        // CLAMP keeps the end colours outside it.
        getPaint().setShader(new LinearGradient(0, 0, 0, h,
                Color.rgb(0xFF, 0xF4, 0xB8), Color.rgb(0xF0, 0xA8, 0x20), Shader.TileMode.CLAMP));
    }
}
