/*
 * Mutable holder for share content: link, cover, title, subtitle and url strings, each with a
 * plain getter and setter. Fields start as null and no setter checks its input, so callers must
 * handle unset values.
 */
package unnamed;

public class ShareInfo {

    private String link;

    private String cover;

    private String title;

    private String subtitle;

    /**
     * url is stored separately from link, so setting one leaves the other unchanged.
     */
    private String url;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
