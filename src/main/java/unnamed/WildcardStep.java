/*
 * A single shared XPath step that prints as * and passes itself to the visitor's visit method.
 */
package unnamed;

import com.hp.hpl.sparta.xpath.i;

public class WildcardStep extends i {
    public static final WildcardStep INSTANCE = new WildcardStep();

    /**
     * Private, so INSTANCE is the only object.
     */
    private WildcardStep() {
    }

    @Override
    public void a(XPathVisitor xpathVisitor) {
        xpathVisitor.visit(this);
    }

    @Override
    public boolean b() {
        return false;
    }

    public String toString() {
        return "*";
    }
}
