/*
 * Builds a bottom-anchored Dialog on the first show and keeps it for later shows. Each slider runs
 * from 0 to 100 and maps to a float from 0 to 1, written into one EffectConfig that getConfig also
 * returns. Slider start positions come from the config values when the dialog is built.
 */
package com.ixdevex.uplive.record.beautifyconfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.EffectConfig;
import unnamed.LiveManager;

/**
 * The recorder's beauty panel: a bottom sheet of sliders for smoothing (softness), brightening
 * (contrast) and face slimming (radius); each change hands a new EffectConfig to the listener.
 */
public class BeautifyConfigPanel {

    public interface OnConfigChangeListener {
        void onBeautyConfigChanged(EffectConfig config);
    }

    private final LiveManager manager;
    /**
     * A single instance that is changed in place, so the listener and getConfig callers all see
     * the same object.
     */
    private final EffectConfig config = new EffectConfig();
    private OnConfigChangeListener listener;
    private Dialog dialog;

    public BeautifyConfigPanel(LiveManager manager) {
        this.manager = manager;
    }

    public void setListener(OnConfigChangeListener listener) {
        this.listener = listener;
    }

    public EffectConfig getConfig() {
        return config;
    }

    public void show() {
        // Built once, so later shows keep the sliders where the user left them.
        if (dialog == null) {
            dialog = build(manager.getContext());
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog build(Context context) {
        Dialog panel = new Dialog(context);
        panel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        // 16 dp converted to pixels; for example, density 3 gives 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // Each Setter writes one config field, so one addSlider serves all three sliders.
        addSlider(content, "Smooth", config.softness, value -> config.softness = value);
        addSlider(content, "Brighten", config.contrast, value -> config.contrast = value);
        addSlider(content, "Slim", config.radius, value -> config.radius = value);
        panel.setContentView(content);
        Window window = panel.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return panel;
    }

    private interface Setter {
        void set(float value);
    }

    private void addSlider(LinearLayout content, String title, float value, Setter setter) {
        Context context = content.getContext();
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextColor(Color.WHITE);
        content.addView(label);
        SeekBar bar = new SeekBar(context);
        bar.setMax(100);
        // For example, 0.35 gives 35. SeekBar clamps the progress to 0..100.
        bar.setProgress(Math.round(value * 100));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made in code don't write the config or notify the listener.
                if (!fromUser) {
                    return;
                }
                // For example, progress 42 stores 0.42f.
                setter.set(progress / 100f);
                // With no listener the config is still updated and can be read through getConfig.
                if (listener != null) {
                    listener.onBeautyConfigChanged(config);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(bar);
    }
}
