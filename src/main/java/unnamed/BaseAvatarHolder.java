package unnamed;


public class BaseAvatarHolder {
    public Object manager;
    public Object itemView;
    public Object sg;
    public BaseAvatarHolder() {
    }

    public BaseAvatarHolder(Object manager, Object itemView, Object sg) {
        this.manager = manager;
        this.itemView = itemView;
        this.sg = sg;
    }
}
