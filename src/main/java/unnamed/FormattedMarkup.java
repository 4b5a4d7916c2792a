/*
 * A MarkupOutput whose getOutputFormat returns the z0 value given at construction, held in a final
 * field.
 */
package unnamed;

import freemarker.core.z0;

public final class FormattedMarkup extends MarkupOutput<FormattedMarkup> {

    private final z0 outputFormat;

    public FormattedMarkup(String plainText, String markup, z0 outputFormat) {
        super(plainText, markup);
        this.outputFormat = outputFormat;
    }

    @Override
    public z0 getOutputFormat() {
        return outputFormat;
    }

}
