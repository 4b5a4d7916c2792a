package unnamed;


public class FrameRequest {
    public Object y;
    public float x;
    public Object width;
    public Object height;
    public Object type;
}
