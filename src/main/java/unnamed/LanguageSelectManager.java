/*
 * Holds three untyped values set together by the three-argument constructor; the no-argument
 * constructor leaves all three null.
 */
package unnamed;


public class LanguageSelectManager {
    public Object value0;
    public Object inflater;
    public Object container;
    public LanguageSelectManager() {
    }

    public LanguageSelectManager(Object value0, Object inflater, Object container) {
        this.value0 = value0;
        this.inflater = inflater;
        this.container = container;
    }
}
