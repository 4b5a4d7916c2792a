/*
 * Mutable wrapper around one public String given at construction.
 */
package unnamed;

public class NamedValue {
    public String value;

    public NamedValue(String value) {
        this.value = value;
    }
}
