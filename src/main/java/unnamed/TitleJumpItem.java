package unnamed;

/** A title row of the audience list whose right text opens a page. */
public class TitleJumpItem extends TitleItem {
    private final String jumpUrl;

    public TitleJumpItem(String leftText, String rightText, boolean showMargin, String jumpUrl) {
        super(TYPE_TITLE_JUMP, leftText, rightText, showMargin);
        this.jumpUrl = jumpUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
