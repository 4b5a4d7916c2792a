/*
 * Supplies a freemarker.template.b0 instance through a single getter.
 */
package unnamed;

public interface ConfigurationProvider {
    freemarker.template.b0 getConfiguration();
}
