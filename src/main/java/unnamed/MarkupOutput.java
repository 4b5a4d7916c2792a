/*
 * Base for output values that carry a fixed plain text and a replaceable markup string; subclasses
 * supply the output format. The self-referencing type parameter lets each subclass return a format
 * typed to itself.
 */
package unnamed;

import freemarker.core.b1;

public abstract class MarkupOutput<MO extends MarkupOutput<MO>> implements OutputFormattable<MO> {

    private final String plainText;
    private String markup;

    public MarkupOutput(String plainText, String markup) {
        this.plainText = plainText;
        this.markup = markup;
    }

    public final String getMarkup() {
        return markup;
    }

    public final String getPlainText() {
        return plainText;
    }

    public final void setMarkup(String markup) {
        this.markup = markup;
    }

    @Override
    public abstract b1<MO> getOutputFormat();

    @Override
    public String toString() {
        // Prints the plain text when it is non-null and the markup otherwise; the format part
        // comes from b() on getOutputFormat().
        return "markupOutput(format=" + getOutputFormat().b() + ", " + (this.plainText == null ? "markup=" + markup : "plainText=" + plainText) + ")";
    }

}
