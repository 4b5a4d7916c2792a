/*
 * Lazily created singleton that sends activity-task reports through one shared requester, each
 * with its own result callback. The watch-live, start-live and live-speak callbacks set static
 * completed flags when the server answers with task-complete or task-not-exist; the share and
 * open-app callbacks only log success. After live-speak is marked completed, later live-speak
 * reports are skipped until a reset task posted on the LiveManager clears the flag.
 * stopLiveSpeakReport cancels that pending reset.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ActivityUserTaskInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;

public class TaskReportManager {

    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a
     * reference before construction has finished.
     */
    private static volatile TaskReportManager instance;

    public static TaskReportManager getInstance() {
        if (instance == null) {
            synchronized (TaskReportManager.class) {
                if (instance == null) {
                    instance = new TaskReportManager();
                }
            }
        }
        return instance;
    }

    private TaskReportManager() {
    }

    private TaskReportRequester taskRequester = new TaskReportRequester();

    /**
     * Set true only by onStartLiveResult; nothing in this class sets it back to false.
     */
    public static boolean startLiveCompleted;

    public static boolean watchLiveCompleted;

    public void reportWatchLive(Context activity) {
        taskRequester.request(activity, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.WATCH_LIVE,
                TaskReportManager::onWatchLiveResult);
        Logger.d("TaskReportManager", "watchLiveTaskReport");
    }

    public void reportStartLive(Context activity) {
        taskRequester.request(activity, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.START_LIVE,
                TaskReportManager::onStartLiveResult);
        Logger.d("TaskReportManager", "startLiveTaskReport");
    }

    /**
     * One Runnable instance is kept so that removeCallbacks in stopLiveSpeakReport removes the
     * same object that postAtTime scheduled.
     */
    private Runnable liveSpeakResetTask = null;

    public static boolean liveSpeakCompleted;

    public void reportLiveSpeak(LiveManager liveManager) {
        Logger.d("TaskReportManager", "liveSpeakTaskReport----" + ">" + liveSpeakCompleted);
        // While the flag is set, no live-speak request is sent at all, which throttles reports
        // until resetLiveSpeakFlag runs.
        if (liveSpeakCompleted) return;

        taskRequester.request(liveManager.context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.LIVE_SPEAK,
                o -> onLiveSpeakResult(liveManager, o));

        // Created lazily, so after stopLiveSpeakReport nulls it, the next report makes a fresh
        // Runnable.
        if (liveSpeakResetTask == null) {
            liveSpeakResetTask = TaskReportManager::resetLiveSpeakFlag;
        }

    }

    private void onLiveSpeakResult(LiveManager liveManager, ResponseBaseModel reponseBaseModel) {
        if (reponseBaseModel != null) {
            // Task-not-exist counts as done too, so a missing task also stops further live-speak
            // reports. A null response or any other code leaves the flag unchanged and schedules
            // nothing.
            if (reponseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE ||
                    reponseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST) {
                liveSpeakCompleted = true;
                // The reset is scheduled at TimeUtil.uptimeAfter(300), that is 5 * 60, on the
                // LiveManager. The flag is cleared only when that Runnable runs.
                liveManager.postAtTime(liveSpeakResetTask, TimeUtil.uptimeAfter(5 * 60));
                Logger.d("TaskReportManager", "liveSpeakTaskReport----" + "> Complete---->" + reponseBaseModel.code);
            }
        }
    }

    private static void resetLiveSpeakFlag() {
        liveSpeakCompleted = false;
        Logger.d("TaskReportManager", "liveSpeakTaskReport----" + "> Reset flag");
    }

    /**
     * If this runs while the flag is already set, the pending reset is removed, so
     * liveSpeakCompleted stays true and reports stay blocked until some other code clears it.
     */
    public void stopLiveSpeakReport(LiveManager liveManager) {
        if (liveSpeakResetTask != null) {
            liveManager.removeCallbacks(liveSpeakResetTask);
            liveSpeakResetTask = null;
            Logger.d("TaskReportManager", "stopLiveSpeakTaskReport----" + ">");
        }
    }

    public void reportShareLive(Context activity) {
        taskRequester.request(activity, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.SHARE_LIVE, TaskReportManager::logShareLiveResult);
        Logger.d("TaskReportManager", "shareLiveTaskReport----" + ">");
    }

    public void reportAppStart(Context activity) {
        taskRequester.request(activity, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type.OPEN_APP, TaskReportManager::logOpenAppResult);
        Logger.d("TaskReportManager", "appStartTaskReport");
    }

    /**
     * As with live-speak, both task-complete and task-not-exist latch the flag. A null response is
     * ignored.
     */
    private static void onWatchLiveResult(ResponseBaseModel reponseBaseModel) {
        if (reponseBaseModel != null) {
            if (reponseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE ||
                    reponseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST) {
                watchLiveCompleted = true;
                Logger.d("TaskReportManager", "watchLiveTaskReport----" + "> Complete---->" + reponseBaseModel.code);
            }
        }
    }

    private static void onStartLiveResult(ResponseBaseModel reponseBaseModel) {
        if (reponseBaseModel != null) {
            if (reponseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE ||
                    reponseBaseModel.code == ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST) {
                startLiveCompleted = true;
                Logger.d("TaskReportManager", "startLiveTaskReport----" + "> Complete---->" + reponseBaseModel.code);
            }
        }
    }

    /**
     * Only logs; the share and open-app results change no state.
     */
    private static void logShareLiveResult(ResponseBaseModel reponseBaseModel) {
        if (reponseBaseModel != null && reponseBaseModel.code == ResultResponse.Code.SC_SUCCESS) {
            Logger.d("TaskReportManager", "SC_SUCCESS--> SHARE_LIVE");
        }
    }

    private static void logOpenAppResult(ResponseBaseModel reponseBaseModel) {
        if (reponseBaseModel != null && reponseBaseModel.code == ResultResponse.Code.SC_SUCCESS) {
            Logger.d("TaskReportManager", "SC_SUCCESS--> OPEN_APP");
        }
    }


}
