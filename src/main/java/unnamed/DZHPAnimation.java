package unnamed;


public class DZHPAnimation {
    public Object value0;
    public DZHPAnimation() {
    }

    public DZHPAnimation(Object value0) {
        this.value0 = value0;
    }
}
