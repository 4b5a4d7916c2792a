package unnamed;


/** Seat frame of a guest on a multi seat (posted by LiveMultiHolder, read by HintPopupHolder). */
public class FrameRequest {
    public int type;
    public float x;
    public float y;
    public int width;
    public int height;

    public FrameRequest(int type, float x, float y, int width, int height) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
