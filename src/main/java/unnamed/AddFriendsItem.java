package unnamed;

import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.SyncThirdFriends;

/**
 * One row of the add-friends list: a title, a friend who already has an account here (UP user), a
 * third-party friend who has none yet, or an invite card (closable, with a hint shown on close).
 */
public class AddFriendsItem {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_UP_USER = 1;
    private static final int TYPE_THIRD_USER = 2;
    private static final int TYPE_INVITE = 3;

    private int itemType;
    private String title;
    private UserInfo userInfo;
    /** The friend as the sync reply names it: the third-party id, the uid here (0 if none) and the name. */
    private SyncThirdFriends.Response.ThirdFriendUPUser thirdUserInfo;
    private boolean closable;
    private int descRes;
    private String closeHint;

    public static int typeTitle() {
        return TYPE_TITLE;
    }

    public static int typeUpUser() {
        return TYPE_UP_USER;
    }

    public static int typeThirdUser() {
        return TYPE_THIRD_USER;
    }

    public static int typeInvite() {
        return TYPE_INVITE;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SyncThirdFriends.Response.ThirdFriendUPUser getThirdUserInfo() {
        return thirdUserInfo;
    }

    /** The sync's data source fills the row from the reply's friend under this name. */
    public void setFriendInfo(SyncThirdFriends.Response.ThirdFriendUPUser friend) {
        this.thirdUserInfo = friend;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public int getDescRes() {
        return descRes;
    }

    public void setDescRes(int descRes) {
        this.descRes = descRes;
    }

    public String getCloseHint() {
        return closeHint;
    }

    public void setCloseHint(String closeHint) {
        this.closeHint = closeHint;
    }
}
