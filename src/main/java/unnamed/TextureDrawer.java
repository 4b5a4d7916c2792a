/*
 * Draws a texture through a swappable Texture2dProgram over a full-rectangle drawable with
 * adjustable X and Y scale. Each draw passes GlUtil.IDENTITY_MATRIX as the first matrix and the
 * caller's texMatrix for texture coordinates.
 */
package unnamed;

import com.ixdevex.uplive.live.capture.gles.Drawable2d;
import com.ixdevex.uplive.live.capture.gles.Texture2dProgram;

/**
 * 绘制纹理
 */
public class TextureDrawer {

    private Texture2dProgram program;
    private final ScaledDrawable drawable = new ScaledDrawable(Drawable2d.Prefab.FULL_RECTANGLE);

    public TextureDrawer(Texture2dProgram program) {
        this.program = program;
    }

    /**
     * Releases the current program before storing the new one, so program must be non-null here;
     * after release() this throws NullPointerException.
     */
    public void replaceProgram(Texture2dProgram newProgram) {
        program.release();
        program = newProgram;
    }

    public int getProgramHandle() {
        return program.getProgramHandle();
    }

    public void draw(int textureId, float[] texMatrix) {
        program.draw(GlUtil.IDENTITY_MATRIX,
                drawable.getVertexArray(), 0, drawable.getVertexCount(),
                drawable.getCoordsPerVertex(), drawable.getVertexStride(), texMatrix, drawable.getTexCoordArray(),
                textureId, drawable.getTexCoordStride());
    }

    public Texture2dProgram getProgram() {
        return program;
    }

    /**
     * With doEglCleanup false, only the reference is dropped and the program's GL resources are
     * left alone. Once program is null, further calls do nothing.
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            program = null;
        }
    }

    public void setScaleX(float mScaleX) {
        drawable.setScaleX(mScaleX);
    }

    public void setScaleY(float mScaleY) {
        drawable.setScaleY(mScaleY);
    }
}
