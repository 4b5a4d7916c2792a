/*
 * Holds a FamilyMemberRankView in a public field; the empty constructor leaves it null.
 */
package unnamed;

import com.ixdevex.uplive.family.rank.FamilyMemberRankView;

public class BadgeViewHelper {
    public FamilyMemberRankView familyMemberRankView;
    public BadgeViewHelper() {
    }

    public BadgeViewHelper(FamilyMemberRankView familyMemberRankView) {
        this.familyMemberRankView = familyMemberRankView;
    }
}
