/*
 * Maps one class name string to another string; the mapping rule is left to implementers.
 */
package unnamed;

public interface StringTransformer {
    String transform(String className);
}
