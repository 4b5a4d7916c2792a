package unnamed;

import android.content.Context;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The room-enter texts by user level that the config reply saves (LiveRoomApi.saveRoomEnterTexts,
 * table ROOM_ENTER_TEXT_BY_LEVEL). Each row's level is the lowest user grade it applies to; a user
 * gets the row with the highest level not above the user's grade.
 */
public class LevelCache {
    private static final LevelCache INSTANCE = new LevelCache();

    private List<RoomEnterTextByLevel> texts = Collections.emptyList();

    private LevelCache() {
    }

    public static LevelCache getInstance() {
        return INSTANCE;
    }

    /** The enter text that plays an enter animation for this user, or null. */
    public RoomEnterTextByLevel getEnterTextByLevel(Constant.UserInfo userInfo, Context context) {
        if (userInfo == null) {
            return null;
        }
        RoomEnterTextByLevel text = getEnterTextByGrade(userInfo.getUserGrade(), context);
        return text != null && text.getAnimation() > 0 ? text : null;
    }

    /** The enter text for a user grade, with or without an animation, or null. */
    public RoomEnterTextByLevel getEnterTextByGrade(int grade, Context context) {
        RoomEnterTextByLevel found = null;
        for (RoomEnterTextByLevel text : load(context)) {
            if (text.getLevel() <= grade && (found == null || text.getLevel() > found.getLevel())) {
                found = text;
            }
        }
        return found;
    }

    /** Read from the table until it has rows (the config reply may come after the first room entry). */
    private synchronized List<RoomEnterTextByLevel> load(Context context) {
        if (texts.isEmpty() && context != null) {
            try {
                texts = new ArrayList<>(DbHelper.openSession(context).getRoomEnterTextByLevelDao().loadAll());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return texts;
    }
}
