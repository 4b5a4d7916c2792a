/*
 * Holds one public INSTANCE field, untyped and null until assigned.
 */
package unnamed;


public class LiveStatusReporter {
    public Object INSTANCE;
}
