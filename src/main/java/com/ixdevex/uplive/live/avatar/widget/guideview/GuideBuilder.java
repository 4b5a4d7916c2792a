package com.ixdevex.uplive.live.avatar.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a guide overlay: the view to point at, how dark the rest of the screen gets (alpha),
 * the highlight around the target (corner, padding, margin, rectangle or circle) and the
 * components shown beside it. createGuide() builds the GuideView.
 */
public class GuideBuilder {

    public interface GuideVisibilityListener {
        void onShown();

        void onDismiss();
    }

    public interface OnVisibilityChangedListener extends GuideVisibilityListener {
    }

    View targetView;
    int alpha = 150;
    int corner;
    int padding;
    int paddingBottom;
    int margin;
    /** 0 a rounded rectangle, 1 a circle. */
    int graphStyle;
    boolean outsideTouchable = true;
    boolean autoDismiss;
    boolean overlayTarget;
    boolean cutoutTarget;
    GuideVisibilityListener listener;
    final List<GuideProvider> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideBuilder setTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        return setTargetCorner(corner);
    }

    public GuideBuilder setTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        return setTargetPadding(padding);
    }

    public GuideBuilder setHighTargetPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public GuideBuilder setHighTargetMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int graphStyle) {
        this.graphStyle = graphStyle;
        return this;
    }

    public GuideBuilder setHighlightStyle(int style) {
        return setHighTargetGraphStyle(style);
    }

    /** false: touches outside the target do not close the guide. */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** Any touch closes the guide. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** The overlay covers the target too; a component draws its highlight. */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** The guide shows a copy of the target over the dimmed screen (the page hides the real one). */
    public GuideBuilder setCutoutRelativeLayout(boolean cutout) {
        this.cutoutTarget = cutout;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(GuideVisibilityListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder setGuideVisibilityListener(GuideVisibilityListener listener) {
        return setOnVisibilityChangedListener(listener);
    }

    public GuideBuilder setGuideListener(GuideVisibilityListener listener) {
        return setOnVisibilityChangedListener(listener);
    }

    public GuideBuilder addComponent(GuideProvider component) {
        components.add(component);
        return this;
    }

    public GuideBuilder addGuideComponent(GuideProvider component) {
        return addComponent(component);
    }

    /** The guide, or null without a target view. */
    public GuideView createGuide() {
        return targetView == null ? null : new GuideView(targetView.getContext(), this);
    }

    public GuideView build() {
        return createGuide();
    }
}
