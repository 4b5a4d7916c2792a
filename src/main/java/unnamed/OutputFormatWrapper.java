/*
 * Pairs plain-text and formatted content as a MarkupOutput whose getOutputFormat always returns
 * v5.a.
 */
package unnamed;

import freemarker.core.v5;

public class OutputFormatWrapper extends MarkupOutput<OutputFormatWrapper> {

    public OutputFormatWrapper(String plainTextContent, String outputFormatContent) {
        super(plainTextContent, outputFormatContent);
    }
    
    @Override
    public v5 getOutputFormat() {
        return v5.a;
    }

}
