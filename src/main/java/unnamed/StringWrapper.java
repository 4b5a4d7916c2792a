package unnamed;

/** A local system text carried by a chat-room message (its toString is the text shown). */
public class StringWrapper {
    private final String text;
    /** Whether the text carries markup to render. */
    private final boolean html;

    public StringWrapper(String text) {
        this(text, false);
    }

    public StringWrapper(String text, boolean html) {
        this.text = text;
        this.html = html;
    }

    public boolean isHtml() {
        return html;
    }

    @Override
    public String toString() {
        return text == null ? "" : text;
    }
}
