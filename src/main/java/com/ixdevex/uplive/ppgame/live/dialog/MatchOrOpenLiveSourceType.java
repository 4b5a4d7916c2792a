package com.ixdevex.uplive.ppgame.live.dialog;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MethodMarker;
import androidx.annotation.NonNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0011\b\u0086\u0001\u0018\0 \u000b2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\fB\u001d\b\u0002\u0012\b\b\u0002\u0010\u0003\u001a\u00020\u0002\u0012\b\b\u0002\u0010\u0007\u001a\u00020\u0004\u00a2\u0006\u0004\b\t\u0010\nJ\u0006\u0010\u0003\u001a\u00020\u0002J\u0006\u0010\u0005\u001a\u00020\u0004R\u0016\u0010\u0003\u001a\u00020\u00028\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0006R\u0016\u0010\u0007\u001a\u00020\u00048\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0007\u0010\bj\u0002\b\rj\u0002\b\u000ej\u0002\b\u000fj\u0002\b\u0010j\u0002\b\u0011j\u0002\b\u0012j\u0002\b\u0013j\u0002\b\u0014\u00a8\u0006\u0015", d2 = {"Lcom/ixdevex/uplive/ppgame/live/dialog/MatchOrOpenLiveSourceType;",
        "", "", "type", "", "getSourceTypeName", "I", "typeName", "Ljava/lang/String;", "<init>",
        "(Ljava/lang/String;IILjava/lang/String;)V", "Companion", "a", "CLICK_MATCH_FROM_OTHER",
        "CLICK_MATCH_FROM_BATTLE_TYPE", "CLICK_MATCH_FROM_PARTY_TYPE", "CLICK_MATCH_FROM_NOW_TYPE",
        "CLICK_MATCH_FROM_MY_ROOM", "CLICK_MATCH_FROM_SEAT_FAILURE", "CLICK_HOME_TOP_OPEN_LIVE_BTN",
        "CLICK_HOT_LIST_OPEN_LIVE_BTN", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public enum MatchOrOpenLiveSourceType {
    /**
     * 其他
     */
    CLICK_MATCH_FROM_OTHER(0, "其他"),

    /**
     * 点击首页快速匹配
     */
    CLICK_MATCH_FROM_BATTLE_TYPE(1, "点击首页快速匹配"),

    /**
     * 派对页-更多游戏中的匹配
     */
    CLICK_MATCH_FROM_PARTY_TYPE(2, "派对页-更多游戏中的匹配"),

    /**
     * 派对页-立即匹配语音
     */
    CLICK_MATCH_FROM_NOW_TYPE(3, "派对页-立即匹配语音"),

    /**
     * 派对页-我的房间
     */
    CLICK_MATCH_FROM_MY_ROOM(4, "派对页-我的房间"),

    /**
     * 加入游戏落座失败-换个房间
     */
    CLICK_MATCH_FROM_SEAT_FAILURE(5, "加入游戏落座失败-换个房间"),

    /**
     * 首页顶部开播按钮
     */
    CLICK_HOME_TOP_OPEN_LIVE_BTN(6, "首页顶部开播按钮"),

    /**
     * 热门列表开播按钮
     */
    CLICK_HOT_LIST_OPEN_LIVE_BTN(7, "热门列表开播按钮");

    private final int type;
    @NonNull
    private final String typeName;

    MatchOrOpenLiveSourceType(int type, @NonNull String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int type() {
        return type;
    }

    @NonNull
    public String getSourceTypeName() {
        return typeName;
    }

    @NonNull
    public static final Companion Companion = new Companion(null);

    /**
     * 按类型值获取来源类型
     *
     * @param type 类型值
     * @return 对应的来源类型，找不到时为 CLICK_MATCH_FROM_OTHER
     */
    @MethodMarker
    @NonNull
    public static MatchOrOpenLiveSourceType getLiveSourceType(int type) {
        return Companion.getByType(type);
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\0\n\u0002\u0010\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0010\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0007\u00a8\u0006\b", d2 = {"com/ixdevex/uplive/ppgame/live/dialog/MatchOrOpenLiveSourceType$a",
            "", "", "type", "Lcom/ixdevex/uplive/ppgame/live/dialog/MatchOrOpenLiveSourceType;", "a", "<init>", "()V",
            "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
    public static final class Companion {
        @MethodMarker
        @NonNull
        public final MatchOrOpenLiveSourceType getByType(int type) {
            MatchOrOpenLiveSourceType[] values = MatchOrOpenLiveSourceType.values();
            for (MatchOrOpenLiveSourceType value : values) {
                if (value.type() == type) {
                    return value;
                }
            }
            return MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
