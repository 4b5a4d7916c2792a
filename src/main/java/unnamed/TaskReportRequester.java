package unnamed;

import android.content.Context;

import com.ixdevex.uplive.live.taskcenter.dao.TaskReportDaoImpl;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.NetCallbacks;
import com.ixdevex.uplive.proto.ActivityUserTaskInfoOuterClass;

/** Reports one activity task (watch live, start live, speak, share, open app) to the server; the callback gets the code. */
public class TaskReportRequester {
    private final TaskReportDaoImpl dao = new TaskReportDaoImpl();

    public void request(Context context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type type,
                        NetCallbacks.ResponseListener<ResponseBaseModel> callback) {
        dao.taskReport(context, type, callback);
    }
}
