/*
 * Markup output value that passes both text forms on to MarkupOutput and returns d2.a as its
 * output format.
 */
package unnamed;

import freemarker.core.d2;

public class TemplatePlainText extends MarkupOutput<TemplatePlainText> {
   public TemplatePlainText(String plainTextContent, String templateSpecificRepresentation) {
      super(plainTextContent, templateSpecificRepresentation);
   }

   @Override
   public d2 getOutputFormat() {
      return d2.a;
   }
}
