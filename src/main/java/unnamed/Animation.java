/*
 * Carries two untyped animation sources as public fields, purewebp and base.
 */
package unnamed;


public class Animation {
    public Object purewebp;
    public Object base;
}
