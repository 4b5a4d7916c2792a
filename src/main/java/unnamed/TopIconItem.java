package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ixdevex.uplive.chat.model.ChatListModel;

/** One of the official entries in the message list's header row (service, assistant, gift, greeting). */
public class TopIconItem {
    private static final int TYPE_CUSTOMER_SERVICE = 1;
    private static final int TYPE_ASSISTANT = 2;
    private static final int TYPE_GIFT = 3;
    private static final int TYPE_GREETING = 4;

    private final ChatListModel model;
    private final int icon;
    private final int title;
    private final int type;
    private final long uid;
    private int badge;
    private int iconSize;
    private int padding;
    private int spacing;

    public TopIconItem(ChatListModel model, @DrawableRes int icon, @StringRes int title, int type, long uid) {
        this.model = model;
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.uid = uid;
    }

    public static int typeCustomerService() {
        return TYPE_CUSTOMER_SERVICE;
    }

    public static int typeAssistant() {
        return TYPE_ASSISTANT;
    }

    public static int typeGift() {
        return TYPE_GIFT;
    }

    public static int typeGreeting() {
        return TYPE_GREETING;
    }

    /** The conversation behind the entry, null when there is none yet. */
    public ChatListModel getModel() {
        return model;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    /** Space before the icon (the outer margin for the first one). */
    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /** Space after the icon (the outer margin for the last one). */
    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
