package unnamed;


public interface Consumer {
    void accept(Boolean aBoolean);
}
