/*
 * A popup task that queues one floating heart when started and passes on this task's callback; the
 * heart rises from the left side only when the app language is "ar-EG".
 */
package com.ixdevex.uplive.live.animation.animation.diamond;

import android.content.Context;

import com.ixdevex.uplive.common.AppConfig;

import unnamed.PopupTaskBase;

public class DiamondAnimation extends PopupTaskBase {

    public DiamondAnimation(Context context){
        super(context);
    }

    public boolean isArabicLocale = AppConfig.LANGUAGE.equals("ar-EG");

    public void startAnimation() {
        addAnimation(new HeartFloatAnimation(getContext(), isArabicLocale)
                .setTaskCallback(getTaskCallback()));
    }
}
