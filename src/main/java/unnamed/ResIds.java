/*
 * Re-exposes the app's generated R ids and one styleable array under fixed names. The top-level
 * fields, the nested id class and Styleable each hold a value taken straight from R, so when a
 * resource is renamed, only the line here has to change.
 */
package unnamed;

import com.aig.ludoup.R;

/** View ids and styleables under the names some views and dialogs read them by: the app's R values. */
public final class ResIds {
    /**
     * The price-list ids sit on the outer class rather than in the nested id class, so they are
     * read as ResIds.tvPrice and the like.
     */
    public static final int cbForever = R.id.cbForever;
    public static final int llPriceItem = R.id.llPriceItem;
    public static final int rvPriceConfigs = R.id.rvPriceConfigs;
    public static final int tvBuy = R.id.tvBuy;
    public static final int tvDiamond = R.id.tvDiamond;
    public static final int tvDiscount = R.id.tvDiscount;
    public static final int tvName = R.id.tvName;
    public static final int tvPrice = R.id.tvPrice;
    public static final int tvTimeUnit = R.id.tvTimeUnit;

    private ResIds() {
    }

    /**
     * Named in lower case to mirror R.id, so a read looks like ResIds.id.avatar.
     */
    public static final class id {
        public static final int authorItemLayout = R.id.authorItemLayout;
        public static final int avatar = R.id.avatar;
        public static final int badge = R.id.badge;
        public static final int countText = R.id.countText;
        public static final int flClose = R.id.flClose;
        public static final int introConfirm = R.id.introConfirm;
        public static final int introContent = R.id.introContent;
        public static final int ivAuthorAvatar = R.id.ivAuthorAvatar;
        public static final int ivAuthorIcon = R.id.ivAuthorIcon;
        public static final int liveFlag = R.id.liveFlag;
        public static final int nickname = R.id.nickname;
        public static final int placeholderImage = R.id.placeholderImage;
        public static final int placeholderLayout = R.id.placeholderLayout;
        public static final int placeholderText = R.id.placeholderText;
        public static final int rankList = R.id.rankList;
        public static final int rankNumber = R.id.rankNumber;
        public static final int textureLeft = R.id.textureLeft;
        public static final int textureRight = R.id.textureRight;
        public static final int tvGiftCount = R.id.tvGiftCount;
        public static final int viewFlipper = R.id.viewFlipper;

        private id() {
        }
    }

    public static final class Styleable {
        /**
         * An attribute array, not a single id: index into it with the matching R.styleable index
         * when reading obtainStyledAttributes results.
         */
        public static final int[] rankView = R.styleable.rankView;

        private Styleable() {
        }
    }
}
