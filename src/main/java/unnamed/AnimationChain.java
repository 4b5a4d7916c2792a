package unnamed;


public class AnimationChain {
    public Object context;
    public AnimationChain() {
    }

    public AnimationChain(Object context) {
        this.context = context;
    }
}
