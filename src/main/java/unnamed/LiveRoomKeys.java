/*
 * Collects constants for live room state: integer state codes for PK, punishment, theme, revenge,
 * source and sub-states, a PK timeout in milliseconds, string keys, and numbered message codes.
 * The class holds no logic, so a value means something only where other code compares against it
 * or stores it.
 */
package unnamed;

public class LiveRoomKeys {
    public static final int PK_STATE_NONE = 0;
    public static final int PK_STATE_ACTIVE = 1;
    /**
     * 30 * 1000L is 30000 ms, thirty seconds; the L suffix makes the product a long.
     */
    public static final long PK_TIMEOUT_MS = 30 * 1000L;
    /**
     * Punish, revenge and sub-state groups all use 0 for none, 1 for active and 2 for done, so
     * values from different groups compare equal and must be kept apart by context.
     */
    public static final int PUNISH_STATE_NONE = 0;
    public static final int PUNISH_STATE_ACTIVE = 1;
    public static final int PUNISH_STATE_DONE = 2;
    public static final int THEME_STATE_NONE = 0;
    public static final int THEME_STATE_ACTIVE = 1;

    /**
     * These keys are exact strings, so data keyed by an old spelling will no longer match after a
     * rename.
     */
    public static final String KEY_LIVE_MSG = "liveMsg";
    public static final String KEY_PK_UUID = "pkUuid";
    public static final String KEY_PK_LEFT_TIME = "pkLeftTime";
    public static final String KEY_PK_MODEL = "pkModel";
    public static final String KEY_HOST_INFO = "hostInfo";
    public static final String KEY_Z_HOST_INFO = "zHostInfo";
    public static final String KEY_HAS_PUNISH = "hasPunish";
    public static final String KEY_PUNISH_LEFT_TIME = "punishLeftTime";
    public static final String KEY_THEME_SHOW_FLAG = "themeShowFlag";
    public static final String KEY_PUNISH_SHOW_FLAG= "punishShowFlag";
    public static final String KEY_THEME_RESULT= "themeResult";
    public static final String KEY_PUNISH_RESULT= "punishResult";
    public static final String KEY_PUNISH_OPTION_LEFT_TIME = "punishOptionLeftTime";

    public static final int REVENGE_STATE_NONE = 0;
    public static final int REVENGE_STATE_ACTIVE = 1;
    public static final int REVENGE_STATE_DONE = 2;
    public static final String KEY_IS_REVENGE = "isRevenge";
    public static final String KEY_REVENGE_UID = "revengeUid";
    /**
     * Each MSG_CODE name repeats its own value, so name and number must change together; the codes
     * are interleaved with keys and are not in numeric order, for example 78 comes before 60.
     */
    public static final int MSG_CODE_50 = 50;
    public static final String KEY_REVENGE_SHOW_FLAG = "revengeShowFlag";
    public static final int MSG_CODE_51 = 51;
    public static final String KEY_IN_REVENGE_PREPARATION = "inRevengePreparation";
    public static final int MSG_CODE_52 = 52;
    public static final String KEY_PREPARATION_PROCESS = "preparationProcess";
    public static final int MSG_CODE_53 = 53;
    public static final String KEY_PREPARATION_TOTAL = "preparationTotal";
    public static final int MSG_CODE_54 = 54;
    public static final String KEY_REVENGE_PREPARATION_LEFT_TIME = "revengePreparationLeftTime";
    public static final int MSG_CODE_55 = 55;
    public static final String KEY_ROOM_ID = "roomId";
    public static final int MSG_CODE_78 = 78;
    public static final String KEY_Z_ROOM_ID = "zRoomId";
    public static final int MSG_CODE_60 = 60;
    public static final String KEY_UI_DESTROY = "uiDestroy";
    public static final int MSG_CODE_70 = 70;
    public static final String KEY_PK_STATUS_LEFT_TIME = "pkStatusLeftTime";
    public static final int MSG_CODE_75 = 75;
    public static final String KEY_REVENGE_STAR_RATIO = "revengeStarRatio";
    public static final int MSG_CODE_77 = 77;
    public static final String KEY_NEXT_REVENGE = "nextRevenge";
    public static final int MSG_CODE_79 = 79;
    public static final String KEY_IS_RE_PUSH = "isRePush";
    public static final int MSG_CODE_65 = 65;
    public static final int MSG_CODE_66 = 66;
    public static final int MSG_CODE_67 = 67;
    public static final int MSG_CODE_68 = 68;
    public static final int MSG_CODE_62 = 62;
    public static final int MSG_CODE_64 = 64;
    public static final int MSG_CODE_69 = 69;
    public static final int MSG_CODE_80 = 80;
    public static final int MSG_CODE_81 = 81;


    /**
     * Source and sub-state codes reuse 0 for none and 1 for active, as the other groups do.
     */
    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_ACTIVE = 1;

    public static final int SUB_STATE_NONE = 0;
    public static final int SUB_STATE_ACTIVE = 1;
    public static final int SUB_STATE_DONE = 2;
}
