package unnamed;

/** Live speech translation was turned on or off. */
public class TranslateOpenEvent {
    public boolean open;

    public TranslateOpenEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
