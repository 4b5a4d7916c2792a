package com.ixdevex.uplive.widget.bubbleview;

/**
 * Where a hint bubble's arrow points and where along its edge the arrow sits. A bubble view
 * hands these settings on to the drawable that draws its bubble (getBubble).
 */
public interface BubbleStyle {

    enum ArrowDirection { None, Left, Up, Right, Down }

    /** TargetCenter: under the anchor's centre; SelfBegin/SelfEnd: near the bubble's start/end. */
    enum ArrowPosPolicy { TargetCenter, SelfCenter, SelfBegin, SelfEnd }

    /** What draws the bubble and takes its settings. */
    BubbleStyle getBubble();

    default void setArrowDirection(ArrowDirection direction) {
        getBubble().setArrowDirection(direction);
    }

    default void setArrowPosPolicy(ArrowPosPolicy policy) {
        getBubble().setArrowPosPolicy(policy);
    }

    default void setArrowPosDelta(int delta) {
        getBubble().setArrowPosDelta(delta);
    }

    default void setCornerRadius(float radius) {
        getBubble().setCornerRadius(radius);
    }
}
