/*
 * LazyString subclass whose compute passes the object through freemarker's z5.m, then q.M.
 */
package unnamed;

public class TemplateWrapper extends LazyString{
    public TemplateWrapper(Object str) {
        super(str);
    }

    @Override
    public String compute(Object str) {
        return freemarker.template.utility.q.M(freemarker.core.z5.m(str));
    }
}
