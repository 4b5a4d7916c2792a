package com.solrilix.ppcamerarecord.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture over the whole surface with a Texture2dProgram, turned by the orientation
 * (0, 90, 180 or 270 degrees) and mirrored on x and/or y.
 */
public class TextureDrawer {
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture coordinates of the four corners (bottom-left, bottom-right, top-left, top-right). */
    private static final float[][] CORNERS = {{0f, 0f}, {1f, 0f}, {0f, 1f}, {1f, 1f}};

    private Texture2dProgram program;
    private final FloatBuffer vertices = floatBuffer(VERTICES);
    private FloatBuffer textureCoords = floatBuffer(textureCoords(0, false, false));

    public TextureDrawer(Texture2dProgram program) {
        this.program = program;
    }

    public void setOrientation(int orientation, boolean flipX, boolean flipY) {
        textureCoords = floatBuffer(textureCoords(orientation, flipX, flipY));
    }

    public void draw(int textureId) {
        if (program != null) {
            program.draw(textureId, vertices, textureCoords);
        }
    }

    /** doEglCleanup: whether the GL program is deleted too (false when its context is already gone). */
    public void release(boolean doEglCleanup) {
        if (program != null && doEglCleanup) {
            program.release();
        }
        program = null;
    }

    /** Each corner of the quad takes the texture corner a quarter turn further per 90 degrees. */
    static float[] textureCoords(int orientation, boolean flipX, boolean flipY) {
        int[] turn = {0, 1, 3, 2};
        int steps = ((orientation % 360 + 360) % 360) / 90;
        float[] coords = new float[8];
        for (int i = 0; i < 4; i++) {
            float[] corner = CORNERS[indexOf(turn, (turn[i] + steps) % 4)];
            coords[i * 2] = flipX ? 1f - corner[0] : corner[0];
            coords[i * 2 + 1] = flipY ? 1f - corner[1] : corner[1];
        }
        return coords;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return 0;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
