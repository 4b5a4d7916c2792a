/*
 * Singleton ContentType for JSON: text rather than binary, name "JSON", MIME type
 * application/json.
 */
package unnamed;

public class JsonContentType extends ContentType {
  public final static JsonContentType INSTANCE = new JsonContentType();

  private JsonContentType() {
  }

  @Override public boolean isBinary() {
    return false;
  }

  @Override public String getName() {
    return "JSON";
  }

  @Override public String getMimeType() {
    return "application/json";
  }
}
