/*
 * Holds one sign-in option as untyped Object fields with same-named accessors and no setters, so
 * readers must cast each value; highlighted is the only typed field and defaults to false.
 */
package unnamed;


public class LoginTypeModel {
    public Object typeKey;
    public Object iconRes;
    public Object displayName;
    public Object channel;
    public Object backgroundColorRes;
    public boolean highlighted;

    public Object backgroundColorRes() {
        return backgroundColorRes;
    }

    public Object channel() {
        return channel;
    }

    public Object displayName() {
        return displayName;
    }

    public Object iconRes() {
        return iconRes;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public Object typeKey() {
        return typeKey;
    }
}
