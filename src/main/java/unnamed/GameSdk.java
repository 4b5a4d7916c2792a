package unnamed;

import android.content.Context;

import com.ixdevex.game.base.GameBaseContext;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface GameSdk {

    /** Records the analytics event with this name (PPThird and Firebase, no extra values). */
    static void logEvent(String name) {
        AnalyticsTracker.trackEvent(name);
    }

    long getCoins();
    ////////////////////////////////////// 用户相关//////////////////////////////////////

    /**
     * 登录状态
     */
    boolean isLoggedIn();
    Context getContext();
    String getCountry();
    long getDiamond();
    String getNickname();
    /**
     * 用户ID
     */
    String getOpenId();
    long getUserId();
    String getUserName();
    /**
     * 用户语言
     */
    String getLanguage();

    /*
    网络是否可用
    */
    boolean isNetworkAvailable();

    void logData(Object data);

    ////////////////////////////////////// 方法类相关//////////////////////////////////////

    String getSessionToken();
    String getAccessKey();
    boolean isDebugMode();

    void saveStatistics(String eventId, Object key1, Object key2, Object key3, Object key4, Object key5, Object key6);

    int getAppVersion();
    void enterGame(String gameType, boolean gaming);
    boolean checkAppInstalled(Context context, String gameType);
    int getLevel();
    boolean isInRoom();

    boolean isGooglePlayAvailable();
    boolean isAppInForeground();
    boolean isReady();
    boolean isFollowing(long uid);

    boolean isTestEnv();
    boolean isFeatureEnabled(int type);
    boolean isCanScrollRoom();
    void setCanScrollRoom(boolean isCanScrollRoom);
    void release();
    void openWebView(Context context, String tag);
    void setScrollRoomEnabled(boolean isCanScrollRoom);
    void reportError(Throwable throwable);
    String getFilePath(String filename);
    void logMessage(String tag);
    void jumpLiveWatch(Context context, long uid, long roomId, boolean onSeat, boolean gaming);
    void launchGameActivity(Context mContext, int type, boolean fromLudoGame);
    Throwable convertToThrowable(Context context, String classSimpleName, String throwableMessage, String methodName, int lineNumber);
    void clearCache();
    void cleanCacheFile(File file);
    Future<?> runAsync(Runnable runnable);

    /////////////////////////////// 钻石更新 ///////////////////////////////
    /**
     * 刷新最新钻石数量
     */
    void setDiamond(long newDiamond);
    /**
     * 刷新最新金币数量
     */
    void setCoins(long newCoins);

    ////////////////////////////////////// 业务逻辑//////////////////////////////////////
    String formatString(String format ,Object... args);
    Object parseResponse(JsonObject jsonObject);
    String encryptValue(String url);
    void showUpdateDialog(GameBaseContext ppGameManager, Function0<Unit> clickUpdate);
    void inviteUser(Context context, String gameType, String localPath, boolean gaming, String roomId, String inviteOpenId, long toInviteUid);

    ////////////////////////////////////工具类////////////////////////////////////

    /**
     * 解压文件
     * @param zipFileName 压缩文件名
     * @param outputDirectory 输出目录
     */
    boolean unzipFile(String zipFileName, String outputDirectory);
    /**
     * 清除 Directory 所有文件
     * @param dir 目标目录
     */
    boolean clearDirectory(File dir);
    String appendParams(String url);

    /**
     * Default-argument helpers for callers compiled against the Kotlin interface.
     */
    public final static class DefaultArgs {
        /**
         * In each helper, bit value 1 << i of mask marks the i-th argument after gameSdk as
         * omitted, so its default is used. Here bit 16 is lineNumber, which then becomes 0, and
         * the other arguments pass through unchanged.
         */
        public static Throwable convertToThrowable(GameSdk gameSdk, Context context, String classSimpleName, String throwableMessage, String methodName, int lineNumber, int mask, Object marker) {
            // The marker check runs first, so a non-null marker throws even when mask is zero.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: convertToThrowable");
            }
            return gameSdk.convertToThrowable(context, classSimpleName, throwableMessage, methodName, (mask & 16) != 0 ? 0 : lineNumber);
        }

        /**
         * Bit 2 is gaming, so mask 2 enters with gaming false whatever was passed. gameType has no
         * default and is always forwarded.
         */
        public static void enterGame(GameSdk gameSdk, String gameType, boolean gaming, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enterGame");
            }
            gameSdk.enterGame(gameType, (mask & 2) != 0 ? false : gaming);
        }

        /**
         * Only gaming has a default. For example, mask 16 with gaming true still calls
         * jumpLiveWatch with false.
         */
        public static void jumpLiveWatch(GameSdk gameSdk, Context context, long uid, long roomId, boolean onSeat, boolean gaming, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: jumpLiveWatch");
            }
            gameSdk.jumpLiveWatch(context, uid, roomId, onSeat, (mask & 16) != 0 ? false : gaming);
        }

        /**
         * Bits 1 through 64 map to eventId and key1 to key6 in order, and each set bit replaces
         * its argument with null. With mask 127 every argument is null.
         */
        public static void saveStatistics(GameSdk gameSdk, String eventId, Object key1, Object key2, Object key3, Object key4, Object key5, Object key6, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveStatistics");
            }
            gameSdk.saveStatistics((mask & 1) != 0 ? null : eventId, (mask & 2) != 0 ? null : key1, (mask & 4) != 0 ? null : key2, (mask & 8) != 0 ? null : key3, (mask & 16) != 0 ? null : key4, (mask & 32) != 0 ? null : key5, (mask & 64) != 0 ? null : key6);
        }
    }
}
