package unnamed;


public class AvatarDrawable {
    public Object context;
    public AvatarDrawable() {
    }

    public AvatarDrawable(Object context) {
        this.context = context;
    }
}
