/*
 * Sole ContentType for the undefined case; the private constructor lets INSTANCE be compared by
 * identity, and its value is null.
 */
package unnamed;

public final class UndefinedStatus extends ContentType {
    public static final UndefinedStatus INSTANCE = new UndefinedStatus();

    private UndefinedStatus() {
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public String getName() {
        return "undefined";
    }

    @Override
    public boolean isUndefined() {
        return true;
    }
}
