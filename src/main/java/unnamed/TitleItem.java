package unnamed;

/** A section title row of the room audience list: left and right texts, with a top margin or not. */
public class TitleItem extends AudienceItem {
    private final String leftText;
    private final String rightText;
    private final boolean showMargin;

    public TitleItem(String leftText, String rightText, boolean showMargin) {
        this(TYPE_TITLE, leftText, rightText, showMargin);
    }

    protected TitleItem(int type, String leftText, String rightText, boolean showMargin) {
        super(type);
        this.leftText = leftText;
        this.rightText = rightText;
        this.showMargin = showMargin;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public boolean isShowMargin() {
        return showMargin;
    }
}
