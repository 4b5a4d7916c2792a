package unnamed;

/** A game the room recommends (GameRecommendedList reply): its text, icon, page url and list position. */
public class GameRecommendItem {
    public String desc;
    public String icon;
    public int index;
    public String url;
}
