/*
 * LazyString whose value is freemarker.core.b6.m applied to the provider's text, then a space,
 * then that text.
 */
package unnamed;

public class StringFormatter extends LazyString {

    public StringFormatter(Object aStringProvider) {
        super(aStringProvider);
    }

    @Override public String compute(Object aStringProvider) {
        String stringProvider = aStringProvider.toString();
        return freemarker.core.b6.m(stringProvider) + " " + stringProvider;
    }
}
