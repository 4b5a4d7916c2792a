// Stand-in for Fresco's RoundingParams (served as an AAR): a circle or rounded corners, and a border.
package com.facebook.drawee.generic;

public class RoundingParams {
    private boolean mRoundAsCircle;
    private float mCornersRadius;
    private int mBorderColor;
    private float mBorderWidth;

    public static RoundingParams asCircle() {
        return new RoundingParams().setRoundAsCircle(true);
    }

    public static RoundingParams fromCornersRadius(float radius) {
        return new RoundingParams().setCornersRadius(radius);
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        mRoundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return mRoundAsCircle;
    }

    public RoundingParams setCornersRadius(float radius) {
        mCornersRadius = radius;
        return this;
    }

    public float getCornersRadius() {
        return mCornersRadius;
    }

    public RoundingParams setBorderColor(int color) {
        mBorderColor = color;
        return this;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public RoundingParams setBorderWidth(float width) {
        mBorderWidth = width;
        return this;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }
}
