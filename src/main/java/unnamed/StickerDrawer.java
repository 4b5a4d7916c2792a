package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** Draws a picture (the recording's watermark) over each encoded frame, blended, at the quad given by setVertices. */
public class StickerDrawer extends GlFilter {
    private static final String VERTEX = "attribute vec4 vPosition;\n"
            + "attribute vec2 vCoord;\n"
            + "uniform mat4 vMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = vMatrix * vPosition;\n"
            + "    textureCoordinate = vCoord;\n"
            + "}";
    private static final String FRAGMENT = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D vTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(vTexture, textureCoordinate);\n"
            + "}";

    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Four clip-space xy corners, triangle strip: top-left, bottom-left, top-right, bottom-right; before init(). */
    public void setVertices(float[] vertices) {
        vertexCoords = vertices;
    }

    @Override
    public void onInit() {
        initProgram(VERTEX, FRAGMENT);
        if (bitmap == null) return;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        setTextureId(textures[0]);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // The quad is in clip space: it follows the surface's size by itself.
    }

    /** Over the frame already drawn: no clear, alpha-blended. */
    @Override
    public void draw() {
        if (getTextureId() == 0) return;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        useProgram();
        setMatrixUniform();
        bindTexture();
        drawVertices();
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
