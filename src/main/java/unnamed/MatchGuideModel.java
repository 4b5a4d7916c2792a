/*
 * Carries one status report: type names which of five parts is reporting, and five boolean flags
 * hold readiness or selection state. The flags are independent plain fields, so a report can carry
 * any combination. Nothing ties a flag to a type or limits type to the constants.
 */
package unnamed;

/**
 * One readiness report for the match guide: its type says which part is reporting (the main page's tab,
 * the host list, fans, follows, recommendations) and the matching flag holds its state.
 */
public class MatchGuideModel {
    /**
     * The five TYPE_ values 0 to 4 are the meanings defined for type; setType still accepts any
     * int.
     */
    public static final int TYPE_MAIN_PAGE = 0;
    public static final int TYPE_HOST = 1;
    public static final int TYPE_FANS = 2;
    public static final int TYPE_FOLLOW = 3;
    public static final int TYPE_RECOMMEND = 4;

    private int type;
    /**
     * All flags default to false, so a report built without setters reads as nothing selected or
     * ready.
     */
    private boolean chatSelected;
    private boolean hostReady;
    private boolean fansReady;
    private boolean followReady;
    private boolean recommendReady;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChatSelected() {
        return chatSelected;
    }

    public void setChatSelected(boolean chatSelected) {
        this.chatSelected = chatSelected;
    }

    public boolean isHostReady() {
        return hostReady;
    }

    public void setHostReady(boolean hostReady) {
        this.hostReady = hostReady;
    }

    public boolean isFansReady() {
        return fansReady;
    }

    public void setFansReady(boolean fansReady) {
        this.fansReady = fansReady;
    }

    public boolean isFollowReady() {
        return followReady;
    }

    public void setFollowReady(boolean followReady) {
        this.followReady = followReady;
    }

    public boolean isRecommendReady() {
        return recommendReady;
    }

    public void setRecommendReady(boolean recommendReady) {
        this.recommendReady = recommendReady;
    }

    @Override
    public String toString() {
        // The labels shorten the field names, for example chat for chatSelected.
        return "MatchGuideModel{type=" + type + ", chat=" + chatSelected + ", host=" + hostReady + ", fans=" + fansReady
                + ", follow=" + followReady + ", recommend=" + recommendReady + "}";
    }
}
