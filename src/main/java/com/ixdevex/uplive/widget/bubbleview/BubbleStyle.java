package com.ixdevex.uplive.widget.bubbleview;

/**
 * Where a hint bubble's arrow points and where along its edge the arrow sits.
 */
public interface BubbleStyle {

    enum ArrowDirection { None, Left, Up, Right, Down }

    /** TargetCenter: under the anchor's centre; SelfBegin/SelfEnd: near the bubble's start/end. */
    enum ArrowPosPolicy { TargetCenter, SelfCenter, SelfBegin, SelfEnd }

    void setArrowDirection(ArrowDirection direction);

    void setArrowPosPolicy(ArrowPosPolicy policy);

    void setArrowPosDelta(int delta);

    void setCornerRadius(float radius);
}
