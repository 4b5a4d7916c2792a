/*
 * Supplies the LazyString computation as String.valueOf, so a null value yields the text "null".
 */
package unnamed;

public class ToStringFormatter extends LazyString {

    public ToStringFormatter(Object object) {
        super(object);
    }

    @Override
    public String compute(Object value) {
        return String.valueOf(value);
    }

    public ToStringFormatter(int value) {
        super(value);
    }

}
