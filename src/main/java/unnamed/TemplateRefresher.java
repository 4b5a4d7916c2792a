/*
 * Adds a no-argument refresh operation to the t contract.
 */
package unnamed;

public interface TemplateRefresher extends freemarker.cache.t {
    void refresh();
}
