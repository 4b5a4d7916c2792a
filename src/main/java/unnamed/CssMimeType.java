package unnamed;

/**
 * MIME type for CSS stylesheet files: text/css
 */
public class CssMimeType extends ContentType {
    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private CssMimeType() {
    }

    /**
     * MIME type for CSS stylesheet files: text/css
     */
    public static final CssMimeType INSTANCE = new CssMimeType();

    @Override
    public String getMimeType() {
        return "text/css";
    }

    @Override
    public String getName() {
        return "CSS";
    }

    @Override
    public boolean isBinary() {
        // CSS is handled as text content.
        return false;
    }
}
