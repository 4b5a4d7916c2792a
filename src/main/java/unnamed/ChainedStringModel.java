/*
 * Holds a text plus two flags. force and withText return this so calls can be chained, and
 * hasValue turns true only through withText with non-null text.
 */
package unnamed;

public class ChainedStringModel extends BaseModel {

    private String text;
    private boolean forced, hasValue;

    public String getText() {
        return text;
    }

    public boolean isHasValue() {
        return hasValue;
    }

    public boolean isForced() {
        return forced;
    }

    public ChainedStringModel force() {
        this.forced = true;
        return this;
    }

    /**
     * Unlike withText, this clears hasValue even for non-null text, so a text set here reads as
     * having no value.
     */
    public void setText(String text) {
        this.text = text;
        hasValue = false;
    }

    public ChainedStringModel withText(String text) {
        this.text = text;
        hasValue = text != null;
        return this;
    }
}
