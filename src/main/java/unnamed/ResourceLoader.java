/*
 * Base for loaders; each subclass supplies load, and the public fields are read back only through
 * the getters.
 */
package unnamed;

public abstract class ResourceLoader<T extends ResourceTarget> {

  public ResourceId identifier;
  public LoadCallback callback;
  public ResourceTarget target;

  public abstract void load(final ResourceId identifier, final LoadCallback<T> callback);

  public LoadCallback getCallback() {
    return callback;
  }

  public ResourceId getIdentifier() {
    return identifier;
  }
}
