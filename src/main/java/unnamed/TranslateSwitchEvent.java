package unnamed;

/** The room's translate switch was turned on or off. */
public class TranslateSwitchEvent {
    private boolean translate;

    public TranslateSwitchEvent(boolean translate) {
        this.translate = translate;
    }

    public boolean isTranslate() {
        return translate;
    }
}
