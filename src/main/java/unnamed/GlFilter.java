/*
 * Base class for GLES 2.0 filters that draw one 2D texture onto a full-screen quad. Static helpers
 * compile and link a shader pair, returning 0 on any failure, and read shader text from assets. A
 * subclass's setup goes through init(), which fills the vertex and texture buffers before the
 * onInit() hook, where initProgram() can link the program and look up its attribute and uniform
 * locations. draw() then clears the screen, makes the program current, uploads the 4x4 matrix,
 * binds the texture and draws a four-vertex triangle strip. Boolean, int and float parameter
 * arrays are kept per mode key in lazily created sparse maps.
 */
package unnamed;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.SparseArray;

import com.solrilix.ppcamerarecord.glutils.MatrixUtils;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

public abstract class GlFilter {
    private static final String TAG = "Filter";
    public static boolean DEBUG = true;

    /**
     * Returns 0 if either shader fails to compile, glCreateProgram returns 0, or linking fails;
     * otherwise returns the linked program handle.
     */
    public static int createProgram(String vertex, String fragment) {
        int vertexShader;
        int fragmentShader;
        int programHandle;
        int[] link = new int[1];

        vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertex);
        if (vertexShader == 0) {
            return 0;
        }
        fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        if (fragmentShader == 0) {
            // The vertex shader already exists at this point, so it is deleted before giving up on
            // the fragment shader.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        programHandle = GLES20.glCreateProgram();

        if (programHandle != 0) {
            GLES20.glAttachShader(programHandle, vertexShader);
            GLES20.glAttachShader(programHandle, fragmentShader);
            GLES20.glLinkProgram(programHandle);

            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, link, 0);
            if (link[0] != GLES20.GL_TRUE) {
                logError(1, "Could not link program:" + GLES20.glGetProgramInfoLog(programHandle));
                GLES20.glDeleteProgram(programHandle);
                programHandle = 0;
            }
        }
        return programHandle;
    }

    /**
     * Returns a compiled shader handle, or 0. On a failed compile the info log is written through
     * logError and the shader is deleted, so a zero result never leaves a live handle behind.
     */
    public static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                logError(1, "Could not compile shader:" + type);
                logError(1, "GLES20 Error:" + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * Reads the whole asset as text in 1024-byte chunks and converts CRLF to LF. Returns null if
     * the asset cannot be opened or read.
     */
    public static String readAssetFile(Resources mRes, String fname) {
        StringBuilder buf = new StringBuilder();
        try (InputStream is = mRes.getAssets().open(fname)) {
            int ch = 0;
            byte[] buffer = new byte[1024];
            while (-1 != (ch = is.read(buffer))) {
                buf.append(new String(buffer, 0, ch));
            }
        } catch (Exception e) {
            return null;
        }
        // replaceAll takes a regex, and \r\n in the pattern matches a literal CR LF pair.
        return buf.toString().replaceAll("\\r\\n", "\n");
    }

    /**
     * Every call in this class passes 1, so error only gates logging here and never carries a GL
     * error code.
     */
    public static void logError(int error, Object msg) {
        if (DEBUG && error != 0) {
            Logger.d("Filter", "glError:" + error + "---" + msg);
        }
    }

    public static final float[] ORIGINAL_MATRIX = MatrixUtils.getOriginalMatrix();

    public static final int MODE_257 = 0x101;
    public static final int MODE_258 = 0x102;
    public static final int MODE_513 = 0x201;

    public int programHandle;
    public int filterType = 0;
    public int positionLocation;
    public int texCoordLocation;
    public int matrixLocation;
    public int textureLocation;

    /**
     * Each map is created on the first matching set call. The getters treat a missing map, a
     * missing mode or an index past the array end as false or 0.
     */
    private SparseArray<boolean[]> booleanParams;
    private SparseArray<int[]> intParams;
    private SparseArray<float[]> floatParams;

    /**
     * A per-instance copy, so writes through getMatrix() never touch the shared ORIGINAL_MATRIX.
     * setMatrix stores the caller's array itself, so the caller's later edits reach the next draw.
     */
    private float[] matrix = Arrays.copyOf(ORIGINAL_MATRIX, 16);

    private int textureType = 0;
    private int textureId = 0;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public ShortBuffer indexBuffer;

    /**
     * Full-screen quad in clip space, ordered top-left, bottom-left, top-right, bottom-right to
     * suit a triangle strip.
     */
    public float vertexCoords[] = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f };

    /**
     * Paired index for index with vertexCoords: texture row v=0 lands on the top edge of the quad
     * and v=1 on the bottom.
     */
    public float textureCoords[] = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f };

    public abstract void onInit();

    public abstract void onSizeChanged(int width, int height);

    public final void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public final void setTextureType(int textureType) {
        this.textureType = textureType;
    }

    /**
     * Buffers are filled first, so onInit() already sees vertexBuffer and textureBuffer populated.
     */
    public final void init() {
        createBuffers();
        onInit();
    }

    /**
     * The shaders must declare vPosition, vCoord, vMatrix and vTexture. A name the program lacks
     * gets location -1.
     */
    public final void initProgram(String vertex, String fragment) {
        programHandle = createProgram(vertex, fragment);
        positionLocation = GLES20.glGetAttribLocation(programHandle, "vPosition");
        texCoordLocation = GLES20.glGetAttribLocation(programHandle, "vCoord");
        matrixLocation = GLES20.glGetUniformLocation(programHandle, "vMatrix");
        textureLocation = GLES20.glGetUniformLocation(programHandle, "vTexture");
    }

    /**
     * The program must be current before setMatrixUniform and bindTexture, because glUniform calls
     * apply to the current program.
     */
    public void draw() {
        clearScreen();
        useProgram();
        setMatrixUniform();
        bindTexture();
        drawVertices();
    }

    /**
     * For example, after setBooleanParams(MODE_257, true), index 0 returns true and index 1
     * returns false, because it lies past the one-element array.
     */
    public boolean getBooleanParam(int mode, int index) {
        if (booleanParams == null) {
            return false;
        }
        boolean[] params = booleanParams.get(mode);
        if (params == null || params.length <= index) {
            return false;
        }
        return params[index];
    }

    public int getFlag() {
        return filterType;
    }

    public float getFloatParam(int mode, int index) {
        if (floatParams == null) {
            return 0;
        }
        float[] params = floatParams.get(mode);
        if (params == null || params.length <= index) {
            return 0;
        }
        return params[index];
    }

    public int getIntParam(int mode, int index) {
        if (intParams == null) {
            return 0;
        }
        int[] params = intParams.get(mode);
        if (params == null || params.length <= index) {
            return 0;
        }
        return params[index];
    }

    public float[] getMatrix() {
        return matrix;
    }

    public final int getTextureId() {
        return textureId;
    }

    public final int getTextureType() {
        return textureType;
    }

    /**
     * 32 bytes is 8 floats of 4 bytes, which is exactly 4 vertices of 2 components. Growing either
     * coordinate array beyond 8 floats makes put throw BufferOverflowException. Native order lets
     * GL read the direct buffer as-is.
     */
    public void createBuffers() {
        ByteBuffer vbb = ByteBuffer.allocateDirect(32);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertexCoords);
        // The position is reset to 0 because glVertexAttribPointer reads from the buffer's current
        // position.
        vertexBuffer.position(0);

        ByteBuffer vbb2 = ByteBuffer.allocateDirect(32);
        vbb2.order(ByteOrder.nativeOrder());
        textureBuffer = vbb2.asFloatBuffer();
        textureBuffer.put(textureCoords);
        textureBuffer.position(0);
    }

    /**
     * textureType serves as a texture-unit index: for example, 1 activates GL_TEXTURE1 and points
     * the vTexture sampler at unit 1.
     */
    public void bindTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureType);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureId());
        GLES20.glUniform1i(textureLocation, textureType);
    }

    /**
     * Clears to opaque white, and also clears the depth buffer.
     */
    public void clearScreen() {
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /**
     * Four vertices in a triangle strip form two triangles covering the quad. The attribute arrays
     * stay enabled only for this draw.
     */
    public void drawVertices() {
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0,
                vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
    }

    public void setMatrixUniform() {
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
    }

    public void useProgram() {
        GLES20.glUseProgram(programHandle);
    }

    public void setBooleanParams(int mode, boolean... params) {
        if (booleanParams == null) {
            booleanParams = new SparseArray<>();
        }
        booleanParams.put(mode, params);
    }

    public void setFlag(int flag) {
        this.filterType = flag;
    }

    public void setFloatParams(int mode, float... params) {
        if (floatParams == null) {
            floatParams = new SparseArray<>();
        }
        floatParams.put(mode, params);
    }

    public void setIntParams(int mode, int... params) {
        if (intParams == null) {
            intParams = new SparseArray<>();
        }
        intParams.put(mode, params);
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public final void setSize(int width, int height) {
        onSizeChanged(width, height);
    }

    /**
     * Returns a fixed -1 whatever filterType holds; the value set by setFlag is read through
     * getFlag.
     */
    public int getFilterType() {
        return -1;
    }
}
