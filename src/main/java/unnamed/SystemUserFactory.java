/*
 * Recognises four fixed uids and builds a UserInfo for each, with its own avatar string and
 * localized name plus gender 0, grade 0 and vip level -1; any other uid yields null. The three
 * checks cover different sets: isSystemUid takes all four, isNoticeSystemUid leaves out the game
 * assistant, and isNotSpecialUid leaves out customer service.
 */
package unnamed;

import android.content.Context;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.model.UserInfo;

public class SystemUserFactory {
    public static final long ASSISTANT_UID = 10001L;
    public static final long GIFT_ASSISTANT_UID = 10004L;
    public static final long CUSTOMER_SERVICE_UID =  10005L;
    public static final long  GAME_ASSISTANT_UID = 10007L;

    public static UserInfo createSystemUser(Context context,long uid) {
        // The guard stops the int cast below from matching a long whose low 32 bits equal a
        // constant; for example 4294977297 is 10001 + 2^32 and casts to 10001.
        if (!isSystemUid(uid)) return null;

        // switch cannot take a long, so the uid and the case labels are cast; the cast labels are
        // still compile-time constants.
        switch ((int) uid){
            case (int) ASSISTANT_UID:{
                UserInfo user = new UserInfo();
                user.setAvatar("res:///2131624737");
                user.setUserName(context.getString(R.string.up_assistant));
                user.setUid(ASSISTANT_UID);
                user.setGender(0);
                user.setGrade(0);
                user.setVipLevel(-1);
                return user;
            }
            case (int)GIFT_ASSISTANT_UID:{
                UserInfo user = new UserInfo();
                user.setAvatar("res:///2131625627");
                user.setUserName(context.getString(R.string.up_giftassistant));
                user.setUid(GIFT_ASSISTANT_UID);
                user.setGender(0);
                user.setGrade(0);
                user.setVipLevel(-1);
                return user;
            }
            case (int) CUSTOMER_SERVICE_UID:{
                UserInfo user = new UserInfo();
                user.setAvatar("res:///2131625634");
                user.setUserName(context.getString(R.string.up_customerservice));
                user.setUid(CUSTOMER_SERVICE_UID);
                user.setGender(0);
                user.setGrade(0);
                user.setVipLevel(-1);
                return user;
            }
            case (int) GAME_ASSISTANT_UID:{
                UserInfo user = new UserInfo();
                user.setAvatar("res:///2131624705");
                user.setUserName(context.getString(R.string.im_game_assistant));
                user.setUid(GAME_ASSISTANT_UID);
                user.setGender(0);
                user.setGrade(0);
                user.setVipLevel(-1);
                return user;
            }
            // Needed so every path returns; the guard above already limits uid to the four cases.
            default:
                return null;
        }
    }

    public static boolean isSystemUid(long uid){
        // The game assistant counts as a system uid but not as a notice uid.
        return (isNoticeSystemUid(uid)|| GAME_ASSISTANT_UID ==uid);
    }

    public static boolean isNoticeSystemUid(long uid){
         return (ASSISTANT_UID ==uid|| GIFT_ASSISTANT_UID ==uid|| CUSTOMER_SERVICE_UID ==uid);
    }

    /**
     * Customer service is not in this list, so isNotSpecialUid(10005) returns true, while the
     * other three uids give false.
     */
    public static boolean isNotSpecialUid(long uid) {
        return ASSISTANT_UID != uid && GIFT_ASSISTANT_UID != uid && GAME_ASSISTANT_UID != uid;
    }


}
