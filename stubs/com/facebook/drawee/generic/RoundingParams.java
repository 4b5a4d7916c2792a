// Stand-in for Fresco's RoundingParams (served as an AAR): a circle, and a border.
package com.facebook.drawee.generic;

public class RoundingParams {
    private boolean mRoundAsCircle;
    private int mBorderColor;
    private float mBorderWidth;

    public static RoundingParams asCircle() {
        return new RoundingParams().setRoundAsCircle(true);
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        mRoundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return mRoundAsCircle;
    }

    public RoundingParams setBorderColor(int color) {
        mBorderColor = color;
        return this;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public RoundingParams setBorderWidth(float width) {
        // Unlike Fresco, which rejects a negative width with an IllegalArgumentException, this
        // stub stores any width.
        mBorderWidth = width;
        return this;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }
}
