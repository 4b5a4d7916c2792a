/*
 * Self-typed interface whose implementers report an output format typed to themselves.
 */
package unnamed;

import freemarker.core.n3;
import freemarker.template.b0;

public interface OutputFormattable<MO extends OutputFormattable<MO>> extends b0 {

    n3<MO> getOutputFormat();

}
