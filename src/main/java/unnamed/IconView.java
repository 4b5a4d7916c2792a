package unnamed;


public class IconView {
    public int dotVisibility;

    public void setDotVisibility(int value) {
        this.dotVisibility = value;
    }
}
