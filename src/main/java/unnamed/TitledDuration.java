/*
 * Mutable pair of a title and a long duration, with public fields plus getters and setters.
 */
package unnamed;

public class TitledDuration {
  public String title;
  public long duration;

  public TitledDuration() {

  }

  public String getTitle() {
    return title;
  }

  public long getDuration() {
    return duration;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }
}
