package com.solrilix.ppcamerarecord.glutils;

import android.opengl.Matrix;

/** Matrices of the GL filters. */
public class MatrixUtils {

    /** The identity matrix: a filter drawn with it keeps the picture as it is. */
    public static float[] getOriginalMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }
}
